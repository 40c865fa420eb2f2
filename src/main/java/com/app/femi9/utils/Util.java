/*
 * Static helpers used across screens: locale switching, the device id, wrapping HTML fragments and
 * configuring the WebView that shows them, building drawer and account-menu rows from Env menu
 * entries, dialogs whose text comes from Env, and connectivity and language checks. The row
 * builders map menu keys to drawable names and pair them with display text. getLoginNavList and
 * getNavList wrap those rows in ordered section models. EnvUtil.getEnv relies on isOnline to
 * choose between downloaded and bundled JSON.
 */
package com.app.femi9.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.LocaleList;
import android.provider.Settings;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.app.femi9.data.MyAccountModel;
import com.app.femi9.data.NavigationModel;
import com.app.femi9.fragments.MyDetailsFragment;
import com.app.femi9.models.AppAccountMenu;
import com.app.femi9.models.env.Env;
import com.app.femi9.nav.NavViewListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Util {
    /**
     * Holds the last fragment passed to the constructor.
     */
    public static MyDetailsFragment myDetailsFragment;

    Util(MyDetailsFragment context){
        myDetailsFragment = context;
    }

    /**
     * Sets the JVM default locale and the base context's resource configuration. For example, "ar"
     * makes later resource lookups resolve Arabic strings. Views already inflated keep their text.
     */
    public static void setLocale(Activity activity, String languageCode) {
        Locale myLocale = new Locale(languageCode);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        if (Build.VERSION.SDK_INT > 17) {
            config.setLocale(myLocale);
        } else {
            config.locale = myLocale;
        }
        // On API 24 exactly, the locale list is also set to contain just this locale.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(myLocale);
            config.setLocales(localeList);
        }
        activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());

    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Wraps an HTML fragment in a full page. The head sets the viewport, loads a font from assets,
     * uses CSS that caps images, iframes and divs at screen width, and adds social embed scripts.
     * The body loads the Facebook SDK before the fragment. The scripts only run with JavaScript
     * enabled, which setSetting turns on.
     */
    public static String pareseHTML(Context context, String htmlStrings) {
        String head = "<!Document html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" />" +
                "<style type=\"text/css\">" +
                "@font-face {" +
                "font-family: CustomFont;" +
                "src: url(\"file:///android_asset/fonts/gothicbo.TTf\")" +
                "}" +
                "body {" +
                "font-family: CustomFont;" +
                "font-size:15;" +
                "text-align: left;" +
                "line-height: 1.7;" +
                "}" +
                "</style>" +
                "<style>.embed iframe{" +
                "max-width:100%;" +
                "}" +
                "</style>" +
                "<style> div{" +
                "width:100% !important;" +
                "}" +
                "</style>" +
                "<style>img{" +
                "max-width:100%; width:device-width; height: auto; display: block;" +
                "}" +
                "</style>" +
                "<script async src =\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +
                "<script async defer src=\"https://platform.instagram.com/en_US/embeds.js\"  charset=\"utf-8\"></script>" +
                "</head>";

        String fb = "<body text=\"black\"><div id=\"fb-root\"></div>\n" +
                "  <script>(function(d, s, id) {\n" +
                "    var js, fjs = d.getElementsByTagName(s)[0];\n" +
                "    if (d.getElementById(id)) return;\n" +
                "    js = d.createElement(s); js.id = id;\n" +
                "    js.src = \"https://connect.facebook.net/en_US/sdk.js#xfbml=1&version=v2.6\";\n" +
                "    fjs.parentNode.insertBefore(js, fjs);\n" +
                "  }(document, 'script', 'facebook-jssdk'));</script>";

        return  head + fb + htmlStrings + "</body></html>";
    }

    /**
     * Builds exactly seven drawer rows from the first seven menu entries. The list must hold at
     * least seven, or get throws IndexOutOfBoundsException, and any entries past seven are
     * dropped. Keys match ignoring case and unknown keys get levele_icon; for example, "Settings"
     * gives setting_icon.
     */
    public static List<NavViewListItem> getNavViewItems(List<AppAccountMenu> appAccountMenu) {
        List<NavViewListItem> navViewList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            NavViewListItem list;
            String image;
            if (appAccountMenu.get(i).getKey().equalsIgnoreCase("home")) {
                image = "levele_icon";
            } else if (appAccountMenu.get(i).getKey().equalsIgnoreCase("bag")) {
                image = "bag_icon";
            } else if (appAccountMenu.get(i).getKey().equalsIgnoreCase("wishlist")) {
                image = "heart_icon";
            } else if (appAccountMenu.get(i).getKey().equalsIgnoreCase("account")) {
                image = "user_icon";
            } else if (appAccountMenu.get(i).getKey().equalsIgnoreCase("location")) {
                image = "location_icon";
            } else if (appAccountMenu.get(i).getKey().equalsIgnoreCase("settings")) {
                image = "setting_icon";
            } else if (appAccountMenu.get(i).getKey().equalsIgnoreCase("pages") || (appAccountMenu.get(i).getKey().equalsIgnoreCase("help_faq"))) {
                image = "info_icon";
            } else {
                image = "levele_icon";
            }
            String navText = appAccountMenu.get(i).getValue();

            list = new NavViewListItem(image, navText);
            navViewList.add(list);
        }
        return navViewList;
    }

    public static List<MyAccountModel> getMyAccountList(List<AppAccountMenu> appMyAccountList) {

        List<MyAccountModel> myAccountModelList = new ArrayList<>();
        MyAccountModel accountModel;
        for (int i = 0; i < appMyAccountList.size(); i++) {

            // isText is 0 for orders and make_return and 1 for every other key. Keys here match
            // with case, unlike in getNavViewItems.
            int isText = !appMyAccountList.get(i).getKey().equals("orders") && !appMyAccountList.get(i).getKey().equals("make_return") ? 1 : 0;
            String listIcon;
            if (appMyAccountList.get(i).getKey().equals("orders")) {
                listIcon = "my_orders_icon";
            } else if (appMyAccountList.get(i).getKey().equals("details")) {
                listIcon = "mydetails_icon";
            } else if (appMyAccountList.get(i).getKey().equals("password")) {
                listIcon = "change_password_icon";
            } else if (appMyAccountList.get(i).getKey().equals("address")) {
                listIcon = "my_address_icon";
            } else if (appMyAccountList.get(i).getKey().equals("social")) {
                listIcon = "social_accouts_icon";
            } else if (appMyAccountList.get(i).getKey().equals("help")) {
                listIcon = "help_icon";
            } else if (!appMyAccountList.get(i).getKey().equals("return_note") && appMyAccountList.get(i).getKey().equals("signout")) {
                listIcon = "sign_out_icon";
            } else {
                listIcon = "order_tracking_icon";
            }
            String listText = appMyAccountList.get(i).getValue();
            accountModel = new MyAccountModel(isText, listIcon, listText);
            myAccountModelList.add(accountModel);
        }

        return myAccountModelList;
    }

    /**
     * Unsaved-changes dialog. Leave stores save_changes "true" and goes back through the activity.
     * Save stores button 1 and save_changes "true", then calls the fragment's onResume directly.
     * Cancel only logs, and the dialog closes because AlertDialog buttons dismiss on click. If
     * building the dialog throws, for example with a null env, nothing is shown.
     */
    public static void showDialog(final Activity activity, final Env env, final TinyDB tinydb, final Fragment fragment) {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setTitle(env.appUnsavedChangesPopupTitle);
            dialog.setMessage(env.appUnsavedChangesPopupMessage);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, env.appUnsavedChangesPopupLeave,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.d("MyDetailFragment", "Leaving without saving");
                            tinydb.putString("save_changes", "true");
                            activity.onBackPressed();
                        }
                    });
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, env.appUnsavedChangesPopupSave,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.d("MyDetailFragment", "Save & exit ");
                            tinydb.putInt("button", 1);
                            tinydb.putString("save_changes", "true");
                            dialog.dismiss();
                            fragment.onResume();
                        }
                    });
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, env.appUnsavedChangesPopupCancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.d("MyDetailFragment", "Cancel  ");
                        }
                    });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Error dialog titled with env's sorry text and a single dismiss button.
     */
    public static void showDialog(final Context activity, final Env env, final String msg) {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setTitle(env.appErrorDialogSorry);
            dialog.setMessage(msg);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, env.appErrorDialogDismiss,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the previous dialog but with a caller-given title. The empty listener still closes it,
     * since AlertDialog buttons dismiss on click.
     */
    public static void showDialog(final Context activity, final Env env, final String title, final String msg) {
        try {
            final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle(title);
            alertDialog.setMessage(msg);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, env.appErrorDialogDismiss,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Five sections in order: header icons (4), menu rows (1), My Account heading (2), account
     * list (5), footer (3). Only the menu section carries data, so env.appAccountMenu needs at
     * least seven entries.
     */
    public static ArrayList<NavigationModel> getLoginNavList(Env env) {

        ArrayList<NavigationModel> navList = new ArrayList<>();
        NavigationModel list;
        //Header Icon List
        list = new NavigationModel(4, null);

        navList.add(list);
        //Nav Options List
        list = new NavigationModel(1, getNavViewItems(env.appAccountMenu));
        navList.add(list);
        //My Account text List
        list = new NavigationModel(2, null);
        navList.add(list);
        //My Account List
        list = new NavigationModel(5, null);
        navList.add(list);
        //Footer List
        list = new NavigationModel(3, null);
        navList.add(list);

        return navList;
    }

    /**
     * Like getLoginNavList but with four sections: a login header (0) replaces the header icons,
     * and there is no account list section.
     */
    public static ArrayList<NavigationModel> getNavList(Env env) {

        ArrayList<NavigationModel> navList = new ArrayList<>();
        NavigationModel list;
        //Header Login List
        list = new NavigationModel(0, null);
        navList.add(list);
        //Nav Options List
        list = new NavigationModel(1, getNavViewItems(env.appAccountMenu));
        navList.add(list);
        //My Account text List
        list = new NavigationModel(2, null);
        navList.add(list);
        //Footer List
        list = new NavigationModel(3, null);
        navList.add(list);

        return navList;

    }

    /**
     * Later calls override earlier ones, so the scrollbars end up enabled and the plugin state
     * ends at ON_DEMAND. JavaScript and DOM storage serve the embed scripts from pareseHTML. On
     * API 21 and up, HTTP content may load inside HTTPS pages, and the initial scale is given in
     * percent.
     */
    public static void setSetting(WebView newsPost) {

        newsPost.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        newsPost.getSettings().setJavaScriptEnabled(true);
        newsPost.getSettings().setDomStorageEnabled(true);
        newsPost.getSettings().setSaveFormData(true);
        newsPost.setVerticalScrollBarEnabled(false);
        newsPost.setHorizontalScrollBarEnabled(false);
        newsPost.setPadding(0, 0, 0, 0);
        newsPost.setInitialScale(300);
        if (Build.VERSION.SDK_INT >= 21) {
            newsPost.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        newsPost.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        newsPost.getSettings().setPluginState(WebSettings.PluginState.ON);
        newsPost.setVerticalScrollBarEnabled(true);
        newsPost.setHorizontalScrollBarEnabled(true);
        newsPost.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

    }

    /**
     * Returns false for a null context or when there is no active network. Otherwise it reports
     * whether the active network is connected.
     */
    public static boolean isOnline(Context context) {
        if (context != null) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);


            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        }

        return false;
    }

    /**
     * Returns 1 only for the exact, case-sensitive value "English" and 2 otherwise, so an empty or
     * Arabic value gives 2.
     */
    public static int getLanguage(TinyDB tinyDB) {
        if (tinyDB.getString(Vals.CURRENT_LANGUAGE).equals("English")) {
            return 1;
        }
        return 2;
    }

    public static String getVersion() {
        return "110";
    }
}
