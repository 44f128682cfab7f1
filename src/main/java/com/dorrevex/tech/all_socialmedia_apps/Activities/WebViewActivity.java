/*
 * Loads the URL given in the launching intent into a full-screen WebView and titles the screen
 * from the same intent. The row taps in the lists supply both extras; the tests check a tap on
 * Instagram's row ends up loading its address and title.
 */
package com.dorrevex.tech.all_socialmedia_apps.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrevex.tech.all_socialmedia_apps.Constants.AppConstants;

/**
 * The in-app browser: shows the website of extra WebSiteKey, titled with extra AppName.
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(getIntent().getStringExtra(AppConstants.AppName));
        // Links the site opens stay in this WebView rather than going to another browser.
        webView.setWebViewClient(new WebViewClient());
        // WebView leaves JavaScript off unless it is switched on here.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra(AppConstants.WebSiteKey));
    }
}
