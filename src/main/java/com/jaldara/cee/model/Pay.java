/*
 * Asks the server whether the current card has a new transaction and updates the card's stars from
 * the reply. checkNewTransaction posts the card id, adds the auth token and runs a
 * CheckNewTransaction task on the thread pool, with a new Pay handling the reply in asyncResponse.
 * When a new transaction is reported, the task is cancelled, the card is reloaded, new stars go to
 * RewardsCupFragment, and a reward screen may open before the local star count is replaced by the
 * server's.
 */
package com.jaldara.cee.model;

import android.app.Activity;
import android.os.AsyncTask;

import com.jaldara.cee.core.CheckNewTransaction;
import com.jaldara.cee.core.HttpAsyncTask;
import com.jaldara.cee.core.HttpClientEx;
import com.jaldara.cee.core.LogEx;
import com.jaldara.cee.exception.ApiException;
import com.jaldara.cee.exception.HttpStatusCodeException;
import com.jaldara.cee.exception.UserAuthException;
import com.jaldara.cee.view.RewardActivity;
import com.jaldara.cee.widget.RewardsCupFragment;

import org.json.JSONObject;

public class Pay implements CheckNewTransaction.OnAsyncRequestComplete, HttpAsyncTask.OnAsyncRequestComplete {
    static protected final String TAG = "Pay";

    /* -- action task -- */

    public static void checkNewTransaction(Activity activity) {
        try {
            JSONObject jObject = new JSONObject();
            // If this line throws, for example with no current card, the catch below logs it and
            // no request is sent.
            jObject.put("cardId", User.getCurrentCard().getId());

            // Cancels any earlier task under the same action name before the new one is created.
            CheckNewTransaction.cancelTask("is-new-transaction");

            CheckNewTransaction checkNewTransactionAsyncTask = new CheckNewTransaction(activity, new Pay(), "is-new-transaction");
            checkNewTransactionAsyncTask.prepareData(jObject);
            checkNewTransactionAsyncTask.setDialogSetting(HttpAsyncTask.DIALOG_GONE);
            checkNewTransactionAsyncTask.addAuthToken();

            checkNewTransactionAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            LogEx.e(TAG, "checkNewTransaction: " + e.getMessage());
        }
    }

    /* -- async response -- */

    @Override
    public void asyncResponse(Activity activity, String action, HttpClientEx result) {

        // Replies are ignored unless the user is logged in with a card, so a reply arriving after
        // logout changes nothing.
        if (((User.isLoggedWithCard()) && ("is-new-transaction".equals(action)))) {
            try {
                if (result.getStatusCode() == 200) {
                    JSONObject jObject = new JSONObject(result.getResponse());

                    if (jObject.has("newTransaction")) {
                        // A false newTransaction does nothing and leaves the task running; a
                        // missing key is thrown below and only logged.
                        if (jObject.getBoolean("newTransaction")) {

                            // force stop of retry loop
                            CheckNewTransaction.cancelTask("is-new-transaction");

                            // update card
                            CardExt.getCard(activity, true);

                            // how many stars were added
                            int newStarsCount = 0;
                            if (jObject.has("newStarsCount")) {
                                newStarsCount = jObject.getInt("newStarsCount");
                                // set animation
                                RewardsCupFragment.setNewStars(newStarsCount);
                            }

                            // add stars to user card
                            if (jObject.has("starsCount")) {
                                // if we get stars count to low (get more coffes) show new reward activity
                                Card currentCard = User.getCurrentCard();
                                int starsCount = currentCard.getStarsCount();

                                // The old local count is compared before it is overwritten below.
                                // Example: 8 local stars against a server count of 2 opens the
                                // reward screen, as does newStarsCount 3 when starsCountToReward
                                // returns 3 or less.
                                if ((starsCount > jObject.getInt("starsCount")) || (newStarsCount >= currentCard.starsCountToReward(activity))) {
                                    activity.startActivity(RewardActivity.Companion.showNewReward(activity));
                                }
                                //update user card with the server's count
                                User.getCurrentCard().setStarsCount(jObject.getInt("starsCount"));
                            }
                        }
                    } else {
                        throw new ApiException("No newTransaction");
                    }
                } else if (result.getStatusCode() == 403) {
                    // 403 becomes a UserAuthException, whose catch cancels the task; every other
                    // failure is only logged and leaves the task alone.
                    throw new UserAuthException("Token invalid");
                } else {
                    throw new HttpStatusCodeException(result.getStatusCode());
                }
            } catch (UserAuthException e) {
                // stop loop
                CheckNewTransaction.cancelTask("is-new-transaction");
            } catch (Exception e) {
                LogEx.w(TAG, "asyncResponse: ACTION_CARD_NEW_TRANSACTIONS: " + e.getMessage());
            }
        }
    }

    @Override
    public void asyncResponseCancel(Activity activity, String action) {
    }
}
