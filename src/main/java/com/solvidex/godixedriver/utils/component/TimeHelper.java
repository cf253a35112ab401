/*
 * Static helpers that turn server date strings into display text, compare them with the current
 * time, and convert between second counts and dd/MM/yyyy dates. Server timestamps in yyyy-MM-dd
 * HH:mm:ss form are parsed with SimpleDateFormat. ISO-style strings are parsed with Joda's
 * DateTime and formatted in the device's default time zone. Most helpers catch parse failures and
 * return an empty string, false or 0, but getIntDay lets its exceptions propagate. The class holds
 * no state, so the methods can be called in any order.
 */
package com.solvidex.godixedriver.utils.component;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class TimeHelper {
    public static final String DATE_NORMAL_FORMAT = "yyyy/MM/dd";
    public static final String DATE_TIME = "dd/MM/yyyy";
    /**
     * The Z is quoted, so it is literal text and formatting with this pattern applies no time zone
     * offset.
     */
    public static final String ISO_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String DATE_OF_WEEK_FORMAT = "EEE, MMM d, yyyy";
    public static final String TIME_MUSIC = "HH:ss";
    public static final String DATE_TIME_FULL = "HH:mm | dd/MM/yyyy";
    /**
     * Pattern of the timestamps that getElapsedTime and getTimeHistory parse.
     */
    public static final String DATE_TIME_FROM_SERVER = "yyyy-MM-dd HH:mm:ss";

    /**
     * Parses a server timestamp and fills exactly one slot of a six-slot array according to how
     * long ago it was. Under a minute puts milliseconds in slot 0, under an hour puts minutes in
     * slot 1, under a day puts hours in slot 2, and under 30 days puts days in slot 3. Anything
     * older puts an unpadded day/month/year in slot 4. Every other slot stays "0". For a time 90
     * minutes ago, resultMinute is 90, so slot 2 becomes "1" because toHours truncates.
     */
    @SuppressLint("DefaultLocale")
    private static String[] getElapsedTime(String time) {
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_TIME_FROM_SERVER);
        Date createDateServer = null;
        try {
            createDateServer = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(createDateServer);

        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so 1 is added for display.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        long result = 0;
        if (createDateServer != null) {
            result = currentTime - createDateServer.getTime();
        }
        // Whole minutes decide the bucket; a timestamp in the future gives a negative count and
        // lands in the first bucket.
        long resultMinute = result / (60 * 1000);
        String[] resultByDate = new String[]{"0", "0", "0", "0", "0", "0"}; // millis, minutes, hours, days, "d/m/yyyy"

        if (resultMinute < 1) {
            resultByDate[0] = String.format("%d", TimeUnit.MILLISECONDS.toMillis(result));
        } else if (resultMinute < 60) {
            resultByDate[1] = String.format("%d", TimeUnit.MILLISECONDS.toMinutes(result));

        } else if (resultMinute < 24 * 60) {
            resultByDate[2] = String.format("%d", TimeUnit.MILLISECONDS.toHours(result));

        } else if (resultMinute < 30 * 24 * 60) {
            resultByDate[3] = String.format("%d", TimeUnit.MILLISECONDS.toDays(result));

        } else {
            resultByDate[4] = String.format("%s/%s/%s", day, month, year);
        }
        return resultByDate;
    }

    /**
     * Parses an ISO-style string with Joda and returns its day and month as dd/MM in the default
     * time zone, or an empty string if parsing fails.
     */
    public static String getDate(String date) {
        String getDate = "";
        try {
            DateTime dateTimeSearch = new DateTime(date);
            Date dateServer = dateTimeSearch.toDate();

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
            getDate = sdf.format(dateServer);

        } catch (Exception e) {
        }
        return getDate;
    }

    /**
     * Reformats a yyyy-MM-dd HH:mm:ss server timestamp as HH:mm | dd/MM/yyyy and returns an empty
     * string when parsing fails.
     */
    public static String getTimeHistory(String date) {
        String dates = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_FROM_SERVER);
            Date dateServer = format.parse(date);
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FULL);
            dates = sdf.format(dateServer);

        } catch (Exception e) {
        }
        return dates;
    }

    /**
     * Returns true when the given instant is now or later, and false when it is in the past or
     * cannot be parsed.
     */
    public static Boolean compareDate(String date) {
        try {
            DateTime dateTime = new DateTime(date);
            Date dateServer = dateTime.toDate();

            Date currentDate = new Date();
            if ((dateServer.getTime() - currentDate.getTime()) >= 0) {
                return true;
            }

        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Returns Calendar's day of week, 1 for Sunday through 7 for Saturday; parse errors are not
     * caught here.
     */
    public static Integer getIntDay(String date) {
        DateTime dateTimeSearch = new DateTime(date);
        Date dateServer = dateTimeSearch.toDate();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateServer);
        return calendar.get(Calendar.DAY_OF_WEEK);

    }

    /**
     * Converts minutes to fractional hours as text, so 90 gives "1.5" and 45 gives "0.75".
     */
    public static String getHour(Integer minutes) {
        return String.valueOf((float) minutes / 60);
    }

    // Returns seconds since the epoch, or 0 if the date cannot be parsed
    public static long getTimeSeconds(String date) {
        // Parsing dd/MM/yyyy yields local midnight of that day, so the result depends on the
        // device time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_TIME);
        long output = 0;
        try {
            Date d = formatter.parse(date);
            output = d.getTime() / 1000L;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return output;
    }

    /**
     * The input is seconds, matching getTimeSeconds, and the output is zero-padded dd/MM/yyyy
     * so it parses back with DATE_TIME.
     */
    public static String getStrDateFromTimeSeconds(Long timeInSeconds) {
        Calendar cal = Calendar.getInstance();
        // Seconds are scaled back to milliseconds before the local calendar fields are read.
        cal.setTimeInMillis(timeInSeconds * 1000);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        String dayStr = String.valueOf(day);
        String monthStr = String.valueOf(month + 1);
        String yearStr = String.valueOf(year);

        // Months and days below 10 get a leading zero, so month index 2 becomes "03" and day 7
        // becomes "07".
        if ((month + 1) < 10) {
            monthStr = "0" + (month + 1);
        }
        if (day < 10) {
            dayStr = "0" + day;
        }

        return String.format("%s/%s/%s", dayStr, monthStr, yearStr);
    }

    /**
     * Returns the hour and minute of an ISO-style string as HH:mm in the default time zone, or an
     * empty string on failure.
     */
    public static String getTime(String date) {
        String timeShow = "";
        try {
            DateTime dateTimeSearch = new DateTime(date);
            Date dateServer = dateTimeSearch.toDate();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            timeShow = simpleDateFormat.format(dateServer);
        } catch (Exception ignored) {
        }

        return timeShow;
    }

    /**
     * Formats a count as mm:ss when the unit is "s" and the count is at least 60, so 125 gives
     * "02:05" and 120 gives "02:00". Any other input prints the raw count after "00:", so 45 gives
     * "00:45" and 75 with another unit gives "00:75".
     */
    @SuppressLint("DefaultLocale")
    public static String formatttedStringVideoTime(String unit, Integer time) {
        if (unit.equals("s")) {
            if (time >= 60) {
                int minute = time / 60;
                int second = time - 60 * minute;
                if (second > 0) {
                    return String.format("%02d:%02d", minute, second);
                }

                if (minute > 0) {
                    return String.format("%02d:00", minute);
                }
            }
        }
        return String.format("%02d:%02d", 0, time);
    }

    /**
     * With unit "m" and at least 60 minutes, splits the value into hours and leftover minutes, so
     * 135 gives "02h15ph" and 120 gives "02h". Otherwise the raw value is zero-padded and given
     * the "ph" suffix, so 45 gives "45ph".
     */
    @SuppressLint("DefaultLocale")
    public static String corvertTimeRecipe(String units, Integer time) {
        if (units.equals("m")) {
            if (time >= 60) {
                int h = time / 60;
                int p = time - 60 * h;
                if (p > 0) {
                    return String.format("%02dh%02dph", h, p);
                }

                if (h > 0) {
                    return String.format("%02dh", h);
                }
            }
        }

        return String.format("%02dph", time);
    }
}
