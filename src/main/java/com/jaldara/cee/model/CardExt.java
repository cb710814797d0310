/*
 * Refreshes the current card's data from the server and, after a successful card reply, chains a
 * second request for its reward and transaction lists. Both static entry points build an
 * HttpAsyncTask with a fresh CardExt as callback, so asyncResponse receives each reply and
 * branches on the action name. A "card" reply updates the User's current card, its card view and
 * whichever screen issued the call, then calls getCardExt. A "card/ext" reply fills the reward and
 * transaction adapters. The static onceExceptionRelogin flag, shared by all instances, allows one
 * re-authentication on a 403 or 500 before a further 403 forces logout.
 */
package com.jaldara.cee.model;

import android.app.Activity;

import com.jaldara.cee.base.BaseActivity;
import com.jaldara.cee.base.NavigationDrawerFragment;
import com.jaldara.cee.core.HttpAsyncTask;
import com.jaldara.cee.core.HttpClientEx;
import com.jaldara.cee.core.LogEx;
import com.jaldara.cee.exception.ApiException;
import com.jaldara.cee.exception.HttpStatusCodeException;
import com.jaldara.cee.exception.UserAuthException;
import com.jaldara.cee.view.HistoryActivity;
import com.jaldara.cee.view.HomeActivity;
import com.jaldara.cee.view.IntroActivity;
import com.jaldara.cee.view.MessagesActivity;
import com.jaldara.cee.view.PayActivity;

import org.json.JSONObject;

public class CardExt implements HttpAsyncTask.OnAsyncRequestComplete {
    protected static final String TAG = "CardExt";

    // Statics
    public static final int UPDATE_INTERVAL_MS = 60000;
    /**
     * Set before each re-authentication from a "card" reply, and cleared only after a successful
     * "card" reply gets through its screen refresh and getCardExt call. While it is set, a 403
     * leads to logout and a 500 is logged as an error instead of retried.
     */
    private static boolean onceExceptionRelogin = false;

    public CardExt() {
    }

        // Statics

    public static void getCard(Activity activity) {
        getCard(activity, false);
    }

    /**
     * Sends the request only when forced or when the current card's updateAllow() permits it. The
     * cache is turned off only for a forced update, so an allowed unforced update may be served
     * from cache. Any failure, including a missing current card, is logged and the PayActivity
     * refresh animation is stopped.
     */
    public static void getCard(Activity activity, boolean forceUpdate) {
        try {
            if (forceUpdate || User.getCurrentCard().updateAllow()) {
                if (activity instanceof PayActivity) {
                    ((PayActivity) activity).animateRefreshButton(true);
                }

                JSONObject param = new JSONObject();
                param.put("cardId", User.getCurrentCard().getId());
                HttpAsyncTask httpAsyncTask = new HttpAsyncTask(
                        activity,
                        new CardExt(),
                        "card"
                );
                httpAsyncTask.prepareData(param);
                httpAsyncTask.addAuthToken();
                httpAsyncTask.setDialogSetting(HttpAsyncTask.DIALOG_GONE);
                httpAsyncTask.setCache(!forceUpdate);
                httpAsyncTask.execute();
            }
        } catch (Exception e) {
            LogEx.e(TAG, "getCard: " + e.getMessage() + "//" + e);

            if (activity instanceof PayActivity) {
                ((PayActivity) activity).animateRefreshButton(false);
            }
        }
    }

    /**
     * Asks for the first page of card extras, with as many elements as TransactionAdapter shows
     * per page, so one reply can seed both the reward list and the first transaction page.
     */
    public static void getCardExt(Activity activity) {
        try {
            JSONObject param = new JSONObject();
            param.put("page", 1);
            param.put("elements", TransactionAdapter.ITEMS_PER_PAGE);
            HttpAsyncTask httpAsyncTask = new HttpAsyncTask(
                    activity,
                    new CardExt(),
                    "card/ext"
            );
            httpAsyncTask.prepareData(param);
            httpAsyncTask.addAuthToken();
            httpAsyncTask.setDialogSetting(HttpAsyncTask.DIALOG_GONE);
            httpAsyncTask.setCache(true);
            httpAsyncTask.execute();
        } catch (Exception e) {
            LogEx.e(TAG, "getCardExt: " + e.getMessage() + "//" + e);
        }
    }

        // Statics End

    @Override
    public void asyncResponseCancel(Activity activity_, String actionName) {
    }

    @Override
    public void asyncResponse(Activity activity_, String actionName, HttpClientEx response) {
        // Replies that arrive after the user no longer has a card session are dropped before any
        // parsing.
        if (!User.isLoggedWithCard()) {
            return;
        }

        switch (actionName) {
            case "card": {
                try {
                    if (response.getStatusCode() == 200) {
                        JSONObject item = new JSONObject(response.getResponse());
                        // A 200 body lacking either field raises ApiException, which the generic
                        // catch below only logs, so the card stays unchanged.
                        if (!item.has("amount") || !item.has("status")) {
                            throw new ApiException("No amount or status");
                        }

                        User.getCurrentCard().update(item);
                        User.getCurrentCard().updateStarsAndTier(item);

                        CardViewAdapter.setCustom(activity_ , item);

                        // Screen refresh, the follow-up getCardExt call and the flag reset share
                        // one try, so an exception from any of them skips the rest, including
                        // clearing onceExceptionRelogin.
                        try {
                            if (activity_ instanceof HomeActivity) {
                                ((HomeActivity) activity_).serviceCard();
                            } else if (activity_ instanceof PayActivity) {
                                ((PayActivity) activity_).initCard();
                            } else if (activity_ instanceof HistoryActivity) {
                                ((HistoryActivity) activity_).serviceCard();
                            }

                            getCardExt(activity_);

                            onceExceptionRelogin = false;
                        } catch (Exception e_) {
                            // ignore
                        }

                        if (activity_ instanceof BaseActivity) {
                            NavigationDrawerFragment drawer = ((BaseActivity) activity_).getNavigationDrawerFragment();
                            if (drawer != null) {
                                drawer.createMenu();
                            }
                        }

                        IntroActivity.Companion.checkRun(activity_ , item);

                    } else if (response.getStatusCode() == 403) {
                        // This is a second 403 in a row: the flag was set by an earlier
                        // re-authentication that did not end in a successful card reply, so the
                        // user is logged out through the UserAuthException catch.
                        if (onceExceptionRelogin) {
                            throw new UserAuthException("ACTION_CARD Multiple Re-Logins");
                        }

                        // Re-login
                        onceExceptionRelogin = true;
                        Access.doReAuth(activity_);
                        // This break leaves the switch directly, so the PayActivity refresh
                        // animation is not stopped on this path.
                        break;

                    } else if (response.getStatusCode() == 500 && !onceExceptionRelogin) {
                        LogEx.d(TAG, "Once re-login for check change with card (e.g. after card transfer on website)");

                        // Re-login
                        onceExceptionRelogin = true;
                        Access.doReAuth(activity_);
                        break;

                    } else {
                        throw new HttpStatusCodeException(response.getStatusCode());
                    }
                } catch (UserAuthException e) {
                    LogEx.w(TAG, "CardExt.asyncResponse ACTION_CARD UserAuthException: " + e.getMessage());
                    Access.doLogout(activity_);
                } catch (Exception e) {
                    LogEx.w(TAG, "asyncResponse: ACTION_CARD: " + e.getMessage());
                }

                // Reached after success or after any caught error, stopping the refresh animation
                // started in getCard.
                if (activity_ instanceof PayActivity) {
                    ((PayActivity) activity_).animateRefreshButton(false);
                }
            } break;

            case "card/ext": {
                try {
                    if (response.getStatusCode() == 200) {
                        JSONObject reportObj = new JSONObject(response.getResponse());

                        // Load rewards
                        {
                            RewardAdapter.loadItemListFirst(reportObj);
                        }

                        // Load transactions
                        TransactionAdapter.loadItemListFirst(activity_, reportObj);

                        // When the user is on the messages screen, navigating to that drawer item
                        // again redraws it with the fresh data.
                        if (activity_ instanceof MessagesActivity) {
                            // Refresh Messages
                            NavigationDrawerFragment.Companion.navigateToItem(activity_, NavigationDrawerFragment.DrawerItems.DRAWER_MESSAGES, false);
                        }

                    } else if (response.getStatusCode() == 403) {
                        // Re-login
                        Access.doReAuth(activity_);
                        // Unlike the card branch, a 403 here re-authenticates every time, without
                        // consulting onceExceptionRelogin, and skips the catch blocks.
                        break;

                    } else {
                        throw new HttpStatusCodeException(response.getStatusCode());
                    }

                } catch (UserAuthException e) {
                    LogEx.w(TAG, "CardExt.asyncResponse ACTION_CARD_EXT UserAuthException: " + e.getMessage());
                    Access.doLogout(activity_);
                } catch (Exception e) {
                    LogEx.w(TAG, "asyncResponse: ACTION_CARD_EXT: " + e.getMessage());
                }
            } break;
        }
    }
}
