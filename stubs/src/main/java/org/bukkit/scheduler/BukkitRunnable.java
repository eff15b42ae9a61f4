// Stand-in for the Spigot 1.8.8 server: only what TheMagnet calls (see README).
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** A task that can cancel itself from its run. */
public abstract class BukkitRunnable implements Runnable {

	private int taskId;

	public void runTaskTimer(Plugin plugin, long delay, long period) {
		taskId = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
	}

	public void cancel() {
		Bukkit.getServer().getScheduler().cancelTask(taskId);
	}
}
