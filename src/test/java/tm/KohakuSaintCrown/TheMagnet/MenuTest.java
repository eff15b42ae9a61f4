/*
 * Checks the nine-slot menu that /tm menu opens. Stars sit in the corners and panes everywhere
 * else, except the state icon in slot 2 and the activator in slot 6; both follow the magnet's
 * state and cooldown. Clicking slot 6 switches the magnet and closes the menu, subject to the on
 * and off permissions. Clicks inside the menu are cancelled, while other inventories keep working.
 */
package tm.KohakuSaintCrown.TheMagnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class MenuTest extends PluginHarness {
	
	static final String RANGE = " lore [§7Range: §e8 §7blocks]";
	
	/**
	 * Builds the whole "updated" console line expected for the menu inventory, slot 0 to 8. Only
	 * slots 2 and 6 vary, and these come from the arguments.
	 */
	static String menu(String state, String activator) {
		String star = "1 NETHER_STAR:0 \" \"";
		String pane = "1 STAINED_GLASS_PANE:15 \" \"";
		return "updated §8The Magnet: [0] " + star + " [1] " + pane + " [2] " + state + " [3] " + pane + " [4] " + pane + " [5] " + pane + " [6] " + activator + " [7] " + pane + " [8] " + star;
	}
	
	@Test
	public void menuShowsTheStateAndTheActivator() throws Exception {
		start();
		Player alex = server.join("alex", ALL);
		assertTrue(type(alex, "tm menu").contains("alex " + menu("1 LEVER:0 \"§cInactive\"" + RANGE, "1 INK_SACK:10 \"§aActivate\"")));
		type(alex, "tm on");
		assertTrue(type(alex, "tm menu").contains("alex " + menu("1 REDSTONE_TORCH_ON:0 \"§aActive\"" + RANGE, "1 BARRIER:0 \"§cDeactivate\"")));
	}
	
	@Test
	public void activateAndBarrierSwitchTheMagnetAndCloseTheMenu() throws Exception {
		start();
		Player alex = server.join("alex", ALL);
		type(alex, "tm menu");
		String on = click(alex, 6);
		assertTrue(on.contains("alex chat: §aThe magnet is on.") && on.contains("alex closed §8The Magnet"));
		assertTrue(TheMagnet.themagnetPlayers.contains(alex));
		type(alex, "tm menu");
		String off = click(alex, 6);
		assertTrue(off.contains("alex chat: §cThe magnet is off.") && off.contains("alex closed §8The Magnet"));
		assertFalse(TheMagnet.themagnetPlayers.contains(alex));
		// The menu is opened while the magnet is on, so it shows the barrier. Then /tm off runs,
		// and the click on the stale barrier reports "already off": the click acts on the current
		// state, not on the icon shown.
		type(alex, "tm on");
		type(alex, "tm menu");
		type(alex, "tm off");
		assertTrue(click(alex, 6).contains("alex chat: §eThe magnet is already off."));
		// The guest may switch on and open the menu but lacks the off node. So the barrier click
		// is refused and the magnet stays on.
		Player guest = server.join("guest", "themagnet.use.on", "themagnet.use.menu");
		type(guest, "tm on");
		type(guest, "tm menu");
		assertTrue(click(guest, 6).contains("guest " + CommandTest.NO_PERMISSIONS));
		assertTrue(TheMagnet.themagnetPlayers.contains(guest));
	}
	
	@Test
	public void withCooldownTheActiveMenuSaysAlreadyActive() throws Exception {
		start(COOLDOWN);
		Player alex = server.join("alex", ALL);
		type(alex, "tm menu");
		click(alex, 6);
		// During the cooldown the activator becomes INK_SACK data 8 "Already active" instead of
		// data 10 "Activate".
		assertTrue(type(alex, "tm menu").contains("[6] 1 INK_SACK:8 \"§7Already active\""));
		String click = click(alex, 6);
		assertTrue(click.contains("alex action bar: §eThe magnet is already on.") && click.contains("alex closed §8The Magnet"));
		// As with the command, the cooldown of 2 ends the magnet by tick 41 and leaves one pending
		// task.
		tick(41);
		assertFalse(TheMagnet.themagnetPlayers.contains(alex));
		assertEquals(1, Bukkit.getServer().getScheduler().getPendingTasks().size());
	}
	
	@Test
	public void menuClicksAreCancelledAndOtherInventoriesAreLeftAlone() throws Exception {
		start();
		Player alex = server.join("alex", ALL);
		type(alex, "tm menu");
		// The star in menu slot 0 stays, because the click is cancelled. The same click in an
		// ordinary chest reports the item as taken.
		assertFalse(click(alex, 0).contains("took"));
		Inventory chest = Bukkit.createInventory(null, 9, "Chest");
		chest.setItem(0, new ItemStack(Material.NETHER_STAR, 1));
		alex.openInventory(chest);
		assertTrue(click(alex, 0).contains("alex took 1 NETHER_STAR:0"));
	}
}
