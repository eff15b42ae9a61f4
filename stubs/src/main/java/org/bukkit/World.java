// Stand-in for the Spigot 1.8.8 server: only what TheMagnet calls (see README).
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class World {

	private final String name;
	private final List<Item> items = new ArrayList<>();
	private final Spigot spigot = new Spigot();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<Entity> getEntities() {
		return new ArrayList<Entity>(items);
	}

	public Item dropItem(Location location, ItemStack item) {
		Item dropped = new Item(location, item);
		items.add(dropped);
		return dropped;
	}

	public Spigot spigot() {
		return spigot;
	}

	/** One tick of this world's entities; those picked up leave it. */
	public void tick() {
		for (Item item : new ArrayList<>(items)) {
			item.tick();
		}
		items.removeIf(Item::isDead);
	}

	public class Spigot {

		/** Shows the particles to the players of this world within radius of location. */
		public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int particleCount, int radius) {
			for (Player player : Bukkit.getServer().getOnlinePlayers()) {
				if (player.getWorld() == World.this && player.getLocation().distance(location) <= radius) {
					player.show("particles: " + effect + " x" + particleCount + " at " + location);
				}
			}
		}
	}
}
