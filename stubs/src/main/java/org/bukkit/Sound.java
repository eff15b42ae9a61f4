// Stand-in for the Spigot 1.8.8 server: only what TheMagnet calls (see README).
package org.bukkit;

public enum Sound {
	ANVIL_USE, ARROW_HIT, BURP, DONKEY_ANGRY, ENDERMAN_TELEPORT, LEVEL_UP, PISTON_EXTEND, PISTON_RETRACT, VILLAGER_NO
}
