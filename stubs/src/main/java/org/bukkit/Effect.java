// Stand-in for the Spigot 1.8.8 server: only what TheMagnet calls (see README).
package org.bukkit;

public enum Effect {
	/** The enchantment-table particle. */
	FLYING_GLYPH
}
