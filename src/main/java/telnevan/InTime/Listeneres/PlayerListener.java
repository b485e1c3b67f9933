package telnevan.InTime.Listeneres;

import telnevan.InTime.intime;
import telnevan.InTime.intimeAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener{
	
	private intime plugin;
	
	public PlayerListener(intime plugin){
		this.plugin=plugin;
	}

	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		// Records are looked up by the name as given.
		intimeAPI itapi=intimeAPI.getInstance();
		Player player=e.getPlayer();
		// A player seen for the first time gets a record with the starting time; a returning
		// player keeps theirs.
		if(!itapi.hasTime(player.getName())){
			itapi.createTime(player.getName());
		}
	}

}
