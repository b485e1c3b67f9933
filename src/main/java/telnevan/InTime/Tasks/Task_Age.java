/*
 * Each run adds one minute of age to every name in the time file that is below max age, counting
 * offline names only when "Get Older When Offline" is set.
 */
package telnevan.InTime.Tasks;

import telnevan.InTime.intime;
import telnevan.InTime.intimeAPI;

public class Task_Age implements Runnable{
	
	private intime plugin;

	public Task_Age(intime plugin){
		this.plugin=plugin;
	}
	
	@Override
	public void run() {
		intimeAPI itapi=intimeAPI.getInstance();
		if(itapi.getTimeFileConfiguration().getKeys(false).isEmpty()){
			return;
		}
		for(String key : itapi.getTimeFileConfiguration().getKeys(false)){
			if(plugin.isOnline(key)){
				if(!itapi.isMaxAge(key)){
					itapi.addAge(key, "1m");
				}else{
					continue;
				}
			}else{
				if(plugin.getConfig().getBoolean("Get Older When Offline")){
					if(!itapi.isMaxAge(key)){
						itapi.addAge(key, "1m");
					}
				}
			}
		}

	}
}
