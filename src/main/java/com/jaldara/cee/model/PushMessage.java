/*
 * Wraps one Airship message-center Message and reads its title, dates and extras for display,
 * thumb loading and routing. The static check decides whether a message belongs to a user by
 * comparing its card and tag extras with a card number and a tag, and MessageAdapter applies it
 * with the tag groups declared here. showDetails opens a reward screen for reward messages and a
 * message screen for all others.
 */
package com.jaldara.cee.model;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jaldara.cee.R;
import com.jaldara.cee.core.DateService;
import com.jaldara.cee.core.ImageLoader;
import com.jaldara.cee.core.LogEx;
import com.jaldara.cee.view.MessageActivity;
import com.jaldara.cee.view.RewardActivity;
import com.urbanairship.messagecenter.Message;

public class PushMessage extends ImageLoader {
    protected final static String TAG = "Message";
    protected final boolean showDate = true;

    public static final String EXTRAS_CARD = "card";
    public static final String EXTRAS_TAG = "tag";
    public static final String EXTRAS_INFO = "com.urbanairship.listing.field1";
    public static final String EXTRAS_INFO_2 = "com.urbanairship.listing.field2";
    public static final String EXTRAS_OBJECT_TYPE = "objectType";
    public static final String EXTRAS_OBJECT_ID = "objectId";

    protected final Message message;

    public static final String TAG_UNLOGGED = "unlogged";
    public static final String TAG_HOME = "home";

    // groups to check add to home - home tab
    public static final String[] TAG_GROUP_HOME = {TAG_HOME};
    // groups to check add to messages tab when unlogged
    public static final String[] TAG_GROUP_UNLOGGED = {TAG_UNLOGGED};
    // groups to check add to messages tab - messages with empty tag or home tag
    public static final String[] TAG_GROUP_MESSAGES = {"", TAG_HOME};
    // all messages, no tag filter
    public static final String[] TAG_GROUP_ALL = {null};

    public static final String OBJECT_TYPE_REWARD = "reward";

    /* -- constructor -- */

    public PushMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public String getId() {
        return message.getMessageId();
    }

    public String getTitle() {
        return message.getTitle();
    }

    public String getInfo() {
        return message.getExtras().getString(EXTRAS_INFO);
    }

    public String getInfo2() {
        return message.getExtras().getString(EXTRAS_INFO_2);
    }

    public String getDate() {
        return DateService.getDate(message.getSentDate());
    }

    public String getExpirationDate(Context context) {
        // A message without an expiration date yields an empty string, so the row's expiration
        // text is blank.
        if (message.getExpirationDate() == null) {
            return "";
        } else {
            return context.getString(R.string.messages_expiration_date, DateService.getDate(message.getExpirationDate()));
        }
    }

    /* -- thumb image -- */

    public String getThumbUrl() {
        // Any exception from the library becomes a null URL, which makes isThumb false.
        try {
            return message.getListIconUrl();
        } catch (Exception e) {
            LogEx.d(TAG, "getThumbUrl: " + e.getMessage());
        }

        return null;
    }

    public boolean isThumb() {
        return getThumbUrl() != null;
    }

    public void loadThumb(Context context, ImageView imageView, ProgressBar progressBar) {
        try {
            // The message id and thumb URL go to the inherited loader; any failure is only logged.
            super.loadImage(context, getId(), getThumbUrl(), null, imageView, progressBar);
        } catch (Exception e) {
            LogEx.d(TAG, "loadThumb: " + e.getMessage());
        }
    }

    /* -- check is for user -- */

    public static boolean check(Message message, String tag, String cardNumber) {
        boolean checkCard = false;
        boolean checkTag = false;

        try {
            // not set or is equals = true
            if ((message.getExtras().getString(EXTRAS_CARD) == null) || (message.getExtras().getString(EXTRAS_CARD).equals(cardNumber))) {
                // A message with no card extra is for every card; otherwise the extra must equal
                // cardNumber, so a null cardNumber passes only card-free messages.
                checkCard = true;
            }

            // Exact match with the tag extra; a missing tag extra makes getString return null and
            // equals throw, so check returns false. Example: tag extra "" matches "" from
            // TAG_GROUP_MESSAGES, while a null tag argument never matches.
            checkTag = message.getExtras().getString(EXTRAS_TAG).equals(tag);

            LogEx.d(TAG, "check message: " + message.getMessageId() + "\n" +
                    " cardNumber:\t" + message.getExtras().getString(EXTRAS_CARD) + " = " + cardNumber + " (user) => " + checkCard + "\n" +
                    " tag:\t\t\t" + message.getExtras().getString(EXTRAS_TAG) + " = " + tag + " (user) => " + checkTag
            );
        } catch (Exception e) {
            LogEx.d(TAG, "check: " + e.getMessage());

            return false;
        }

        // Both conditions must hold: no card extra and tag extra "home", checked with tag "home",
        // gives true, while card extra "456" against card number "123" gives false whatever the
        // tag.
        return ((checkCard) && (checkTag));
    }

    /* -- reward object -- */

    public String getObjectType() {
        return message.getExtras().getString(EXTRAS_OBJECT_TYPE);
    }

    public String getObjectId() {
        return message.getExtras().getString(EXTRAS_OBJECT_ID);
    }

    public boolean isForUnlogged() {
        // Uses a null card number, so only messages with tag "unlogged" and no card extra qualify.
        return check(this.getMessage(), TAG_UNLOGGED, null);
    }

    public boolean isReward() {
        try {
            // A missing object type throws here and is reported as not a reward.
            return getObjectType().equals(OBJECT_TYPE_REWARD);
        } catch (Exception e) {
            return false;
        }
    }

    /* -- show details -- */

    public void showDetails(Context context) {
        LogEx.d(TAG, "showDetails: " + getId() + "; " + getTitle() + "; " + getObjectType() + " / " + getObjectId());

        // for reward show reward activity else message activity
        if (isReward()) {
            try {
                // Failures starting the reward screen are only logged.
                context.startActivity(RewardActivity.Companion.showRewardByCode(context, getObjectId()));
            } catch (Exception e) {
                LogEx.e(TAG, "detailsButton.onClick: " + e.getMessage());
            }
        } else {
            Intent intent = new Intent(context, MessageActivity.class);
            intent.putExtra("id", getId());
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the given context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
