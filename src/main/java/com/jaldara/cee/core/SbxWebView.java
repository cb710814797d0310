/*
 * A WebView that shows a string resource as styled static HTML on a transparent background and
 * routes taps on its links itself instead of navigating. loadData wraps the resource in a page
 * with a fixed style and the given font size. It posts the load through a Handler and installs a
 * WebViewClient that maps custom link: URLs to screens or to callbacks on the hosting activity.
 * The static show methods build SettingsWebViewActivity intents from a title and URL string
 * resource pair and can also be called directly.
 */
package com.jaldara.cee.core;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaldara.cee.R;
import com.jaldara.cee.view.RegisterActivity;
import com.jaldara.cee.view.SettingsWebViewActivity;
import com.jaldara.cee.view.UserEditAccountActivity;

public class SbxWebView extends WebView {

    /**
     * Preset values for loadData's size argument, written into the page's CSS in px.
     */
    public static final int FONT_SIZE_AGREEMENT = 12;
    public static final int FONT_SIZE_AGREEMENT_INFO = 10;

    public SbxWebView(Context context) {
        super(context, null);
    }

    public SbxWebView(Context context, AttributeSet attrs) {
        // Passes the platform's webViewStyle attribute, looked up by name in the android package,
        // as the default style.
        super
                (context, attrs, Resources.getSystem().getIdentifier("webViewStyle", "attr", "android")
                );
    }

    public void loadData(int id, int size) {
        // JavaScript is off because the page is plain markup and links are handled in
        // shouldOverrideUrlLoading.
        this.getSettings().setJavaScriptEnabled(false);
        setBackgroundColor(Color.TRANSPARENT);
        // The resource text goes into the body as it is, so any markup in it is rendered. The *
        // rule gives every element the same size, colour and justified alignment.
        java.lang.String agreements
                = "<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<html>"
                + "<head>"
                + "<style>"
                + "     * {background: transparent; margin: 0; font-size: " + size + "px; color: #2d2926; text-align: justify;}"
                + "     a {text-decoration: underline; text-weight: bold;}"
                + "</style>"
                + "</head>"
                + "<body>" + getContext().getResources().getString(id) + "</body>"
                + "</html>";
        this.getSettings().setDefaultTextEncodingName("utf-8");
        // The load is posted 10 ms later on the calling thread's Looper, so setWebViewClient below
        // has already run when the page loads. An empty base URL is passed.
        new Handler().postDelayed(() -> loadDataWithBaseURL("", agreements, "text/html", "utf-8", null), 10);

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Context context = getContext();
                // URLs are matched by exact string, except mailto: and tel:, which match by prefix
                // and are handed to the system as ACTION_VIEW.
                if (url.equals("link:terms"))
                    showTerms(context);
                if (url.equals("link:help"))
                    showHelp(context);
                if (url.equals("link:faq"))
                    showFAQ(context);
                else if (url.equals("link:pp"))
                    showPrivacyPolicy(context);
                else if (url.equals("link:benefits"))
                    showBenefits(context);
                else if (url.startsWith("mailto:") || url.startsWith("tel:"))
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                else if (url.equals("link:more")) {
                    // More and less reach only a RegisterActivity or UserEditAccountActivity host;
                    // in any other context these links do nothing.
                    if (context instanceof RegisterActivity)
                        ((RegisterActivity) context).onClickMore();
                    else if (context instanceof UserEditAccountActivity)
                        ((UserEditAccountActivity) context).onClickMore();
                } else if (url.equals("link:less")) {
                    if (context instanceof RegisterActivity)
                        ((RegisterActivity) context).onClickLess();
                    else if (context instanceof UserEditAccountActivity)
                        ((UserEditAccountActivity) context).onClickLess();
                }
                // Returning true for every URL, matched or not, keeps the WebView from leaving the
                // loaded text.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

    }

    public static void showTerms(Context context) {
        Intent intent = SettingsWebViewActivity.Companion.getSettingsWebViewIntent(context,
                context.getResources().getString(R.string.link_terms_title),
                context.getResources().getString(R.string.link_terms_url));
        context.startActivity(intent);
    }

    public static void showHelp(Context context) {
        Intent intent = SettingsWebViewActivity.Companion.getSettingsWebViewIntent(context,
                context.getResources().getString(R.string.link_help_title),
                context.getResources().getString(R.string.link_help_url));
        // A null intent from the builder is skipped, so nothing opens.
        if (intent != null) context.startActivity(intent);
    }

    public static void showFAQ(Context context) {
        Intent intent = SettingsWebViewActivity.Companion.getSettingsWebViewIntent(context,
                context.getResources().getString(R.string.link_faq_title),
                context.getResources().getString(R.string.link_faq_url));
        if (intent != null) context.startActivity(intent);
    }

    public static void showPrivacyPolicy(Context context) {
        Intent intent = SettingsWebViewActivity.Companion.getSettingsWebViewIntent(context,
                context.getResources().getString(R.string.link_privacy_policy_title),
                context.getResources().getString(R.string.link_privacy_policy_url));
        if (intent != null) context.startActivity(intent);
    }

    public static void showBenefits(Context context) {
        Intent intent = SettingsWebViewActivity.Companion.getSettingsWebViewIntent(context,
                context.getResources().getString(R.string.link_benefits_title),
                context.getResources().getString(R.string.link_benefits_url));
        if (intent != null) context.startActivity(intent);
    }

}
