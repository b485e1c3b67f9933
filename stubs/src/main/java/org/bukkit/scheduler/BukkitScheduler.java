package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Bukkit API (see README.md): repeating tasks, run as the server's ticks pass. */
public class BukkitScheduler {
	private final List<Runnable> tasks = new ArrayList<>();
	private final List<long[]> dueAndPeriod = new ArrayList<>();
	private long tick;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(task);
		dueAndPeriod.add(new long[] {tick + delay, period});
		return tasks.size();
	}

	/** Runs that many ticks, each task in every tick it is due. */
	public void runTicks(long ticks) {
		for (long end = tick + ticks; tick < end;) {
			tick++;
			for (int i = 0; i < tasks.size(); i++) {
				long[] time = dueAndPeriod.get(i);
				if (time[0] <= tick) {
					time[0] = tick + time[1];
					tasks.get(i).run();
				}
			}
		}
	}
}
