// Stand-in for the Spigot 1.8.8 server: only what TheMagnet calls (see README).
package org.bukkit;

public enum Material {
	BARRIER, INK_SACK, LEVER, NETHER_STAR, REDSTONE_TORCH_ON, STAINED_GLASS_PANE
}
