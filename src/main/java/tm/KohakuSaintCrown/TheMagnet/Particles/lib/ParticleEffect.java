package tm.KohakuSaintCrown.TheMagnet.Particles.lib;

import org.bukkit.Effect;
import org.bukkit.Location;

public enum ParticleEffect {
	
	ENCHANTMENT_TABLE(Effect.FLYING_GLYPH);
	
	private final Effect effect;
	
	ParticleEffect(Effect effect) {
		this.effect = effect;
	}
	
	// Shown to the players within range of center, through Spigot's particle call.
	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
		center.getWorld().spigot().playEffect(center, effect, 0, 0, offsetX, offsetY, offsetZ, speed, amount, (int) range);
	}
}
