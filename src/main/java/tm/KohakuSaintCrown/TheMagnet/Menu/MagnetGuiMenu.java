/*
 * Builds and handles a one-row chest menu that lets a player switch their magnet on or off.
 * MainMenu fills nine slots from the language and main config, choosing the state icon and
 * activator icon from whether the player is in TheMagnet.themagnetPlayers. onInventoryClick
 * recognises the menu by its translated title, cancels the click, and acts on the clicked item's
 * material and display name. Turning the magnet on adds the player to that shared set, and with
 * cooldown enabled a timer removes them again. The constructor must run before MainMenu, because
 * both methods read the plugin through the static main field.
 */
package tm.KohakuSaintCrown.TheMagnet.Menu;

import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import tm.KohakuSaintCrown.TheMagnet.Particles.EffectsPresets;
import tm.KohakuSaintCrown.TheMagnet.TheMagnet;
import tm.KohakuSaintCrown.TheMagnet.utils.ActionBar;
import tm.KohakuSaintCrown.TheMagnet.utils.ItemUtil;

public class MagnetGuiMenu implements Listener{
	
	
	/**
	 * Static so the static MainMenu can reach the config; it stays null until an instance is
	 * constructed.
	 */
	static TheMagnet main;
	public MagnetGuiMenu(TheMagnet instance) {
		main = instance;
	}
	
	/**
	 * Keyed by player; MainMenu only builds a menu when the player has no entry here.
	 */
	static final HashMap<Player, Inventory> MagnetMenuGui = new HashMap<>();
	static public void MainMenu(Player p){
		final int TractionRange = main.getConfig().getInt("TheMagnet-Options.Traction");
		// The regex turns each & followed by a lowercase letter or digit into the section-sign
		// colour code, e.g. "&cRange %range%" with Traction 8 becomes "§cRange 8". Every language
		// string in this file uses the same translation, so names built here match the ones
		// rebuilt in onInventoryClick.
		final String MagnetRange = main.LanguageConfig.getConfig().getString("Language.Gui-Menu.Icons.Range").replaceAll("(&([a-z0-9]))", "\u00A7$2").replaceAll("%range%", ""+ TractionRange);
		final String Magnet_On = main.LanguageConfig.getConfig().getString("Language.Gui-Menu.Icons.MagnetState.Active").replaceAll("(&([a-z0-9]))", "\u00A7$2");
		final String Magnet_Off = main.LanguageConfig.getConfig().getString("Language.Gui-Menu.Icons.MagnetState.Inactive").replaceAll("(&([a-z0-9]))", "\u00A7$2");
		final String Activator_On = main.LanguageConfig.getConfig().getString("Language.Gui-Menu.Icons.MagnetActivator.Activate").replaceAll("(&([a-z0-9]))","\u00A7$2");
		final String Activator_AlreadyActive = main.LanguageConfig.getConfig().getString("Language.Gui-Menu.Icons.MagnetActivator.AlreadyActive").replaceAll("(&([a-z0-9]))","\u00A7$2");
		final String Activator_Off = main.LanguageConfig.getConfig().getString("Language.Gui-Menu.Icons.MagnetActivator.Desactivate").replaceAll("(&([a-z0-9]))","\u00A7$2");
		final String MenuTittle = main.LanguageConfig.getConfig().getString("Language.Gui-Menu.MenuTittle").replaceAll("(&([a-z0-9]))","\u00A7$2");
		
		if (!MagnetMenuGui.containsKey(p)) {
			// A null holder and size 9 give a single-row inventory; its title is the only thing
			// onInventoryClick uses to recognise the menu.
			Inventory MainMenu = Bukkit.createInventory(null, 9, MenuTittle);
			// Putting p and then looping opens the menu for each key in the map and removes p's
			// entry again, so p is not left in the map and a later call builds a fresh menu.
			MagnetMenuGui.put(p, MainMenu);
			for (Player pInv : MagnetMenuGui.keySet()){
				pInv.openInventory(MainMenu);
				MagnetMenuGui.remove(p);
			}
			// The short argument is the item's damage value, which picks the variant: 15 gives a
			// black pane, and on INK_SACK 10 and 8 give lime and gray dye.
			ItemStack NetherStar = ItemUtil.createItemWithoutLore(Material.NETHER_STAR, 1, (short) 0, " ");
			ItemStack Panel = ItemUtil.createItemWithoutLore(Material.STAINED_GLASS_PANE, 1, (short) 15, " ");
			ItemStack MagnetOn = ItemUtil.createItemWithLore(Material.REDSTONE_TORCH_ON, 1, (short) 0, Magnet_On, MagnetRange);
			ItemStack MagnetOff = ItemUtil.createItemWithLore(Material.LEVER, 1, (short) 0, Magnet_Off, MagnetRange);
			ItemStack ActivatorOn = ItemUtil.createItemWithoutLore(Material.INK_SACK, 1, (short) 10, Activator_On);
			ItemStack ActivatorAlreadyActive = ItemUtil.createItemWithoutLore(Material.INK_SACK, 1, (short) 8, Activator_AlreadyActive);
			ItemStack ActivatorOff = ItemUtil.createItemWithoutLore(Material.BARRIER, 1, (short) 0, Activator_Off);
			
			// Layout: stars in slots 0 and 8, panes in 1, 3, 4, 5 and 7, magnet state in slot 2
			// and the activator in slot 6.
			MainMenu.setItem(0, NetherStar);
			MainMenu.setItem(1, Panel);
			
			// With the magnet already on, slot 6 shows the gray "already active" dye when cooldown
			// is enabled and the barrier for turning off when it is not. So the barrier is only
			// placed while cooldown is disabled.
			if (TheMagnet.themagnetPlayers.contains(p)){
				MainMenu.setItem(2, MagnetOn);
				if (main.getConfig().getBoolean("TheMagnet-Options.Cooldown.ActiveCooldown")) {
					MainMenu.setItem(6, ActivatorAlreadyActive);
				}else{
					MainMenu.setItem(6, ActivatorOff);
				}				
			}else{
				MainMenu.setItem(2, MagnetOff);
				if (main.getConfig().getBoolean("TheMagnet-Options.Cooldown.ActiveCooldown")) {
					MainMenu.setItem(6, ActivatorOn);
				}else{
					MainMenu.setItem(6, ActivatorOn);
				}
				
			}
			MainMenu.setItem(3, Panel);
			MainMenu.setItem(4, Panel);
			MainMenu.setItem(5, Panel);
			MainMenu.setItem(7, Panel);
			MainMenu.setItem(8, NetherStar);
			
			// The items are set after openInventory, so the player's view is refreshed once the
			// slots are filled.
			p.updateInventory();
		}		
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e){
		
		Player p = (Player) e.getWhoClicked();
		ItemStack clicked = e.getCurrentItem();
		Inventory inventory = e.getInventory();
		
		int min = 0;
		int max = 15;
		
		Random r = new Random();
		// nextInt(max - min + 1) is nextInt(16), so i falls in 0 to 15 and each value maps to one
		// colour code, e.g. 12 becomes "§c".
		int i = r.nextInt(max - min + 1) + min;
		
		if (i == 0){
			// TheMagnet.titleColor is shared state read by the chat headers below. It is
			// reassigned on every inventory click on the server, because this runs before the
			// title check.
			TheMagnet.titleColor = "§0";
		}
		if (i == 1){
			TheMagnet.titleColor = "§1";
		}
		if (i == 2){
			TheMagnet.titleColor = "§2";
		}
		if (i == 3){
			TheMagnet.titleColor = "§3";
		}
		if (i == 4){
			TheMagnet.titleColor = "§4";
		}
		if (i == 5){
			TheMagnet.titleColor = "§5";
		}
		if (i == 6){
			TheMagnet.titleColor = "§6";
		}
		if (i == 7){
			TheMagnet.titleColor = "§7";
		}
		if (i == 8){
			TheMagnet.titleColor = "§8";
		}
		if (i == 9){
			TheMagnet.titleColor = "§9";
		}
		if (i == 10){
			TheMagnet.titleColor = "§a";
		}
		if (i == 11){
			TheMagnet.titleColor = "§b";
		}
		if (i == 12){
			TheMagnet.titleColor = "§c";
		}
		if (i == 13){
			TheMagnet.titleColor = "§d";
		}
		if (i == 14){
			TheMagnet.titleColor = "§e";
		}
		if (i == 15){
			TheMagnet.titleColor = "§f";
		}
		// These are rebuilt with the same translation as in MainMenu, so title and display-name
		// comparisons with the built menu match exactly.
		final String MenuTittle = main.LanguageConfig.getConfig().getString("Language.Gui-Menu.MenuTittle").replaceAll("(&([a-z0-9]))", "\u00A7$2");
		final String Activator_On = main.LanguageConfig.getConfig().getString("Language.Gui-Menu.Icons.MagnetActivator.Activate").replaceAll("(&([a-z0-9]))","\u00A7$2");
		final String Activator_AlreadyActive = main.LanguageConfig.getConfig().getString("Language.Gui-Menu.Icons.MagnetActivator.AlreadyActive").replaceAll("(&([a-z0-9]))","\u00A7$2");
		final String Activator_Off = main.LanguageConfig.getConfig().getString("Language.Gui-Menu.Icons.MagnetActivator.Desactivate").replaceAll("(&([a-z0-9]))","\u00A7$2");
		
		final String Actions_AlreadyOn = main.LanguageConfig.getConfig().getString("Language.Actions.MagnetAlreadyOn").replaceAll("(&([a-z0-9]))", "\u00A7$2");
		final String Actions_MagnetOn = main.LanguageConfig.getConfig().getString("Language.Actions.MagnetOn").replaceAll("(&([a-z0-9]))", "\u00A7$2");
		final String Actions_CooldownRemaining = main.LanguageConfig.getConfig().getString("Language.Actions.Cooldown-Remaining").replaceAll("(&([a-z0-9]))", "\u00A7$2");
		final String Actions_MagnetOff = main.LanguageConfig.getConfig().getString("Language.Actions.MagnetOff").replaceAll("(&([a-z0-9]))", "\u00A7$2");
		final String Actions_CantTurnOff = main.LanguageConfig.getConfig().getString("Language.Actions.CantTurnOff").replaceAll("(&([a-z0-9]))", "\u00A7$2");
		final String NoPerms = main.LanguageConfig.getConfig().getString("Language.Actions.NoPermissions").replaceAll("(&([a-z0-9]))", "\u00A7$2");
		final String Actions_AlreadyOff = main.LanguageConfig.getConfig().getString("Language.Actions.MagnetAlreadyOff").replaceAll("(&([a-z0-9]))", "\u00A7$2");
		
		try{
			// Clicks in any other inventory return here; cancelling the menu's clicks keeps its
			// icons from being taken or moved.
			if (!inventory.getName().equals(MenuTittle)) return;
			e.setCancelled(true);
				// The lime "activate" dye: the player needs themagnet.use.on, and the cooldown
				// option decides whether the magnet later switches itself off.
				if (clicked.getType() == Material.INK_SACK && clicked.getItemMeta().getDisplayName().equals(Activator_On)){
					//-------------------------------------------------------ON-MAGNET---------------------------------------------------------------------------
					if (p.hasPermission("themagnet.use.on")){
						if (main.getConfig().getBoolean("TheMagnet-Options.Cooldown.ActiveCooldown")){
							if (TheMagnet.themagnetPlayers.contains(p)){
								ActionBar.sendActionBar(p, Actions_AlreadyOn);
								p.playSound(p.getLocation(), Sound.BURP, 1, 0);
							}else{						
								// Adding the player to the shared set is what turns the magnet on;
								// re-clicking while in the set only gives the "already on" action
								// bar.
								TheMagnet.themagnetPlayers.add(p);	
								p.sendMessage("");
								p.sendMessage("");
								p.sendMessage(TheMagnet.titleColor + "§m----------§4[§7The§cMagnet§4]" + TheMagnet.titleColor + "§m----------");
								p.sendMessage("");
								p.sendMessage(Actions_MagnetOn);
								p.sendMessage("");
								p.sendMessage(TheMagnet.titleColor + "§m------------------------------");
								p.sendMessage("");
								p.sendMessage("");
								p.sendMessage("");
								EffectsPresets.playMagnetOn(p.getLocation(), p);
								// Runs every 20 ticks (about once a second) with no initial delay.
								// The countdown shows t down to 0 over t + 1 runs, and the run
								// where c == t takes the player off the magnet. Example:
								// CooldownTime 30 shows 30, 29 … 0, and the magnet turns off about
								// 30 seconds after activation, and the task ends there.
								new BukkitRunnable() {
									// c counts timer runs from 0, while countdown starts at
									// CooldownTime and is the number shown; both change at the end
									// of each run.
									int c = 0;
									int t = main.getConfig().getInt("TheMagnet-Options.Cooldown.CooldownTime");
									int countdown = main.getConfig().getInt("TheMagnet-Options.Cooldown.CooldownTime");

									@Override
									public void run() {
										if(c <= t){
											ActionBar.sendActionBar(p, Actions_CooldownRemaining + countdown);
										}
										if(c == t){
											// The contains check skips the off message and sound
											// if the player left the set some other way before the
											// timer ended.
											if (TheMagnet.themagnetPlayers.contains(p)) {
												TheMagnet.themagnetPlayers.remove(p);
												ActionBar.sendActionBar(p, Actions_MagnetOff);
												p.playSound(p.getLocation(), Sound.PISTON_RETRACT, 1, 10);
											}
											cancel();
										}
										c++;
										countdown--;
									}
								}.runTaskTimer(JavaPlugin.getPlugin(TheMagnet.class), 0, 20);
							}
						}else{
							// Without cooldown no timer is started, so the magnet stays on until
							// the player turns it off.
							if (TheMagnet.themagnetPlayers.contains(p)){
								ActionBar.sendActionBar(p, Actions_AlreadyOn);
								p.playSound(p.getLocation(), Sound.BURP, 1, 0);
							}else{
								TheMagnet.themagnetPlayers.add(p);
								p.sendMessage("");
								p.sendMessage("");
								p.sendMessage(TheMagnet.titleColor + "§m----------§4[§7The§cMagnet§4]"+ TheMagnet.titleColor +"§m----------");
								p.sendMessage("");
								p.sendMessage(Actions_MagnetOn);
								p.sendMessage("");
								p.sendMessage(TheMagnet.titleColor + "§m------------------------------");
								p.sendMessage("");
								p.sendMessage("");
								p.sendMessage("");
								EffectsPresets.playMagnetOn(p.getLocation(), p);
							}				
						}
					//-----------------------------------------NO-PERMISSION-MESSAGE---------------------------------------------------
					}else{
						p.sendMessage("");
						p.sendMessage("");
						p.sendMessage("");
						p.sendMessage(TheMagnet.titleColor +"§m----------§4[§7The§cMagnet§4]" + TheMagnet.titleColor +"§m----------");
						p.sendMessage("");
						p.sendMessage(NoPerms);
						p.sendMessage("");
						p.sendMessage(TheMagnet.titleColor +"§m------------------------------");
						p.sendMessage("");
						p.sendMessage("");
						p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1, 0);
					}
					// The menu closes after an activate click whether or not the player had
					// permission.
					p.closeInventory();
				}
				//-------------------------------------------{ ITEM } --- { Desactivate permission }--------------------------------------------------------------------------
				if (clicked.getType() == Material.BARRIER && clicked.getItemMeta().getDisplayName().equals(Activator_Off)){
				if (p.hasPermission("themagnet.use.off")){
						if (main.getConfig().getBoolean("TheMagnet-Options.Cooldown.ActiveCooldown")){
							ActionBar.sendActionBar(p, Actions_CantTurnOff);
							p.playSound(p.getLocation(), Sound.BURP, 1, 0);
						}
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
						p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1, 0);
					}
					p.closeInventory();
				}
				//-------------------------------------------------------(AlreadyActive)--({ MESSAGE })-----------------------------------------------------------
				if (clicked.getType() == Material.INK_SACK && clicked.getItemMeta().getDisplayName().equals(Activator_AlreadyActive)){
						ActionBar.sendActionBar(p, Actions_AlreadyOn);
						p.playSound(p.getLocation(), Sound.BURP, 1, 0);
					p.closeInventory();
				}
				//---------------------------------------------------------{ OFF }--({ FULLMENSAJE })---------------------------------------------------------------------
				if (clicked.getType() == Material.BARRIER && clicked.getItemMeta().getDisplayName().equals(Activator_Off) && p.hasPermission("themagnet.use.off")){
					// Removing the player from the shared set turns the magnet off; if they were
					// not in it, the player is told it is already off.
					if (TheMagnet.themagnetPlayers.contains(p)) {
						TheMagnet.themagnetPlayers.remove(p);
						p.sendMessage("");
						p.sendMessage("");
						p.sendMessage("");
						p.sendMessage(TheMagnet.titleColor + "§m----------§4[§7The§cMagnet§4]" + TheMagnet.titleColor +"§m----------");
						p.sendMessage("");
						p.sendMessage(Actions_MagnetOff);
						p.sendMessage("");
						p.sendMessage(TheMagnet.titleColor + "§m------------------------------");
						p.sendMessage("");
						p.sendMessage("");
						p.playSound(p.getLocation(), Sound.PISTON_RETRACT, 1, 10);
					}else{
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
						p.playSound(p.getLocation(), Sound.BURP, 1, 0);
					}
					p.closeInventory();
				}
				
		}catch(NullPointerException npe){
			// Any NullPointerException inside the try lands here, for example a null clicked item
			// or a null item meta when calling getDisplayName.
			TheMagnet.clearlag();
		}		
	}

}
