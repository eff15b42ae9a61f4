package tm.KohakuSaintCrown.TheMagnet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the plugin in the stand-in server, with a temporary plugins folder, and reads what the console
 * prints: each line that a player receives stands behind the player's name.
 */
public abstract class PluginHarness {
	
	static final String[] ALL = {"themagnet.use.help", "themagnet.use.on", "themagnet.use.off", "themagnet.use.menu", "themagnet.use.commands", "themagnet.use.info", "themagnet.admin.reload"};
	static final String[] COOLDOWN = {"TheMagnet-Options:", "  Cooldown:", "    ActiveCooldown: true", "    CooldownTime: 2"};
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();
	Server server;
	
	// config.yml holds these lines when any are given; the jar's config.yml gives the rest.
	void start(String... config) throws Exception {
		if (config.length > 0) {
			write("config.yml", config);
		}
		System.setOut(new PrintStream(console, true, "UTF-8"));
		server = new Server(folder.getRoot());
		server.loadPlugin();
	}
	
	@After
	public void restoreOut() {
		System.setOut(stdout);
	}
	
	void write(String file, String... lines) throws IOException {
		File path = new File(folder.getRoot(), "TheMagnet/" + file);
		path.getParentFile().mkdirs();
		Files.write(path.toPath(), Arrays.asList(lines));
	}
	
	// The console's lines since the last call.
	String take() {
		String lines = new String(console.toByteArray(), StandardCharsets.UTF_8);
		console.reset();
		return lines;
	}
	
	String type(CommandSender sender, String commandLine) {
		take();
		server.dispatchCommand(sender, commandLine);
		return take();
	}
	
	String click(Player player, int slot) {
		take();
		player.click(slot);
		return take();
	}
	
	void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			server.tick();
		}
	}
	
	Location at(String world, double x, double y, double z) {
		return new Location(server.getWorld(world), x, y, z);
	}
	
	Item drop(String world, double x, double y, double z) {
		return server.getWorld(world).dropItem(at(world, x, y, z), new ItemStack(Material.NETHER_STAR, 1));
	}
}
