/*
 * Keeps the signed-in session in static fields and persists it in the "currentLogged"
 * SharedPreferences file. login and logout set and reset the flag, login name, token and card list
 * together. saveData and loadData encrypt and decrypt the token and auth entries through Crypt.
 * isLogged(Context, Activity) guards screens by re-authenticating, or by routing to the login or
 * change-password screen. Region handling maps a chosen territory such as en_CZ onto the app's
 * resource locale, and the radio-button helpers translate between that territory and the region
 * picker.
 */
package com.jaldara.cee.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Base64;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jaldara.cee.base.regionView.RegionViewImpl;
import com.jaldara.cee.core.CrashlyticsKt;
import com.jaldara.cee.core.Crypt;
import com.jaldara.cee.core.HttpAsyncTask;
import com.jaldara.cee.core.LogEx;
import com.jaldara.cee.exception.UserAuthException;
import com.jaldara.cee.view.ChangePasswordActivity;
import com.jaldara.cee.view.LoginActivity;

import java.util.Locale;

public class User {
    public static final String TOKEN = "token";
    public static final String AUTH = "auth";
    public static final String LOGIN = "login";
    public static final String LOCATION = "location";
    public static final String ACCESS = "access";
    public static final String LANGUAGE = "language";
    public static final String REGION = "region";
    public static final String RATE_US_ONCE = "rateUsOnce";
    public static final String SHAKE_TO_PAY = "shakeToPay";

    public static final String REGION_EN = "en";
    public static final String REGION_EN_CZ = "en_CZ";
    public static final String REGION_EN_PL = "en_PL";
    public static final String REGION_CZ = "cs";
    public static final String REGION_PL = "pl";
    public static final String REGION_OTHER = REGION_EN;

    public static final String CURRENT_LOGGED = "currentLogged";

    public static final String STATUS_ACTIVE = "ACTIVE";
    public static final String STATUS_INACTIVE = "INACTIVE";
    public static final String STATUS_DELETED = "DELETED";

    protected static final String TAG = "User";

    /**
     * Session state shared by every caller. It lives only in memory; isLoggedSaved reads the
     * persisted copy instead.
     */
    private static boolean logged = false;
    private static boolean needChangePassword = false;
    private static String login = "";
    private static String token = "";
    private static String region = null;
    /**
     * Created anew on each login, so cards from an earlier session are replaced. It is null until
     * the first login; addCard and isCurrentCard catch the resulting failure before then.
     */
    private static CardAdapter cardAdapter = null;

    /**
     * Memory and preferences are updated together, so a later isLoggedSaved sees the same login
     * and token; saveData encrypts the token.
     */
    public static void login(Context context, String login, String token) {
        logged = true;
        CrashlyticsKt.setLoggedCrashlytics(logged);
        User.login = login;
        User.saveData(context, User.CURRENT_LOGGED, User.LOGIN, login);
        User.token = token;
        User.saveData(context, User.CURRENT_LOGGED, User.TOKEN, token);
        cardAdapter = new CardAdapter(context);
    }

    /**
     * The cleared login and token are also written to preferences, so isLoggedSaved returns false
     * afterwards because the saved login is empty.
     */
    public static void logout(Context context) {
        HttpAsyncTask.clear(); // Clear all requests
        logged = false;
        CrashlyticsKt.setLoggedCrashlytics(logged);
        login = "";
        User.saveData(context, User.CURRENT_LOGGED, User.LOGIN, "");
        token = "";
        User.saveData(context, User.CURRENT_LOGGED, User.TOKEN, token);
        needChangePassword = false;
        clearCards();
        TransactionAdapter.unset();
    }

    /**
     * A saved session needs a non-empty login, a readable non-empty token and a saved region.
     */
    public static boolean isLoggedSaved(Context context) {
        String login = User.loadData(context, User.CURRENT_LOGGED, User.LOGIN);
        String token = User.loadData(context, User.CURRENT_LOGGED, User.TOKEN);
        String region = User.loadData(context, User.CURRENT_LOGGED, User.REGION);
        // An empty or unreadable token is loaded as null
        return  !login.isEmpty() && token != null && !token.isEmpty() && !region.isEmpty();
    }

    public static boolean isLoggedWithCard() {
        return logged && User.isCurrentCard();
    }

    public static boolean isLogged() {
        return logged;
    }

    public static void isLogged(Context context) {
        isLogged(context, null);
    }

    /**
     * When not logged in, tries to re-authenticate through context, which must be an Activity. If
     * that fails, the session is cleared, activity is remembered as the target, and the login
     * screen opens. A logged-in user who must change the password is sent to that screen unless
     * already on it, which keeps it from reopening itself. The flag is read again after these
     * steps before being returned.
     */
    public static boolean isLogged(Context context, Activity activity) {
        if (!logged) {
            try {
                Access.doReAuth((Activity)context);
            } catch (UserAuthException e) {
                LogEx.w(TAG, "User.isLogged UserAuthException: " + e.getMessage());
                logout(context);
                Access.setTargetActivity(activity);
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("sourceLoginRequired", true);
                context.startActivity(intent);
            }
        } else if (needChangePassword && !(context instanceof ChangePasswordActivity)) {
            Intent intent = new Intent(context, ChangePasswordActivity.class);
            context.startActivity(intent);
        }
        return logged;
    }

    public static String getLogin() {
        return login;
    }

    public static String getToken() {
        return token;
    }

    /**
     * Joins the login and the token after Crypt.decryptForAPI with a colon, then Base64-encodes
     * the result without line breaks; any failure gives an empty string.
     */
    public static String getBase64EncodedCredentials() {
        try {
            return Base64.encodeToString((getLogin() + ":" + Crypt.decryptForAPI(getToken())).getBytes(), Base64.NO_WRAP);
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Example: a device language of "cs" or "pl" is returned as it is, while "de" or "en" gives
     * "en".
     */
    public static String getLangSimple() {
        String language = Locale.getDefault().getLanguage();
        switch (language) {
            case REGION_CZ:
            case REGION_PL:
                return language;

            default:
                return REGION_OTHER;
        }
    }

    /**
     * Only cs or pl from the region view is saved and applied, returning true. Any other language
     * saves nothing and returns false.
     */
    public static boolean chooseRegion(Context context) {
        String language = RegionViewImpl.Companion.getLanguage(context);
        LogEx.i(TAG, "chooseRegion: language: " + language);
        switch (language) {
            case REGION_CZ:
            case REGION_PL:
                User.saveRegion(context, language);
                return true;

            default:
                // Region by default
                return false;
        }
    }

    public static void setRegion(Context context, String territoryId) {
        LogEx.i(TAG, "setRegion: Region: " + territoryId);
        region = territoryId;
        updateRegion(context);
    }

    /**
     * Does nothing until a region is set. The region is split on the underscore, so "en_CZ"
     * becomes language en with country CZ and "cs" becomes language cs. A failure to apply the
     * configuration is only logged.
     */
    public static void updateRegion(Context context) {
        if (region == null) {
            return;
        }
        CrashlyticsKt.setRegionCrashlytics(region);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        try {
            String[] regionParts = region.split("_");
            if (regionParts.length == 1) {
                config.locale = new Locale(regionParts[0]);
            } else {
                config.locale = new Locale(regionParts[0], regionParts[1]);
            }
            resources.updateConfiguration(config,null);
        } catch (Exception e) {
            LogEx.e(TAG, "updateRegion: Error with set resources configuration locale to: " + region);
        }
    }

    /**
     * Applies the region first, then persists it in the currentLogged file, where isLoggedSaved
     * and loadRegion read it.
     */
    public static void saveRegion(Context context, String territoryId) {
        User.setRegion(context, territoryId);
        User.saveData(context, User.CURRENT_LOGGED, User.REGION, territoryId);
    }

    public static String loadRegion(Context context) {
        return loadData(context, User.CURRENT_LOGGED, User.REGION);
    }

    public static void saveLanguage(Context context, String language) {
        User.saveData(context, User.CURRENT_LOGGED, User.LANGUAGE, language);
    }

    /**
     * A stored empty string and a missing entry both come back as null.
     */
    public static String loadLanguage(Context context) {
        String language = loadData(context, User.CURRENT_LOGGED, User.LANGUAGE);
        if (language != null && language.isEmpty()) {
            language = null;
        }
        return language;
    }

    public static String getRegion() {
        return region;
    }

    public static String getRegionEx() {
        if (region == null) {
            return "";
        }
        return region;
    }

    /**
     * Requires a region of at least two characters; a null region throws. Example: "en_CZ" gives
     * "en".
     */
    public static String getLang() {
        return getRegion().substring(0,2);
    }

    public static void setNeedChangePassword() {
        needChangePassword = true;
    }

    public static void resetNeedChangePassword() {
        needChangePassword = false;
    }

    public static void addCard(Integer cardId, String cardNo, Double amount, String status, String expiredDate, String expiredTierDate) {
        try {
            cardAdapter.addItem(cardId, cardNo, amount, status, expiredDate, expiredTierDate);
        } catch (Exception e) {
            LogEx.e(TAG , "addCard: cardAdapter.addItem");
        }
    }

    /**
     * getCurrentCard is called first, so any exception it throws, or a null cardAdapter before
     * login, makes the result false instead of propagating.
     */
    public static boolean isCurrentCard() {
        try {
            cardAdapter.getCurrentCard();
            return cardAdapter.isCurrentCard();
        } catch (Exception e) {
            LogEx.e(TAG , "isCurrentCard: " + e.getMessage());
            return false;
        }
    }

    public static Card getCurrentCard() throws Exception {
        return cardAdapter.getCurrentCard();
    }

    public static void clearCards() {
        try {
            if (cardAdapter != null) {
                cardAdapter.clear();
            }
        } catch (Exception e) {
            LogEx.e(TAG , "clearCards: cardAdapter.clear : " + e + "//" + e.getMessage());
        }
    }

    /**
     * Token and auth entries are encrypted before storage; if encryption fails, the entry is
     * stored as null. commit writes synchronously, so the value is persisted when this returns.
     */
    public static void saveData(Context context, String preferencesFile, String dataName, String data) {
        if (dataName.equals(TOKEN) || dataName.equals(AUTH)) {
            try {
                data = Crypt.encrypt(context, data);
            } catch (Exception e) {
                LogEx.e(TAG, "loadData: decrypt: " + dataName + "; " + e.getMessage());
                data = null;
            }
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(dataName, data);
        editor.commit();
    }

    /**
     * While logged in, uses a preferences file named after the current login; otherwise it uses
     * the file whose name is the empty string. This keeps per-user values apart.
     */
    public static void saveData(Context context, String dataName, String data) {
        User.saveData(context, User.isLogged() ? User.getLogin() : "", dataName, data);
    }

    /**
     * Missing entries read as an empty string. For token and auth, an empty value or a decryption
     * failure returns null instead, so callers must check for null.
     */
    public static String loadData(Context context, String preferencesFile, String dataName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesFile, Context.MODE_PRIVATE);
        String value = sharedPreferences.getString(dataName, "");
        if (!dataName.equals(TOKEN) && !dataName.equals(AUTH)) {
            return value;
        }
        try {
            if (value.isEmpty()) {
                LogEx.i(TAG, "loadData: empty value");
                return null;
            }
            return Crypt.decrypt(context, value);
        } catch (Exception e) {
            LogEx.e(TAG, "loadData: decrypt: " + dataName + "; " + e.getMessage());
            return null;
        }
    }

    public static String loadData(Context context, String dataName) {
        return User.loadData(context, User.isLogged() ? User.getLogin() : "", dataName);
    }

    /**
     * Only en_CZ and en_PL check a button; any other region leaves both buttons as they are. A
     * null region throws.
     */
    public static void setRegionSelect(RadioButton regionCz, RadioButton regionPl, String region) {
        switch (region) {
            case REGION_EN_CZ:
                regionCz.setChecked(true);
                break;

            case REGION_EN_PL:
                regionPl.setChecked(true);
                break;
        }
    }

    /**
     * Maps the checked button's position in the group: the first gives en_CZ, the second en_PL,
     * and any other position an empty string.
     */
    public static String getRegionSelect(RadioGroup radioGroup) {
        switch (radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()))) {
            case 0:
                return REGION_EN_CZ;

            case 1:
                return REGION_EN_PL;

            default:
                return "";
        }

    }

    public static boolean getNeedChangePassword(){
        return needChangePassword;
    }

}
