// Stand-in for the Spigot 1.8.8 server: only what TheMagnet calls (see README).
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {

	private final ItemStack itemStack;
	private int pickupDelay = 10;

	public Item(Location location, ItemStack itemStack) {
		super(location);
		this.itemStack = itemStack;
	}

	public ItemStack getItemStack() {
		return itemStack;
	}

	public int getPickupDelay() {
		return pickupDelay;
	}

	public void setPickupDelay(int delay) {
		pickupDelay = delay;
	}

	/** Counts the pickup delay down; once it is 0, a player within 1 block picks the item up. */
	@Override
	public void tick() {
		super.tick();
		if (pickupDelay > 0 && --pickupDelay > 0) {
			return;
		}
		for (Player player : Bukkit.getServer().getOnlinePlayers()) {
			if (player.getWorld() == getWorld() && player.getLocation().distance(getLocation()) <= 1) {
				player.show("picked up " + itemStack);
				remove();
				return;
			}
		}
	}

	@Override
	public String toString() {
		return itemStack + " at " + getLocation() + " velocity " + getVelocity();
	}
}
