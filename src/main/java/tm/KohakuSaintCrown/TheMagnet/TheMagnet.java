/*
 * A Bukkit plugin that lets players switch on a magnet that pulls nearby dropped items toward
 * them. onEnable writes the default configs, reads the traction radius, registers the GUI listener
 * and schedules ItemSearch every 5 ticks. The /tm command adds players to and removes them from
 * the shared themagnetPlayers list, and ItemSearch reads that list to decide who attracts items.
 * With the cooldown option on, "on" starts a one-second timer per player that takes them out of
 * the list when it runs out, and "off" is refused. Reload disables and re-enables the plugin,
 * which runs onEnable again and empties the list.
 */
package tm.KohakuSaintCrown.TheMagnet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import tm.KohakuSaintCrown.TheMagnet.Menu.MagnetGuiMenu;
import tm.KohakuSaintCrown.TheMagnet.Particles.EffectsPresets;
import tm.KohakuSaintCrown.TheMagnet.utils.ActionBar;
import tm.KohakuSaintCrown.TheMagnet.utils.ConfigAccessor;

/**
 * Bukkit constructs one instance and calls onEnable, onCommand and onDisable on it; the
 * constructor and field initializers run before onEnable.
 */
public class TheMagnet extends JavaPlugin{
	
	static TheMagnet magnet;
	/**
	 * Radius in blocks within which a magnet player attracts items. onEnable replaces the 8 with
	 * the config value, read as an integer. With a value of 0 or less no distance is ever below
	 * it, so nothing is pulled.
	 */
	double magnetTraction = 8D;
	
	/**
	 * Players whose magnet is on. onCommand adds and removes entries, the cooldown timers remove
	 * them, and ItemSearch reads the list every 5 ticks. Each add in this file is preceded by a
	 * contains check, so a player appears at most once.
	 */
	public static List<Player> themagnetPlayers;
	
	HashMap<UUID, Inventory>magnetMenu;
	/**
	 * Color code drawn at random on each /tm call and used for the header and separator bars.
	 * Because it is static, every later message uses the last draw until the next command.
	 */
	public static String titleColor = "";
	
	public static final Map<String, Long> lastUsage = new HashMap<String, Long>();
	
	public TheMagnet() {
		// A CopyOnWriteArrayList lets ItemSearch iterate over a snapshot, so an add or remove
		// during a loop does not throw a concurrent modification error.
		themagnetPlayers = new CopyOnWriteArrayList<>();
	}
	
	public ConfigAccessor LanguageConfig  = new ConfigAccessor(this, "Language.yml");
	
	public void onEnable() {
		
		LanguageConfig.getConfig().options().copyDefaults(true);
		LanguageConfig.saveDefaultConfig();
		
		// saveDefaultConfig writes config.yml from the jar only when no file exists yet.
		// copyDefaults lets keys missing from the file fall back to the bundled values and be
		// written by the next saveConfig, such as the one in reload.
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		
		// Read with getInt and stored as a double for the distance comparisons in ItemSearch. It
		// is read here only, so a new value takes effect when onEnable runs again after a reload.
		magnetTraction = this.getConfig().getInt("TheMagnet-Options.Traction");
		magnet = this;
		
		magnetMenu = new HashMap<UUID, Inventory>();
		
		// The listener gets this plugin instance; it is registered again whenever reload
		// re-enables the plugin.
		Bukkit.getPluginManager().registerEvents(new MagnetGuiMenu(this), this);
		
		ItemSearch itemSearch = new ItemSearch ();
        // Runs ItemSearch on the main server thread, first after a 5 tick delay and then every 5
        // ticks. At 20 ticks per second that is four sweeps per second.
        getServer().getScheduler().scheduleSyncRepeatingTask(this, itemSearch, 5, 5);
        
		Bukkit.getConsoleSender().sendMessage("§c|=======§4[§cThe§fMagnet§4]§c=======|");
		Bukkit.getConsoleSender().sendMessage("§c|                         |");
		Bukkit.getConsoleSender().sendMessage("§c|§a        Enabled!§c         |");
		Bukkit.getConsoleSender().sendMessage("§c|                         |");
		Bukkit.getConsoleSender().sendMessage("§c|=======§4[§cThe§fMagnet§4]§c=======|");
		
	}
	
	
	//Disable
	public void onDisable() {
		
		Bukkit.getConsoleSender().sendMessage("§c|=======§4[§cThe§fMagnet§4]§c=======|");
		Bukkit.getConsoleSender().sendMessage("§c|                         |");
		Bukkit.getConsoleSender().sendMessage("§c|§4        Disabled!§c         |");
		Bukkit.getConsoleSender().sendMessage("§c|                         |");
		Bukkit.getConsoleSender().sendMessage("§c|=======§4[§cThe§fMagnet§4]§c=======|");
		
	}
	
	
	@Override 
	public boolean onCommand(CommandSender sender, Command cmd,String label,String[] args) {
		// Only the command named tm is handled; any other name falls through to return false at
		// the end.
		if (cmd.getName().equalsIgnoreCase("tm")) {
			
		// Every subcommand acts on a player, so the console gets the usage instead.
		if (!(sender instanceof Player)) return false;
		Player p = (Player)sender;
		
		//Random color
		int min = 0,max = 15;
		Random r = new Random();
		// nextInt(max - min + 1) + min yields 0 through 15 inclusive, one value for each code
		// below. For example, i = 10 selects §a.
		int i = r.nextInt(max - min + 1) + min;
		if (i == 0) {titleColor = "§0";}
		if (i == 1) {titleColor = "§1";}
		if (i == 2) {titleColor = "§2";}
		if (i == 3) {titleColor = "§3";}
		if (i == 4) {titleColor = "§4";}
		if (i == 5) {titleColor = "§5";}
		if (i == 6) {titleColor = "§6";}
		if (i == 7) {titleColor = "§7";}
		if (i == 8) {titleColor = "§8";}
		if (i == 9) {titleColor = "§9";}
		if (i == 10) {titleColor = "§a";}
		if (i == 11) {titleColor = "§b";}
		if (i == 12) {titleColor = "§c";}
		if (i == 13) {titleColor = "§d";}
		if (i == 14) {titleColor = "§e";}
		if (i == 15) {titleColor = "§f";}
		
		//Convert
		String HelpMenu_Help = LanguageConfig.getConfig().getString("Language.ComandMenu.HelpMenu.Help").replaceAll("(&([a-z0-9]))", "§$2");
		String HelpMenu_ShowThisPage = LanguageConfig.getConfig().getString("Language.ComandMenu.HelpMenu.ShowThisPage").replaceAll("(&([a-z0-9]))", "§$2");
		String HelpMenu_ActivateMagnet = LanguageConfig.getConfig().getString("Language.ComandMenu.HelpMenu.ActivateMagnet").replaceAll("(&([a-z0-9]))", "§$2");
		String HelpMenu_DesactivateMagnet = LanguageConfig.getConfig().getString("Language.ComandMenu.HelpMenu.DesactivateMagnet").replaceAll("(&([a-z0-9]))", "§$2");
		String HelpMenu_OpenTheMenu = LanguageConfig.getConfig().getString("Language.ComandMenu.HelpMenu.OpenTheMenu").replaceAll("(&([a-z0-9]))", "§$2");
		String HelpMenu_AliasesCommands = LanguageConfig.getConfig().getString("Language.ComandMenu.HelpMenu.AliasesCommands").replaceAll("(&([a-z0-9]))", "§$2");
		String HelpMenu_PluginInfo = LanguageConfig.getConfig().getString("Language.ComandMenu.HelpMenu.PluginInfo").replaceAll("(&([a-z0-9]))", "§$2");
		String HelpMenu_ReloadConfig = LanguageConfig.getConfig().getString("Language.ComandMenu.HelpMenu.ReloadConfig").replaceAll("(&([a-z0-9]))", "§$2");
		
		String Actions_MagnetOn = LanguageConfig.getConfig().getString("Language.Actions.MagnetOn").replaceAll("(&([a-z0-9]))", "§$2");
		String Actions_MagnetOff = LanguageConfig.getConfig().getString("Language.Actions.MagnetOff").replaceAll("(&([a-z0-9]))", "§$2");
		String Actions_AlreadyOn = LanguageConfig.getConfig().getString("Language.Actions.MagnetAlreadyOn").replaceAll("(&([a-z0-9]))", "§$2");
		String Actions_AlreadyOff = LanguageConfig.getConfig().getString("Language.Actions.MagnetAlreadyOff").replaceAll("(&([a-z0-9]))", "§$2");
		String Actions_CantTurnOff = LanguageConfig.getConfig().getString("Language.Actions.CantTurnOff").replaceAll("(&([a-z0-9]))", "§$2");
		String Actions_ConfigReloaded = LanguageConfig.getConfig().getString("Language.Actions.ConfigReloaded").replaceAll("(&([a-z0-9]))", "§$2");
		String Actions_CooldownRemaining = LanguageConfig.getConfig().getString("Language.Actions.Cooldown-Remaining").replaceAll("(&([a-z0-9]))", "§$2");
		String NoPerms = LanguageConfig.getConfig().getString("Language.Actions.NoPermissions").replaceAll("(&([a-z0-9]))", "§$2");
		
		// Only a single argument reaches the subcommands. No argument, or two or more, shows the
		// short prompt in the else branch below. A single unknown word matches no case and returns
		// true without sending anything.
		if (args.length == 1) {
			
			// Lowercased so "ON" and "On" match the same case as "on".
			final String arg = args[0].toLowerCase();
			 
			switch (arg) {
			
				case("help"):
					if (p.hasPermission("themagnet.use.help")) {
						
						p.sendMessage("");
						p.sendMessage(titleColor + "§m----------§4[§7The§cMagnet§4]" + titleColor + "§m----------");
						p.sendMessage("§e/tm help §c- "+ HelpMenu_ShowThisPage);
						
						// A command the player lacks permission for is still listed, but prefixed
						// with §k so its text is drawn scrambled.
						if (p.hasPermission("themagnet.use.on")) {
							p.sendMessage("§e/tm on §c- "+ HelpMenu_ActivateMagnet);
						}else{p.sendMessage("§e§k/tm on §c- "+ HelpMenu_ActivateMagnet);}
						
						if (p.hasPermission("themagnet.use.off")) {
							p.sendMessage("§e/tm off §c- "+  HelpMenu_DesactivateMagnet);
						}else{p.sendMessage("§e§k/tm off §c- "+  HelpMenu_DesactivateMagnet);}
						
						if (p.hasPermission("themagnet.use.menu")) {
							p.sendMessage("§e/tm menu §c- "+  HelpMenu_OpenTheMenu);
						}else{p.sendMessage("§e§k/tm menu §c- "+ HelpMenu_OpenTheMenu);}
						
						
						if (p.hasPermission("themagnet.use.commands")) {
							p.sendMessage("§e/tm commands §c- "+ HelpMenu_AliasesCommands);
						}else{p.sendMessage("§e§k/tm commands §c- "+ HelpMenu_AliasesCommands);}
						
						// Unlike the other lines, the info line is left out entirely without
						// permission.
						if (p.hasPermission("themagnet.use.info")) {
							p.sendMessage("§e/tm info §c- "+ HelpMenu_PluginInfo);
						}
						
						// Both branches send the closing bar; only the branch without reload
						// permission adds a blank line after it.
						if (p.hasPermission("themagnet.admin.reload")) {
							p.sendMessage("§6/tm reload §c- "+  HelpMenu_ReloadConfig);
							p.sendMessage(titleColor + "§m------------------------------");
						}else {p.sendMessage(titleColor + "§m------------------------------");
							p.sendMessage("");}
						    p.playSound(p.getLocation(),Sound.LEVEL_UP,1, 15);
						}else {
							p.sendMessage("");
							p.sendMessage("");
							p.sendMessage("§c§m----------§4[§7The§cMagnet§4]§c§m----------");
							p.sendMessage("");
							p.sendMessage(NoPerms);
							p.sendMessage("");
							p.sendMessage("§c§m------------------------------");
							p.sendMessage("");
							p.sendMessage("");
							p.sendMessage("");
							p.playSound(p.getLocation(),Sound.VILLAGER_NO,1, 0);
						}
							break;
				case("on"):
					if (p.hasPermission("themagnet.use.on")) {
						
						// With the cooldown option on, the magnet is time-limited: "on" starts a
						// timer and "off" is refused. While this option stays on, only the timer
						// or a reload removes the player from the list.
						if (getConfig().getBoolean("TheMagnet-Options.Cooldown.ActiveCooldown")){
							
							// A second /tm on while the magnet is active only warns. It neither
							// restarts the countdown nor starts another timer.
							if (themagnetPlayers.contains(p)) {
								
								ActionBar.sendActionBar(p, Actions_AlreadyOn);
								p.playSound(p.getLocation(),Sound.BURP,1, 0);
								
							}else {
								
								themagnetPlayers.add(p);
								p.sendMessage("");
								p.sendMessage("");
								p.sendMessage(titleColor + "§m----------§4[§7The§cMagnet§4]" + titleColor + "§m----------");
								p.sendMessage("");
								p.sendMessage(Actions_MagnetOn);
								p.sendMessage("");
								p.sendMessage(titleColor + "§m------------------------------");
								p.sendMessage("");
								p.sendMessage("");
								p.sendMessage("");
								
								EffectsPresets.playMagnetOn(p.getLocation(), p);
							
								// Shows the remaining time every second and turns the magnet off when it runs out
								new BukkitRunnable() {
									// c counts elapsed seconds and countdown is the value shown.
									// With CooldownTime 10, the first run shows 10, and on the
									// eleventh run, at c == 10, it shows 0 and switches the magnet
									// off in the same pass, then the task ends.
									int c = 0;
									// Both values are read once when the timer is created, so
									// changing CooldownTime later does not affect a countdown
									// already running. With CooldownTime 0 the first run shows 0,
									// removes the player and cancels at once.
									int t = getConfig().getInt("TheMagnet-Options.Cooldown.CooldownTime");
									int countdown = getConfig().getInt("TheMagnet-Options.Cooldown.CooldownTime");
									@Override
									 public void run() {
										// run is first called on the next tick and then every 20
										// ticks, so each pass is one second.
										if(c<=t) {
										ActionBar.sendActionBar(p, Actions_CooldownRemaining + countdown);}
									
									// The contains check skips the off message when the player has
									// already left the list, for example after a reload emptied
									// it.
									if(c == t && themagnetPlayers.contains(p) ) {
										themagnetPlayers.remove(p);
										ActionBar.sendActionBar(p, Actions_MagnetOff);
										p.playSound(p.getLocation(),Sound.PISTON_RETRACT,1, 10);
										}
									// Cancelling is kept apart from the removal above so the task
									// stops at c == t even when the player was already gone.
									if(c == t) {cancel();}
									c++;
									countdown--;
									}
									}.runTaskTimer(JavaPlugin.getPlugin(TheMagnet.class), 0L, 20L);
								}
							}else{// No cooldown
								
								// Without cooldown the magnet stays on until /tm off or a reload
								// removes the player.
								if (themagnetPlayers.contains(p)) {
									ActionBar.sendActionBar(p, Actions_AlreadyOn);
									p.playSound(p.getLocation(),Sound.BURP,1, 0);
										}else{themagnetPlayers.add(p);
									p.sendMessage("");
									p.sendMessage("");
									p.sendMessage(titleColor + "§m----------§4[§7The§cMagnet§4]" + titleColor + "§m----------");
									p.sendMessage("");
									p.sendMessage(Actions_MagnetOn);
									p.sendMessage("");
									p.sendMessage(titleColor + "§m------------------------------");
									p.sendMessage("");
									p.sendMessage("");
									p.sendMessage("");
								
									EffectsPresets.playMagnetOn(p.getLocation(), p);}
									}
							}else{
							p.sendMessage("");
							p.sendMessage("");
							p.sendMessage("");
							p.sendMessage(titleColor + "§m----------§4[§7The§cMagnet§4]" + titleColor + "§m----------");
							p.sendMessage("");
							p.sendMessage(NoPerms);
							p.sendMessage("");
							p.sendMessage(titleColor + "§m------------------------------");
							p.sendMessage("");
							p.sendMessage("");
							p.playSound(p.getLocation(),Sound.VILLAGER_NO,1,0);
							}
								break;
				case("off"):
					if (p.hasPermission("themagnet.use.off")) {						
						// In cooldown mode "off" is refused whether or not the player's magnet is
						// active.
						if (getConfig().getBoolean("TheMagnet-Options.Cooldown.ActiveCooldown")) {
							
							ActionBar.sendActionBar(p, Actions_CantTurnOff);
							p.playSound(p.getLocation(),Sound.BURP,1, 0);
							
						} else {
							
						
						// Removing an absent player would change nothing, so the contains check
						// chooses between the off message and the already-off message.
						if (themagnetPlayers.contains(p)) {
							themagnetPlayers.remove(p);
							p.sendMessage("");
							p.sendMessage("");
							p.sendMessage("");
						p.sendMessage(titleColor + "§m----------§4[§7The§cMagnet§4]" + titleColor + "§m----------");
						p.sendMessage("");
						p.sendMessage(Actions_MagnetOff);
						p.sendMessage("");
						p.sendMessage(titleColor + "§m------------------------------");
						p.sendMessage("");
						p.sendMessage("");
						
						p.playSound(p.getLocation(),Sound.PISTON_RETRACT,1, 10);
						
						}else {
							p.sendMessage("");
							p.sendMessage("");
							p.sendMessage("");
							p.sendMessage("§c§m----------§4[§7The§cMagnet§4]§c§m----------");
							p.sendMessage("");
							p.sendMessage(Actions_AlreadyOff);
							p.sendMessage("");
							p.sendMessage("§c§m------------------------------");
							p.sendMessage("");
							p.sendMessage("");
						
							p.playSound(p.getLocation(),Sound.BURP,1, 0);
							}}
						}else{
						p.sendMessage("");
						p.sendMessage("");
						p.sendMessage("");
						p.sendMessage("§c§m----------§4[§7The§cMagnet§4]§c§m----------");
						p.sendMessage("");
						p.sendMessage(NoPerms);
						p.sendMessage("");
						p.sendMessage("§c§m------------------------------");
						p.sendMessage("");
						p.sendMessage("");
						p.playSound(p.getLocation(),Sound.VILLAGER_NO,1, 0);
							}
						break;
				// Without permission nothing is sent and no sound plays, but the command still
				// returns true.
				case("menu"):if (p.hasPermission("themagnet.use.menu")) {
					
					MagnetGuiMenu.MainMenu(p);
				
					p.playSound(p.getLocation(),Sound.ENDERMAN_TELEPORT,1, 10);
				}
					break;
				// The alias list is fixed text; it is not read from the registered command.
				case("commands"):if (p.hasPermission("themagnet.use.commands")) {
					p.sendMessage("");
					p.sendMessage(titleColor + "§m----------§4[§7The§cMagnet§4]" + titleColor + "§m----------");
					p.sendMessage("§e/TheMagnet §6<arg>");
					p.sendMessage("§e/TheMag §6<arg>");
					p.sendMessage("§e/Magnet §6<arg>");
					p.sendMessage("§e/Mag §6<arg>");
					p.sendMessage("§e/Tma §6<arg>");
					p.sendMessage("§e/Ma §6<arg>");
					p.sendMessage(titleColor + "§m------------------------------");
					p.sendMessage("");
					
					p.playSound(p.getLocation(),Sound.ARROW_HIT,1,0);
					}else{
						p.sendMessage("");
						p.sendMessage("");
						p.sendMessage("");
						p.sendMessage("§c§m----------§4[§7The§cMagnet§4]§c§m----------");
						p.sendMessage("");
						p.sendMessage(NoPerms);
						p.sendMessage("");
						p.sendMessage("§c§m------------------------------");
						p.sendMessage("");
						p.sendMessage("");
						p.playSound(p.getLocation(),Sound.VILLAGER_NO,1, 0);
							}
					
					break;
				case("info"):if (p.hasPermission("themagnet.use.info")) {
					
					p.sendMessage("");
					p.sendMessage("");
					p.sendMessage(titleColor + "§m----------§4[§7The§cMagnet§4]" + titleColor + "§m----------");
					p.sendMessage("");
					p.sendMessage("§aPlugin created by:§b MarbleFoxDev®");
					p.sendMessage("§a       Plugin Version: 1.4");
					p.sendMessage("             §6§l▓2016▓");
					p.sendMessage(titleColor + "§m------------------------------");
					p.sendMessage("");
					p.sendMessage("");
					
					p.playSound(p.getLocation(),Sound.ANVIL_USE,1,0);
				}else{
					p.sendMessage("");
					p.sendMessage("");
					p.sendMessage("");
					p.sendMessage("§c§m----------§4[§7The§cMagnet§4]§c§m----------");
					p.sendMessage("");
					p.sendMessage(NoPerms);
					p.sendMessage("");
					p.sendMessage("§c§m------------------------------");
					p.sendMessage("");
					p.sendMessage("");
					p.playSound(p.getLocation(),Sound.VILLAGER_NO,1, 0);
				}
					
					break;
				case("reload"):
					if (p.hasPermission("themagnet.admin.reload")) {
					
					// Disabling and then enabling makes Bukkit call onDisable and then onEnable,
					// so traction is read again and a fresh ItemSearch is scheduled. reloadConfig
					// runs before saveConfig, so the file is written back from what was just
					// loaded.
					getServer().getPluginManager().disablePlugin(this);
					reloadConfig();
					saveConfig();
					getServer().getPluginManager().enablePlugin(this);
					
					// removeAll with the list itself removes every element, so every magnet is off
					// after a reload, including those in cooldown mode.
					themagnetPlayers.removeAll(themagnetPlayers);
				
					Bukkit.getLogger().info("§c§lThe Magnet: Reloaded!!!");
					
					p.sendMessage("");
					p.sendMessage("");
					p.sendMessage("");
					p.sendMessage("§3§m----------§4[§7The§cMagnet§4]§3§m----------");
					p.sendMessage("");
					// This string was read before the reload, so it comes from the language text
					// loaded before it.
					p.sendMessage(Actions_ConfigReloaded);
					p.sendMessage("");
					p.sendMessage("§3§m------------------------------");
					p.sendMessage("");
					p.sendMessage("");
					p.playSound(p.getLocation(),Sound.LEVEL_UP,1,0);
					
				}else {
					p.sendMessage("");
					p.sendMessage("");
					p.sendMessage("");
					p.sendMessage("§c§m----------§4[§7The§cMagnet§4]§c§m----------");
					p.sendMessage("");
					p.sendMessage(NoPerms);
					p.sendMessage("");
					p.sendMessage("§c§m------------------------------");
					p.sendMessage("");
					p.sendMessage("");
					p.playSound(p.getLocation(),Sound.VILLAGER_NO,1,0);
				}
				// Only the reload case returns here. The other cases break out of the switch and
				// reach the return true after the if.
				return true;
				}}else {
					// Reached with zero or several arguments: a short prompt built from
					// HelpMenu.Help replaces the full command list.
					p.sendMessage("");
					p.sendMessage("");
					p.sendMessage(titleColor + "§m----------§4[§7The§cMagnet§4]" + titleColor + "§m----------");
					p.sendMessage("");
					p.sendMessage(HelpMenu_Help);
					p.sendMessage("");
					p.sendMessage(titleColor + "§m------------------------------");
					p.sendMessage("");
					p.sendMessage("");
					p.sendMessage("");
					p.playSound(p.getLocation(),Sound.DONKEY_ANGRY,1,0);
				
				}
		// Every path for a player returns true, so Bukkit never adds its usage message for them.
		return true;
		}
		return false;
	}
	
	////////////////Magnet//////////
	private class ItemSearch implements Runnable {
	    /**
	     * Each sweep checks every item entity in every world and pulls it toward the nearest
	     * magnet player within traction range. Velocity is set again every 5 ticks, so an item
	     * keeps following a player who moves.
	     */
	    public void run() {
	        for(World world : getServer().getWorlds()) {
	            for(Entity entity :world.getEntities()) {
	                if(entity instanceof Item) {
	                    Item item = (Item) entity;
	                    ItemStack stack = item.getItemStack();
	                    Location location = item.getLocation();
	                    // Skips empty stacks, dead items, and items whose pickup delay is greater
	                    // than the number of ticks they have lived.
	                    if(stack.getAmount() > 0 && !item.isDead() && item.getPickupDelay() <= item.getTicksLived()) {
	                        Player closestPlayer = null;
	                        // Starting at the traction radius means only players strictly closer
	                        // than it can win. With traction 8, an item exactly 8 blocks away is
	                        // not pulled, but one 7.9 blocks away is.
	                        double distanceSmall = magnetTraction;
	
	                        for(Player player :themagnetPlayers) {
	                            // Worlds are compared by name, so distance is only measured within
	                            // the item's world. Players are checked in list order, and a tie
	                            // keeps the first because the comparison is strict.
	                            if(player != null && player.getWorld().getName().equals(world.getName())) {
	                                double playerDistance = player.getLocation().distance(location);
	                                if(playerDistance < distanceSmall) {
	                                    distanceSmall = playerDistance;
	                                    closestPlayer = player;
	                                }
	                            }
	                        }
	                        if(closestPlayer != null) {
	                            // The vector from the item to the player's location is normalized
	                            // to length 1, so the pull has the same speed at any distance. For
	                            // example, an item at (0,64,0) and a player at (3,64,4) are 5
	                            // blocks apart, and the velocity becomes (0.6, 0, 0.8).
	                            item.setVelocity(closestPlayer.getLocation().toVector().subtract(item.getLocation().toVector()).normalize());
	                        }
	                    }
	                }
	            }
	        }
	    }
	}
	
	
	////ClearLag
	public static void clearlag() {
        Runtime.getRuntime().freeMemory();
	}
}
