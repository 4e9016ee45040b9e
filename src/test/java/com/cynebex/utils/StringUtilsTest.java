/*
 * Checks string helpers that join arrays, format Hz counts, byte counts and times, sanitise
 * filenames and compare version strings.
 */
package com.cynebex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {
    @Test
    public void joinsAndFormats() {
        assertEquals("a, b, c", StringUtils.arrayToString(new String[] { "a", "b", "c" }, ", "));
        assertEquals("", StringUtils.arrayToString(null, ","));
        // Counts are taken in kilohertz, so 2500000 KHz divided by 1000000 gives 2.50 GHz, while
        // 999 stays in KHz.
        assertEquals("2.50 GHz", StringUtils.humanReadableHzCount(2500000));
        assertEquals("999 KHz", StringUtils.humanReadableHzCount(999));
        // 1536 bytes is 1536 / 1024 = 1.5KB, and a count below 1024 stays in bytes. The
        // three-argument form gives two decimals and no unit.
        assertEquals("1.5KB", StringUtils.humanReadableByteCount(1536));
        assertEquals("500B", StringUtils.humanReadableByteCount(500));
        assertEquals("1.50", StringUtils.humanReadableByteCount(1536, 2, false));
        // 512 and 2048 bytes become 0.5 and 2.0 KB, with the unit written once at the end.
        assertEquals("0.5/2.0KB", StringUtils.humanReadableByteRatio(512, 2048));
        // 3723000 ms is 1 h, 2 min and 3 s, shown with hundredths.
        assertEquals("1:02:03.00", StringUtils.humanReadableTime(3723000, true));
        // Spaces become underscores and dots are dropped, while colons become hyphens.
        assertEquals("a_btxt", StringUtils.sanitiseFilename("a b.txt"));
        assertEquals("2024-01-02_10-20", StringUtils.sanitiseFilename("2024-01-02 10:20"));
    }

    @Test
    public void compareVersionsPadsAndFallsBackToText() {
        // The result is true only when the first version is newer. Versions that are equal, or
        // equal once the shorter is padded with zeros, give false.
        assertFalse(StringUtils.compareVersions("1.2", "1.2"));
        assertFalse(StringUtils.compareVersions("4.2.0", "4.2"));
        assertFalse(StringUtils.compareVersions("4.2", "4.2.0"));
        // Parts compare as numbers, so 10 beats 9; 2.1 is newer than 2.0.5, but 2.0 isn't.
        assertTrue(StringUtils.compareVersions("1.10", "1.9"));
        assertFalse(StringUtils.compareVersions("1.9", "1.10"));
        assertTrue(StringUtils.compareVersions("2.1", "2.0.5"));
        assertFalse(StringUtils.compareVersions("2.0", "2.0.5"));
        // 1.2-3 counts as newer than 1.2.2, and letter suffixes compare without regard to case, so
        // b beats A and a loses to B.
        assertTrue(StringUtils.compareVersions("1.2-3", "1.2.2"));
        assertTrue(StringUtils.compareVersions("1.0b", "1.0A"));
        assertFalse(StringUtils.compareVersions("1.0a", "1.0B"));
    }

    @Test
    public void humanReadableTimeCarries() {
        // 995 ms rounds to a whole second
        assertEquals("02.00", StringUtils.humanReadableTime(1995, true));
        // Without hundredths a part of a second rounds up, and carries into minutes and hours
        assertEquals("05", StringUtils.humanReadableTime(4200, false));
        assertEquals("05", StringUtils.humanReadableTime(5000, false));
        assertEquals("1:00", StringUtils.humanReadableTime(59500, false));
        assertEquals("1:00:00", StringUtils.humanReadableTime(3599500, false));
        // 600000 ms is ten minutes, shown with no hour part.
        assertEquals("10:00.00", StringUtils.humanReadableTime(600000, true));
    }
}
