/*
 * Holds the current card's rewards as a list adapter and loads them from the API. getData and
 * getDataByRateUs start an authenticated "rewards" request and pass a new RewardAdapter as the
 * callback. asyncResponse then parses the reply through loadItemList, which writes stars, rewards
 * and the update time into the adapter of User.getCurrentCard(), not into the callback instance.
 * getView draws each row from translation keys built from the reward type. After a reload,
 * checkUseLastReward compares the remembered lastReward with the new list to decide whether that
 * reward was used.
 */
package com.jaldara.cee.model;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldara.cee.R;
import com.jaldara.cee.core.FontExtensionsKt;
import com.jaldara.cee.core.FontName;
import com.jaldara.cee.core.HttpAsyncTask;
import com.jaldara.cee.core.HttpClientEx;
import com.jaldara.cee.core.LogEx;
import com.jaldara.cee.core.RateUs;
import com.jaldara.cee.exception.ApiException;
import com.jaldara.cee.exception.HttpStatusCodeException;
import com.jaldara.cee.exception.UserAuthException;
import com.jaldara.cee.view.RewardActivity;
import com.jaldara.cee.view.RewardsActivity;
import com.jaldara.cee.view.RewardsCupActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the callback for both HttpAsyncTask and RateUs loaders, so one asyncResponse handles
 * replies from either.
 */
public class RewardAdapter extends ArrayAdapter<Reward> implements RateUs.OnAsyncRequestComplete, HttpAsyncTask.OnAsyncRequestComplete {
    protected static final String TAG = "RewardAdapter";

    // Translation
    public static final String TRANSLATION_TYPE = "rewards";

    // Static API constants
    public static final String API_LIST_TAG_NAME = "rewards";
    public static final String API_STARS_COUNT_TAG_NAME = "starsCount";
    public static final String API_TIER_STARS_COUNT_TAG_NAME = "tierStarsCount";
    public static final String API_RESID_STARS_COUNT_TAG_NAME = "residStarsCount";

    // Member variables
    private Integer starsCount = 0;
    private Integer tierStarsCount = 0;
    private float residStarsCount = 0;
    /**
     * Fixed page size, exposed only through getItemsPerPage.
     */
    protected final int itemsPerPage = 30;
    /**
     * Stays null until loadItemList calls setUpdateAt() on the current card's adapter.
     */
    protected Date updateAt = null;
    /**
     * Reward remembered by the caller so checkUseLastReward can look for it after the next reload.
     */
    protected Reward lastReward = null;

    public RewardAdapter(Context con) {
        // Resource id 0 is passed because getView inflates rewards_item itself and never uses the
        // ArrayAdapter default layout.
        super(con, 0);
    }

    public static void getData(Activity actCaller) {
        HttpAsyncTask.cancelTask("card/ext");
        try {
            JSONObject requestData = new JSONObject();
            // This adapter instance only receives the callback and stays empty; the parsed rewards
            // go into the current card's adapter.
            HttpAsyncTask loader = new HttpAsyncTask(actCaller, new RewardAdapter(actCaller), "rewards");
            loader.prepareData(requestData);
            loader.addAuthToken();
            loader.setCache(true);
            loader.execute();
        } catch (Exception e) {
            LogEx.e(TAG, "getData: " + e.getMessage());
        }
    }

    public static void getDataByRateUs(Activity actCaller) {
        RateUs.cancelTask("rewards");
        try {
            JSONObject requestData = new JSONObject();
            RateUs loader = new RateUs(actCaller, new RewardAdapter(actCaller), "rewards");
            loader.prepareData(requestData);
            loader.addAuthToken();
            // Runs on the thread pool, so this request is not queued behind other AsyncTasks that
            // use the default serial executor.
            loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            LogEx.e(TAG, "getDataByRateUs: " + e.getMessage());
        }
    }

    public void addItem(String kind, String code, String date, String type) {
        add(new Reward(kind, code, date, type));
    }

    public Integer getStarsCount() {
        return starsCount;
    }

    public void setStarsCount(Integer num) {
        starsCount = num;
    }

    public Integer getTierStarsCount() {
        return tierStarsCount;
    }

    public void setTierStarsCount(Integer num) {
        tierStarsCount = num;
    }

    public float getResidStarsCount() {
        return residStarsCount;
    }

    /**
     * num must not be null, because unboxing it into the float field throws NullPointerException.
     */
    public void setResidStarsCount(Float num) {
        residStarsCount = num;
    }

    /*
     * Function to retrieve a item by a given barcode
     * Parameters:
     *      code                string; barcode
     * Returns:
     *      position of the list item
     */
    public static int getPositionByCode(String code) {
        int result = -1;
        try {
            // Searches the current card's list, not a particular adapter instance, so it can be
            // static.
            RewardAdapter rewardAdapter = User.getCurrentCard().getRewardAdapter();
            int count = rewardAdapter.getCount();
            for (int i = 0; i < count; i++) {
                if (rewardAdapter.getItem(i).getCode().equals(code)) {
                    return i;
                }
            }
        } catch (Exception e) {
            LogEx.e(TAG, "getPositionByCode: " + e.getMessage());
        }
        // Reached when no code matches or when the lookup throws, for example with no current card
        // or a reward whose code is null.
        return result;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = getContext();
        ViewHolderItem viewHolder;

        // View holder pattern: the child views are looked up once per inflated row and cached in
        // the tag for recycled rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.rewards_item, null);
            viewHolder = new ViewHolderItem();
            viewHolder.icon = convertView.findViewById(R.id.icon);
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.text = convertView.findViewById(R.id.text);
            viewHolder.info = convertView.findViewById(R.id.info);
            // Fonts are set only when a row is inflated; recycled rows keep them.
            FontExtensionsKt.setFont(viewHolder.title, FontName.DemiBold);
            FontExtensionsKt.setFont(viewHolder.text, FontName.Regular);
            FontExtensionsKt.setFont(viewHolder.info, FontName.Regular);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        Reward item = getItem(position);

        try {
            Resources resources = context.getResources();
            String type = item.getType();
            // For a reward of type T, the icon drawable name comes from the key "T.icon" and the
            // title from "T.title" under the "rewards" translation group.
            String idImage = TranslationAdapter.getValue(TRANSLATION_TYPE, type + ".icon");
            int iconId = resources.getIdentifier(idImage, "drawable", context.getPackageName());
            viewHolder.icon.setImageResource(iconId);

            String title = TranslationAdapter.getValue(TRANSLATION_TYPE, type + ".title");
            viewHolder.title.setText(title);
            viewHolder.text.setText(item.getInfo(context));

        } catch (Exception e) {
            LogEx.w(TAG, "getView: " + e.getMessage());
        }

        return convertView;
    }

    /*
     * Response data ACTION_REWARDS from API
     */
    @Override
    public void asyncResponse(Activity actCaller, String strAction, HttpClientEx client) {
        // Replies are ignored unless a user with a card is logged in and the action is "rewards".
        if (User.isLoggedWithCard() && "rewards".equals(strAction)) {
            try {
                // 200 parses the body, 403 starts re-authentication, and any other status becomes
                // an exception that the generic catch below logs.
                if (client.getStatusCode() == 200) {
                    JSONObject dataResponse = new JSONObject(client.getResponse());
                    loadItemList(dataResponse);

                    // When RateUs is initialised it takes over the follow-up, and RewardActivity
                    // is not refreshed here.
                    if (RateUs.isInited()) RateUs.checkUseLastReward(actCaller);
                    else if (actCaller instanceof RewardActivity) {
                        ((RewardActivity) actCaller).showItemAfterRefresh();
                    }
                } else if (client.getStatusCode() == 403) {
                    Access.doReAuth(actCaller);
                } else {
                    throw new HttpStatusCodeException(client.getStatusCode());
                }
            } catch (UserAuthException uae) {
                LogEx.w(TAG, "RewardAdapter.asyncResponse ACTION_REWARDS UserAuthException: " + uae.getMessage());
                // An auth failure while parsing logs the user out instead of only logging the
                // error.
                Access.doLogout(actCaller);
            } catch (Exception e) {
                LogEx.w(TAG, "asyncResponse: " + e.getMessage());
            } finally {
                // Runs after success, 403 and errors alike, so an open rewards list or cup screen
                // is always redrawn once the reply is handled.
                if (actCaller instanceof RewardsActivity) {
                    ((RewardsActivity) actCaller).showRewards();
                } else if (actCaller instanceof RewardsCupActivity) {
                    ((RewardsCupActivity) actCaller).showRewards();
                }
            }
        }
    }

    /**
     * A cancelled request changes nothing; the list keeps its previous content.
     */
    @Override
    public void asyncResponseCancel(Activity actCaller, String strAction) {
    }

    /*
     * Load and parse items from JSON
     * Parameters:
     *      JSONObject
     */
    public static void loadItemList(JSONObject target) throws Exception {
        // Stars
        User.getCurrentCard().updateStarsAndTier(target);

        // Rewards
        User.getCurrentCard().clearRewards();
        // The list is cleared and timestamped before the key check, so a reply without "rewards"
        // leaves an empty list with a fresh time and then throws.
        User.getCurrentCard().getRewardAdapter().setUpdateAt();

        if (!target.has(API_LIST_TAG_NAME)) {
            throw new ApiException("No rewards");
        }

        JSONArray jsonRewards = target.getJSONArray(API_LIST_TAG_NAME);
        for (int i = 0; i < jsonRewards.length(); i++) {
            JSONObject jsonItem = jsonRewards.getJSONObject(i);
            try {
                // Maps serialNumber to the reward code and validUntilDate to its date; all four
                // keys are required.
                User.getCurrentCard().addReward(jsonItem.getString("kind"), jsonItem.getString("serialNumber"), jsonItem.getString("validUntilDate"), jsonItem.getString("type"));
            } catch (JSONException e) {
                // Items added before the bad one stay: if the third entry lacks "type", the first
                // two remain in the list.
                throw new ApiException("API Error");
            }
        }
    }

    /*
     * Load and parse items from JSON
     * Parameters:
     *      JSONObject
     */
    public static void loadItemListFirst(JSONObject json) {
        try {
            // The rewards object is nested one level deeper here, so the array is read from
            // json.rewards.rewards; failures are only logged.
            JSONObject target = json.getJSONObject("rewards");
            loadItemList(target);
        } catch (Exception e) {
            LogEx.w(TAG, "loadItemListFirst: " + e.getMessage());
        }
    }

    protected void setUpdateAt() {
        updateAt = new Date(System.currentTimeMillis());
    }

    public Date getUpdateAt() {
        return updateAt;
    }

    @SuppressWarnings("deprecation")
    public void setUpdateAt(Context ctx) {
        try {
            // Formats the stored time as, for example, "14:05:09" and inserts it into
            // R.string.update_time; a null updateAt throws and is logged.
            SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");
            String strTime = sdfTime.format(getUpdateAt());
            String text = String.format(ctx.getResources().getString(R.string.update_time), strTime);
            // ctx must be an Activity whose layout contains sectionInfo; otherwise the cast or
            // setText throws and the catch logs it.
            TextView tv = ((Activity) ctx).findViewById(R.id.sectionInfo);
            tv.setText(text);
        } catch (Exception e) {
            LogEx.w(TAG, "setUpdateAt: " + e.getMessage());
        }
    }

    public Reward getItem(int position) {
        return super.getItem(position);
    }

    public void setLastReward(Reward item) {
        lastReward = item;
    }

    public Reward getLastReward() {
        return lastReward;
    }

    /*
     * Check after LoadItemList method
     * if last Reward was used or not
     */
    public boolean checkUseLastReward() {
        // Returns true only when lastReward is set, its code no longer appears in the list, and
        // its expiry is still in the future, so it was taken out by use rather than by expiry.
        try {
            if (lastReward == null) {
                LogEx.d(TAG, "checkUseLastReward: last reward is null");
                return false;
            }

            int count = getCount();
            for (int i = 0; i < count; i++) {
                Reward item = getItem(i);
                // Still listed, so it has not been used.
                if (item.getCode().equals(lastReward.getCode())) {
                    LogEx.d(TAG, "checkUseLastReward: last reward exists: " + lastReward.getCode() + " / " + item.getCode());
                    return false;
                }
            }

            // Gone but already past its valid-until time, so it counts as expired, not used.
            if (lastReward.getDateDate().before(Calendar.getInstance().getTime())) {
                LogEx.d(TAG, "checkUseLastReward: last reward not exists - check date & time of expiration");
                return false;
            }

            LogEx.d(TAG, "checkUseLastReward: last reward used!");
            // Cleared so the same use is reported only once.
            setLastReward(null);

            return true;
        } catch (Exception e) {
            LogEx.e(TAG, "checkUseLastReward: " + e);
        }

        return false;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }

//////////////////////////////////////////////////////////////////////////////
// Nested classes
//////////////////////////////////////////////////////////////////////////////

    public static class ViewHolderItem {
        /**
         * Package-private fields filled in getView; info gets a font but no text in the code
         * shown.
         */
        ImageView icon;
        TextView title;
        TextView text;
        TextView info;
    }

}
