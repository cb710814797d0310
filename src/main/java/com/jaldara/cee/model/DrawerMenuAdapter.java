/*
 * Supplies the navigation drawer rows, each made of an optional icon, a title and an optional
 * counter, and keeps the messages row's counter in step with MessageAdapter's unread count. Rows
 * are inflated once and their views cached in a ViewHolder stored as the view tag.
 */
package com.jaldara.cee.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jaldara.cee.R;
import com.jaldara.cee.base.NavigationDrawerFragment;

public class DrawerMenuAdapter extends ArrayAdapter<DrawerMenuItemModel> {
    public DrawerMenuAdapter(Context context_) {
        super(context_, 0);
    }

    public void addItem(final boolean icon, final String title, final String counter) {
        // A null counter picks the constructor without one, and getView then hides the counter
        // view.
        if (counter != null) {
            add(new DrawerMenuItemModel(icon, title, counter));
        } else {
            add(new DrawerMenuItemModel(icon, title));
        }
    }

    @Override
    public View getView(int position_, View convertView_, ViewGroup parent_) {
        DrawerMenuItemModel item = getItem(position_);
        ViewHolder viewHolder = null;
        if (convertView_ == null) {
            convertView_ = LayoutInflater.from(getContext()).inflate(R.layout.drawer_item, null);

            View icon = convertView_.findViewById(R.id.drawer_item_icon);
            TextView title = convertView_.findViewById(R.id.drawer_item_title);
            TextView counter = convertView_.findViewById(R.id.drawer_item_counter);
            viewHolder = new ViewHolder(icon, title, counter);
            convertView_.setTag(viewHolder);
        }

        // The holder is always read back from the tag, so a recycled view whose tag is not a
        // ViewHolder is returned unfilled.
        Object tag = convertView_.getTag();
        if (tag instanceof ViewHolder) {
            viewHolder = (ViewHolder) tag;
        } else {
            viewHolder = null;
        }

        //noinspection ConstantConditions
        if (item != null && viewHolder != null) {
            if (item.icon) {
                viewHolder.icon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the space the icon takes, whereas an absent counter uses GONE
                // and frees its space.
                viewHolder.icon.setVisibility(View.INVISIBLE);
            }

            viewHolder.title.setText(item.title);

            if (item.counter != null) {
                viewHolder.counter.setVisibility(View.VISIBLE);
                viewHolder.counter.setText(item.counter);
            } else {
                viewHolder.counter.setVisibility(View.GONE);
            }
        }

        return convertView_;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Looks the messages row up by the position of DRAWER_MESSAGES, so that entry must already be
     * added at that index. The count is always written, so zero unread messages show as a visible
     * 0 counter.
     */
    public void updateUnreadMessagesCounter() {
        DrawerMenuItemModel item = getItem(NavigationDrawerFragment.DrawerItems.DRAWER_MESSAGES.getPosition());
        item.counter = String.valueOf(MessageAdapter.recountUnreaded());
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        public final View icon;
        public final TextView title;
        public final TextView counter;

        public ViewHolder(View icon_, TextView title_, TextView counter_) {
            this.icon = icon_;
            this.title = title_;
            this.counter = counter_;
        }
    }
}
