/*
 * Lists the card designs the user may choose from and records the chosen one. getData requests the
 * list for the current card's tier and setData sends a selection. Each request uses a new
 * CardViewAdapter only as callback, while list items go into the static adapter field and the
 * pending choice waits in tempCardView until the server confirms it. loadCustom and setCustom show
 * or update the current card's custom design from a card reply. getView renders one design per row
 * through a cached ViewHolderItem.
 */
package com.jaldara.cee.model;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;

import com.jaldara.cee.R;
import com.jaldara.cee.base.NavigationDrawerFragment;
import com.jaldara.cee.core.HttpAsyncTask;
import com.jaldara.cee.core.HttpClientEx;
import com.jaldara.cee.core.LogEx;
import com.jaldara.cee.core.RoundedImageView;
import com.jaldara.cee.exception.ApiException;
import com.jaldara.cee.exception.HttpStatusCodeException;
import com.jaldara.cee.exception.UserAuthException;
import com.jaldara.cee.view.CardViewsActivity;
import com.jaldara.cee.view.PayActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardViewAdapter extends ArrayAdapter<CardView> implements HttpAsyncTask.OnAsyncRequestComplete {
    protected static final String TAG = "CardViewAdapter";

    // Statics
    public static final String API_LIST_TAG_NAME = "cardViews";
    /**
     * Target of loadItemList. It must hold the adapter shown on screen before a list reply
     * arrives, because the callback instance that receives the reply is never filled.
     */
    public static CardViewAdapter adapter;

    // Statics End

    public CardViewAdapter(Context context_) {
        super(context_, 0);
    }

        // Statics

    public static void getData(Activity activity) {
        try {
            JSONObject param = new JSONObject();
            // The tier is optional: if reading it fails, the error is logged and the list is
            // requested without tierCode.
            try {
                if (User.isLoggedWithCard()) {
                    param.put("tierCode", User.getCurrentCard().getTierCode());
                }
            } catch (Exception e) {
                LogEx.e(TAG, "getData: " + e.getMessage());
            }

            HttpAsyncTask httpAsyncTask = new HttpAsyncTask(
                    activity,
                    new CardViewAdapter(activity),
                    "card/get-card-view-list"
            );
            httpAsyncTask.prepareData(param);
            httpAsyncTask.addAuthToken();
            httpAsyncTask.setCache(true);
            httpAsyncTask.execute();
        } catch (Exception e) {
            LogEx.e(TAG, "getData: " + e.getMessage());
        }
    }

    /**
     * Holds the design sent by setData until its reply arrives. A second setData before that reply
     * overwrites it, so the reply then stores whichever design was sent last.
     */
    private static CardView tempCardView;
    public static void setData(Activity activity, CardView cardView) {
        try {
            JSONObject param = new JSONObject();
            param.put("id", cardView.getId());

            tempCardView = cardView;
            // The design is marked custom before the server answers, so the flag stays set even if
            // the request fails.
            cardView.setCustom();

            HttpAsyncTask httpAsyncTask = new HttpAsyncTask(
                    activity,
                    new CardViewAdapter(activity),
                    "card/set-card-view"
            );
            httpAsyncTask.prepareData(param);
            httpAsyncTask.addAuthToken();
            httpAsyncTask.setCache(true);
            httpAsyncTask.execute();
        } catch (Exception e) {
            LogEx.e(TAG, "setData: " + e.getMessage());
        }
    }

        // Statics End

    public void addItem(int id, String url) {
        add(new CardView(id, url));
    }

    @SuppressWarnings({"ConstantConditions"})
    @Override
    public View getView(final int position, View convertView_, ViewGroup parent_) {
        ViewHolderItem viewHolder;
        // Only a freshly inflated row looks up its three views; recycled rows reuse the holder
        // stored in their tag.
        if (convertView_ == null) {
            convertView_ = LayoutInflater.from(getContext()).inflate(R.layout.card_view_item, null);
            viewHolder = new ViewHolderItem();
            viewHolder.defaultImageView = convertView_.findViewById(R.id.defaultImageView);
            viewHolder.customImageView = convertView_.findViewById(R.id.customImageView);
            viewHolder.progressBar = convertView_.findViewById(R.id.progressBar);
            convertView_.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView_.getTag();
        }

        CardView item = getItem(position);
        try {
            // Image loading errors are logged per row, so one bad item does not stop the list from
            // rendering.
            item.loadImage(getContext(), viewHolder.defaultImageView, viewHolder.customImageView, viewHolder.progressBar);
        } catch (Exception e) {
            LogEx.w(TAG, "getView: " + e.getMessage());
        }

        return convertView_;
    }

    @Override
    public void asyncResponseCancel(Activity activity_, String actionName) {
    }

    @Override
    public void asyncResponse(Activity activity_, String actionName, HttpClientEx response) {
        // Without a card session the reply is ignored, and for the list action that also skips
        // showList.
        if (!User.isLoggedWithCard()) {
            return;
        }

        switch (actionName) {
            // The finally block casts to CardViewsActivity, so getData must be called from that
            // screen. showList then runs after success, after logout and after any logged error.
            case "card/get-card-view-list": {
                try {
                    if (response.getStatusCode() == 200) {
                        JSONObject reportObj = new JSONObject(response.getResponse());
                        loadItemList(reportObj);
                    } else if (response.getStatusCode() == 403) {
                        throw new UserAuthException("Token invalid");
                    } else {
                        throw new HttpStatusCodeException(response.getStatusCode());
                    }
                } catch (UserAuthException e) {
                    Access.doLogout(activity_);
                } catch (Exception e) {
                    LogEx.w(TAG, "asyncResponse: ACTION_GET_CARD_VIEWS: " + e.getMessage());
                } finally {
                    ((CardViewsActivity) activity_).showList();
                }
            } break;

            case "card/set-card-view": {
                try {
                    if (response.getStatusCode() == 200) {
                        // Only now does the chosen design become the current card's; the user is
                        // then sent back to the pay screen.
                        User.getCurrentCard().setCardView(tempCardView);
                        tempCardView = null;

                        NavigationDrawerFragment.Companion.navigateToItem(activity_, NavigationDrawerFragment.DrawerItems.DRAWER_PAY, false);
                    } else if (response.getStatusCode() == 403) {
                        throw new UserAuthException("Token invalid");
                    } else {
                        throw new HttpStatusCodeException(response.getStatusCode());
                    }
                } catch (UserAuthException e) {
                    Access.doLogout(activity_);
                } catch (Exception e) {
                    LogEx.w(TAG, "asyncResponse: ACTION_SET_CARD_VIEW: " + e.getMessage());
                }
            } break;
        }
    }

    /**
     * Throws ApiException when the cardViews array is absent, or when an entry lacks an integer id
     * or a string photoUrl. Entries before a bad one are already added: with three entries and the
     * second missing photoUrl, only the first is in the adapter when the exception leaves.
     */
    public static void loadItemList(JSONObject reportObj) throws Exception {
        if (!reportObj.has(API_LIST_TAG_NAME)) {
            throw new ApiException("No " + API_LIST_TAG_NAME);
        }

        JSONArray jArr = reportObj.getJSONArray(API_LIST_TAG_NAME);
        for (int i = 0; i < jArr.length(); i++) {
            JSONObject item = jArr.getJSONObject(i);
            try {
                adapter.addItem(
                        item.getInt("id"),
                        item.getString("photoUrl")
                );
            } catch (JSONException e) {
                throw new ApiException("API Error");
            }
        }
    }

    /**
     * Shows the stored design only when the current card has one marked custom. Otherwise, or on
     * any exception such as no current card, the default image is shown and the progress bar and
     * custom image are hidden.
     */
    public static void loadCustom(final Context context_, final RoundedImageView defaultImageView_, final RoundedImageView customImageView_, final ProgressBar progressBar_) {
        try {
            CardView cardView = User.getCurrentCard().getCardView();
            if (cardView != null && cardView.isCustom()) {
                cardView.loadImage(context_, defaultImageView_, customImageView_, progressBar_);
            } else {
                throw new Exception("isCustom: false");
            }
        } catch (Exception e) {
            LogEx.i(TAG, "loadCustom: " + e.getMessage());

            defaultImageView_.setVisibility(View.VISIBLE);
            progressBar_.setVisibility(View.GONE);
            customImageView_.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the design id and, if present, its photoUrl from a card reply into the current card;
     * a reply without idCardView leaves the design untouched. On a PayActivity the card image is
     * reloaded afterwards in both cases.
     */
    public static void setCustom(Activity activity_, JSONObject item_) {
        try {
            if (item_.has("idCardView") && item_.has("photoUrl")) {
                User.getCurrentCard().setCardView(item_.getInt("idCardView"), item_.getString("photoUrl"));

            } else if (item_.has("idCardView")) {
                User.getCurrentCard().setCardView(item_.getInt("idCardView"), null);
            }

            if (activity_ instanceof PayActivity) {
                ((PayActivity) activity_).loadCustomCardView();
            }
        } catch (Exception e) {
            LogEx.e(TAG, "setCustom: " + e.getMessage());
        }
    }

        // Classes

    public static class ViewHolderItem {
        /**
         * Views looked up once per inflated row and kept in its tag.
         */
        RoundedImageView defaultImageView;
        RoundedImageView customImageView;
        ProgressBar progressBar;
    }

    // Classes End
}
