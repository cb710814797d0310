/*
 * Represents one entry of a transaction history and turns its details code into a localized
 * description, an amount label and an icon resource. Three kinds are told apart: the two
 * star-issuance codes, codes that start with "REWARD_" and any other code, which is looked up by
 * resource name. The static monthName is shared by all instances: each constructor compares its
 * month with that of the previously constructed transaction to set startMonth. Transactions
 * therefore have to be built in display order, with resetMonthName called before a new list is
 * built.
 */
package com.jaldara.cee.model;

import android.content.Context;
import android.content.res.Resources;

import com.jaldara.cee.R;
import com.jaldara.cee.core.DateService;

import java.util.Date;

@SuppressWarnings("SpellCheckingInspection")
public class Transaction {

    /**
     * Month name of the most recently constructed Transaction, in upper case.
     */
    private static String monthName = "";

    private final Date date;

    /**
     * Shown only for codes that are neither rewards nor star issuances.
     */
    private final Double ammount;
    private final int starsCount;
    public final String details;
    private final boolean startMonth;

    public static final String DETAILS_POS_BONUS_POINTS_ISSUANCE = "POS_BONUS_POINTS_ISSUANCE";
    public static final String DETAILS_POS_POINTS_ISSUANCE = "POS_POINTS_ISSUANCE";

    /**
     * Example after resetMonthName: January, January, February give startMonth true, false, true.
     * The comparison must happen before the static field is overwritten.
     */
    public Transaction(String date, Double amount, int starsCount, String details) {
        this.date = DateService.converter(date);
        this.ammount = amount;
        this.starsCount = starsCount;
        this.details = details;
        // Marks the first transaction of a new month in the list
        this.startMonth = !Transaction.monthName.equals(this.getMonthName());
        Transaction.monthName = this.getMonthName();
    }

    /**
     * Star codes use plurals with starsCount as the quantity, and rewards use the translation key
     * details + ".title". Other codes look up "transaction_details_" + details by name, e.g.
     * "REFUND" becomes "transaction_details_REFUND". A missing resource gives identifier 0,
     * getString then throws, and card_status_exception is returned. A null details value throws in
     * the switch and ends the same way.
     */
    public String getDetails(Context context) {
        Resources resources = context.getResources();

        String stringId;

        try {
            switch (this.details) {
                case DETAILS_POS_BONUS_POINTS_ISSUANCE: {
                    return resources.getQuantityString(
                            R.plurals.history_bonus_stars_info,
                            this.starsCount);
                }
                case DETAILS_POS_POINTS_ISSUANCE: {
                    return resources.getQuantityString(
                            R.plurals.history_stars_info,
                            this.starsCount);
                }
                default: {
                    if (this.isReward()) {
                        return TranslationAdapter.getValue(
                                RewardAdapter.TRANSLATION_TYPE,
                                this.details + ".title");
                    } else
                        stringId = "transaction_details_" + this.details;
                }
            }

            return resources.getString(
                    resources.getIdentifier(stringId, "string", context.getPackageName()));
        } catch (Exception e) {
            return resources.getString(R.string.card_status_exception);
        }
    }

    /**
     * Example: amount 3.5 gives "3.50" followed by a space and the currency string, formatted in
     * the default locale.
     */
    public String getAmount(Context context) {
        if (this.isReward()) {
            return context.getResources().getString(R.string.transaction_details_POS_CRM_POINTS_AWARD);
        } else if (this.isStars()) {
            return context
                    .getResources()
                    .getQuantityString(R.plurals.history_stars_count,
                            this.starsCount,
                            this.starsCount);
        } else {
            return String.format("%.2f", ammount) + " " +
                    context
                            .getResources()
                            .getString(R.string.currency);
        }
    }

    /**
     * getIdentifier returns 0 for an unknown name, so that case is thrown into the catch to use
     * transaction_icon_exception, as is any failure of the reward translation lookup.
     */
    public Integer getIcon(Context context) {
        final Resources resources = context.getResources();
        int resId;

        try {
            if (this.isReward()) {
                resId = resources.getIdentifier(
                        TranslationAdapter.getValue(RewardAdapter.TRANSLATION_TYPE, this.details + ".icon"),
                        "drawable",
                        context.getPackageName());
            } else {
                resId = resources.getIdentifier(
                        "transaction_icon_" + this.details,
                        "drawable",
                        context.getPackageName());
            }

            if (resId == 0) {
                throw new Exception();
            }
        } catch (Exception e) {
            resId = R.drawable.transaction_icon_exception;
        }

        return resId;
    }

    public String getDate() {
        return DateService.getFullDate(date);
    }

    public String getMonthName() {
        return DateService.getMonthName(date).toUpperCase();
    }

    public boolean checkStartMonth() {
        return startMonth;
    }

    public static void resetMonthName() {
        Transaction.monthName = "";
    }

    /**
     * "REWARD_" has seven characters, so the length test requires at least one more; "REWARD_"
     * alone is not a reward.
     */
    public boolean isReward() {
        return details.length() > 7 && details.startsWith("REWARD_");
    }

    public boolean isStars() {
        return details.equals(DETAILS_POS_POINTS_ISSUANCE) || details.equals(DETAILS_POS_BONUS_POINTS_ISSUANCE);
    }

    /**
     * True only for codes that are neither rewards nor star issuances.
     */
    public boolean showArrow() {
        return !this.isReward() && !this.isStars();
    }
}
