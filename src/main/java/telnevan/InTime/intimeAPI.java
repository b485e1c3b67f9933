package telnevan.InTime;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

/**
 * Gives access to the time.yml player records and the plugin config values for starting time,
 * death time and max age. Every read loads the file from disk again, and every write saves the
 * whole file.
 */
public class intimeAPI
{
	private intime plugin;
	private static intimeAPI singleton;
	
	public intimeAPI(intime plugin)
	{
		this.plugin = plugin;
		// The last instance built becomes the shared one. getInstance returns null until the
		// constructor has run.
		intimeAPI.singleton = this;
	}
	
	public static final intimeAPI getInstance()
	{
		return singleton;
	}
	
	/**
	 * Each call reads the file again, so changes made to an earlier returned object are lost
	 * unless they were saved.
	 */
	public FileConfiguration getTimeFileConfiguration()									//Returns FileConfiguration of the time.yml file.
	{
		return YamlConfiguration.loadConfiguration(this.getTimeFile());
	}
	
	public File getTimeFile()															//Returns time.yml File
	{
		return new File(this.plugin.getDataFolder(), "time.yml");
	}
	
	
	
	
	/*
	 * Time.yml
	 */

	public boolean hasTime(String playername)											//Returns true if a user has started their time, false if they havent.
	{
		boolean has = false;
		
		// Player names are top-level keys, so a record exists once createTime has saved any value
		// under that name.
		if (this.getTimeFileConfiguration().contains(playername)) 
		{
			has = true;
		}
		return has;
	}
	
	public void createTime(String playername)										//Add the user to the timefile, sets the TimeKeeper Status to false, Age to 0:0, and sets the users time according to config value.
	{
		FileConfiguration time = this.getTimeFileConfiguration();
		// These are defaults, not values that are set, so existing entries for the player are
		// kept. copyDefaults(true) below writes only the keys that are missing.
		time.addDefault(playername + ".Time Keeper", false);
		time.addDefault(playername + ".Age.Hours", 0);
		time.addDefault(playername + ".Age.Minutes", 0);
		time.addDefault(playername + ".Time.Years", this.plugin.getConfig().getInt("Starting Time.Years"));
		time.addDefault(playername + ".Time.Weeks", this.plugin.getConfig().getInt("Starting Time.Weeks"));
		time.addDefault(playername + ".Time.Days", this.plugin.getConfig().getInt("Starting Time.Days"));
		time.addDefault(playername + ".Time.Hours", this.plugin.getConfig().getInt("Starting Time.Hours"));
		time.addDefault(playername + ".Time.Minutes", this.plugin.getConfig().getInt("Starting Time.Minutes"));
		time.addDefault(playername + ".Time.Seconds", this.plugin.getConfig().getInt("Starting Time.Seconds"));
		
		time.options().copyDefaults(true);
		
		try 
		{
			// An IOException on save is swallowed, so a failed write leaves no record and hasTime
			// stays false.
			time.save(this.getTimeFile());
		} 
		catch (IOException e) {}
	}
	
	public String getStartingTime()		//Returns a string representing the starting time set in the config file.
	{
		int y = this.plugin.getConfig().getInt("Starting Time.Years");
		int w = this.plugin.getConfig().getInt("Starting Time.Weeks");
		int d = this.plugin.getConfig().getInt("Starting Time.Days");
		int h = this.plugin.getConfig().getInt("Starting Time.Hours");
		int m = this.plugin.getConfig().getInt("Starting Time.Minutes");
		int s = this.plugin.getConfig().getInt("Starting Time.Seconds");
		// Gives the same "Ny Nw Nd Nh Nm Ns" layout that the time parsers read, so resetTime can
		// pass it straight to setTime.
		return y + "y " + w + "w " + d + "d " + h + "h " + m + "m " + s + "s";
	}
	
	public String getDeathTime()		//Returns a string representing the time left on death set in the config file.
	{
		int y = this.plugin.getConfig().getInt("Lose Time on Death.Time Left.Years");
		int w = this.plugin.getConfig().getInt("Lose Time on Death.Time Left.Weeks");
		int d = this.plugin.getConfig().getInt("Lose Time on Death.Time Left.Days");
		int h = this.plugin.getConfig().getInt("Lose Time on Death.Time Left.Hours");
		int m = this.plugin.getConfig().getInt("Lose Time on Death.Time Left.Minutes");
		int s = this.plugin.getConfig().getInt("Lose Time on Death.Time Left.Seconds");
		return y + "y " + w + "w " + d + "d " + h + "h " + m + "m " + s + "s";
	}
	/*
	 * ******************************************************************
	 * User based getterts and setters
	 * ******************************************************************
	 */
	public boolean isTimeKeeper(String playername)					//Returns true if a user is a timeKeeper, false if not.
	{
		boolean is = false;
		if(this.getTimeFileConfiguration().getBoolean(playername + ".Time Keeper"))
		{
			is = true;
		}
		return is;
	}
		
	/**
	 * Flips the stored flag rather than setting it. A player with no record reads as false and
	 * becomes true.
	 */
	public void setTimeKeeper(String playername)					//Sets a user as a TimeKeeper, if their Status was false (not time keeper) and vise-versa.
	{
		FileConfiguration tc = this.getTimeFileConfiguration();
		if(tc.getBoolean(playername + ".Time Keeper"))
		{
			tc.set(playername + ".Time Keeper", false);
		}
		else
		{
			tc.set(playername + ".Time Keeper", true);
		}
		tc.options().copyDefaults(true);
		try 
		{
			tc.save(this.getTimeFile());
		} 
		catch (Exception e) 
		{
		}
	}
	
	public int getPlayerSeconds(String playername)					//Gets the seconds left of a players time.
	{
		int secs = 0;
		// A player with no record reads as 0 for every unit. The same rule holds for the other
		// unit getters and for the age getters.
		if(this.hasTime(playername))
		{
			FileConfiguration time = this.getTimeFileConfiguration();
			secs = time.getInt(playername + ".Time.Seconds");
		}
		return secs;
	}
	
	public int getPlayerMinutes(String playername)					//Gets the Minutes left of a players time.
	{
		int mins = 0;
		if(this.hasTime(playername))
		{
			FileConfiguration time = this.getTimeFileConfiguration();
			mins = time.getInt(playername + ".Time.Minutes");
		}
		return mins;
	}
	
	public int getPlayerHours(String playername)					//Gets the Hours left of a players time.
	{
		int hours = 0;
		if(this.hasTime(playername))
		{
			FileConfiguration time = this.getTimeFileConfiguration();
			hours = time.getInt(playername + ".Time.Hours");
		}
		return hours;
	}
	
	public int getPlayerDays(String playername)						//Gets the Days left of a players time.
	{
		int days = 0;
		if(this.hasTime(playername))
		{
			FileConfiguration time = this.getTimeFileConfiguration();
			days = time.getInt(playername + ".Time.Days");
		}
		return days;
	}
	
	public int getPlayerWeeks(String playername)					//Gets the Weeks left of a players time.
	{
		int weeks = 0;
		if(this.hasTime(playername))
		{
			FileConfiguration time = this.getTimeFileConfiguration();
			weeks = time.getInt(playername + ".Time.Weeks");
		}
		return weeks;
	}
	
	public int getPlayerYears(String playername)					//Gets the Years left of a players time.
	{
		int years = 0;
		if(this.hasTime(playername))
		{
			FileConfiguration time = this.getTimeFileConfiguration();
			years = time.getInt(playername + ".Time.Years");
		}
		return years;
	}
	
	/*
	 * ****************************************
	 * Allows the Server to get the User info and returns a String to send to user which types out there time
	 * String is formatted like so 1y 2w 7d 12h 40m 18s -- (Leaves out 0 values).
	 * ****************************************
	 */
	
	public String getTimeString(String playername)						//Does not show empty time (ex: 1y 0w 0d 0h 0m 0s), will leave it out.
	{
		// "0s" marks that nothing has been written yet and is returned when all units are 0.
		// Example: 1y 0w 0d 2h 0m 5s gives "1y 2h 5s".
		String time = "0s";
		
		int y = this.getPlayerYears(playername);
		int w = this.getPlayerWeeks(playername);
		int d = this.getPlayerDays(playername);
		int h = this.getPlayerHours(playername);
		int m = this.getPlayerMinutes(playername);
		int s = this.getPlayerSeconds(playername);
		
		// Years go first, so no prefix check is needed for them.
		if(y != 0) time = y + "y";	
	
		if(w != 0)
		{
			if(time.equals("0s")) time = w + "w";
			else time = time + " " + w + "w";
		}
			
		if(d != 0)
		{
			if(time.equals("0s")) time = d + "d";
			else time = time + " " + d + "d";
		}
			
		if(h != 0)
		{
			if(time.equals("0s")) time = h + "h";
			else time = time + " " + h + "h";
		}
			
		if(m != 0)
		{
			if(time.equals("0s")) time = m + "m";
			else time = time + " " + m + "m";
		}
			
		if(s != 0)
		{
			if(time.equals("0s")) time = s + "s";
			else time = time + " " + s + "s";
		}
		return time;
	}
	
	public String getTimeLayout(String playername)						//Doesnt take in account of empty values of time.
	{
		int y = this.getPlayerYears(playername);
		int w = this.getPlayerWeeks(playername);
		int d = this.getPlayerDays(playername);
		int h = this.getPlayerHours(playername);
		int m = this.getPlayerMinutes(playername);
		int s = this.getPlayerSeconds(playername);
		
		// All six units are always shown. Example: "1 | 0 | 0 | 2 | 0 | 5".
		return y + " | " + w + " | " + d + " | " + h + " | " + m + " | " + s;
	}
	
	/*
	 * *************************************************
	 * Versions of ageing
	 * *************************************************
	 */
	
	public int getAgeMinutes(String playername)					//Gets the minutes of a users age.
	{
		int mins = 0;
		if(this.hasTime(playername))
		{
			FileConfiguration time = this.getTimeFileConfiguration();
			mins = time.getInt(playername + ".Age.Minutes");
		}
		return mins;
	}
	
	public int getAgeHours(String playername)					//Gets the hours of a users age.
	{
		int hours = 0;
		if(this.hasTime(playername))
		{
			FileConfiguration time = this.getTimeFileConfiguration();
			hours = time.getInt(playername + ".Age.Hours");
		}
		return hours;
	}
	
	public int[] getMaxAge()									//Gets the Max Age set in the config as {hours, minutes}.
	{
		return new int[] {this.plugin.getConfig().getInt("Max Age.Hours"), this.plugin.getConfig().getInt("Max Age.Minutes")};
	}
	
	public String getAgeString(String playername)		//Returns the String representing a users Age.
	{
		// Example: 1h 5m gives "1 hour and 5 minutes", and 0h 1m gives "1 minute".
		String age = "0 minutes";
		int h = this.getAgeHours(playername);
		int m = this.getAgeMinutes(playername);
		
		if(h != 0)
		{
			if(h == 1) age = h + " hour";
			else age = h + " hours";
		}
		
		if(m != 0)
		{
			if(age .equals("0 minutes"))
			{
				if(m == 1) age = m + " minute";
				else age = m + " minutes";
			}
			else
			{
				if(m == 1) age = age + " and " + m + " minute";
				else age = age + " and " + m + " minutes";
			}
		}
		return age;
	}
	
	public void addAge(String playername, String amount)			//Add to the users age. - Format h m (hours mins) nh (hours) nm (mins)
	{
		int h = this.getAgeHours(playername);
		int m = this.getAgeMinutes(playername);
		int ah = 0;
		int am = 0;
		
		// Tokens are split on single spaces. A token ending in h or m sets that unit, a later
		// token for the same unit replaces an earlier one, and other tokens are ignored. A
		// non-numeric token throws NumberFormatException.
		for(String x : amount.split(" "))
		{
			if(x.endsWith("h")) ah = Integer.parseInt(x.replace("h", ""));
			else if(x.endsWith("m")) am = Integer.parseInt(x.replace("m", ""));
		}
		
		m = m + am;
		h = h + ah;
		// Carries minutes into hours. Example: 1h 50m plus 20m gives 2h 10m.
		while(m >= 60)
		{
			m = m - 60;
			h += 1;
		}
		
		FileConfiguration tc = this.getTimeFileConfiguration();
		tc.set(playername + ".Age.Hours", h);
		tc.set(playername + ".Age.Minutes", m);
		try
		{
			tc.save(this.getTimeFile());
		}
		catch(Exception e)
		{};
	}
	
	public boolean isMaxAge(String playername)			//Checks to see if user has reached max age level or past, if they have it will return true, else false.
	{
		boolean ismax = false;
		
		int h = this.getAgeHours(playername);
		// Hours are compared first and minutes only on equal hours. With a max of 10h 30m, an age
		// of 10h 30m counts as max.
		if(h > this.getMaxAge()[0] || (h == this.getMaxAge()[0] && this.getAgeMinutes(playername) >= this.getMaxAge()[1]))
		{
			ismax = true;
		}
		return ismax;
	}
	
	public void removeAge(String playername, String amount)			//Removes Age - Format nh, nm
	{
		int h = this.getAgeHours(playername);
		int m = this.getAgeMinutes(playername);
		int ah = 0;
		int am = 0;
		
		for(String x : amount.split(" "))
		{
			if(x.endsWith("h")) ah = Integer.parseInt(x.replace("h", ""));
			else if(x.endsWith("m")) am = Integer.parseInt(x.replace("m", ""));
		}
		
		// Carries extra minutes into hours before subtracting. Example: removing 90m becomes 1h
		// 30m.
		while(am >= 60)
		{
			am -= 60;
			ah += 1;
		}
		
		m = m - am;
		h = h - ah;
		// Borrows an hour for each 60 missing minutes. Example: 2h 10m minus 30m gives 1h 40m.
		// Hours may go below zero.
		while(m < 0)
		{
			m = m + 60;
			h -= 1;
		}

		FileConfiguration tc = this.getTimeFileConfiguration();
		tc.set(playername + ".Age.Hours", h);
		tc.set(playername + ".Age.Minutes", m);
		try
		{
			tc.save(this.getTimeFile());
		}
		catch(Exception e)
		{};
	}
	
	
	public void setAge(String playername, String amount)			//Sets the age to a specific setting.
	{
		int h = this.getAgeHours(playername);
		int m = this.getAgeMinutes(playername);
		int ah = 0;
		int am = 0;
		
		for(String x : amount.split(" "))
		{
			// The seconds suffix is not read here, so resetTime's "0s" sets the age to 0h 0m.
			if(x.endsWith("h")) ah = Integer.parseInt(x.replace("h", ""));
			else if(x.endsWith("m")) am = Integer.parseInt(x.replace("m", ""));
		}
		
		while(am >= 60)
		{
			am -= 60;
			ah += 1;
		}

		// The current age read above is replaced, not added to.
		m = am;
		h = ah;

		FileConfiguration tc = this.getTimeFileConfiguration();
		tc.set(playername + ".Age.Hours", h);
		tc.set(playername + ".Age.Minutes", m);
		try
		{
			tc.save(this.getTimeFile());
		}
		catch(Exception e)
		{};
	}
	

	
	/*
	 * ************************************
	 * Allows you to take in a string and deal with it for adding and taking statements
	 * ************************************
	 */
	public boolean hasEnoughTime(String playername, String amount)
	{
		boolean has = true;
		
		int y = this.getPlayerYears(playername);
		int w = this.getPlayerWeeks(playername);
		int d = this.getPlayerDays(playername);
		int h = this.getPlayerHours(playername);
		int m = this.getPlayerMinutes(playername);
		int s = this.getPlayerSeconds(playername);
		
		int ay = 0;
		int aw = 0;
		int ad = 0;
		int ah = 0;
		int am = 0;
		int as = 0;
		
		// Same token rules as the age parsers, for the y, w, d, h, m and s suffixes.
		for(String x : amount.split(" "))
		{
			if(x.endsWith("y")) ay = Integer.parseInt(x.replace("y", ""));
			else if(x.endsWith("w")) aw = Integer.parseInt(x.replace("w", ""));
			else if(x.endsWith("d")) ad = Integer.parseInt(x.replace("d", ""));
			else if(x.endsWith("h")) ah = Integer.parseInt(x.replace("h", ""));
			else if(x.endsWith("m")) am = Integer.parseInt(x.replace("m", ""));
			else if(x.endsWith("s")) as = Integer.parseInt(x.replace("s", ""));
		}
		
		// Each unit is checked only when it is requested and the player holds less of it than
		// requested. It fails when no larger unit the player holds is above 0, and the request as
		// a whole fails when its total is more than the time held. Example: holding 0y 1w 0d and
		// asking for 3d passes, because a week can be broken down; asking for 1w 3d fails.
		if(ay != 0)
		{
			if(y < ay)
			{
				has = false;
			}
		}
			
		if(aw != 0)
		{
			if(w < aw)
			{
				if(!(y > 0))
				has = false; 
			}	
		}
			
		if(ad != 0)
		{
			if(d < ad)
			{
				if(!(y > 0 || w > 0)) has = false;
			}		
		}
			
		if(ah != 0)
		{
			if(h < ah)
			{
				if(!(y > 0 || w > 0 || d > 0)) has = false;
			}
		}
			
		if(am != 0)
		{
			if(m < am)
			{
				if(!(y > 0 || w > 0 || d > 0 || h > 0)) has = false;
			}
		}
			
		if(as != 0)
		{
			if(s < as)
			{
				if(!(y > 0 || w > 0 || d > 0 || h > 0 || m > 0)) has = false;
			}
		}
		long held = ((((y * 52L + w) * 7 + d) * 24 + h) * 60 + m) * 60 + s;
		long asked = ((((ay * 52L + aw) * 7 + ad) * 24 + ah) * 60 + am) * 60 + as;
		if(asked > held) has = false;
		return has;
	}
	
	
	public void addTime(String playername, String amount)
	{
		int y = this.getPlayerYears(playername);
		int w = this.getPlayerWeeks(playername);
		int d = this.getPlayerDays(playername);
		int h = this.getPlayerHours(playername);
		int m = this.getPlayerMinutes(playername);
		int s = this.getPlayerSeconds(playername);
		
		int ay = 0;
		int aw = 0;
		int ad = 0;
		int ah = 0;
		int am = 0;
		int as = 0;
		
		for(String x : amount.split(" "))
		{
			if(x.endsWith("y")) ay = Integer.parseInt(x.replace("y", ""));
			else if(x.endsWith("w")) aw = Integer.parseInt(x.replace("w", ""));
			else if(x.endsWith("d")) ad = Integer.parseInt(x.replace("d", ""));
			else if(x.endsWith("h")) ah = Integer.parseInt(x.replace("h", ""));
			else if(x.endsWith("m")) am = Integer.parseInt(x.replace("m", ""));
			else if(x.endsWith("s")) as = Integer.parseInt(x.replace("s", ""));
		}
		
		
		//Add the amounts; overflow is carried below.
		s = s + as;
		m = m + am;
		h = h + ah;
		d = d + ad;
		w = w + aw;
		y = y + ay;
		

		//Carry overflow into the next larger unit.
		while (s >= 60)
		{
			s = s - 60;
			m += 1;
		}
		while(m >= 60)
		{
			m = m - 60;
			h += 1;
		}
		while(h >= 24)
		{
			h = h - 24;
			d += 1;
		}
		while(d >= 7)
		{
			d = d - 7;
			w += 1;
		}
		while(w >= 52)
		{
			w = w - 52;
			y += 1;
		}
		
		/*
		 * Place the time a limit
		 */
		
		if(y > 9999) y = 9999;
		
		
		//Save file.
		FileConfiguration tc = this.getTimeFileConfiguration();
		tc.set(playername + ".Time.Years", y);
		tc.set(playername + ".Time.Weeks", w);
		tc.set(playername + ".Time.Days", d);
		tc.set(playername + ".Time.Hours", h);
		tc.set(playername + ".Time.Minutes", m);
		tc.set(playername + ".Time.Seconds", s);
		try
		{
			tc.save(this.getTimeFile());
		}
		catch(Exception e) {}
	}
	
	public void removeTime(String playername, String amount)
	{
		int y = this.getPlayerYears(playername);
		int w = this.getPlayerWeeks(playername);
		int d = this.getPlayerDays(playername);
		int h = this.getPlayerHours(playername);
		int m = this.getPlayerMinutes(playername);
		int s = this.getPlayerSeconds(playername);
		
		int ay = 0;
		int aw = 0;
		int ad = 0;
		int ah = 0;
		int am = 0;
		int as = 0;
		
		for(String x : amount.split(" "))
		{
			if(x.endsWith("y")) ay = Integer.parseInt(x.replace("y", ""));
			else if(x.endsWith("w")) aw = Integer.parseInt(x.replace("w", ""));
			else if(x.endsWith("d")) ad = Integer.parseInt(x.replace("d", ""));
			else if(x.endsWith("h")) ah = Integer.parseInt(x.replace("h", ""));
			else if(x.endsWith("m")) am = Integer.parseInt(x.replace("m", ""));
			else if(x.endsWith("s")) as = Integer.parseInt(x.replace("s", ""));
		}
		
		//Add overage to the Amount to take out.
		while (as >= 60)
		{
			as -=  60;
			am += 1;
		}
		while(am >= 60)
		{
			am -= 60;
			ah += 1;
		}
		while(ah >= 24)
		{
			ah -= 24;
			ad += 1;
		}
		while(ad >= 7)
		{
			ad -= 7;
			aw += 1;
		}
		while(aw >= 52)
		{
			aw -= 52;
			ay += 1;
		}
		
		//Lock seconds at 0
		if(s < 0) s = 0;
		
		//Take out time.
		s = s - as;
		m = m - am;
		h = h - ah;
		d = d - ad;
		w = w - aw;
		y = y - ay;
		
		
		//Borrow from the next larger unit when a unit goes below zero.
		while(s < 0)
		{
			s = s + 60;
			m -= 1;
		}
		while(m < 0)
		{
			m = m + 60;
			h -= 1;
		}
		while(h < 0)
		{
			h = h + 24;
			d -= 1;
		}
		while(d < 0)
		{
			d = d + 7;
			w -= 1;
		}
		while(w < 0)
		{
			w = w + 52;
			y -= 1;
		}
		
		//Save file.
		FileConfiguration tc = this.getTimeFileConfiguration();
		tc.set(playername + ".Time.Years", y);
		tc.set(playername + ".Time.Weeks", w);
		tc.set(playername + ".Time.Days", d);
		tc.set(playername + ".Time.Hours", h);
		tc.set(playername + ".Time.Minutes", m);
		tc.set(playername + ".Time.Seconds", s);
		try
		{
			tc.save(this.getTimeFile());
		}
		catch(Exception e) {}
	}
	
	public void setTime(String playername, String amount)
	{
		int y = this.getPlayerYears(playername);
		int w = this.getPlayerWeeks(playername);
		int d = this.getPlayerDays(playername);
		int h = this.getPlayerHours(playername);
		int m = this.getPlayerMinutes(playername);
		int s = this.getPlayerSeconds(playername);
		
		int ay = 0;
		int aw = 0;
		int ad = 0;
		int ah = 0;
		int am = 0;
		int as = 0;
		
		for(String x : amount.split(" "))
		{
			if(x.endsWith("y")) ay = Integer.parseInt(x.replace("y", ""));
			else if(x.endsWith("w")) aw = Integer.parseInt(x.replace("w", ""));
			else if(x.endsWith("d")) ad = Integer.parseInt(x.replace("d", ""));
			else if(x.endsWith("h")) ah = Integer.parseInt(x.replace("h", ""));
			else if(x.endsWith("m")) am = Integer.parseInt(x.replace("m", ""));
			else if(x.endsWith("s")) as = Integer.parseInt(x.replace("s", ""));
		}
		
		// Carrying puts large inputs into standard form. Example: "90m" is stored as 1h 30m.
		while (as >= 60)
		{
			as -=  60;
			am += 1;
		}
		while(am >= 60)
		{
			am -= 60;
			ah += 1;
		}
		while(ah >= 24)
		{
			ah -= 24;
			ad += 1;
		}
		while(ad >= 7)
		{
			ad -= 7;
			aw += 1;
		}
		while(aw >= 52)
		{
			aw -= 52;
			ay += 1;
		}

		// The current time read above is replaced entirely. Units not named in the amount become
		// 0.
		s = as;
		m = am;
		h = ah;
		d = ad;
		w = aw;
		y = ay;
			
		// Only negative parsed values reach these loops. Example: "-1h" gives 23h with the day set
		// to -1.
		while(s < 0)
		{
			s = s + 60;
			m -= 1;
		}
		while(m < 0)
		{
			m = m + 60;
			h -= 1;
		}
		while(h < 0)
		{
			h = h + 24;
			d -= 1;
		}
		while(d < 0)
		{
			d = d + 7;
			w -= 1;
		}
		while(w < 0)
		{
			w = w + 52;
			y -= 1;
		}
		
		FileConfiguration tc = this.getTimeFileConfiguration();
		tc.set(playername + ".Time.Years", y);
		tc.set(playername + ".Time.Weeks", w);
		tc.set(playername + ".Time.Days", d);
		tc.set(playername + ".Time.Hours", h);
		tc.set(playername + ".Time.Minutes", m);
		tc.set(playername + ".Time.Seconds", s);
		try
		{
			tc.save(this.getTimeFile());
		}
		catch(Exception e) {}
	}
	
	public void resetTime(String playername)
	{
		// Sets the age to 0h 0m, then restores the configured starting time.
		this.setAge(playername, "0s");
		this.setTime(playername, this.getStartingTime());
	}
	
	/*
	 * ************************************
	 * Allows you to create Time Cards, time cards are book items.
	 * ************************************
	 */
	
	public ItemStack createTimeCard(String maker, String time, int amount)
	{
		//Item id 387 is the written book.
		BookItem bi = new BookItem(new ItemStack(387, amount));
		// The first page holds the given time string and the second records who made the card.
		String[] pages = {time, "Maker: " + maker};
		bi.setPages(pages);
		bi.setAuthor("InTime");
		bi.setTitle("Time Card");
		
		// The amount given above becomes the stack size of the returned item.
		return bi.getItemStack();
	}
	
	/**
	 * ****************************************
	 * Time keepers
	 * ***************************************
	 */
	
	public String[] getTimeKeepers()						//Gets a list of all the people that have become timekeepers.
	{
		// Returns {"None"} when no unhidden time keeper exists.
		List<String> list = this.plugin.getConfig().getStringList("Hidden Time Keepers");
		String stks = "None";
		// Walks top-level keys only, which are the player names in time.yml. Names listed under
		// "Hidden Time Keepers" are left out, and that match is case-sensitive.
		for(String name : this.getTimeFileConfiguration().getKeys(false))
		{
			if(this.isTimeKeeper(name) && !list.contains(name))
			{
				if(stks.equalsIgnoreCase("none")) stks = name;
				else stks = stks + "," + name;
			}
		}
		// Names are joined with commas and split again, so a name holding a comma would split into
		// parts.
		return stks.split(",");
	}
}
