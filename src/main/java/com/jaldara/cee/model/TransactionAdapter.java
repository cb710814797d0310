/*
 * Pages a card's transaction history from the "card/transactions" endpoint into a list adapter
 * that is shared through a static instance. getData posts the current page number and page size
 * with the auth token, and asyncResponse hands the reply to loadItemList. loadItemList appends the
 * items and advances the page, or marks the last page when a batch comes back empty; after that,
 * getData returns without sending a request. clear resets the paging so the next request starts
 * again from page 1. getView picks a month-header layout or a plain row layout for each item, and
 * isEnabled lets only rows that show an arrow be clicked.
 */
package com.jaldara.cee.model;

import android.app.Activity;
import android.content.Context;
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
import com.jaldara.cee.exception.ApiException;
import com.jaldara.cee.exception.HttpStatusCodeException;
import com.jaldara.cee.exception.UserAuthException;
import com.jaldara.cee.view.HistoryActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionAdapter extends ArrayAdapter<Transaction> implements HttpAsyncTask.OnAsyncRequestComplete {
    /**
     * Holds the row's views as looked up in getView; a new one is filled on each call and is not
     * attached to the row.
     */
    public static class ViewHolderItem {
        TextView monthName, title, text, info;
        ImageView icon, arrow;
    }

    protected static final String TAG = "TransactionAdapter";
    /**
     * Shared instance, created by init or loadItemList and dropped by unset, which User.logout
     * calls.
     */
    protected static TransactionAdapter adapter = null;
    /**
     * ItemsPerPage
     */
    protected static final int ITEMS_PER_PAGE = 30;

    /**
     * API tags
     */
    public static final String API_LIST_TAG_NAME = "transactions";

    /**
     * Current page
     */
    protected int page = 1;

    /**
     * Is last page set
     */
    protected boolean lastPage = false;
    /**
     * Time of the last loadItemList call. It is set before the response is validated, so it moves
     * even when the load then fails; setUpdateAt(Context) displays it.
     */
    protected Date updateAt = null;

    public TransactionAdapter(Context context) {
        super(context, 0);
    }

    public static void init(Context context) {
        if (adapter == null) {
            adapter = new TransactionAdapter(context);
        }
    }

    /**
     * Unset data
     */
    public static void unset() {
        adapter = null;
    }

    public static TransactionAdapter getAdapter() {
        return adapter;
    }

    /**
     * Any pending "card/ext" task is cancelled first, and nothing is sent once the last page is
     * known. A true force turns off the request cache so the page is fetched fresh. A null force
     * fails the unboxing inside the try and is only logged, so no request is sent.
     */
    public void getData(Activity activity, Boolean force) {
        HttpAsyncTask.cancelTask("card/ext");
        if (isLastPage()) {
            LogEx.i(TAG, "getData: lastPage");
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("page", this.getPage());
            data.put("elements", this.getItemsPerPage());
            HttpAsyncTask httpTask = new HttpAsyncTask(activity, this, "card/transactions");
            httpTask.prepareData(data);
            httpTask.addAuthToken();
            httpTask.setCache(!force);
            httpTask.execute();
        } catch (Exception e) {
            LogEx.e(TAG, "getData: " + e.getMessage());
        }
    }

    public void addItem(String date, Double amount, int stars, String details) {
        add(new Transaction(date, amount, stars, details));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row and ignores convertView; rows that start a new month get
        // the layout with a month-name header.
        Context context = getContext();
        Transaction transaction = getItem(position);
        View view = LayoutInflater.from(context).inflate(
                transaction.checkStartMonth()
                        ? R.layout.transactions_item_month
                        : R.layout.transactions_item, null
        );

        ViewHolderItem viewHolderItem = new ViewHolderItem();
        viewHolderItem.monthName = view.findViewById(R.id.monthName);
        viewHolderItem.icon = view.findViewById(R.id.icon);
        viewHolderItem.title = view.findViewById(R.id.title);
        viewHolderItem.text = view.findViewById(R.id.text);
        viewHolderItem.info = view.findViewById(R.id.info);
        viewHolderItem.arrow = view.findViewById(R.id.arrow);

        FontExtensionsKt.setFont(viewHolderItem.title, FontName.DemiBold);
        FontExtensionsKt.setFont(viewHolderItem.text, FontName.Regular);
        FontExtensionsKt.setFont(viewHolderItem.info, FontName.Regular);

        // Each group of setters has its own try, so one failing getter still leaves the rest of
        // the row filled.
        try {
            if (transaction.checkStartMonth()) {
                viewHolderItem.monthName.setText(transaction.getMonthName());
            }
        } catch (Exception e) {
            LogEx.w(TAG, "getView.SetData: " + e);
        }
        try {
            viewHolderItem.icon.setImageResource(transaction.getIcon(context));
        } catch (Exception e) {
            LogEx.w(TAG, "getView.SetIcon: " + e);
        }
        try {
            viewHolderItem.title.setText(transaction.getDetails(context));
            // The amount view is made visible only when there is amount text; otherwise it keeps
            // the visibility set by the layout.
            if (!transaction.getAmount(context).isEmpty()) {
                viewHolderItem.text.setText(transaction.getAmount(context));
                viewHolderItem.text.setVisibility(View.VISIBLE);
            }
            viewHolderItem.info.setText(transaction.getDate());
        } catch (Exception e) {
            LogEx.w(TAG, "getView.SetTexts: " + e.getMessage());
        }
        // Matches isEnabled below: a row shows an arrow exactly when it can be clicked.
        viewHolderItem.arrow.setVisibility(transaction.showArrow() ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        Transaction transaction = getItem(position);
        return transaction != null && transaction.showArrow();
    }

    @Override
    public void asyncResponse(Activity activity, String task, HttpClientEx httpResponse) {
        // Responses for other tasks, or ones that arrive when no user with a current card is
        // logged in, are ignored.
        if (User.isLoggedWithCard() && "card/transactions".equals(task)) {
            try {
                if (httpResponse.getStatusCode() != 200) {
                    // A 403 triggers re-authentication instead of an error. Any other non-200 code
                    // is thrown, reaches the generic catch and is only logged.
                    if (httpResponse.getStatusCode() == 403) {
                        Access.doReAuth(activity);
                    } else {
                        throw new HttpStatusCodeException(httpResponse.getStatusCode());
                    }
                } else {
                    JSONObject result = new JSONObject(httpResponse.getResponse());
                    // Items go into the shared static adapter, which is created if missing. The
                    // activity, which must be a HistoryActivity, then shows the list, and the card
                    // is requested again.
                    TransactionAdapter.loadItemList(activity, result);
                    ((HistoryActivity)activity).showList();
                    CardExt.getCard(activity, true);
                }
            } catch (UserAuthException e) {
                LogEx.w(TAG, "TransactionAdapter.asyncResponse ACTION_CARD_TRANSACTIONS UserAuthException: " + e.getMessage());
                Access.doLogout(activity);
            } catch (Exception e) {
                LogEx.w(TAG, "asyncResponse: " + e.getMessage());
            }
        }
    }

    @Override
    public void asyncResponseCancel(Activity activity, String task) {
    }

    @Override
    public void clear() {
        // Paging state is reset along with the items, so the next getData asks for page 1 instead
        // of stopping at the old last page.
        super.clear();
        page = 1;
        lastPage = false;
        Transaction.resetMonthName();
    }

    /**
     * Get number of items per page
     */
    public int getItemsPerPage() {
        return ITEMS_PER_PAGE;
    }

    /**
     * Example: on page 1, a response with 30 items adds them and moves to page 2. A following
     * response with an empty array sets lastPage, and getData sends no more requests until clear.
     */
    public static void loadItemList(Context context, JSONObject jsonData) throws Exception {
        init(context);
        getAdapter().setUpdateAt();
        // A body without the "transactions" key throws ApiException; the update time has already
        // been set by then.
        if (!jsonData.has(API_LIST_TAG_NAME)) {
            throw new ApiException("No " + API_LIST_TAG_NAME);
        }
        JSONArray jsonArray = jsonData.getJSONArray(API_LIST_TAG_NAME);
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonItem = jsonArray.getJSONObject(i);
            // A missing or mistyped field in any item throws ApiException. Items added before it
            // stay in the list, and the page is not advanced.
            try {
                getAdapter().addItem(
                    jsonItem.getString("transactionDate"),
                    jsonItem.getDouble("amount"),
                    jsonItem.getInt("starsCount"),
                    jsonItem.getString("details")
                );
                } catch (JSONException e) {
                    throw new ApiException("API Error");
                }
            }
            getAdapter().addPage();
        } else {
            getAdapter().setLastPage();
        }
    }

    /**
     * Loads a response only while the list is still on page 1, clearing it first so the response
     * replaces the rows already there.
     */
    public static void loadItemListFirst(Context context, JSONObject jsonData) {
        // Only the first page is loaded here
        try {
            // If no adapter exists yet, this throws and the empty catch skips the clear;
            // loadItemList then creates the adapter.
            if (TransactionAdapter.getAdapter().getPage() > 1) {
                return;
            }
            TransactionAdapter.getAdapter().clear();
        } catch (Exception e) {
        }
        try {
            loadItemList(context, jsonData);
        } catch (Exception e) {
            LogEx.w(TAG, "loadItemListFirst: " + e.getMessage());
        }
    }


    protected void addPage() {
        this.page += 1;
    }
    public int getPage(){
        return this.page;
    }

    protected void setLastPage() {
        this.lastPage = true;
    }

    public boolean isLastPage() {
        return this.lastPage;
    }

    protected void setUpdateAt(){
        updateAt = new Date(System.currentTimeMillis());
    }

    public Date getUpdateAt(){
        return updateAt;
    }

    /**
     * Formats the last update time as HH:mm:ss into R.string.update_time and shows it in the
     * sectionInfo view. The context must be an Activity that holds that view. A missing update
     * time, a missing view or a failed cast is only logged.
     */
    public void setUpdateAt(Context context){
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
            String time = dateFormat.format(this.getUpdateAt());
            String updateText = String.format(context.getResources().getString(R.string.update_time), time);
            TextView updateTextView = ((Activity)context).findViewById(R.id.sectionInfo);
            updateTextView.setText(updateText);
        } catch (Exception e) {
           LogEx.w(TAG, "setUpdateAt: " + e.getMessage());
        }
    }

}
