// Stand-in for the Spigot 1.8.8 server: only what TheMagnet calls (see README).
package org.bukkit.inventory;

/**
 * Built directly by its constructor here, where the real Inventory is an interface whose instances
 * come from Bukkit.createInventory.
 */
public class Inventory {

	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(title + ":");
		for (int i = 0; i < items.length; i++) {
			text.append(" [").append(i).append("] ").append(items[i]);
		}
		return text.toString();
	}
}
