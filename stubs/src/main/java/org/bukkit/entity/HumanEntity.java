// Stand-in for the Spigot 1.8.8 server: only what TheMagnet calls (see README).
package org.bukkit.entity;

import org.bukkit.Location;

public class HumanEntity extends Entity {

	public HumanEntity(Location location) {
		super(location);
	}
}
