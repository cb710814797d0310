/*
 * Sends one HTTP request per instance to a regional API and keeps its status code and body for the
 * caller. A caller builds it with GET, POST or POST_JSON, adds headers, a body and cache options,
 * then calls run(). run() picks the region's base URL, host and certificate pins, hands off to the
 * matching request method, and stores the outcome through setResponse(). getStatusCode() and
 * getResponse() read that outcome afterwards. The request methods share one header builder and the
 * cache flag: a response can be saved under a hashed key, and an exception replays the saved body.
 */
package com.jaldara.cee.core;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.StrictMode;
import android.util.Base64;
import android.widget.Toast;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.jaldara.cee.R;
import com.jaldara.cee.model.User;
import com.jaldara.cee.view.MaintenanceActivity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import org.json.JSONObject;

public class HttpClientEx {
    protected static final String TAG = "HttpClientEx";

    /**
     * Action paths are appended to the region's base URL by run(); for example
     * run(ACTION_CARD_TRANSACTIONS) requests apiUrl followed by card/transactions.
     */
    public static final String ACTION_WELCOME = "welcome";
    public static final String ACTION_GET_TRANSLATIONS =
            "get-translations";
    public static final String ACTION_USER_LOGOUT =
            "logout";

    public static final String ACTION_SET_COMMUNICATION_LANGUAGE =
            "setCommunicationLang";

    public static final String ACTION_REWARDS =
            "rewards";
    public static final String ACTION_STORES =
            "get-coffee-shops";

    public static final String ACTION_PAY_GET_ORDER_ID =
            "reload/get-orderid";
    public static final String ACTION_PAY_GET_ACCESS_TOKEN =
            "reload/get-access-token";

    public static final String ACTION_CARD =
            "card";
    public static final String ACTION_CARD_EXT =
            "card/ext";
    public static final String ACTION_CARD_NEW_TRANSACTIONS =
            "is-new-transaction";
    public static final String ACTION_CARD_TRANSACTIONS =
            "card/transactions";
    public static final String ACTION_CARD_AMOUNTS =
            "card/amounts";
    public static final String ACTION_MAINTENANCE =
            "";

    public static final String ACTION_GET_CARD_VIEWS =
            "card/get-card-view-list";
    public static final String ACTION_SET_CARD_VIEW =
            "card/set-card-view";

    public static final String ACTION_USER_AUTH =
            "user/auth/with-password";
    public static final String ACTION_USER_REAUTH =
            "user/auth/with-token";
    public static final String ACTION_USER_REGISTER =
            "user/register";
    public static final String ACTION_USER_PASSWORD_RESTORE =
            "user/password-restore";
    public static final String ACTION_USER_CHANGE_PROFILE =
            "user/change-profile";
    public static final String ACTION_USER_CHANGE_PASSWORD =
            "user/password-change";
    public static final String ACTION_USER_GET_PROFILE =
            "user/profile";

    /**
     * Only these three values select a request in run(); any other method string sends nothing and
     * leaves the status code null.
     */
    public static final String METHOD_GET =
            "GET";
    public static final String METHOD_POST =
            "POST";
    public static final String METHOD_POST_JSON =
            "POST_JSON";

    /**
     * Applied separately to connect, write and read, so each phase may take up to 60 seconds.
     */
    private static final int HTTP_TIMEOUT = 60000;

    public static final MediaType JSON =
            MediaType.parse("application/json; charset=utf-8");

    public static final int HTTP_OK = 200;
    public static final int HTTP_ERROR = 400;
    public static final int HTTP_INTERNAL_SERVER_ERROR = 500;
    public static final int HTTP_BAD_GATEWAY = 502;
    public static final int HTTP_GATEWAY_TIMEOUT = 504;
    /**
     * A live response with this code opens the maintenance screen through setResponse().
     */
    public static final int HTTP_MAINTENANCE = 503;
    public static final int HTTP_LOGIN_ERROR = 401;
    public static final int HTTP_RELOGIN_ERROR = 403;

    public static final String CUSTOM_KEY_URL =
            "url";
    public static final String CUSTOM_KEY_MSG =
            "msg";
    /**
     * Crashlytics key that holds the URL; only the JSON POST path sets it, just before sending, so
     * a later crash report shows the last JSON URL requested.
     */
    public static final String KEY_LAST_HTTP_REQUEST =
            "last_request";

    private String apiUrl;
    private String apiHost;

    /**
     * Pins for apiHost, filled per region by getApiData() on every run() and read by execute();
     * the two intermediate pins use the same resources in both regions.
     */
    private String apiCertNew;
    private String apiCertOld;
    private String apiCertNewInter;   // intermediate
    private String apiCertOldInter;   // intermediate

    /**
     * Null until a request returns or a cached body is replayed, so null after run() means no
     * response was obtained.
     */
    private Integer statusCode;
    private String responseString;
    /**
     * Body for METHOD_POST_JSON; its string form is both the request body and part of the cache
     * key.
     */
    private JSONObject jsonObject;
    private RequestBody postParameters;

    /**
     * Shared by every request this instance builds; each request copies the builder when it is
     * built, so headers must be added before run().
     */
    private final Headers.Builder headersBuilder =
            new Headers.Builder();

    private final Context context;
    /**
     * When true, a response is saved after the call and an exception falls back to the saved body;
     * the flag also picks the offline toast text in isConnected().
     */
    private Boolean cache = false;
    /**
     * Optional fixed key from setCache(Boolean, String); when set it replaces the per-request key,
     * so different URLs or bodies share one cache entry.
     */
    private String cacheKey;
    /**
     * Store name passed to User.saveData and User.loadData for every cached response.
     */
    private final String CACHE_ID = "CACHE";

    private final String method;

    public HttpClientEx(Context context, String method) {
        this.context = context;
        this.method = method;
    }

    // initialize StrictMode for HTTP services
    public static void init() {
        // permitAll() lifts every thread-policy check, so the synchronous network calls in run()
        // do not trigger StrictMode on the calling thread.
        StrictMode.ThreadPolicy policy = new
                StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    public static boolean isConnected(Context ctx) {
        return isConnected(ctx, false);
    }

    /**
     * Returns whether an active network reports itself connected. When it is not, a toast is
     * posted through runOnUiThread, so ctx must then be an Activity; cache=true picks the message
     * about loading from cache.
     */
    public static boolean isConnected(Context ctx, final Boolean cache) {
        ConnectivityManager cm = (ConnectivityManager)
                ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        boolean isConnected = activeNetwork !=
                null && activeNetwork.isConnected();

        if (!isConnected) {
            final int resId = cache ? R.string.network_error_load_from_cache :
                    R.string.network_error;

            ((Activity)ctx).runOnUiThread(() -> Toast.makeText(ctx, resId, Toast.LENGTH_SHORT).show());
        }

        return isConnected;
    }

    /**
     * cs and en_CZ pick the Czech base URL; pl, en_PL and any other region value fall through to
     * the Polish one.
     */
    public static String getApiUrl(Context ctx) {
        switch (User.getRegionEx()) {
            case "cs":
            case "en_CZ":
                return ctx.getString(R.string.api_url_cs);
            case "pl":
            case "en_PL":
            default:
                return ctx.getString(R.string.api_url_pl);
        }
    }

    /**
     * Uses the same region switch as getApiUrl(). Because the region is read on each run(), a
     * region change takes effect on the next request.
     */
    private void getApiData() {
        switch (User.getRegionEx()) {
            case "cs":
            case "en_CZ":
                this.apiHost = this.context.getString(R.string.api_host_cs);
                this.apiUrl = this.context.getString(R.string.api_url_cs);
                this.apiCertNew = this.context.getString(R.string.api_cert_new_cs);
                this.apiCertOld = this.context.getString(R.string.api_cert_old_cs);
                this.apiCertNewInter = this.context.getString(R.string.api_cert_new_inter);
                this.apiCertOldInter = this.context.getString(R.string.api_cert_old_inter);
                break;
            case "pl":
            case "en_PL":
            default:
                this.apiHost = this.context.getString(R.string.api_host_pl);
                this.apiUrl = this.context.getString(R.string.api_url_pl);
                this.apiCertNew = this.context.getString(R.string.api_cert_new_pl);
                this.apiCertOld = this.context.getString(R.string.api_cert_old_pl);
                this.apiCertNewInter = this.context.getString(R.string.api_cert_new_inter);
                this.apiCertOldInter = this.context.getString(R.string.api_cert_old_inter);
                break;
        }
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void setPostParameters(RequestBody postParameters) {
        this.postParameters = postParameters;
    }

    public void addHeader(String key, String val) {
        this.headersBuilder.add(key, val);
    }

    /**
     * Adds an Auth header with Basic credentials built from the login and the decrypted token. For
     * login a and token t the text a:t encodes to YTp0, so the header is Basic YTp0. If anything
     * here throws, including decryption, the exception is only logged and no header is added. Must
     * be called before run().
     */
    public void addAuthToken() {
        try {
            String auth = User.getLogin()
                    + ":" + Crypt.decryptForAPI(User.getToken());

            String encoded = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);

            this.addHeader("Auth", "Basic " + encoded);

            LogEx.d(TAG, "addAuthToken: " + User.getLogin());
        } catch (Exception e) {
            LogEx.e(TAG, "addAuthToken: " + e.getMessage());
        }
    }

    public void run(final String url) {
        // The result is ignored. The call only shows the offline toast, and the request is still
        // attempted, so an offline exception can fall back to the cache.
        isConnected(context, cache);
        // Must come before the request method is chosen, because execute() reads apiHost and the
        // pins set here.
        getApiData();
        String fullUrl = this.apiUrl + url;

        switch (method) {
            case HttpClientEx.METHOD_GET:
                getGet(fullUrl);
                break;
            case HttpClientEx.METHOD_POST:
                getPost(fullUrl);
                break;
            case HttpClientEx.METHOD_POST_JSON:
                getPostJson(fullUrl);
                break;
        }
    }

    /**
     * Builds a new OkHttpClient for every call, so no connections are shared between requests.
     */
    private Response execute(Request request) throws Exception {
        this.addHeader(
                "Accept-Charset", StandardCharsets.UTF_8.toString());

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        LogEx.d(TAG, "Certificate pinner for: prodapi . release");

        // OkHttp accepts the connection when any one of these pins matches the server chain for
        // apiHost, so either the old or the new certificate pair is enough.
        builder.certificatePinner(new CertificatePinner.Builder()
                .add(this.apiHost, this.apiCertNew)
                .add(this.apiHost, this.apiCertNewInter)
                .add(this.apiHost, this.apiCertOld)
                .add(this.apiHost, this.apiCertOldInter)
                .build());

        builder.connectTimeout(
                HttpClientEx.HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(HttpClientEx.HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(HttpClientEx.HTTP_TIMEOUT, TimeUnit.MILLISECONDS);

        // Chucker records the traffic in the app, and the Firebase Performance wrapper times the
        // synchronous execute.
        builder.addInterceptor(new ChuckerInterceptor.Builder(context).build());

        return FirebasePerfOkHttpClient.execute(builder.build().newCall(request));
    }

    // please use only for Android < 5.1
    private void setUnsafeSSLFactory(OkHttpClient.Builder builder) {
        LogEx.d(TAG, "setUnsafeSSLFactory: only for Android < 5.1");

        try {
            // Use the platform's default trust store
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());

            final javax.net.ssl.SSLSocketFactory sslSocketFactory =
                    sslContext.getSocketFactory();

            builder.sslSocketFactory(
                    sslSocketFactory,
                    (X509TrustManager)trustManagers[0]);
        } catch (Exception e) {
            // keep the builder's default socket factory
        }
    }

    /**
     * jsonObject is read outside the try block, so it must be set before run(); if it is null, the
     * exception propagates out of run(). The cache key is the URL followed by the JSON text, so
     * one URL with different bodies keeps separate entries.
     */
    private void getPostJson(final String url) {
        String json = jsonObject.toString();

        try {
            this.addHeader(
                    "Content-Type", "application/json");

            // Set before sending, so a crash during or after the call reports this URL.
            FirebaseCrashlytics.getInstance().setCustomKey(HttpClientEx.KEY_LAST_HTTP_REQUEST, url);

            LogEx.i(TAG, "getPostJson: |\n\u00a0" +
                    "\nREQUEST\n<- URL: " + url +
                    "\n<- JSON: " + json);

            RequestBody body = RequestBody.create(JSON, json);

            Request request = new Request.Builder()
                    .headers(this.headersBuilder.build())
                    .url(url)
                    .post(body)
                    .build();

            Response response = execute(request);

            // The body is stored whatever the code, so a 4xx or 5xx body is kept and, with caching
            // on, saved as well.
            setResponse(response.code(), response.body().string());

            if (this.cache) {
                LogEx.i(TAG, "getPostJson: > Save cache");
                saveCache(url + json, getResponse());
            }
        } catch (Exception e) {
            LogEx.i(TAG, "getPostJson: Exception: " +
                    url + "; " + e.getMessage());

            // Crashlytics records the wrapped exception as non-fatal. The url and msg keys are
            // overwritten on every failure, so they describe only the latest one.
            Exception ex = new Exception(TAG + " getPostJson: Exception: " +
                    url + "; " + e.getMessage());
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

            crashlytics.setCustomKey(HttpClientEx.CUSTOM_KEY_URL, url);
            crashlytics.setCustomKey(HttpClientEx.CUSTOM_KEY_MSG,
                    e.getMessage() != null ? e.getMessage() : "message is null");
            crashlytics.log(url + "//" +
                    (e.getMessage() != null ? e.getMessage() : "message is null"));
            crashlytics.recordException(ex);

            String cached = this.cache ? loadCache(url + json) : null;
            if (cached != null && !cached.isEmpty()) {
                LogEx.i(TAG, "getPostJson: < Load cache");
                // Cached data is reported as 200, so callers cannot tell it from a live response
                // by the code. Without a cached entry (loaded as "") the failure keeps its status.
                setResponse(HttpClientEx.HTTP_OK, cached);
            }
        }

        // Runs on both paths. After a failure without a cached entry, status and response keep
        // their previous values, which are null on a fresh instance.
        LogEx.i(TAG, "getPostJson:\u00a0\nRESPONSE\n" +
                "-> CODE: " + getStatusCode() + "\n" +
                "-> JSON: " + getResponse());
    }

    private void getPost(final String url) {
        // postParameters must be set before run(). It is read outside the try block. Its encoded
        // form is the log text and the cache key.
        String params = bodyText(postParameters);

        try {
            LogEx.i(TAG, "getPost: |\n\u00a0" +
                    "\nREQUEST\n<- URL: " + url +
                    "\n<- POST: " + params);

            Request request = new Request.Builder()
                    .headers(this.headersBuilder.build())
                    .url(url)
                    .post(this.postParameters)
                    .build();

            Response response = execute(request);

            setResponse(response.code(), response.body().string());

            // Keyed by the URL followed by the encoded form, such as login=a&x=1, so one URL with
            // different forms keeps separate entries.
            if (this.cache) {
                LogEx.i(TAG, "getPost: > Save cache");
                saveCache(url + params, getResponse());
            }
        } catch (Exception e) {
            LogEx.e(TAG, "getPost: Exception: " +
                    url + "; " + e.getMessage());

            String cached = this.cache ? loadCache(url + params) : null;
            if (cached != null && !cached.isEmpty()) {
                LogEx.i(TAG, "getPost: < Load cache");
                setResponse(HttpClientEx.HTTP_OK, cached);
            }
        }

        LogEx.i(TAG, "getPost:\u00a0\nRESPONSE\n" +
                "-> CODE: " + getStatusCode() + "\n" +
                "-> POST: " + getResponse());
    }

    /**
     * Sends a GET with the shared headers. The cache key is the URL alone unless a fixed key was
     * set.
     */
    private void getGet(final String url) {
        try {
            LogEx.i(TAG, "getGet: |\n\u00a0" +
                    "\nREQUEST\n<- URL: " + url);

            Request request = new Request.Builder()
                    .headers(this.headersBuilder.build())
                    .url(url)
                    .build();

            Response response = execute(request);

            setResponse(response.code(), response.body().string());

            if (this.cache) {
                LogEx.i(TAG, "getGet: > Save cache");
                saveCache(url, getResponse());
            }
        } catch (Exception e) {
            LogEx.e(TAG, "getGet: Exception: " +
                    url + "; " + e.getMessage());

            String cached = this.cache ? loadCache(url) : null;
            if (cached != null && !cached.isEmpty()) {
                LogEx.i(TAG, "getGet: < Load cache");
                setResponse(HttpClientEx.HTTP_OK, cached);
            }
        }

        LogEx.i(TAG, "getGet:\u00a0\nRESPONSE\n" +
                "-> CODE: " + getStatusCode() + "\n" +
                "-> GET: " + getResponse());
    }

    /**
     * Writes the body into an in-memory buffer and reads it back as UTF-8. For a form with fields
     * a=1 and b=2 the result is a=1&b=2. If writing throws, whatever was written before the
     * exception is returned.
     */
    private static String bodyText(RequestBody body) {
        Buffer buffer = new Buffer();
        try {
            body.writeTo(buffer);
        } catch (IOException e) {
            LogEx.w(TAG, "bodyText: " + e.getMessage());
        }
        return buffer.readUtf8();
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getResponse() {
        return responseString;
    }

    /**
     * Every live response passes here. A 503 starts the maintenance screen before the values are
     * stored. Cached replays always use 200, so they never start it.
     */
    private void setResponse(int statusCode, String response) {
        if (statusCode == HttpClientEx.HTTP_MAINTENANCE) {
            MaintenanceActivity.Companion.runIfNotStarted(this.context);
        }

        this.statusCode = statusCode;
        this.responseString = response;
    }

    /**
     * Throws for 500, 502 and 504, each after a toast and an analytics event for that code; any
     * other code returns normally. The toasts are shown directly on the calling thread.
     */
    public static void checkResponseError(Activity ctx, HttpClientEx client) throws Exception {
        if (client.getStatusCode() == HttpClientEx.HTTP_INTERNAL_SERVER_ERROR) {
            Toast.makeText(ctx, R.string.network_error, Toast.LENGTH_SHORT).show();
            Tag.pushLoginApiError500Event(ctx);
            throw new Exception(TAG + ": StatusCode: " + client.getStatusCode());
        } else if (client.getStatusCode() == HttpClientEx.HTTP_BAD_GATEWAY) {
            Toast.makeText(ctx, R.string.network_error, Toast.LENGTH_SHORT).show();
            Tag.pushLoginApiError502Event(ctx);
            throw new Exception(TAG + ": StatusCode: " + client.getStatusCode());
        } else if (client.getStatusCode() == HttpClientEx.HTTP_GATEWAY_TIMEOUT) {
            Toast.makeText(ctx, R.string.network_error, Toast.LENGTH_SHORT).show();
            Tag.pushLoginApiError504Event(ctx);
            throw new Exception(TAG + ": StatusCode: " + client.getStatusCode());
        }
    }

    private void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    private void setResponse(String response) {
        this.responseString = response;
    }

    public void setCache(Boolean cache) {
        this.cache = cache;
    }

    public void setCache(Boolean cache, String key) {
        setCache(cache);
        this.cacheKey = key;
    }

    private void saveCache(String key, String response) {
        User.saveData(context, CACHE_ID, getCacheKey(key), response);
    }

    private String loadCache(String key) {
        return User.loadData(context, CACHE_ID, getCacheKey(key));
    }

    /**
     * Uses the fixed key when one is set, else the given key, and returns its SHA-1 digest turned
     * into a String. If the digest cannot be created, the plain key is used.
     */
    private String getCacheKey(String key) {
        if (cacheKey != null) {
            LogEx.d(TAG, "getCacheKey: static cache key");
            key = cacheKey;
        }

        try {
            MessageDigest digest = MessageDigest.getInstance(
                    "SHA-1");
            byte[] hash = digest.digest(key.getBytes());
            return new String(hash);
        } catch (Exception e) {
            return key;
        }
    }

}
