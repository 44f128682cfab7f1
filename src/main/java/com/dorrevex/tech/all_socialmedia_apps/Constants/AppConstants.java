/*
 * String keys for Intent extras and preferences; WebSiteKey and AppName carry the link and name to
 * WebViewActivity.
 */
package com.dorrevex.tech.all_socialmedia_apps.Constants;

public class AppConstants {

    public static final String WebSiteKey = "website_link_key";
    public static final String AppName = "app_name";
    public static final String CHECK = "check";
    public static final String MyPreference = "MyPrefs" ;

    public static final String ENCODED_CODE ="encoded_code";

    /**
     * Mutable statics that every class in the process shares.
     */
    public static  boolean isPassword = false;
    public static boolean passwordClearRequest = false;
}
