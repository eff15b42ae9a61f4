/*
 * Drives the /tm command and its aliases through the harness: each test starts the plugin, joins
 * players with chosen permission nodes, types command lines and checks the console lines each
 * receiver gets (chat, action bar, sound, particles). The tests cover the enable and disable
 * banners, the help text per permission, on and off with and without the two-second cooldown from
 * COOLDOWN, aliases, info, reload and texts taken from a written Language.yml. Between calls they
 * check the shared TheMagnet.themagnetPlayers set and the scheduler's pending tasks.
 */
package tm.KohakuSaintCrown.TheMagnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class CommandTest extends PluginHarness {
	
	/**
	 * Matched as a substring; where the receiver matters, tests put the player's name and a space
	 * in front, because the console shows each received line after the receiver's name.
	 */
	static final String NO_PERMISSIONS = "chat: §cYou do not have permission to do that.";
	
	@Test
	public void enableWritesTheDefaultFilesAndPrintsTheBanner() throws Exception {
		start();
		// Enabling must have copied the jar's config.yml, whose Traction default is 8, into the
		// TheMagnet folder under the temporary root.
		assertTrue(new String(Files.readAllBytes(new File(folder.getRoot(), "TheMagnet/config.yml").toPath())).contains("Traction: 8"));
		assertTrue(new File(folder.getRoot(), "TheMagnet/Language.yml").isFile());
		assertTrue(take().contains("Enabled!"));
	}
	
	@Test
	public void disablePrintsTheBanner() throws Exception {
		start();
		// Clears the enable banner, so the next take() holds only what disabling printed.
		take();
		server.getPluginManager().disablePlugin(JavaPlugin.getPlugin(TheMagnet.class));
		assertTrue(take().contains("Disabled!"));
	}
	
	@Test
	public void helpScramblesHidesAndRefusesByPermission() throws Exception {
		start();
		// ALL grants every node, so the admin sees every entry, /tm reload among them, and hears
		// LEVEL_UP.
		String admin = type(server.join("admin", ALL), "tm help");
		assertTrue(admin.contains("admin chat: §e/tm on §c- §7Switches the magnet on"));
		assertTrue(admin.contains("§e/tm info") && admin.contains("§6/tm reload") && admin.contains("admin sound: LEVEL_UP"));
		String guest = type(server.join("guest", "themagnet.use.help"), "tm help");
		assertTrue(guest.contains("§e§k/tm on") && guest.contains("§e§k/tm off") && guest.contains("§e§k/tm menu") && guest.contains("§e§k/tm commands"));
		assertFalse(guest.contains("/tm info") || guest.contains("/tm reload"));
		// A player with no node at all is refused the help itself.
		assertTrue(type(server.join("none"), "tm help").contains(NO_PERMISSIONS));
	}
	
	@Test
	public void subcommandsWithoutTheirPermissionAreRefusedButTheMenuIsSilent() throws Exception {
		start();
		Player guest = server.join("guest", "themagnet.use.help");
		// Every subcommand but menu answers the help-only guest with the refusal.
		for (String subcommand : new String[] {"on", "off", "commands", "info", "reload"}) {
			assertTrue(subcommand, type(guest, "tm " + subcommand).contains("guest " + NO_PERMISSIONS));
		}
		// An empty string means nothing at all reached the console for the menu.
		assertEquals("", type(guest, "tm menu"));
	}
	
	@Test
	public void onStaysOnWithoutCooldown() throws Exception {
		start();
		Player alex = server.join("alex", ALL);
		String on = type(alex, "tm on");
		assertTrue(on.contains("alex chat: §aThe magnet is on.") && on.contains("alex particles: FLYING_GLYPH") && on.contains("alex sound: PISTON_EXTEND"));
		// Without the cooldown options, 2000 ticks pass and the player is still in the set, so
		// nothing times the magnet out.
		tick(2000);
		assertTrue(TheMagnet.themagnetPlayers.contains(alex));
		assertTrue(type(alex, "tm on").contains("alex action bar: §eThe magnet is already on."));
	}
	
	@Test
	public void offSwitchesTheMagnetOff() throws Exception {
		start();
		Player alex = server.join("alex", ALL);
		type(alex, "tm on");
		String off = type(alex, "tm off");
		assertTrue(off.contains("alex chat: §cThe magnet is off.") && off.contains("alex sound: PISTON_RETRACT"));
		assertFalse(TheMagnet.themagnetPlayers.contains(alex));
		assertTrue(type(alex, "tm off").contains("alex chat: §eThe magnet is already off."));
	}
	
	@Test
	public void cooldownCountsDownOnceASecondRefusesOffAndEndsTheMagnet() throws Exception {
		start(COOLDOWN);
		Player alex = server.join("alex", ALL);
		type(alex, "tm on");
		// While the cooldown runs, /tm off is refused on the action bar and the magnet stays on.
		assertTrue(type(alex, "tm off").contains("alex action bar: §cThe magnet cannot be switched off during its cooldown."));
		// With CooldownTime 2, the player is still in the set after 40 ticks and gone after the
		// 41st.
		tick(40);
		assertTrue(TheMagnet.themagnetPlayers.contains(alex));
		tick(1);
		assertFalse(TheMagnet.themagnetPlayers.contains(alex));
		// After the countdown only one task may remain pending; a countdown that kept running
		// would raise the count.
		assertEquals(1, Bukkit.getServer().getScheduler().getPendingTasks().size());
		String left = "alex action bar: §eMagnet seconds left: §6";
		// The three countdown lines show 2, 1 and 0, then the end is announced on the action bar,
		// not in chat as /tm off does, followed by the retract sound.
		assertEquals(left + "2\n" + left + "1\n" + left + "0\nalex action bar: §cThe magnet is off.\nalex sound: PISTON_RETRACT 1.0 10.0\n", take());
	}
	
	@Test
	public void commandsListsTheAliases() throws Exception {
		start();
		String list = type(server.join("alex", ALL), "tm commands");
		// Each alias from plugin.yml must be listed as /<alias> followed by §6<arg>.
		for (String alias : new String[] {"TheMagnet", "TheMag", "Magnet", "Mag", "Tma", "Ma"}) {
			assertTrue(alias, list.contains("alex chat: §e/" + alias + " §6<arg>"));
		}
	}
	
	@Test
	public void infoNeedsOnlyItsOwnPermission() throws Exception {
		start();
		// themagnet.use.info alone is enough.
		String info = type(server.join("alex", "themagnet.use.info"), "tm info");
		assertTrue(info.contains("Plugin Version: 1.4") && info.contains("alex sound: ANVIL_USE"));
	}
	
	@Test
	public void reloadReadsTheConfigSwitchesMagnetsOffAndLeavesOneListener() throws Exception {
		start();
		Player admin = server.join("admin", ALL);
		type(admin, "tm on");
		// Traction 20 replaces the default 8, which the pull below depends on.
		write("config.yml", "TheMagnet-Options:", "  Traction: 20");
		String reload = type(admin, "tm reload");
		assertTrue(reload.contains("Disabled!") && reload.contains("Enabled!") && reload.contains("admin chat: §aThe config has been reloaded."));
		// Reloading switches every magnet off.
		assertTrue(TheMagnet.themagnetPlayers.isEmpty());
		type(admin, "tm on");
		// The item is 15 blocks from the admin at 0 64 0: out of reach with Traction 8, inside
		// with 20. It must be flying at one block a tick towards the admin, so z velocity is -1.
		Item item = drop("world", 0, 64, 15);
		tick(15);
		assertEquals(-1, item.getVelocity().getZ(), 1e-9);
		// The magnet is on, so slot 6 is Deactivate. If reload had left a second click listener,
		// that listener would run after the first had switched the magnet off and report "already
		// off".
		type(admin, "tm menu");
		assertFalse(click(admin, 6).contains("already off"));
	}
	
	@Test
	public void noOrTwoArgumentsGiveTheHelpText() throws Exception {
		start();
		Player alex = server.join("alex");
		// No argument and two arguments both give the hint and the angry-donkey sound.
		for (String commandLine : new String[] {"tm", "tm on off"}) {
			String hint = type(alex, commandLine);
			assertTrue(hint.contains("alex chat: §7Type §e/tm help §7for the commands.") && hint.contains("alex sound: DONKEY_ANGRY"));
		}
		// The console gets the usage from plugin.yml instead, which the harness prints when the
		// command returns false, with <command> replaced by the typed label tm.
		assertEquals("/tm <help|on|off|menu|commands|info|reload>\n", type(server.getConsoleSender(), "tm help"));
	}
	
	@Test
	public void everyAliasReachesTheCommand() throws Exception {
		start();
		Player alex = server.join("alex", ALL);
		// The case varies on purpose: the harness lowercases both registered names and typed
		// labels, so "mag" and "TMA" must still match.
		for (String alias : new String[] {"TheMagnet", "TheMag", "Magnet", "mag", "TMA", "Ma"}) {
			assertTrue(alias, type(alex, alias + " info").contains("Plugin Version: 1.4"));
		}
	}
	
	@Test
	public void textsComeFromLanguageYmlWithColourCodesAndRange() throws Exception {
		// Only two texts are overridden; the rest still come from the jar's Language.yml. &b must
		// turn into §b while &B stays as typed, and %range% must become 8.
		write("Language.yml", "Language:", "  Actions:", "    MagnetOn: '&bOn &Bnow'", "  Gui-Menu:", "    Icons:", "      Range: '&7%range% blocks'");
		start();
		Player alex = server.join("alex", ALL);
		assertTrue(type(alex, "tm on").contains("alex chat: §bOn &Bnow\n"));
		assertTrue(type(alex, "tm menu").contains("lore [§78 blocks]"));
	}
}
