/*
 * Loads the app's localized text bundle (Env) from JSON and keeps it in a static field shared by
 * the whole process. getEnv picks the English or Arabic file from the stored language. When online
 * and a downloaded copy exists in app storage it reads that copy, otherwise the bundled asset,
 * then parses it with Gson and relabels the launcher shortcuts. The download tasks fetch both
 * language files from URLs kept in TinyDB, overwrite the stored copies and call getEnv again to
 * reload. getInstance returns null until a getEnv call has parsed successfully.
 */
package com.app.femi9.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.AsyncTask;
import android.os.Build;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.models.env.Env;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class EnvUtil {
    /**
     * Starts true, so every finished download task reloads env even if only one language has
     * arrived. The per-language flags record which fetch last succeeded.
     */
    public static boolean downloaded = true;
    public static boolean downloadedAr = false, downloadedEn = false;
    /**
     * Shared parsed bundle. Each successful getEnv replaces it, it stays as before when parsing
     * throws, and it is cleared just before a reload.
     */
    private static Env env;
    private static String FILENAME_EN = "LevelE_EN.json";
    private static String FILENAME_AR = "LevelE_AR.json";
    private static String APP_LANGUAGE = "";
    private static String encJson;
    /**
     * Both URLs are re-read from TinyDB on every getEnv, so a download uses whatever the last
     * getEnv call stored.
     */
    private static String URLEr = "";
    private static String URLAr = "";
    private static String FILENAME = "";

    public static Env getInstance() {
        return env;
    }

    public static Env getEnv(Context context) {

        // TinyDB needs its context before getInstance. The application context is stored so that a
        // passed Activity is not held by the static field.
        if (TinyDB.dbContext == null) {
            TinyDB.dbContext = context.getApplicationContext();
        }
        TinyDB tinyDB = TinyDB.getInstance();
        APP_LANGUAGE = tinyDB.getString(Vals.CURRENT_LANGUAGE);
        URLEr = tinyDB.getString("url_en");
        URLAr = tinyDB.getString("url_ar");

        // The comparison ignores case. Any other language value, including an empty one, falls
        // back to the Arabic file.
        if (APP_LANGUAGE.equalsIgnoreCase("English")) {
            FILENAME = FILENAME_EN;
        } else if (APP_LANGUAGE.equalsIgnoreCase("Arabic")) {
            FILENAME = FILENAME_AR;
        } else {
            FILENAME = FILENAME_AR;
        }


        // When offline, always read the bundled asset instead of a downloaded copy
        encJson = EnvUtil.loadJSONFromAsset(context, FILENAME, Util.isOnline(context) ? false : true);

        try {
            Gson gson = new GsonBuilder().create();
            // If fromJson throws, env keeps its previous value and the method returns that value.
            env = gson.fromJson(encJson, Env.class);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The shortcut API exists from API 25 on. addShortcuts reads its labels from env, so it
        // needs env to be non-null by this point.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
            addShortcuts(context);
        }

        return env;
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private static void addShortcuts(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {

            Intent shIntent = new Intent(context, MainActivity.class);
            shIntent.setAction("SEARCH_SHORTCUT");

            ShortcutManager mShortcutManager = context.getSystemService(ShortcutManager.class);
            ShortcutInfo one = new ShortcutInfo.Builder(context, "id1")
                    .setShortLabel(env.appScreenSearchTitle)
                    .setLongLabel(env.appScreenSearchTitle)
                    .setIcon(Icon.createWithResource(context, R.drawable.search_icon))
                    .setIntent(shIntent)
                    .build();

            shIntent.setAction("ACCOUNT_SHORTCUT");

            ShortcutInfo two = new ShortcutInfo.Builder(context, "id2")
                    .setShortLabel(env.appScreenMyAccountTitle)
                    .setLongLabel(env.appScreenMyAccountTitle)
                    .setIcon(Icon.createWithResource(context, R.drawable.levele_icon))
                    .setIntent(shIntent)
                    .build();

            shIntent.setAction("BAG_SHORTCUT");

            ShortcutInfo three = new ShortcutInfo.Builder(context, "id3")
                    .setShortLabel(env.appScreenBagTitle)
                    .setLongLabel(env.appScreenBagTitle)
                    .setIcon(Icon.createWithResource(context, R.drawable.bag_icon))
                    .setIntent(shIntent)
                    .build();

            shIntent.setAction("WISHLIST_SHORTCUT");

            ShortcutInfo four = new ShortcutInfo.Builder(context, "id4")
                    .setShortLabel(env.appScreenWishlistTitle)
                    .setLongLabel(env.appScreenWishlistTitle)
                    .setIcon(Icon.createWithResource(context, R.drawable.heart_icon))
                    .setIntent(shIntent)
                    .build();

            ArrayList<ShortcutInfo> shortcuts = new ArrayList<>();
            shortcuts.add(one);
            shortcuts.add(two);
            shortcuts.add(three);
            shortcuts.add(four);

            // setDynamicShortcuts replaces all of the app's dynamic shortcuts with these four, so
            // calling getEnv again after a language change relabels them.
            mShortcutManager.setDynamicShortcuts(shortcuts);
        }
    }


    /**
     * Returns the file's text decoded as UTF-8, or null on any IOException. A true loadOfflineData
     * forces the bundled asset under assets/json even when a downloaded copy exists.
     */
    private static String loadJSONFromAsset(Context context, String fileName, boolean loadOfflineData) {
        String json;
        InputStream is;
        byte[] buffer;
        try {


            File fileE = new File(context.getFilesDir(), fileName);

            if (fileE.exists() && !loadOfflineData) {
                is = new FileInputStream(fileE);
            } else {
                is = context.getAssets().open("json/" + fileName);
            }

            int size = is.available();
            buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return json;

    }

    /**
     * Starts the Arabic download first, then launches its own English download. The two tasks run
     * independently, and each reloads env when it finishes.
     */
    @SuppressLint("StaticFieldLeak")
    private static void downloadHAHJson(final Context context) {

        downloadAr(context);
        // The URL is captured in a final local, so the background task uses the value current at
        // launch rather than a later getEnv update.
        final String storageUrl = URLEr;
        new AsyncTask() {
            protected Object doInBackground(Object[] params) {
                try {
                    String strURL = storageUrl;
                    URL url = new URL(strURL);
                    // Open a stream from the URL

                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                    String result = "";
                    // Only an HTTP 200 response is saved. Any other status leaves the stored file
                    // and downloadedEn as they were.
                    if (urlConnection.getResponseCode() == 200) {
                        InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        StringBuilder sb = new StringBuilder();

                        String line = null;
                        // readLine strips line breaks, so the saved JSON is the lines joined
                        // together. JSON still parses, because line breaks can only be whitespace
                        // between tokens.
                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                        }

                        result = sb.toString();
                        reader.close();
                        in.close();

                        urlConnection.disconnect();
                        File file2 = new File(context.getFilesDir(), FILENAME_EN);
                        // Opening with append false truncates the file, so the download fully
                        // replaces the English copy that getEnv reads when online.
                        FileOutputStream fOut2 = new FileOutputStream(file2, false);
                        // getBytes uses the platform default charset, which is UTF-8 on Android,
                        // matching the UTF-8 decoding in loadJSONFromAsset.
                        fOut2.write(result.getBytes());
                        fOut2.close();
                        downloadedEn = true;
                    }
                } catch (Exception e) {
                    // Handle Error
                    downloadedEn = false;
                    e.printStackTrace();
                    try {
                        // On failure the background thread waits one second before the task
                        // finishes.
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
                return null;
            }

            // Runs on the main thread after doInBackground. Clearing env and calling getEnv
            // re-reads the stored file for the current language.
            protected void onPostExecute(Object result) {

                if (downloadedEn && downloadedAr) {
                    downloaded = true;
                }
                if (downloaded) {
                    env = null;
                    EnvUtil.getEnv(context);
                }
            }
        }.execute();
    }

    /**
     * Same flow as the English task, but for the Arabic URL and file, and it sets downloadedAr.
     * The check of both flags is written in the reverse order and gives the same result.
     */
    @SuppressLint("StaticFieldLeak")
    private static void downloadAr(final Context context) {
        final String storageUrl = URLAr;
        new AsyncTask() {
            protected Object doInBackground(Object[] params) {
                try {
                    String strURL = storageUrl;
                    URL url = new URL(strURL);
                    // Open a stream from the URL

                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                    String result = "";
                    if (urlConnection.getResponseCode() == 200) {
                        InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        StringBuilder sb = new StringBuilder();

                        String line = null;
                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                        }

                        result = sb.toString();
                        reader.close();
                        in.close();

                        urlConnection.disconnect();
                        File file2 = new File(context.getFilesDir(), FILENAME_AR);
                        FileOutputStream fOut2 = new FileOutputStream(file2, false);
                        fOut2.write(result.getBytes());
                        fOut2.close();
                        downloadedAr = true;
                    }
                } catch (Exception e) {
                    // Handle Error
                    downloadedAr = false;
                    e.printStackTrace();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
                return null;
            }

            protected void onPostExecute(Object result) {

                if (downloadedAr && downloadedEn) {
                    downloaded = true;
                }
                if (downloaded) {
                    env = null;
                    EnvUtil.getEnv(context);
                }
            }
        }.execute();
    }
}
