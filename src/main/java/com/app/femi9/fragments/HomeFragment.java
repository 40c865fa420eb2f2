/*
 * Shows the home screen as a two-column grid of banners and category tiles, filled either from a
 * server call or from home entries saved in the local database. onCreateView chooses the source: a
 * first_time_launch_home flag of "1" forces a fetch, held banner lists are reused, cached entries
 * come next, and a fetch runs only when neither exists. getData saves each successful response to
 * the database and hands the lists of the entry matching the activity's selected index to the
 * adapter. Pull-to-refresh calls getData again. While the stored dashboardView value is 0, a popup
 * is requested that opens an image or an email-subscribe dialog.
 */
package com.app.femi9.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.adapter.HomeAdapter;
import com.app.femi9.data.response.CategoryTile;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.FooterBanner;
import com.app.femi9.data.response.HomeData;
import com.app.femi9.data.response.Popup;
import com.app.femi9.data.response.ProductsBanner;
import com.app.femi9.data.response.TopBanner;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends CoreFragment {
    static int visitCount;
    private SwipeRefreshLayout refresh;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Banner lists of the home entry whose mId matches the activity's selected index. They stay
     * null until a response or cache entry sets them, and they outlive the view, so a recreated
     * view can reuse them.
     */
    private List<TopBanner> topBanner;
    private List<CategoryTile> categoryTile;
    private List<FooterBanner> footerBanner;
    /**
     * Every home entry read from the database; its null check decides between the cached path and
     * a fetch.
     */
    private List<HomeData> homeData;
    private RecyclerView mRecyclerView;
    private HomeAdapter adapter;
    private List<ProductsBanner> productsBanner;
    /**
     * The popup currently built, kept in a field so the click listeners inside its view can
     * dismiss it; each createDialog or createEmailDialog call replaces it.
     */
    private AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_home, container, false);
        // The popup request runs only while the stored dashboardView int is 0.
        if (tinydb.getInt("dashboardView") == 0) {
            getPopup();
        }
        mRecyclerView = v.findViewById(R.id.recyclerView);
        refresh = v.findViewById(R.id.swiperefresh);
        // The adapter receives the banner fields as they stand: null on a new instance, or the
        // lists kept from an earlier view of this same instance, which the topBanner check below
        // relies on.
        adapter = new HomeAdapter(mRecyclerView, env, topBanner, categoryTile, footerBanner, productsBanner, tinydb, getActivity(), this);

        // Two spans per row; the span lookup set below lets view type 3 share a row and every
        // other type fill it.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mGridLayoutManager.setItemPrefetchEnabled(true);
        // A default prefetch of 8 items and a view cache of 20; both are raised to the real item
        // count once the banner lists are known.
        mGridLayoutManager.setInitialPrefetchItemCount(8);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The flag moves from "1" to "2" before fetching, so later view creations take the cache
        // path unless something sets it back to "1".
        if (tinydb.getString("first_time_launch_home").equals("1")) {
            tinydb.putString("first_time_launch_home", "2");
            getData();
        } else {
            // Cache path: load every saved home entry from the database.
            homeData = DBController.with(getActivity()).getHomeData();

            // Banner lists still held from an earlier view are reused without reading the cache,
            // and categoryTile is taken to be set whenever topBanner is.
            if (topBanner != null) {
                if (productsBanner != null) {
                    // Product banners are optional here. With 3 top banners, 6 tiles and 4 product
                    // banners the prefetch count is 13; with no product list it is 9.
                    mGridLayoutManager.setInitialPrefetchItemCount(topBanner.size() + categoryTile.size() + productsBanner.size());
                } else {
                    mGridLayoutManager.setInitialPrefetchItemCount(topBanner.size() + categoryTile.size());
                }
                mRecyclerView.setItemViewCacheSize(topBanner.size() + categoryTile.size() + (productsBanner != null ? productsBanner.size() : 0));
                mRecyclerView.setAdapter(adapter);
            } else if (homeData == null) {
                getData();
            } else {
                // The adapter is attached before the loop so that getAdapter() below returns it
                // for setList.
                mRecyclerView.setAdapter(adapter);
                for (int i = 0; i < homeData.size(); i++) {
                    // Picks the entry whose mId equals the activity's selected index. If several
                    // match, the last one wins, because each match overwrites the fields and calls
                    // setList again; if none match, the adapter keeps its initial lists.
                    if (((MainActivity) getActivity()).currentSelectedIndex() == homeData.get(i).getMId()) {

                        topBanner = homeData.get(i).getBanners().getTopBanner();
                        categoryTile = homeData.get(i).getBanners().getCategoryTiles();
                        footerBanner = homeData.get(i).getBanners().getFooterBanner();
                        productsBanner = homeData.get(i).getBanners().getProductsBanner();
                        mGridLayoutManager.setInitialPrefetchItemCount(topBanner.size() + categoryTile.size() + productsBanner.size());
                        mRecyclerView.setItemViewCacheSize(topBanner.size() + categoryTile.size() + productsBanner.size());
                        ((HomeAdapter) mRecyclerView.getAdapter()).setList(topBanner, categoryTile, footerBanner, productsBanner);
                    }
                }

            }
        }
        checkBagCount();
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The view type at this position decides the column span.
                int type = adapter.getItemViewType(position);
                // Throws NullPointerException if no adapter is attached to the list yet when a
                // span is requested.
                Objects.requireNonNull((HomeAdapter) mRecyclerView.getAdapter());
                // view type 3 takes one of the two columns, every other type the whole row
                return type == 3 ? 1 : 2;
            }
        });
        Configuration configuration = getActivity().getResources().getConfiguration();
        // Layout direction exists from API 17 (JELLY_BEAN_MR1), hence the version check. In
        // right-to-left layouts the whole list is mirrored by rotating it 180 degrees about its
        // vertical axis.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            mRecyclerView.setRotationY(180);

        }
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull re-fetches, and the adapter's player is released right after, while the
                // request is still in flight.
                getData();
                if (adapter != null) {
                    adapter.releasePlayer();
                }
            }
        });

        return v;
    }

    /**
     * Fetches home banners for the current language and currency, saves the result and fills the
     * adapter with the entry for the selected index. A language value of 1 maps to "en" and any
     * other value to "ar"; the app version and the platform "android" are sent along. Offline, no
     * request is made and the network error dialog appears.
     */
    public void getData() {

        // The call object is only built here; nothing is sent until enqueue.
        final Call<CloudBaseResponse<HomeData>> call = ServerRequests.getInstance(getActivity()).homeBanners((Util.getLanguage(tinydb) == 1 ? "en" : "ar"), tinydb.getString("current_currency"), Util.getVersion(), "android");
        if (Util.isOnline(getActivity())) {

            // The spinner is skipped during a pull-to-refresh, which already shows its own
            // indicator.
            if (!refresh.isRefreshing()) {
                showProgress();
            }


            call.enqueue(new Callback<CloudBaseResponse<HomeData>>() {
                @Override
                public void onResponse(@NonNull Call<CloudBaseResponse<HomeData>> call, @NonNull Response<CloudBaseResponse<HomeData>> response) {
                    // The adapter is attached on every path of this method (success, error,
                    // failure and offline). A fetch started from onCreateView therefore still
                    // leaves the list with an adapter.
                    mRecyclerView.setAdapter(adapter);
                    hideProgress();

                    if (refresh.isRefreshing()) refresh.setRefreshing(false);
                    try {
                        if (response.isSuccessful()) {

                            // An HTTP success still needs status code 200 in the body to count as
                            // data. The body is read without a null check, so an empty body ends
                            // in the catch with the generic error toast.
                            if (response.body().getStatus().getCode() == 200) {
                                List<HomeData> responses = response.body().getData();
                                // The whole response list is saved to the database first, so the
                                // next view creation can take the cache path.
                                DBController.with(getActivity()).addHomeObject(responses);
                                // Same selection rule as the cache path: the last entry whose mId
                                // equals the selected index fills the adapter.
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    if (((MainActivity) getActivity()).currentSelectedIndex() == response.body().getData().get(i).getMId()) {

                                        topBanner = response.body().getData().get(i).getBanners().getTopBanner();
                                        categoryTile = response.body().getData().get(i).getBanners().getCategoryTiles();
                                        footerBanner = response.body().getData().get(i).getBanners().getFooterBanner();
                                        productsBanner = response.body().getData().get(i).getBanners().getProductsBanner();
                                        // Prefetch and view-cache sizes equal the total item count
                                        // of the three lists, e.g. 2 + 8 + 5 = 15.
                                        mGridLayoutManager.setInitialPrefetchItemCount(topBanner.size() + categoryTile.size() + productsBanner.size());
                                        mRecyclerView.setItemViewCacheSize(topBanner.size() + categoryTile.size() + productsBanner.size());
                                        ((HomeAdapter) mRecyclerView.getAdapter()).setList(topBanner, categoryTile, footerBanner, productsBanner);

                                    }
                                }
                            } else {
                                // For a non-200 status, the message is the first entry of the
                                // status error messages in the response body. A missing body
                                // or field throws and ends in the catch below.
                                hideProgress();
                                String error = "" + response.body().getStatus().getErrorMessages().get(0);
                                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                // Not cancelable, so only the OK button closes the error dialog.
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(error);
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                alertDialog.show();
                            }
                        } else {
                            hideProgress();
                            // For HTTP errors the message comes from the raw error body JSON at
                            // status.error_messages[0]. The error body can be read only once, and
                            // any parse failure falls into the catch.
                            String json_string = response.errorBody().string();
                            String error = new JSONObject("" + json_string).getJSONObject("status").getJSONArray("error_messages").getString(0);
                            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                            alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage(error);
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            alertDialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }
                    } catch (Exception e) {
                        // Any exception from the branches above, such as a missing body, an empty
                        // message list or malformed JSON, ends in the generic error toast.
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CloudBaseResponse<HomeData>> call, @NonNull Throwable t) {
                    mRecyclerView.setAdapter(adapter);
                    hideProgress();
                    if (refresh.isRefreshing()) refresh.setRefreshing(false);
                    showToast(env.appGenericProblemError);
                }
            });
        } else {
            mRecyclerView.setAdapter(adapter);
            if (refresh.isRefreshing()) refresh.setRefreshing(false);
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Builds and shows the image popup. The image at image_url loads into the dialog with a
     * loading placeholder, and a tap on the surrounding layout, on the cancel button or outside
     * the dialog dismisses it.
     */
    private void createDialog(String image_url) {

        dialog = new AlertDialog.Builder(getActivity()).create();
        View dialogView;

        dialogView = View.inflate(getContext(), R.layout.dialog_image, null);
        TextView cancelBtn = dialogView.findViewById(R.id.cancelBtn);
        ImageView image = dialogView.findViewById(R.id.image);
        LinearLayout linear = dialogView.findViewById(R.id.linear);

        Vals.setImage(getContext(), image_url, R.drawable.loading, image);


        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        // The transparent window background lets only the inflated layout draw, and the window is
        // centred vertically at the image_dialog width and height.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        dialog.getWindow().setLayout(getActivity().getResources().getDimensionPixelSize(R.dimen.image_dialog_width), getResources().getDimensionPixelSize(R.dimen.image_dialog_height));
        dialog.show();

    }

    /**
     * Requests the popup for the current language with the fixed second argument "1". Errors and
     * failures show their exception message as a toast; offline, the network dialog appears
     * instead.
     */
    private void getPopup() {

        Call<CloudBaseResponse<Popup>> call = ServerRequests.getInstance(getActivity()).getPopup((Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar"), "1");
        if (Util.isOnline(getActivity())) {
            call.enqueue(new Callback<CloudBaseResponse<Popup>>() {
                @Override
                public void onResponse(@NonNull Call<CloudBaseResponse<Popup>> call, @NonNull Response<CloudBaseResponse<Popup>> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            // A popup shows only for body status 200, a non-empty list and a first
                            // entry whose status is "1". An is_subcriber of "1" picks the email
                            // dialog and anything else the image dialog; both take the entry's
                            // name as the image URL. For example, a first entry with status "1"
                            // and is_subcriber "0" opens the image dialog, while status "0" shows
                            // nothing.
                            if (response.body().getStatus().getCode() == 200 && response.body().getData().size() != 0 && response.body().getData().get(0).getStatus().equals("1")) {
                                if (response.body().getData().get(0).getIs_subcriber().equals("1")) {
                                    createEmailDialog(response.body().getData().get(0).getName());
                                } else {
                                    createDialog(response.body().getData().get(0).getName());
                                }

                            }
                        }
                    } catch (Exception e) {
                        showToast(e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CloudBaseResponse<Popup>> call, @NonNull Throwable t) {
                    hideProgress();
                    showToast(t.getMessage());
                }
            });
        } else {
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /**
     * Builds the subscribe popup with the image, an email field and an upper-cased title,
     * description and button. Submit checks the trimmed address and, when it is valid, posts it
     * through emailSubscribe with this dialog so that a success can close it.
     */
    private void createEmailDialog(String image_url) {

        dialog = new AlertDialog.Builder(getActivity()).create();
        View dialogView = View.inflate(getContext(), R.layout.dialog_email_subscribe, null);
        // Two font assets are loaded: the second for the title, the first for the description and
        // button.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/century_gothic.ttf");
        Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/centurygothic.ttf");
        final TextInputLayout inputLayoutEmail = dialogView.findViewById(R.id.register_email_txt);
        final EditText etEmail = dialogView.findViewById(R.id.register_email);
        inputLayoutEmail.setHint(env.appRegisterEmail.toUpperCase());
        LinearLayout linear = dialogView.findViewById(R.id.linear);
        TextView title = dialogView.findViewById(R.id.title);
        TextView des = dialogView.findViewById(R.id.des);
        ImageView image = dialogView.findViewById(R.id.image);
        Vals.setImage(getContext(), image_url, R.drawable.loading, image);
        title.setText(env.appSubscribeTitle.toUpperCase());
        des.setText(env.appSubscribeDes.toUpperCase());
        Button submit = dialogView.findViewById(R.id.btn_register);
        submit.setText(env.appSubscribeButton.toUpperCase());
        title.setTypeface(font1);
        des.setTypeface(font);
        submit.setTypeface(font);
        Typeface f = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ge_ss_text_regular.otf");

        // When the default locale is Arabic, all three texts switch to the ge_ss asset font,
        // replacing the faces set just above.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            title.setTypeface(f);
            des.setTypeface(f);
            submit.setTypeface(f);
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = etEmail.getText().toString().trim();

                // An empty or badly formed address shows the validation error on the field and
                // keeps the dialog open.
                if (email.isEmpty() || !isValidEmail(email)) {
                    inputLayoutEmail.setError(env.appRegisterValidEmail);
                } else {
                    // Clears any earlier error before sending.
                    inputLayoutEmail.setErrorEnabled(false);

                    emailSubscribe(email, dialog);
                }

            }
        });

        dialog.setView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        dialog.getWindow().setLayout(getActivity().getResources().getDimensionPixelSize(R.dimen.image_dialog_width), getResources().getDimensionPixelSize(R.dimen.image_dialog_height));
        // The subscribe flag is set by a successful emailSubscribe; once it is true, the dialog is
        // still built but not shown.
        if (!tinydb.getBoolean("subscribe")) {
            dialog.show();

        }

    }

    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Posts the address. On status 200 with non-empty data it stores subscribe=true, which keeps
     * createEmailDialog from showing again, and dismisses the given dialog; a 200 with empty data
     * leaves both unchanged.
     */
    private void emailSubscribe(String name, final Dialog dialog) {
        final Call<CloudBaseResponse<Object>> call = ServerRequests.getInstance(getActivity()).emailSubscribe(name);
        if (Util.isOnline(getActivity())) {
            call.enqueue(new Callback<CloudBaseResponse<Object>>() {
                @Override
                public void onResponse(@NonNull Call<CloudBaseResponse<Object>> call, @NonNull Response<CloudBaseResponse<Object>> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {
                                if (response.body().getData().size() != 0) {
                                    tinydb.putBoolean("subscribe", true);
                                    dialog.dismiss();
                                }

                            } else {
                                // Body-level errors show the first error message as a toast; HTTP
                                // errors parse it from the error body JSON below.
                                showToast("" + response.body().getStatus().getErrorMessages().get(0));
                            }
                        } else {
                            showToast("" + new JSONObject("" + response.errorBody().string()).getJSONObject("status").getJSONArray("error_messages").getString(0));

                        }
                    } catch (Exception e) {
                        showToast(e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CloudBaseResponse<Object>> call, @NonNull Throwable t) {
                    hideProgress();
                    showToast(t.getMessage());
                }
            });
        } else {
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        // The adapter goes with the view, and a new view makes a new one with its own player.
        if (adapter != null) {
            adapter.destroyPlayer();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases the player of the adapter built for the last view, which the field still holds
        // after onDestroyView.
        if (adapter != null) {
            adapter.releasePlayer();
        }
        super.onDestroy();

    }




}
