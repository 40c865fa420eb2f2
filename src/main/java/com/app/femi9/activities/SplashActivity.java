/*
 * Launch screen that resets saved filter, sort and position preferences in tinydb and then, when
 * online, starts asynchronous requests for home banners and categories, plus a token refresh if a
 * customer token is stored. MainActivity is opened after a fixed five-second delay, whether or not
 * those requests have finished. Home and category data are written through DBController, and their
 * image URLs are handed to Glide; a refreshed token replaces the stored one. Server or parsing
 * problems show dialogs or toasts. Offline, a non-cancelable dialog lets the user only close the
 * app screen.
 */
package com.app.femi9.activities;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import com.app.femi9.R;
import com.app.femi9.data.request.LogoutRequest;
import com.app.femi9.data.response.CategoryData;
import com.app.femi9.data.response.CategoryMain;
import com.app.femi9.data.response.CategoryTile;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.FilterData;
import com.app.femi9.data.response.FooterBanner;
import com.app.femi9.data.response.HomeData;
import com.app.femi9.data.response.RefreshToken;
import com.app.femi9.data.response.TopBanner;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;
import com.bumptech.glide.Glide;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends CoreActivity {

    private static final String TAG = "FIRE_BASE";
    /**
     * Static so other screens can read it without an instance; this class assigns it only in the
     * first-run branch below.
     */
    public static Integer gridCountCategory;
    private FingerprintManager fingerprintManager;
    private KeyguardManager keyguardManager;
    private VideoView mVideoView;
    private ProgressBar loading;
    private ImageView logo;
    private Button skip;
    private DatabaseReference splashTimeRef, myRef;
    private String splashTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or the framework throws because
        // content was already added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getIntent().getData();

        // Avoid stacking a second splash when relaunched from the launcher
        if (!isTaskRoot()) {
            // A MAIN plus LAUNCHER intent reaching a splash that is not the task root means the
            // app is already running underneath, so finishing returns the user to that existing
            // stack.
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_splash);

        // Only a stored count of 0 triggers the default of two grid columns; any other stored
        // count is kept.
        if (tinydb.getInt("grid_count") == 0) {
            tinydb.putInt("grid_count", 2);
            gridCountCategory = 2;
        }
        // Every launch clears the filter and sort state: flags are reset, filters become empty
        // FilterData objects and the new-item id list becomes empty, so listing screens start
        // without old selections.
        tinydb.putBoolean("save_filter_new", true);
        tinydb.putBoolean("checkedFilter_new", true);
        tinydb.putString("FILTERS_NEW", "");
        tinydb.putInt("new_arrivals_position", 0);
        tinydb.putBoolean("sortedData", false);
        tinydb.putObject("hashStringSaveNew", new FilterData());
        tinydb.putObject("hashString", new FilterData());
        tinydb.putListString("itemsId_new", new ArrayList<>());

        // Sorted results are cleared in both the plain and the "_new" key sets.
        tinydb.putString("sorted_data_part_one", "");
        tinydb.putString("sorted_data_part_two", "");
        tinydb.putString("sorted_data_part_one_new", "");
        tinydb.putString("sorted_data_part_two_new", "");

        tinydb.putInt("new_arrivals_position", 0);
        tinydb.putInt("dashboardView", 0);
        logo = findViewById(R.id.logo);

        // The prefetch calls are enqueued and return at once; none of them is awaited before the
        // timed hand-off below.
        if (Util.isOnline(this)) {
            prefetchHomeData();
            prefetchCategoryData();
            // The refresh runs only when a non-empty customer token is stored, compared ignoring
            // case against the empty string.
            if (!tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                refreshToken();
            }

            // The Handler is created on the main thread, so the Runnable runs there after 5000 ms;
            // finish removes the splash from the back stack and the zero enter animation with
            // splashfadeout makes it fade away.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    overridePendingTransition(0, R.anim.splashfadeout);
                    finish();
                }
            }, 5000);
        } else {
            // The dialog cannot be dismissed by back or outside touches, so its OK button, which
            // finishes the activity, is the only way out.
            final AlertDialog alertDialog = new AlertDialog.Builder(SplashActivity.this).create();
            alertDialog.setCancelable(false);
            alertDialog.setMessage(env.appGeneralNetworkError);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();

                }
            });

            alertDialog.show();
        }
    }

    /**
     * Requests the category tree for the current language, saves it to the local database and
     * passes each category image URL to Glide.
     */
    private void prefetchCategoryData() {
        // A stored language of 1 maps to "en"; every other value maps to "ar".
        String currentlang = Util.getLanguage(tinydb) == 1 ? "en" : "ar";

        Call<CategoryData> categoryDataCall = ServerRequests.getInstance(this).categorySubCategory(
                currentlang
        );


        // The Call is built before the connectivity check but is only enqueued when the device is
        // online.
        if (Util.isOnline(this)) {
            categoryDataCall.enqueue(new Callback<CategoryData>() {
                @Override
                public void onResponse(Call<CategoryData> call, Response<CategoryData> response) {

                    try {
                        if (response.isSuccessful()) {
                            List<CategoryMain> categoryMainList = response.body().getData();
                            // The list is stored before the image loop runs, so an exception while
                            // walking the images still leaves the data saved.
                            DBController.with(SplashActivity.this).addCategoryObject(categoryMainList);
                            for (CategoryMain main : categoryMainList) {
                                for (int aj = 0; aj < main.getCategories().size(); aj++) {
                                    Glide.with(getApplicationContext()).load(main.getCategories().get(aj).getImage());
                                }
                            }

                        }
                    } catch (Exception e) {
                        // Any exception in handling the response, including a null body or list,
                        // is logged here and the splash carries on.
                        Log.i("response=======", e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CategoryData> call, Throwable t) {
                    Log.i("response====", t.toString());
                    // Transport failures such as timeouts show the general network error dialog.
                    Util.showDialog(SplashActivity.this, env, env.appGeneralNetworkError);
                }
            });
        } else {
            Log.i("response======", "no internet connection");
            if (env != null) {
                Util.showDialog(SplashActivity.this, env, env.appGeneralNetworkError);
            }
        }
    }

    /**
     * Requests home screen data with the language code, the stored currency, the app version and
     * the platform "android", then stores it and preloads its banner images.
     */
    private void prefetchHomeData() {

        String currentlang = Util.getLanguage(tinydb) == 1 ? "en" : "ar";
        Call<CloudBaseResponse<HomeData>> listCall = ServerRequests.getInstance(this).homeBanners(
                currentlang,
                tinydb.getString("current_currency"),
                Util.getVersion(), "android"
        );

        if (Util.isOnline(this)) {
            listCall.enqueue(new Callback<CloudBaseResponse<HomeData>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<HomeData>> call, Response<CloudBaseResponse<HomeData>> response) {
                    try {
                        if (response.isSuccessful()) {
                            // HTTP success alone is not enough: the body's own status code must
                            // also be 200, otherwise the first server error message is shown.
                            if (response.body().getStatus().getCode() == 200) {
                                List<HomeData> dataList = response.body().getData();
                                DBController.with(SplashActivity.this).addHomeObject(dataList);
                                // Warm the image cache for every banner image
                                for (HomeData homeBanners : response.body().getData()) {
                                    for (TopBanner top : homeBanners.getBanners().getTopBanner()) {
                                        for (com.app.femi9.data.response.Image imgs : top.getImages()) {
                                            // Null or empty image URLs are skipped; any other URL
                                            // goes to Glide preload, which fetches it into the
                                            // cache without a target view.
                                            if (imgs.getImage() == null || imgs.getImage().equals("")) {
                                                continue;
                                            } else {
                                                Glide.with(getApplicationContext()).load(imgs.getImage()).preload();
                                            }
                                        }
                                    }

                                    // Category tile images follow the same skip-or-preload rule as
                                    // the top banners.
                                    for (CategoryTile tile : homeBanners.getBanners().getCategoryTiles()) {
                                        for (com.app.femi9.data.response.Image imgs : tile.getImages()) {
                                            if (imgs.getImage() == null || imgs.getImage().equals("")) {
                                                continue;
                                            } else {
                                                Glide.with(getApplicationContext()).load(imgs.getImage()).preload();
                                            }
                                        }
                                    }

                                    // Footer banner images follow the same rule as well.
                                    for (FooterBanner tile : homeBanners.getBanners().getFooterBanner()) {
                                        for (com.app.femi9.data.response.Image imgs : tile.getImages()) {
                                            if (imgs.getImage() == null || imgs.getImage().equals("")) {
                                                continue;
                                            } else {
                                                Glide.with(getApplicationContext()).load(imgs.getImage()).preload();
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Only the first entry of the error message list is shown to the
                                // user.
                                String message = "" + response.body().getStatus().getErrorMessages().get(0);

                                final AlertDialog alertDialog = new AlertDialog.Builder(SplashActivity.this).create();
                                alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(message);
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        alertDialog.dismiss();

                                    }
                                });
                                alertDialog.show();
                            }
                        } else {
                            // Non-2xx HTTP codes map to short toasts: 404 and 500 get their own
                            // text and any other code the generic one.
                            switch (response.code()) {
                                case 404:
                                    Toast.makeText(SplashActivity.this, "not found", Toast.LENGTH_SHORT).show();
                                    break;
                                case 500:
                                    Toast.makeText(SplashActivity.this, "server broken", Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Toast.makeText(SplashActivity.this, "unknown error", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions while reading the body are only printed, and the timer still
                        // opens MainActivity.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<HomeData>> call, Throwable t) {
                    Util.showDialog(SplashActivity.this, env, env.appGeneralNetworkError);
                }
            });
        } else {
            Util.showDialog(SplashActivity.this, env, env.appGeneralNetworkError);
        }

    }

    /**
     * Sends the stored customer token inside a LogoutRequest to the refresh endpoint; on success
     * the first returned refresh token replaces CUSTOMER_TOKEN, so later calls use the new value.
     */
    private void refreshToken() {
        LogoutRequest logoutRequest = new LogoutRequest();
        logoutRequest.setCustomerToken(tinydb.getString(Vals.CUSTOMER_TOKEN));
        Call<CloudBaseResponse<RefreshToken>> cloudBaseResponseCall = ServerRequests.getInstance(SplashActivity.this).refreshToken(
                logoutRequest
        );

        if (Util.isOnline(this)) {
            cloudBaseResponseCall.enqueue(new Callback<CloudBaseResponse<RefreshToken>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<RefreshToken>> call, Response<CloudBaseResponse<RefreshToken>> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {
                                // The new token is taken from the first element of the data list.
                                tinydb.putString(Vals.CUSTOMER_TOKEN, response.body().getData().get(0).getRefreshToken());
                                RefreshToken logoutResponse = response.body().getData().get(0);
                            }
                        } else {
                            final AlertDialog alertDialog = new AlertDialog.Builder(SplashActivity.this).create();
                            alertDialog.setCancelable(false);

                            // For HTTP error codes the error body is parsed as JSON and
                            // status.error_messages[0] becomes the message; if parsing fails the
                            // catch below runs and no dialog is shown.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            alertDialog.setMessage(jObjError.getJSONObject("status").getJSONArray("error_messages").getString(0));
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }

                            });
                            alertDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A network failure during refresh shows nothing and leaves the stored token
                // unchanged.
                @Override
                public void onFailure(Call<CloudBaseResponse<RefreshToken>> call, Throwable t) {

                }
            });
        } else {
            // Offline, the general network error dialog is shown instead of sending the request.
            Util.showDialog(SplashActivity.this, env, env.appGeneralNetworkError);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
