/*
 * Shows StoreAdapter's rows as ViewPager pages, building each page with StoreAdapter.getView and
 * no recycled view, and opens StoreActivity with the page's index when a page is tapped. The page
 * count follows the store adapter, and the page object is the view itself, so isViewFromObject
 * compares the two with View.equals and destroyItem removes that view.
 */
package com.jaldara.cee.model;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.jaldara.cee.view.StoreActivity;

@SuppressWarnings("SpellCheckingInspection")
public class StorePagerAdapter extends PagerAdapter {
    private final Context context;
    private final StoreAdapter storeAdapter;

    public StorePagerAdapter(Context context, StoreAdapter adapter) {
        this.context = context;
        this.storeAdapter = adapter;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View simpleView = storeAdapter.getView(position, null, container);

        container.addView(simpleView);

        simpleView.setOnClickListener(view -> {
            Intent openActivity = new Intent(context, StoreActivity.class);
            // The extra is the index into StoreAdapter, valid only while the list keeps the same
            // contents and order.
            openActivity.putExtra("position", position);
            context.startActivity(openActivity);
        });

        return simpleView;
    }

    @Override
    public int getCount() {
        return storeAdapter.getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
