// Stand-in for the Airship SDK's MessageFragment (not served by the registry): shows an inbox message's
// title and body and marks it read.
package com.urbanairship.messagecenter;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class MessageFragment extends Fragment {
    private static final String ARG_MESSAGE_ID = "messageId";

    public static MessageFragment newInstance(String messageId) {
        MessageFragment fragment = new MessageFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_MESSAGE_ID, messageId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(requireContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(requireContext());
        title.setTextSize(20);
        TextView body = new TextView(requireContext());
        column.addView(title);
        column.addView(body);

        Message message = MessageCenter.shared().getInbox().getMessage(requireArguments().getString(ARG_MESSAGE_ID));
        if (message != null) {
            title.setText(message.getTitle());
            // This stub renders the body as styled text through Html.fromHtml with no scripts or
            // images, unlike the Airship SDK, which loads the message into a web view.
            body.setText(Html.fromHtml(message.getBody(), Html.FROM_HTML_MODE_COMPACT));
            message.markRead();
        }
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(column);
        return scroll;
    }
}
