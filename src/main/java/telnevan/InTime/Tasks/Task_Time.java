/*
 * Each run takes one second from the balance of every name in the time file that has reached max
 * age, and acts on any balance that then reads "0s". Online players are skipped while in a world
 * on the freeze list, offline names are charged only when "Lose Time When Offline" is set, and the
 * same time-out handling is repeated in all three branches, driven by the "On Time Out" setting.
 */
package telnevan.InTime.Tasks;

import telnevan.InTime.intime;
import telnevan.InTime.intimeAPI;

import java.util.List;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class Task_Time implements Runnable{
	
	private intime plugin;

	public Task_Time(intime plugin){
		this.plugin=plugin;
	}
	
	@Override
	public void run() {
		intimeAPI itapi=intimeAPI.getInstance();
		if(itapi.getTimeFileConfiguration().getKeys(false).isEmpty()){
			return;
		}
		// Keys are player names; they go unchanged to isOnline, getPlayer and getOfflinePlayer.
		for(String key : itapi.getTimeFileConfiguration().getKeys(false)){
			if(plugin.isOnline(key)){
				Player player=plugin.getServer().getPlayer(key);
				// With freezing on, the player's world is matched by exact name against the list,
				// so a player in a listed world loses no time this run.
				if(this.plugin.getConfig().getBoolean("Freeze time on Worlds.enabled")){
					List<String> list=this.plugin.getConfig().getStringList("Freeze time on Worlds.Worlds");
					if(!list.contains(player.getLocation().getWorld().getName())){
						// Time drains only once isMaxAge holds, so younger players keep their
						// balance untouched.
						if(itapi.isMaxAge(key)){
							itapi.removeTime(key, "1s");
							// Time-out is detected by comparing the formatted balance with "0s"
							// ignoring case, not by a numeric check.
							if(itapi.getTimeString(key).equalsIgnoreCase("0s")){
								// Mode 1 deals 1000 damage and then resets the balance; mode 2
								// resets, bans and kicks; any other value takes no action.
								if(plugin.getConfig().getInt("On Time Out")==1){
									if(plugin.isOnline(key)){
										Player onplayer=plugin.getServer().getPlayer(key);
										onplayer.damage(1000);
										itapi.resetTime(key);
									}else{
										itapi.resetTime(key);
									}
								}else{
									if(plugin.getConfig().getInt("On Time Out")==2){
										if(plugin.isOnline(key)){
											Player onplayer=plugin.getServer().getPlayer(key);
											itapi.resetTime(key);
											onplayer.setBanned(true);
											onplayer.kickPlayer("You ran out of time.");
										}else{
											OfflinePlayer oplayer=plugin.getServer().getOfflinePlayer(key);
											itapi.resetTime(key);
											oplayer.setBanned(true);
										}
									}
								}
							}
						}
					}
				}else{
					if(itapi.isMaxAge(key)){
						itapi.removeTime(key, "1s");
						if(itapi.getTimeString(key).equalsIgnoreCase("0s")){
							if(plugin.getConfig().getInt("On Time Out")==1){
								if(plugin.isOnline(key)){
									Player onplayer=plugin.getServer().getPlayer(key);
									onplayer.damage(1000);
									itapi.resetTime(key);
								}else{
									itapi.resetTime(key);
								}
							}else{
								if(plugin.getConfig().getInt("On Time Out")==2){
									if(plugin.isOnline(key)){
										Player onplayer=plugin.getServer().getPlayer(key);
										itapi.resetTime(key);
										onplayer.setBanned(true);
										onplayer.kickPlayer("You ran out of time.");
									}else{
										OfflinePlayer oplayer=plugin.getServer().getOfflinePlayer(key);
										itapi.resetTime(key);
										oplayer.setBanned(true);
									}
								}
							}
						}
					}
				}
			}else{
				if(plugin.getConfig().getBoolean("Lose Time When Offline")){
					if(itapi.isMaxAge(key)){
						itapi.removeTime(key, "1s");
						if(itapi.getTimeString(key).equalsIgnoreCase("0s")){
							if(plugin.getConfig().getInt("On Time Out")==1){
								if(plugin.isOnline(key)){
									Player onplayer=plugin.getServer().getPlayer(key);
									onplayer.damage(1000);
									itapi.resetTime(key);
								}else{
									itapi.resetTime(key);
								}
							}else{
								if(plugin.getConfig().getInt("On Time Out")==2){
									// Unlike the online branches, mode 2 here bans an online
									// player without kicking them.
									if(plugin.isOnline(key)){
										Player onplayer=plugin.getServer().getPlayer(key);
										itapi.resetTime(key);
										onplayer.setBanned(true);
									}else{
										OfflinePlayer oplayer=plugin.getServer().getOfflinePlayer(key);
										itapi.resetTime(key);
										oplayer.setBanned(true);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	

}
