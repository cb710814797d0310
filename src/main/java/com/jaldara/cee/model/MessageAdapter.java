/*
 * Backs a message list with Airship message-center inbox messages wrapped as PushMessage items,
 * and keeps a cached count of unread messages. init builds the shared adapter, stores the
 * activity, fragment, origin and tag filter, then loadItemList fetches the inbox, adds the
 * messages that pass the filter, tells the fragment to show the list and recounts unread ones.
 * getView binds each row through a view holder and shows either action buttons or an unread icon,
 * depending on the origin. The adapter and the unread count are static, so getAdapter returns null
 * before init or after unset.
 */
package com.jaldara.cee.model;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldara.cee.R;
import com.jaldara.cee.base.NavigationDrawerFragment;
import com.jaldara.cee.core.FontExtensionsKt;
import com.jaldara.cee.core.FontName;
import com.jaldara.cee.core.LogEx;
import com.jaldara.cee.core.TextViewShortcut;
import com.jaldara.cee.widget.MessagesWidgetFragment;
import com.urbanairship.messagecenter.Message;
import com.urbanairship.messagecenter.MessageCenter;

import org.json.JSONObject;

public class MessageAdapter extends ArrayAdapter<PushMessage> {
    protected static final String TAG = "MessageAdapter";

    public static final String FROM_HOME = "home";
    public static final String FROM_MESSAGES = "messages";

    /**
     * Shared instance set by init and cleared by unset; loadItemList adds its items to it through
     * getAdapter.
     */
    protected static MessageAdapter adapter;
    /**
     * Cached unread count; null means not yet counted, and countUnreaded sets it to zero before
     * counting, so it is never null afterwards.
     */
    protected static Integer unreaded = null;

    protected Activity activity;
    protected MessagesWidgetFragment fragment;
    /**
     * getView calls equals on this value, so it must be non-null before any row is drawn.
     */
    public String from = null;
    /**
     * Tag filter for loadItemList; it must hold at least one element, and a null first element, as
     * in TAG_GROUP_ALL, turns filtering off.
     */
    protected String[] tagList = null;

    /**
     * Caches a row's child views on the row through setTag, so recycled rows skip the findViewById
     * lookups.
     */
    static public class ViewHolderItem {
        RelativeLayout itemLayout;
        RelativeLayout imageContainer;
        ImageView image;
        ProgressBar progressBar;
        ImageView icon;
        TextView date;
        TextViewShortcut title;
        TextViewShortcut info;
        TextViewShortcut info2;
        TextView dateExpiration;
        Button messagesButton;
        Button rewardsButton;
        Button detailsButton;
    }

    /* -- constructor -- */

    public MessageAdapter(Context context) {
        super(context, 0);
    }

    public static void init( Activity activity, Context context, MessagesWidgetFragment fragment, String from, String[] tagList) {
        adapter = new MessageAdapter(context);
        adapter.activity = activity;
        adapter.fragment = fragment;
        adapter.from = from;
        adapter.tagList = tagList;
        // The static adapter is assigned above before this call, so the getAdapter calls inside
        // loadItemList add to this new instance.
        adapter.loadItemList();
    }

    public static void unset() {
        adapter = null;
    }

    public static MessageAdapter getAdapter() {
        return adapter;
    }

    /* -- items -- */

    public void addItem(Message message) {
        add(new PushMessage(message));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderItem viewHolder;
        final Context context = getContext();

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.messages_item, null);

            viewHolder = new ViewHolderItem();
            viewHolder.itemLayout = convertView.findViewById(R.id.itemLayout);
            viewHolder.imageContainer = convertView.findViewById(R.id.imageContainer);
            viewHolder.image = convertView.findViewById(R.id.image);
            viewHolder.progressBar = convertView.findViewById(R.id.progressBar);
            viewHolder.icon = convertView.findViewById(R.id.icon);
            viewHolder.date = convertView.findViewById(R.id.date);
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.info = convertView.findViewById(R.id.info);
            viewHolder.info2 = convertView.findViewById(R.id.info2);
            viewHolder.dateExpiration = convertView.findViewById(R.id.dateExpiration);
            viewHolder.messagesButton = convertView.findViewById(R.id.messagesButton);
            viewHolder.rewardsButton = convertView.findViewById(R.id.rewardsButton);
            viewHolder.detailsButton = convertView.findViewById(R.id.detailsButton);

            FontExtensionsKt.setFont(viewHolder.date, FontName.Regular);
            FontExtensionsKt.setFont(viewHolder.title, FontName.Regular);
            FontExtensionsKt.setFont(viewHolder.info, FontName.Regular);
            FontExtensionsKt.setFont(viewHolder.info2, FontName.Regular);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        final PushMessage message = getItem(position);

        // Any exception while binding is logged, and the partly bound row is still returned.
        try {
            // thumb
            if (message.isThumb()) {
                viewHolder.imageContainer.setVisibility(View.VISIBLE);
                message.loadThumb(getContext(), viewHolder.image, viewHolder.progressBar);
            } else {
                viewHolder.imageContainer.setVisibility(View.GONE);
            }

            // date
            viewHolder.date.setText(message.getDate());

            // title
            viewHolder.title.setText(message.getTitle(), 60);
            viewHolder.dateExpiration.setText(message.getExpirationDate(context));

            // info 1 & 2
            viewHolder.info.setTextAndVisible(message.getInfo(), 50);
            viewHolder.info2.setTextAndVisible(message.getInfo2(), 50);

            // buttons
            viewHolder.rewardsButton.setVisibility(View.GONE);
            // All three buttons are hidden first because a recycled row may still show buttons
            // from the message it held before.
            viewHolder.messagesButton.setVisibility(View.GONE);
            viewHolder.detailsButton.setVisibility(View.GONE);

            // from is fixed for the whole adapter, so the unread icon set in the other branch
            // needs no reset here.
            if (from.equals(FROM_HOME)) {
                //set buttons
                if (message.isReward()) {
                    // Reward messages get the rewards button and all others the messages button;
                    // the details button appears for both.
                    viewHolder.rewardsButton.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.messagesButton.setVisibility(View.VISIBLE);
                }
                viewHolder.detailsButton.setVisibility(View.VISIBLE);
            } else {
                // set unread icon, for unread messages only
                viewHolder.icon.setVisibility(message.getMessage().getRawMessageJson().optBoolean("unread") ? View.VISIBLE : View.GONE);
            }

            // onclick listener
            viewHolder.itemLayout.setOnClickListener(v -> {
                // Listeners are set again on every bind, so a recycled row opens the message it
                // now shows and not an earlier one.
                message.showDetails(context);
            });

            // messages button
            viewHolder.messagesButton.setOnClickListener(v -> {
                if (activity != null) {
                    NavigationDrawerFragment.Companion.navigateToItem(activity, NavigationDrawerFragment.DrawerItems.DRAWER_MESSAGES, false);
                }
            });

            // rewards button
            viewHolder.rewardsButton.setOnClickListener(v -> {
                if (activity != null) {
                    NavigationDrawerFragment.Companion.navigateToItem(activity, NavigationDrawerFragment.DrawerItems.DRAWER_REWARDS_LIST, false);
                }
            });

            viewHolder.detailsButton.setOnClickListener(v -> {
                message.showDetails(context);
            });

        } catch (Exception e) {
            LogEx.w(TAG, "getView: " + e.getMessage());
        }

        return convertView;
    }

    /* messages / actions */

    public static int recountUnreaded() {
        // Forces a fresh count, unlike getUnreaded, which counts only while the cached value is
        // null.
        countUnreaded();
        return unreaded;
    }

    public static int getUnreaded() {
        if (unreaded == null) {
            countUnreaded();
        }

        return unreaded;
    }

    public static void countUnreaded() {
        // Reset before counting, so an empty inbox leaves a count of zero rather than the old
        // value.
        unreaded = 0;
        load();
        String cardNumber = null;

        try {
            // Any failure reading the current card leaves cardNumber null, which selects the
            // unlogged tag group below.
            cardNumber = User.getCurrentCard().getCardNo();
        } catch (Exception e) {
            LogEx.d(TAG, "countUnreaded: getCurrentCard: " + e.getMessage());
        }

        // iterate all messages
        for (final Message message : MessageCenter.shared().getInbox().getMessages()) {
            String[] tagGroup;

            // if not logged with card
            if (cardNumber == null) {
                // With no card, check also passes only messages without a card extra, since a card
                // extra that is set never equals null.
                tagGroup = PushMessage.TAG_GROUP_UNLOGGED;
            } else {
                tagGroup = PushMessage.TAG_GROUP_MESSAGES;
            }

            // The tags in each group differ and check compares the message's single tag extra
            // exactly, so a message is counted at most once.
            for (String tag : tagGroup) {
                // check messages - card
                if (!PushMessage.check(message, tag, cardNumber)) {
                    continue;
                }

                // check unread
                try {
                    // The raw JSON is reparsed from its string form; getBoolean throws when unread
                    // is missing or not a boolean, and that message is then logged and not
                    // counted.
                    JSONObject jsonObject = new JSONObject(message.getRawMessageJson().toString());
                    if (jsonObject.getBoolean("unread")) {
                        unreaded++;
                    }

                } catch (Exception e) {
                    LogEx.e(TAG, "countUnreaded: getUnread");
                }
            }
        }
    }

    public void loadItemList() {
        load();
        String cardNumber = null;

        try {
            cardNumber = User.getCurrentCard().getCardNo();
        } catch (Exception e) {
            LogEx.d(TAG, "loadItemList: getCurrentCard: " + e.getMessage());
        }

        for (final Message message : MessageCenter.shared().getInbox().getMessages()) {
            // Precondition: tagList is non-null and non-empty. With a null first element, every
            // inbox message is added unfiltered.
            if (tagList[0] == null) {
                getAdapter().addItem(message);

                continue;
            }

            // filtered

            for (String tag : tagList) {
                // check messages - card
                if (!PushMessage.check(message, tag, cardNumber)) {
                    continue;
                }

                // A message is added once per matching tag, so with TAG_GROUP_MESSAGES each
                // appears at most once, but a tag repeated in tagList would add it twice.
                getAdapter().addItem(message);
            }
        }

        // notify
        if (fragment != null) {
            fragment.showList();
        }

        // The unread count is refreshed on every list load, so getUnreaded returns the new value
        // afterwards.
        countUnreaded();
    }

    public static void load() {
        MessageCenter.shared().getInbox().fetchMessages();
    }

    public void refresh() {
        // Items are cleared first because loadItemList only appends.
        clear();
        loadItemList();
    }

    public PushMessage getItemByMessageId(String messageId) {
        // Linear scan that returns the first item whose message id matches, or null when none
        // does.
        for (int i = 0; i < getCount(); i++) {
            PushMessage item = getItem(i);
            if (item.getId().equals(messageId)) {
                return item;
            }
        }

        return null;
    }

    public String getFrom() {
        return from;
    }
}
