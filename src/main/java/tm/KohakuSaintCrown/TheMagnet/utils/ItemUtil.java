/*
 * Builds item stacks with a display name and, in the second method, one line of lore. The lore
 * method starts from the named stack and sets the lore on a fresh read of its meta.
 */
package tm.KohakuSaintCrown.TheMagnet.utils;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtil {
	
	public static ItemStack createItemWithoutLore(Material material, int amount, short data, String name) {
		ItemStack item = new ItemStack(material, amount, data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}
	
	public static ItemStack createItemWithLore(Material material, int amount, short data, String name, String lore) {
		ItemStack item = createItemWithoutLore(material, amount, data, name);
		ItemMeta meta = item.getItemMeta();
		meta.setLore(Arrays.asList(lore));
		// getItemMeta gives a copy, so the lore only reaches the stack once the changed meta is
		// set back.
		item.setItemMeta(meta);
		return item;
	}
}
