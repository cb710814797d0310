/*
 * Describes one selectable card design: an id, an image URL and a flag telling whether it is the
 * user's custom choice, with its image loaded through ImageLoader.
 */
package com.jaldara.cee.model;

import android.content.Context;
import android.widget.ProgressBar;

import com.jaldara.cee.core.ImageLoader;
import com.jaldara.cee.core.LogEx;
import com.jaldara.cee.core.RoundedImageView;

public class CardView extends ImageLoader {
    protected static final String TAG = "CardView";

    private final int id;
    private final String url;
    /**
     * False unless set by the three-argument constructor or by setCustom().
     * CardViewAdapter.loadCustom shows this image only when it is true.
     */
    private boolean custom = false;

    public CardView(int id, String url) {
        this.id = id;
        this.url = url;
    }

    public CardView(int id, String url, boolean custom) {
        this.id = id;
        this.url = url;
        this.custom = custom;
        LogEx.d(TAG, "New: id: " + id + "; url: " + url + "; custom: " + custom);
    }

    public int getId() {
        return id;
    }

    public void setCustom() {
        this.custom = true;
    }

    public boolean isCustom() {
        return custom;
    }

    public void loadImage(Context context_, RoundedImageView defaultImageView_, RoundedImageView customImageView_, ProgressBar progressBar_) {
        // The id is converted to a string and passed to ImageLoader together with the URL and the
        // views and progress bar it switches between.
        super.loadImage(context_, String.valueOf(id), url, defaultImageView_, customImageView_, progressBar_);
    }
}
