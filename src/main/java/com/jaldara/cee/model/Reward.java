/*
 * Holds one reward's code, type and date, parsing the date text once at construction and
 * formatting it again on each read. The Context methods put the code or the formatted date into
 * localized string resources.
 */
package com.jaldara.cee.model;

import android.content.Context;

import com.jaldara.cee.R;
import com.jaldara.cee.core.DateService;

import java.util.Date;

public class Reward {
    public static final String TYPE_REWARD_WELCOME = "REWARD_WELCOME";
    public static final String TYPE_REWARD_BIRTH = "REWARD_BIRTH";
    public static final String TYPE_REWARD_LOYALTY = "REWARD_LOYALTY";
    public static final String TYPE_REWARD_NEW = "NEW";

    public static final String KIND_COOKIE = "cookie";
    public static final String KIND_DRINK = "drink";

    private final Date date;
    private final String code;
    private final String type;


    /**
     * The date string is converted by DateService.converter when the reward is built, so later
     * reads reuse the stored Date.
     */
    public Reward(String kind, String code, String date, String type) {
        this.code = code;
        this.date = DateService.converter(date);
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public String getCodeText(Context context) {
        return String.format(context.getResources().getString(R.string.reward_code), this.getCode());
    }

    public String getDate() {
        return DateService.getDate(date);
    }

    public Date getDateDate() {
        return date;
    }

    /**
     * Uses the same formatted text as getDate(), inserted into the reward_info string.
     */
    public String getInfo(Context context) {
        return String.format(context.getResources().getString(R.string.reward_info), this.getDate());
    }

    public String getType() {
        return type;
    }
}
