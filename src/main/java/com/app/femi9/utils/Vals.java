/*
 * Holds app-wide constants: string keys for stored settings and passed values, back-end and
 * payment gateway base URLs, and a helper that loads an image into a view with Glide. Many keys
 * are public static but not final, so any code can reassign them at run time and every later
 * reader sees the new value. The URL getters choose which fixed address callers use, and setImage
 * wraps one Glide request so that its exceptions never reach the caller.
 */
package com.app.femi9.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class Vals {
    /**
     * 600,000,000 is below the int maximum of 2,147,483,647, so this constant fits in an int
     * without overflow.
     */
    public static final int MAX_VALUES = 600000000;
    /**
     * Not final, so this text size is mutable state shared by every class that reads it.
     */
    public static int TEXT_SIZE_OPTS = 16;

    public static String LANGUAGE_KEY = "language_key";
    public static String TOKEN = "token";
    public static final String CUSTOMER_TOKEN_GUEST = "guest_token";
    public static String PROJECT_NAME = "storefront";
    public static String CURRENT_LANGUAGE = "current_language";
    public static String CURRENT_BAG_DATA = "language_key";


    public static final String VERSION_ENV = "env_version";

    public static String CUSTOMER_TOKEN = "customer_token";
    public static final String URL_AR = "url_ar";
    public static final String URL_EN = "url_en";

    public static final String SAVECHANGE = "save_changes";
    public static final String SAVEBUNDLE = "save_bundle";

    public static final String FIRST_TIME_LAUNCH_CAT = "first_time_launch_cat";
    public static final String FIRST_TIME_LAUNCH_HOME = "first_time_launch_home";

    public static final String IS_FINGER_PRINT_ENABLED_OS = "os_level_finger_print";
    public static final String IS_FINGER_PRINT_ENABLED = "os_finger_print";


    // BASE_URL
    private static String BASE_URL_DEV = "https://api.storefront.example/";
    /**
     * Dev, release and staging hold the same address, so the default from GET_BASE_URL matches all
     * three.
     */
    private static String BASE_URL_RELEASE = "https://api.storefront.example/";
    public static String BASE_URL_Tamara = "https://www.storefront.example/tamara/payment/";
    public static String BASE_URL_WEBSITE = "https://www.storefront.example/";
    private static String BASE_URL_STAGING = "https://api.storefront.example/";
    /**
     * Production and sandbox hosts of the payment gateway; only the production host is returned by
     * the getter below.
     */
    private static String BASE_URL_PAYFORT_PRODUCTION = "https://paymentservices.payfort.com/";
    private static String BASE_URL_PAYFORT_TEST = "https://sbpaymentservices.payfort.com/";

    /**
     * Every caller gets the release base URL, unless the setting "femi9.base_url" (a system
     * property) points the app at another back end; the dev and staging URLs are not returned here.
     */
    public static String GET_BASE_URL() {
        return System.getProperty("femi9.base_url", BASE_URL_RELEASE);
    }

    /**
     * Always returns the production host; the test host is never chosen here.
     */
    public static String GET_BASE_URL_PAYFORT() {
        return BASE_URL_PAYFORT_PRODUCTION;
    }


    public static String IS_ADD_SCREEN = "isAddScreen";

    public static String VIBRATE = "Vibrate";

    public static String LOCATION = "location";
    public static String COUNTRY_KEY = "country_key";
    public static String FIRST_TIME_LAUNCH = "first_time_launch";
    public static String NewUpdateAddAddress = "first_add_address";


    public static final String CURREENT_COUNTRY = "current_country";
    public static final String CURREENT_CURRENCY = "current_currency";
    public static final String ADDRESS = "address";
    public static final String ADDRESSID = "AddressId";
    public static final String CATEGORY_PUSH = "category_push_notification";
    public static final String CATEGORY_ID_PUSH = "category_id_push";
    public static final String NOTIFICATION = "notification";

    public static String ADD_LIST_SIZE = "list_size";


    /**
     * Starts an asynchronous load: imageUri is parsed into a Uri, defaultImage (a drawable
     * resource id) shows while loading, and fitCenter scales the result to fit inside imageView
     * while keeping its aspect ratio.
     */
    public static void setImage(Context context, String imageUri, int defaultImage, ImageView imageView) {
        try {
            // The application context ties the request to the app's lifecycle rather than to a
            // single screen's.
            Glide.with(context.getApplicationContext())
                    .load(Uri.parse(imageUri))
                    .apply(new RequestOptions().placeholder(defaultImage))
                    .apply(new RequestOptions().fitCenter())
                    .into(imageView);
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the caller cannot tell whether the load
            // started.
            e.printStackTrace();
        }
    }

}
