/*
 * Converts between Date values and display strings with SimpleDateFormat. Parsing and the plain
 * formatters use fixed patterns. The localized helpers pick a locale from User.getRegion(): the
 * device default for "cs" and "pl", English otherwise. Every method catches its own failures, logs
 * a warning and returns null, an empty string or a fallback instead of throwing.
 */
package com.jaldara.cee.core;

import android.content.Context;

import com.jaldara.cee.R;
import com.jaldara.cee.model.User;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class DateService {
    protected static final String TAG = "DateService";

    /**
     * Parses text in the pattern "EEE MMM dd HH:mm:ss yyyy" with English day and month names, and
     * returns null when the input is null or does not match.
     */
    public static Date converter(String date) {
        try {
            // The zone names are removed because the pattern has no zone field; the time is then
            // read in the formatter's default time zone.
            date = date.replace("CEST", "").replace("CET", "");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", Locale.ENGLISH);
            return simpleDateFormat.parse(date);
        } catch (Exception e) {
            LogEx.w(TAG, "convert: " + e.getMessage());
            return null;
        }
    }

    /**
     * Formats with the default locale; an invalid pattern or a null date gives an empty string.
     */
    public static String getDate(Date date, String format) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            LogEx.w(TAG, "getDate: format: " + format + "; " + e.getMessage());
            return "";
        }
    }

    public static String getDate(Date date) {
        return getDate(date, "dd.MM.yyyy");
    }

    public static String getFullDate(Date date) {
        return DateService.getDate(date, "HH:mm:ss dd.MM.yyyy");
    }

    /**
     * Same contract as getDate, but with the region-chosen locale, so month and day names follow
     * the device language only for the two listed regions.
     */
    public static String getLocalizedDate(Date date, String format) {
        Locale locale;
        switch (User.getRegion()) {
            case "cs":
            case "pl":
                locale = Locale.getDefault();
                break;
            default:
                locale = Locale.ENGLISH;
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, locale);
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            LogEx.w(TAG, "getLocalizedDate: " + e.getMessage());
            return "";
        }
    }

    public static String getDateWithMonthName(Context context, Date date) {
        try {
            String monthName;
            switch (User.getRegion()) {
                case "pl":
                    String[] months = context.getResources().getStringArray(R.array.month_name);
                    // "M" gives the month without padding, so March yields "3" and index 2 into
                    // the resource array.
                    int month = Integer.parseInt(getDate(date, "M")) - 1;
                    // The placeholder has no pattern letters, so SimpleDateFormat copies it
                    // through unchanged and replace then swaps in the month name from resources.
                    monthName = getLocalizedDate(date, "dd %%% yyyy").replace("%%%", months[month]);
                    break;
                default:
                    monthName = getLocalizedDate(date, "dd LLLL yyyy");
            }
            return monthName;
        } catch (Exception e) {
            LogEx.w(TAG, "getDateWithMonthName: getResources: R.array.month_name: " + e.getMessage());
            return getLocalizedDate(date, "dd LLLL yyyy");
        }
    }

    public static String getMonthName(Date date) {
        return getLocalizedDate(date, "LLLL");
    }

    /**
     * Returns the month names from DateFormatSymbols for the same region-chosen locale, starting
     * with January.
     */
    public static ArrayList<String> getAllMonths() {
        Locale locale;
        switch (User.getRegion()) {
            case "cs":
            case "pl":
                locale = Locale.getDefault();
                break;
            default:
                locale = Locale.ENGLISH;
        }
        DateFormatSymbols dfs = DateFormatSymbols.getInstance(locale);
        String[] months = dfs.getMonths();
        return new ArrayList<>(Arrays.asList(months));
    }
}
