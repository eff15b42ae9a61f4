/*
 * Plays feedback for switching a magnet on or off: an enchantment-table particle burst above a
 * block location and a piston sound at the player.
 */
package tm.KohakuSaintCrown.TheMagnet.Particles;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

import tm.KohakuSaintCrown.TheMagnet.Particles.lib.ParticleEffect;

public class EffectsPresets {

	public static void playMagnetOn(Location loc, Player p){
		// loc.add changes the passed Location itself, so the caller's object stays shifted by 0.5,
		// 1.5, 0.5 afterwards.
		ParticleEffect.ENCHANTMENT_TABLE.display(0.5f, 0.5f, 0.5f, 0, 50, loc.add(0.5, 1.5, 0.5), 30);
		p.playSound(p.getLocation(), Sound.PISTON_EXTEND, 1.0f, 10.0f);
	}
	
	public static void playMagnetOff(Location loc, Player p){
		// Same particle burst as playMagnetOn; only the sound differs.
		ParticleEffect.ENCHANTMENT_TABLE.display(0.5f, 0.5f, 0.5f, 0, 50, loc.add(0.5, 1.5, 0.5), 30);
		p.playSound(p.getLocation(), Sound.PISTON_RETRACT, 1.0f, 10.0f);
	}
	
	
	
	
	
}
