/*
 * Checks GetDateString's date formats and day arithmetic, across a leap-year February and a year
 * end, and MyEncode's text helpers.
 */
package com.selrolor.zhwl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextAndDateTest {

	@Test
	public void dates() {
		GetDateString d = new GetDateString();
		Date now = new Date();
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(now), d.GetDate());
		String datetime = d.GetDatetime();
		// Today's yyyyMMdd followed by three to six more digits.
		assertTrue(datetime, datetime.matches(new SimpleDateFormat("yyyyMMdd").format(now) + "\\d{3,6}"));
		assertEquals("2024-03-01", d.GetAfterDate("2024-02-27", 3));
		assertEquals("2024-02-29", d.GetAfterDate("2024-03-01", -1));
		assertEquals("2024-01-01", d.GetAfterDate("2023-12-31", 1));
	}

	@Test
	public void chineseText() throws Exception {
		// Only the Chinese character is percent-encoded as UTF-8; the letters, the space and the
		// full-width comma pass through unchanged.
		assertEquals("a%E8%AF%8D b，", MyEncode.HGEncode("a词 b，"));
		// Five characters give 7, so some characters count for more than one.
		assertEquals(7, MyEncode.GetLength("词典ab，"));
	}
}
