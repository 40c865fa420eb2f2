/*
 * Shows the categories of the section currently selected in MainActivity as a vertical list,
 * filled either from the Realm cache through DBController or from the categorySubCategory server
 * call. onCreateView builds the RecyclerView and always starts a network fetch. Unless the
 * "first_time_launch_cat" flag is "1", it then fills the list from cached data. The fetch stores
 * every section in the cache, pushes the matching section's categories into the adapter and
 * preloads child header images with Glide. Tapping a row resets the filter and sort keys in tinydb
 * and opens NewProductFragment for that category, so the shared categories field must hold the
 * list the adapter shows.
 */
package com.app.femi9.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.adapter.CategoryAdapter;
import com.app.femi9.data.response.Category;
import com.app.femi9.data.response.CategoryData;
import com.app.femi9.data.response.CategoryMain;
import com.app.femi9.data.response.FilterData;
import com.app.femi9.data.response.SubCategory;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.Util;
import com.bumptech.glide.Glide;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is handed to CategoryAdapter as its OnItemClickListener, and onItemClick opens the
 * product list for the row at the given position.
 */
public class CategoryFragment extends CoreFragment implements AdapterView.OnItemClickListener {

    /**
     * Categories of the selected section; null until a cache read or a server response fills it,
     * and the cache branch in onCreateView runs only while it is still null.
     */
    RealmList<Category> categories;
    Parcelable listState;
    Boolean checkOrientation = false;

    public static final String LIST_STATE_KEY = "recycler_list_state";
    private RecyclerView recyclerViewCategory;
    private LinearLayoutManager linearVertical;
    private SwipeRefreshLayout frame;
    /**
     * Every cached section read from DBController, each carrying an mId and its own category list.
     */
    private List<CategoryMain> categoryData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_category, container, false);
        frame = (SwipeRefreshLayout) mView.findViewById(R.id.swiperefresh);
        // Resets the stored item position to 0 each time this view is built.
        tinydb.putInt("getCurrentItemPosition", 0);
        checkBagCount();
        recyclerViewCategory = (RecyclerView) mView.findViewById(R.id.recyclerView);
        linearVertical = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Fixed size lets RecyclerView skip remeasuring itself when adapter contents change, and
        // up to 20 offscreen item views are kept for fast rebinding.
        recyclerViewCategory.setHasFixedSize(true);
        recyclerViewCategory.setItemViewCacheSize(20);
        recyclerViewCategory.setDrawingCacheEnabled(true);
        recyclerViewCategory.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerViewCategory.setLayoutManager(linearVertical);
        // The adapter may start with a null list on first creation; setlist later swaps in the
        // loaded categories.
        CategoryAdapter categoryAdapter = new CategoryAdapter(getActivity(), this, categories,env);
        recyclerViewCategory.setAdapter(categoryAdapter);
        // The fetch is asynchronous, so the cache branch below usually fills the list first and
        // the server response replaces it when it arrives.
        getCategorySubCategory();
        // On the flagged launch the flag becomes "2", a second fetch is enqueued and the cache is
        // not read, so the list stays empty until a response lands.
        if (tinydb.getString("first_time_launch_cat").equals("1")) {
            tinydb.putString("first_time_launch_cat", "2");
            getCategorySubCategory();
        } else {
            // Show cached categories for the selected main section and preload their header images
            categoryData = DBController.with(getActivity()).getCategoryData();
            if (categories == null) {
                // With nothing cached yet, the server is the only source.
                if (categoryData == null) {
                    getCategorySubCategory();
                } else if (categoryData.size() > 0) {
                    for (int j = 0; j < categoryData.size(); j++) {
                        // A section matches when its mId equals the selected index; for example,
                        // with index 2 only the section whose mId is 2 is shown, and with no match
                        // the adapter keeps its earlier list.
                        if (((MainActivity) getActivity()).currentSelectedIndex() == categoryData.get(j).getMId()) {
                            categories = categoryData.get(j).getCategories();
                            ((CategoryAdapter) recyclerViewCategory.getAdapter()).setlist(categories);
                            for (int i = 0; i < categoryData.get(j).getCategories().size(); i++) {
                                for (int k = 0; k < categoryData.get(j).getCategories().get(i).getChildren().size(); k++) {
                                    // Empty header URLs are skipped so Glide is only asked to
                                    // preload real image addresses.
                                    if (!categoryData.get(j).getCategories().get(i).getChildren().get(k).getHeaderImage().isEmpty()) {
                                        Glide.with(getActivity())
                                                .load(categoryData.get(j).getCategories().get(i).getChildren().get(k).getHeaderImage())
                                                .preload();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        recyclerViewCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Positive dy means the list moved toward later items, which hides the floating
                // button; negative dy shows it, and a zero change leaves it as it is.
                if (dy > 0) {
                    hideFabwithanimation();
                } else if (dy < 0) {
                    showFabwithanimation();
                }
            }
        });

        Configuration config = getActivity().getResources().getConfiguration();

        // Mirror the refresh layout for right-to-left layouts
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            frame.setRotationY(180);
        }

        // Pull-to-refresh refetches; each outcome of getCategorySubCategory calls
        // setRefreshing(false) to stop the spinner.
        frame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCategorySubCategory();
            }
        });

        return mView;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("State Saved", "");

    }

    /**
     * Language code is "en" when Util.getLanguage returns 1 and "ar" for any other value. The call
     * is built first but only enqueued when the device is online; offline, a network dialog is
     * shown and the spinner stopped instead.
     */
    private void getCategorySubCategory() {
        String lang = Util.getLanguage(tinydb)==1?"en":"ar";

        Call<CategoryData> call = ServerRequests.getInstance(getActivity()).categorySubCategory(lang);
        if (Util.isOnline(getActivity())) {
            call.enqueue(new Callback<CategoryData>() {

                @Override
                public void onResponse(Call<CategoryData> call, Response<CategoryData> response) {
                    // Stopping the spinner before the branches ensures it ends for success, error
                    // body and exception alike.
                    frame.setRefreshing(false);
                    try {
                        if (response.isSuccessful()) {
                            hideProgress();
                            Log.i("response=====", response.body().toString());
                            List<CategoryMain> categoryAll = response.body().getData();
                            // All sections are cached before filtering, so a later onCreateView
                            // can serve whichever section is selected then.
                            DBController.with(getActivity()).addCategoryObject(categoryAll);
                            if (categoryAll != null && categoryAll.size() > 0) {
                                for (int j = 0; j < categoryAll.size(); j++) {
                                    // Same mId match as the cache path in onCreateView.
                                    if (((MainActivity) getActivity()).currentSelectedIndex() == response.body().getData().get(j).getMId()) {
                                        categories = categoryAll.get(j).getCategories();
                                        ((CategoryAdapter) recyclerViewCategory.getAdapter()).setlist(categories);

                                        for (int i = 0; i < categoryAll.get(j).getCategories().size(); i++) {
                                            for (int k = 0; k < categoryAll.get(j).getCategories().get(i).getChildren().size(); k++) {
                                                // Every child header is preloaded here, with no
                                                // check for empty URLs.
                                                Glide.with(getActivity())
                                                        .load(getActivity())
                                                        .load(categoryAll.get(j).getCategories().get(i).getChildren().get(k).getHeaderImage())
                                                        .preload();
                                            }
                                        }
                                    }
                                }
                            }
                            hideProgress();

                        } else {
                            hideProgress();
                            // parse the response body …
                            JSONObject jObjError = new JSONObject("" + response.errorBody().string());
                            String error_msg = jObjError.getJSONObject("status").getJSONArray("error_messages").getString(0);
                            final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();
                            alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage(error_msg);
                            alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            alertDialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }

                    } catch (Exception e) {
                        hideProgress();
                        Log.i("response=======", e.getMessage());
                        e.printStackTrace();
                        showToast(env.appGenericProblemError);
                    }
                }

                @Override
                public void onFailure(Call<CategoryData> call, Throwable t) {
                    Log.i("response====", t.toString());
                    Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
                    frame.setRefreshing(false);
                }
            });

        } else {
            Log.i("response======", "no internet connection");
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
            frame.setRefreshing(false);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        tinydb.putBoolean("ShowProgress", true);
        tinydb.putBoolean("save_filter", true);
        tinydb.putString("FILTERS", "");
        tinydb.putListString("itemsId", new ArrayList<>());
        tinydb.putListString("itemsId_save", new ArrayList<>());
        tinydb.putListString("itemsIdSearch", new ArrayList<>());
        tinydb.putBoolean("checkedFilter", true);
        tinydb.putString("FILTERS_SEARCH", "");
        tinydb.putBoolean("clearData", false);
        tinydb.putInt("spinnerPosition", 0);
        tinydb.putBoolean("show_sorted_data", true);
        tinydb.putBoolean("make_sorted_request", false);
        tinydb.putObject("hashString", new FilterData());
        tinydb.putObject("hashStringSave", new FilterData());
        tinydb.putString("sorted_data_part_one", "");
        tinydb.putString("sorted_data_part_two", "");
        tinydb.putBoolean("sortedData", false);
        // NewProductFragment receives the row position together with that category's name and id.
        replaceFragment(NewProductFragment.newInstance(position, categories.get(position).getName(), categories.get(position).getCategoryId()), true, true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }


}
