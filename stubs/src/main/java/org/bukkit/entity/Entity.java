// Stand-in for the Spigot 1.8.8 server: only what TheMagnet calls (see README).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {

	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private int ticksLived;
	private boolean dead;

	public Entity(Location location) {
		this.location = location.clone();
	}

	/** A copy: moving it does not move the entity. */
	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public int getTicksLived() {
		return ticksLived;
	}

	public boolean isDead() {
		return dead;
	}

	public void remove() {
		dead = true;
	}

	/** One tick: the entity ages and moves by its velocity. */
	public void tick() {
		ticksLived++;
		location.add(velocity.getX(), velocity.getY(), velocity.getZ());
	}
}
