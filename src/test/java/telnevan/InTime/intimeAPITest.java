/*
 * Checks intimeAPI's unit arithmetic and formatting directly on Bob's record, made fresh by each
 * test's start and join, reading results through getTimeLayout's years | weeks | days | hours |
 * minutes | seconds.
 */
package telnevan.InTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The time and age rules in intimeAPI that the jobs rest on, on a record made by joining. */
public class intimeAPITest extends ServerTest
{
	private intimeAPI itapi;
	
	@Before
	public void joinBob() throws Exception
	{
		start();
		run("join Bob");
		itapi = intimeAPI.getInstance();
	}
	
	@Test
	public void addTimeCarriesThroughEveryUnitAndStopsAt9999Years()
	{
		// One second on 51w 6d 23h 59m 59s carries through every unit into 1 year, so a year is 52
		// weeks; at 9999y, adding 52w leaves 9999.
		itapi.setTime("Bob", "51w 6d 23h 59m 59s");
		itapi.addTime("Bob", "1s");
		assertEquals("1 | 0 | 0 | 0 | 0 | 0", itapi.getTimeLayout("Bob"));
		itapi.setTime("Bob", "9999y");
		itapi.addTime("Bob", "52w");
		assertEquals("9999 | 0 | 0 | 0 | 0 | 0", itapi.getTimeLayout("Bob"));
	}
	
	@Test
	public void removeTimeBorrowsThroughEveryUnit()
	{
		// 1y less 1s borrows down to 0 | 51 | 6 | 23 | 59 | 59.
		itapi.setTime("Bob", "1y");
		itapi.removeTime("Bob", "1s");
		assertEquals("0 | 51 | 6 | 23 | 59 | 59", itapi.getTimeLayout("Bob"));
	}
	
	@Test
	public void setTimeNormalises()
	{
		itapi.setTime("Bob", "90m");
		assertEquals("0 | 0 | 0 | 1 | 30 | 0", itapi.getTimeLayout("Bob"));
	}
	
	@Test
	public void hasEnoughTimeNeedsTheUnitOrALargerOne()
	{
		// Only the first holds: 1w 30s covers 3d, but 1w is short of 1w 3d and 30s is short of 1m.
		itapi.setTime("Bob", "1w 30s");
		assertTrue(itapi.hasEnoughTime("Bob", "3d"));
		itapi.setTime("Bob", "1w");
		assertFalse(itapi.hasEnoughTime("Bob", "1w 3d"));
		itapi.setTime("Bob", "30s");
		assertFalse(itapi.hasEnoughTime("Bob", "1m"));
	}
	
	@Test
	public void getTimeStringLeavesOutZeroUnits()
	{
		itapi.setTime("Bob", "1y 2h 5s");
		assertEquals("1y 2h 5s", itapi.getTimeString("Bob"));
		itapi.setTime("Bob", "0s");
		assertEquals("0s", itapi.getTimeString("Bob"));
	}
	
	@Test
	public void getAgeStringIsSingularOrPlural()
	{
		itapi.setAge("Bob", "1h 1m");
		assertEquals("1 hour and 1 minute", itapi.getAgeString("Bob"));
		itapi.setAge("Bob", "2h 5m");
		assertEquals("2 hours and 5 minutes", itapi.getAgeString("Bob"));
	}
	
	@Test
	public void isMaxAgeFromExactlyTheMax()
	{
		// The default max age is 20 hours, so 19h 59m is under it and 20h counts as max.
		itapi.setAge("Bob", "19h 59m");
		assertFalse(itapi.isMaxAge("Bob"));
		itapi.setAge("Bob", "20h");
		assertTrue(itapi.isMaxAge("Bob"));
	}
}
