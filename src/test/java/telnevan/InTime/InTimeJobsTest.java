/*
 * Runs each plugin job end to end. start enables a server, first replacing config.yml when given
 * lines. Tests then feed console lines and check their printout, or the TIME line of /intime, read
 * as years | weeks | days | hours | minutes | seconds. A second start in one test enables a new
 * server on the same data folder, so time.yml records carry over while settings change. Lines
 * tagged [Name] went to that player; bare lines went to the console.
 */
package telnevan.InTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.junit.Test;

/** Each job of the plugin, run on the stand-in server through console lines. */
public class InTimeJobsTest extends ServerTest
{
	/**
	 * Exactly what enabling writes to config.yml when the owner has none, compared byte for byte,
	 * so a change to any default, its order or the header line must be made here too.
	 */
	private static final String DEFAULT_CONFIG = "# On Time Out: 1 = Kill and restart, 2 = Ban, anything else is nothing\n"
			+ "Max Age:\n  Hours: 20\n  Minutes: 0\nGet Older When Offline: true\n"
			+ "Starting Time:\n  Years: 0\n  Weeks: 0\n  Days: 5\n  Hours: 0\n  Minutes: 0\n  Seconds: 0\n"
			+ "Lose Time When Offline: false\nOriginal Time Layout: true\n"
			+ "Freeze time on Worlds:\n  enabled: false\n  Worlds:\n  - ExampleWorld\n"
			+ "Limits:\n  Build: false\n  Chat: false\nOn Time Out: 1\n"
			+ "Lose Time on Death:\n  Enabled: false\n  Time Left:\n    Years: 0\n    Weeks: 0\n    Days: 0\n"
			+ "    Hours: 0\n    Minutes: 5\n    Seconds: 0\nHidden Time Keepers:\n- ExamplePlayer\n";
	
	private String read(String name) throws Exception
	{
		return new String(Files.readAllBytes(data(name).toPath()), "UTF-8");
	}
	
	@Test
	public void enableWritesDefaultsAndKeepsOwnersFiles() throws Exception
	{
		start();
		assertEquals(DEFAULT_CONFIG, read("config.yml"));
		assertEquals("", read("time.yml"));
		run("join Bob");
		// Restarting over an edited file checks that the owner's value is kept, not reset to the
		// default, while Bob's record keeps the 5 days it was made with.
		Files.write(data("config.yml").toPath(), read("config.yml").replace("Days: 5", "Days: 9").getBytes("UTF-8"));
		start();
		assertEquals(DEFAULT_CONFIG.replace("Days: 5", "Days: 9"), read("config.yml"));
		assertEquals(5, timeFile().getInt("Bob.Time.Days"));
	}
	
	@Test
	public void joinGivesStartingTimeOnceAndKeepsTheRecord() throws Exception
	{
		// Only Hours is set, so the other units read their defaults: 5 days plus 3 hours, then 1
		// hour given, and the second join adds nothing.
		start("Starting Time: {Hours: 3}");
		run("join Bob", "itadmin give Bob 1h", "quit Bob", "join Bob");
		assertEquals("TIME: 0 | 0 | 5 | 4 | 0 | 0", time("Bob"));
	}
	
	@Test
	public void intimeShowsAgeAndTimeInBothLayouts() throws Exception
	{
		start();
		expect("join Bob", "",
				"as Bob intime", "[Bob] Bob\n[Bob] AGE: 0 minutes\n[Bob] TIME: 0 | 0 | 5 | 0 | 0 | 0\n",
				"intime Nobody", "Nobody does not exist.\n");
		// Bob's record is read back from time.yml, so /intime works though he has not joined this
		// server.
		start("Original Time Layout: false");
		expect("intime Bob", "Bob\nAGE: 0 minutes\nTIME: 5d\n");
	}
	
	@Test
	public void payMovesTimeOnlyWhenThePayerHasEnough() throws Exception
	{
		start();
		// Bob pays 1d 2h of his 5d, leaving 3d 22h, and Amy then has 6d 2h; her 1w payment is
		// refused because 6d 2h is less, so nothing moves.
		expect("join Bob", "", "join Amy", "",
				"as Bob pay Amy 1d 2h", "[Bob] You gave Amy 1d 2h.\n[Amy] Bob gave you 1d 2h.\n",
				"as Amy pay Bob 1w", "[Amy] You don't have enough time for that.\n",
				"pay Bob 1d", "This is for player use only.\n");
		assertEquals("TIME: 0 | 0 | 3 | 22 | 0 | 0", time("Bob"));
		assertEquals("TIME: 0 | 0 | 6 | 2 | 0 | 0", time("Amy"));
	}
	
	@Test
	public void itadminWorksForTheConsoleAndTimeKeepersOnly() throws Exception
	{
		start();
		// Bob's time goes from 5d, plus 1h twice and minus 1d twice, to 3d 2h, so taking 1w is
		// refused; reset later restores the starting 5 days. timekeeper toggles, so Bob, made a
		// keeper by Amy, can strip her rights.
		expect("join Bob", "", "join Amy", "",
				"as Amy itadmin give Bob 1h", "[Amy] You need to be a Time Keeper to use that command.\n",
				"itadmin", "/itadmin give|take|set|reset|timekeeper [name] [amount]\n",
				"itadmin timekeeper Amy", "",
				"as Amy itadmin", "[Amy] /itadmin give|take|set|reset|timekeeper [name] [amount]\n",
				"itadmin give Bob 1h", "You added 1h to Bob's time.\n[Bob] A Time Keeper added 1h to your time.\n",
				"as Amy itadmin give Bob 1h", "[Amy] You added 1h to Bob's time.\n[Bob] A Time Keeper added 1h to your time.\n",
				"itadmin take Bob 1d", "You took 1d from Bob's time.\n[Bob] A Time Keeper took 1d from you.\n",
				"as Amy itadmin take Bob 1d", "[Amy] You took 1d from Bob's time.\n[Bob] A Time Keeper took 1d from you.\n",
				"as Amy itadmin take Bob 1w", "[Amy] Bob does not have that much time.\n",
				"itadmin take Bob 1w", "Bob does not have that much time.\n",
				"intime Bob", "Bob\nAGE: 0 minutes\nTIME: 0 | 0 | 3 | 2 | 0 | 0\n",
				"itadmin set Bob 90m", "You set Bob's time to 90m.\n[Bob] Your time has been set to 90m by a Time Keeper.\n",
				"as Amy itadmin set Bob 2h", "[Amy] You set Bob's time to 2h.\n[Bob] Your time has been set to 2h by a Time Keeper.\n",
				"itadmin reset Bob", "You reset Bob's time.\n[Bob] Your time has been reset by a Time Keeper.\n",
				"as Amy itadmin reset Amy", "[Amy] You reset Amy's time.\n[Amy] Your time has been reset by a Time Keeper.\n",
				"as Amy itadmin timekeeper Bob", "[Amy] You made Bob a Time Keeper.\n[Bob] You are now a Time Keeper.\n",
				"as Bob itadmin timekeeper Amy", "[Bob] You removed Amy's Time Keeper rights.\n[Amy] Your Time Keeper rights have been removed.\n",
				"as Amy itadmin reset Bob", "[Amy] You need to be a Time Keeper to use that command.\n");
		assertEquals("TIME: 0 | 0 | 5 | 0 | 0 | 0", time("Bob"));
	}
	
	@Test
	public void timecardTurnsTimeIntoACardAndBack() throws Exception
	{
		start();
		// Creating a 1d 2h card takes the time off at once, 5d to 3d 22h; adding it back uses the
		// card up, so a second add finds none.
		expect("join Bob", "",
				"as Bob timecard add", "[Bob] You need a time card in your hand to use this command.\n",
				"as Bob timecard create 1d 2h", "");
		assertEquals("TIME: 0 | 0 | 3 | 22 | 0 | 0", time("Bob"));
		expect("as Bob timecard add", "[Bob] Added 1d 2h to your time.\n",
				"as Bob timecard add", "[Bob] You need a time card in your hand to use this command.\n");
		assertEquals("TIME: 0 | 0 | 5 | 0 | 0 | 0", time("Bob"));
		
		// A hand-made written book (387 is WRITTEN_BOOK in Material) with the card's title,
		// whereas the card dropped in timeOutKillsOrBansAndResets is authored by InTime and has a
		// Maker page.
		ItemStack fake = new ItemStack(387, 1);
		BookMeta meta = (BookMeta) fake.getItemMeta();
		meta.setTitle("Time Card");
		meta.setAuthor("Bob");
		meta.setPages("9y");
		server.getPlayer("Bob").setItemInHand(fake);
		expect("as Bob timecard add", "[Bob] This is not a real Time Card and will now be deleted.\n",
				"as Bob timecard add", "[Bob] You need a time card in your hand to use this command.\n");
		assertEquals("TIME: 0 | 0 | 5 | 0 | 0 | 0", time("Bob"));
	}
	
	@Test
	public void timekeepersListsTheUnhiddenOnesOnlineAndOffline() throws Exception
	{
		// Cat is made a keeper but is hidden, so Cat appears in no list; tk works as timekeeper,
		// and Amy, having quit, is listed offline.
		start("Hidden Time Keepers: [Cat]");
		run("join Bob", "join Amy", "join Cat", "join Dan", "itadmin tk Bob", "itadmin tk Amy", "itadmin tk Cat", "quit Amy");
		expect("timekeepers", "Time Keepers:\nBob\nAmy\n",
				"as Dan timekeepers online", "[Dan] Online Time Keepers:\n[Dan] Bob\n",
				"timekeepers offline", "Offline Time Keepers:\nAmy\n");
	}
	
	@Test
	public void playersAgeAMinuteAMinuteUpToMaxAge() throws Exception
	{
		// Each waited second is 20 ticks. Bob ages a minute per 60 seconds and stops at the
		// 2-minute max rather than reaching 3; Amy, offline, stays at 0 until ageing offline is
		// turned on.
		start("Max Age: {Hours: 0, Minutes: 2}", "Get Older When Offline: false");
		run("join Bob", "join Amy", "quit Amy", "wait 60");
		assertTrue(run("intime Bob").contains("AGE: 1 minute\n"));
		run("wait 120");
		assertTrue(run("intime Bob").contains("AGE: 2 minutes\n"));
		assertTrue(run("intime Amy").contains("AGE: 0 minutes\n"));
		start("Max Age: {Hours: 0, Minutes: 2}", "Get Older When Offline: true");
		run("wait 60");
		assertTrue(run("intime Amy").contains("AGE: 1 minute\n"));
	}
	
	@Test
	public void timeDrainsASecondASecondAtMaxAgeOutsideFrozenWorlds() throws Exception
	{
		start();
		run("join Bob", "wait 10");
		assertEquals("TIME: 0 | 0 | 5 | 0 | 0 | 0", time("Bob"));
		// At max age 0 time drains at once: 10 seconds take Amy to 4d 23h 59m 50s, while Bob in
		// the frozen nether world and offline Cat keep 5 days until Lose Time When Offline is on.
		start("Max Age: {Hours: 0, Minutes: 0}", "Freeze time on Worlds: {enabled: true, Worlds: [nether]}");
		run("join Bob nether", "join Amy", "join Cat", "quit Cat", "wait 10");
		assertEquals("TIME: 0 | 0 | 5 | 0 | 0 | 0", time("Bob"));
		assertEquals("TIME: 0 | 0 | 4 | 23 | 59 | 50", time("Amy"));
		assertEquals("TIME: 0 | 0 | 5 | 0 | 0 | 0", time("Cat"));
		start("Max Age: {Hours: 0, Minutes: 0}", "Lose Time When Offline: true");
		run("wait 10");
		assertEquals("TIME: 0 | 0 | 4 | 23 | 59 | 50", time("Cat"));
	}
	
	@Test
	public void timeOutKillsOrBansAndResets() throws Exception
	{
		// A 3-second starting time and a 1-minute max age let Bob run out within the wait. With On
		// Time Out 1 he dies, dropping the 1s card he made, and restarts at age 0 with 3 seconds;
		// with 2 he is banned, kicked and reset, and later joins are refused.
		start("Max Age: {Hours: 0, Minutes: 1}", "Starting Time: {Days: 0, Seconds: 3}");
		run("join Bob", "as Bob timecard create 1s");
		assertEquals("drop: WRITTEN_BOOK x1 \"Time Card\" by InTime [1s, Maker: Bob]\n", run("wait 61"));
		expect("intime Bob", "Bob\nAGE: 0 minutes\nTIME: 0 | 0 | 0 | 0 | 0 | 3\n");
		start("Max Age: {Hours: 0, Minutes: 1}", "Starting Time: {Days: 0, Seconds: 3}", "On Time Out: 2");
		expect("join Bob", "",
				"wait 62", "Bob is banned\nBob was kicked: You ran out of time.\n",
				"intime Bob", "Bob\nAGE: 0 minutes\nTIME: 0 | 0 | 0 | 0 | 0 | 3\n",
				"join Bob", "Bob is banned and can not join\n");
	}
	
	@Test
	public void deathDropsTheTimeAboveTheTimeLeftAsACard() throws Exception
	{
		// Time Left defaults to 5 minutes: Bob dies with 5d and drops the rest, 4d 23h 55m,
		// keeping 5m; Amy, with only 1m, drops nothing and keeps it.
		start("Lose Time on Death: {Enabled: true}");
		expect("join Bob", "", "join Amy", "", "itadmin set Amy 1m", "You set Amy's time to 1m.\n[Amy] Your time has been set to 1m by a Time Keeper.\n",
				"die Bob", "drop: WRITTEN_BOOK x1 \"Time Card\" by InTime [4d 23h 55m, Maker: Death of Bob]\n",
				"die Amy", "");
		assertEquals("TIME: 0 | 0 | 0 | 0 | 5 | 0", time("Bob"));
		assertEquals("TIME: 0 | 0 | 0 | 0 | 1 | 0", time("Amy"));
	}
	
	@Test
	public void limitsStopPlayersUnderMaxAgeOnly() throws Exception
	{
		// Before max age the limits cancel the events, so the server prints no broke, placed or
		// chat line; after 120 seconds Bob is at the 2-minute max and they pass. With the limits
		// off by default, Amy is not stopped.
		start("Max Age: {Hours: 0, Minutes: 2}", "Limits: {Build: true, Chat: true}");
		expect("join Bob", "",
				"break Bob", "[Bob] You can not break blocks until you are at the max age.\n",
				"place Bob", "[Bob] You can not place blocks until you are at the max age.\n",
				"chat Bob hi", "[Bob] You can not talk until you are at the max age.\n",
				"wait 120", "",
				"break Bob", "Bob broke a block\n",
				"place Bob", "Bob placed a block\n",
				"chat Bob hi", "<Bob> hi\n");
		start("Max Age: {Hours: 0, Minutes: 2}");
		expect("join Amy", "", "break Amy", "Amy broke a block\n", "place Amy", "Amy placed a block\n", "chat Amy hi", "<Amy> hi\n");
	}
}
