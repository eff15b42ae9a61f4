// Stand-in for the Spigot 1.8.8 server: only what TheMagnet calls (see README).
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class Player extends HumanEntity implements CommandSender {

	private final String name;
	private final Set<String> permissions;
	private Inventory openInventory;

	public Player(String name, Set<String> permissions, Location location) {
		super(location);
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public void sendMessage(String message) {
		show("chat: " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show("sound: " + sound + " " + volume + " " + pitch);
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		show("opened " + inventory);
	}

	public void updateInventory() {
		if (openInventory != null) {
			show("updated " + openInventory);
		}
	}

	public void closeInventory() {
		if (openInventory != null) {
			show("closed " + openInventory.getName());
		}
		openInventory = null;
	}

	/** Clicks that slot of the open inventory; a click that no handler cancels takes the item out. */
	public void click(int slot) {
		Inventory inventory = openInventory;
		if (inventory == null) {
			throw new IllegalStateException(name + " has no inventory open");
		}
		InventoryClickEvent event = new InventoryClickEvent(this, inventory, inventory.getItem(slot));
		Bukkit.getPluginManager().callEvent(event);
		if (!event.isCancelled() && inventory.getItem(slot) != null) {
			show("took " + inventory.getItem(slot));
			inventory.setItem(slot, null);
		}
	}

	/** Prints on the console what this player receives, behind the player's name. */
	public void show(String line) {
		System.out.println(name + " " + line);
	}
}
