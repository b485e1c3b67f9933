/*
 * When the death-penalty option is on, a dying player whose balance covers the configured death
 * time drops a time card named after their death; config comes from the plugin, balances from the
 * intimeAPI singleton.
 */
package telnevan.InTime.Listeneres;

import telnevan.InTime.intime;
import telnevan.InTime.intimeAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

public class DeathListener implements Listener{
	
	private intime plugin;
	
	public DeathListener(intime plugin){
		this.plugin=plugin;
	}

	
	@EventHandler
	public void onDeath(PlayerDeathEvent e){
		intimeAPI itapi=intimeAPI.getInstance();
		Player player=e.getEntity();
		if(this.plugin.getConfig().getBoolean("Lose Time on Death.Enabled")){
			if(itapi.hasTime(player.getName())){
				if(itapi.hasEnoughTime(player.getName(), itapi.getDeathTime())){
					// the dropped card holds what is left after the death penalty
					itapi.removeTime(player.getName(), itapi.getDeathTime());
					String time=itapi.getTimeString(player.getName());
					// Re-adding the penalty makes the final removal take the card's amount: with
					// 10m held and a 3m death time, the card reads 7m and the player keeps 3m.
					itapi.addTime(player.getName(),itapi.getDeathTime());
					ItemStack book=itapi.createTimeCard("Death of "+player.getName(), time, 1);
					itapi.removeTime(player.getName(), time);
					e.getDrops().add(book);
				}
			}
		}
	}

}
