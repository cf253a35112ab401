/*
 * Checks that getTimeHistory turns "yyyy-MM-dd HH:mm:ss" into "HH:mm | dd/MM/yyyy", dropping the
 * seconds without rounding (12:30:45 gives 12:30), and returns an empty string for text it cannot
 * parse.
 */
package com.solvidex.godixedriver.utils.component;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TimeHelperTest {

    @Test
    public void historyTimeReadsServerTimeAsHoursMinutesAndDate() {
        assertEquals("12:30 | 05/03/2019", TimeHelper.getTimeHistory("2019-03-05 12:30:45"));
        assertEquals("23:05 | 31/12/2019", TimeHelper.getTimeHistory("2019-12-31 23:05:59"));
        assertEquals("00:01 | 01/01/2020", TimeHelper.getTimeHistory("2020-01-01 00:01:00"));
        assertEquals("", TimeHelper.getTimeHistory("not a time"));
    }
}
