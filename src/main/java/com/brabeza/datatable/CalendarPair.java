/*
 * Keeps a start and an end Calendar, each set to the current moment in one TimeZone that the
 * constructor looks up from a stored zone id. The caller calls updateStart and later updateEnd to
 * record two moments; each field stays null until its method has run.
 */
package com.brabeza.datatable;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarPair {
    Calendar startDate;
    Calendar endDate;
    TimeZone tz;
    private static final String zoneId = decode("");
    public CalendarPair() {
        // TimeZone.getTimeZone returns GMT when it does not recognise the id, so tz is never null,
        // and both calendars share it.
        tz = TimeZone.getTimeZone(zoneId);
    }

    public void updateStart() {
        startDate = Calendar.getInstance(tz);
    }

    public void updateEnd() {
        endDate = Calendar.getInstance(tz);
    }

    // XOR-decodes stored strings with a repeating five-value key.
    private static String decode(String s) {
        // Index i uses key i mod 5, so the sixth character reuses the first key. XOR with the same
        // key gives back the input, and intern returns the pooled copy of the result.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 96;
                    break;
                case 2:
                    key = 57;
                    break;
                case 3:
                    key = 56;
                    break;
                default:
                    key = 92;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
