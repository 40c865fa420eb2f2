/*
 * Shows the product filter groups for either a category or a search text, fetched from the server,
 * and records the user's choice for the screen that opened it. onCreateView fetches the groups
 * when none are held yet; otherwise it rebuilds FilterGroupAdapter from the groups already held
 * plus a selection map. Which map is used depends on boolean flags and saved maps read from tinydb
 * under keys such as checkedFilter, save_filter, hashString and hashStringSave. The adapter
 * receives this fragment as its listener and hands selection maps back through updateData and
 * updateDataDeletedData. Clear resets the stored ids and flags and unchecks every Filter, while
 * Apply turns the stored ids into a comma-joined string and closes the fragment.
 */
package com.app.femi9.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.femi9.R;
import com.app.femi9.adapter.FilterGroupAdapter;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.Filter;
import com.app.femi9.data.response.FilterData;
import com.app.femi9.data.response.FilterGroup;
import com.app.femi9.interfaces.SubCategoryItemClickListener;
import com.app.femi9.interfaces.UpdateData;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The selection state lives in two places: the fields below and the tinydb keys. The adapter reads
 * both, so the two must change together.
 */
public class FilterGroupFragment extends CoreFragment implements SubCategoryItemClickListener, UpdateData {
    NewProductFragment productFragment;
    /**
     * Filter groups from the last successful fetch. onCreateView treats an empty list as "not
     * loaded yet" and starts a request; a non-empty list is reused without calling the server.
     */
    ArrayList<FilterGroup> arrayList = new ArrayList<>();
    private ArrayList<String> filterAddedList = new ArrayList<>();
    FilterGroupAdapter adapter;
    Button applyFilterBtn;
    /**
     * Maps each group name from getFilterGroup to the strings selected in that group. Several
     * paths seed it with one new empty list per group so that every group starts with nothing
     * selected.
     */
    HashMap<String, ArrayList<String>> filterHashMap = new HashMap<>();

    /**
     * Both fields are static, so every instance shares them. newInstance writes them, and
     * onCreateView overwrites category whenever arguments are present.
     */
    static String lang;
    static String category;
    ListView filterList;
    TextView title;
    ImageView backBtn;
    boolean isSearch;
    String searchText;
    private String type;

    /**
     * Filled only by updateDataDeletedData and emptied by Clear. In category mode it is used as
     * the adapter's map when it is non-empty and checkedFilter is false.
     */
    HashMap<String, ArrayList<String>> filterHashMapupdated = new HashMap<>();

    TextView btnClear;

    /**
     * Sets no arguments bundle, so an instance built here receives lang and category only through
     * the static fields unless the caller adds arguments afterwards.
     */
    public static FilterGroupFragment newInstance(String lang, String category) {
        FilterGroupFragment filterGroupFragment = new FilterGroupFragment();
        FilterGroupFragment.lang = lang;
        FilterGroupFragment.category = category;
        return filterGroupFragment;
    }

    public static String brandName;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        filterList = view.findViewById(R.id.filter_list);
        applyFilterBtn = view.findViewById(R.id.applyFilterBtn);
        backBtn = view.findViewById(R.id.backButton);
        title = view.findViewById(R.id.title);
        btnClear = view.findViewById(R.id.btn_clear);
        hideAppBar(true);
        // Fonts follow the device default locale, whereas the server requests below choose their
        // language from Util.getLanguage(tinydb); the two can differ.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            title.setTypeface(vrFontBold);
            applyFilterBtn.setTypeface(vrFontBold);
        } else {
            title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/gothicb.TTF"));
        }
        title.setText(env.appProductFilterTitle);
        btnClear.setText(env.appProductFilterBtnClear);

        hideFab(true);
        // A retained instance keeps its fields across configuration changes, so arrayList is
        // already filled when the view is recreated and no second request is made.
        setRetainInstance(true);
        // Absent keys yield null for the strings and false for IsSearch. With arguments present,
        // category is replaced even if newInstance set it.
        if (getArguments() != null) {
            category = getArguments().getString("catId");
            isSearch = getArguments().getBoolean("IsSearch");
            searchText = getArguments().getString("search_text");
            type = getArguments().getString("list_type");
        }


        // In search mode there are three cases: fetch by search text when nothing is loaded;
        // reseed empty selections when checkedFilter is set; otherwise reuse filterHashMap as it
        // stands.
        if (isSearch) {
            if (arrayList.size() == 0) {
                getFilterSearch(searchText);
            } else if (tinydb.getBoolean("checkedFilter")) {
                for (int i = 0; i < arrayList.size(); i++) {
                    ArrayList<String> filterList = new ArrayList<>();
                    filterHashMap.put(arrayList.get(i).getFilterGroup(), filterList);
                }
                adapter = new FilterGroupAdapter(getActivity(), arrayList, this, isSearch, tinydb, filterHashMap);
                filterList.setAdapter(adapter);
            } else {
                adapter = new FilterGroupAdapter(getActivity(), arrayList, this, isSearch, tinydb, filterHashMap);
                filterList.setAdapter(adapter);
            }
        } else {
            // Category mode tries these sources in order: fetch, cleared state, the map from
            // updateDataDeletedData, the saved map, and finally the current filterHashMap.
            if (arrayList.size() == 0) {
                getFilter("1", category);
            } else if (tinydb.getBoolean("checkedFilter")) {
                for (int i = 0; i < arrayList.size(); i++) {
                    ArrayList<String> filterList = new ArrayList<>();
                    filterHashMap.put(arrayList.get(i).getFilterGroup(), filterList);
                }
                adapter = new FilterGroupAdapter(getActivity(), arrayList, this, isSearch, tinydb, filterHashMap);
                filterList.setAdapter(adapter);
            } else if (filterHashMapupdated.size() != 0) {
                adapter = new FilterGroupAdapter(getActivity(), arrayList, this, isSearch, tinydb, filterHashMapupdated);
                filterList.setAdapter(adapter);
            } else if (tinydb.getBoolean("save_filter")) {
                FilterData filterData;
                HashMap<String, ArrayList<String>> savedMap = filterHashMap;
                if (tinydb.getObject("hashStringSave", FilterData.class) != null) {
                    filterData = (FilterData) tinydb.getObject("hashStringSave", FilterData.class);
                    if (filterData.getHashMap().size() != 0) {
                        savedMap = filterData.getHashMap();
                    }
                }
                adapter = new FilterGroupAdapter(getActivity(), arrayList, this, isSearch, tinydb, savedMap);
                filterList.setAdapter(adapter);
            } else {
                adapter = new FilterGroupAdapter(getActivity(), arrayList, this, isSearch, tinydb, filterHashMap);
                filterList.setAdapter(adapter);
            }
        }

        // Resets everything the filter screen stores. genericFilter=true makes the next search
        // fetch seed empty selections, and FILTERS is emptied so no category filter string
        // remains.
        btnClear.setOnClickListener(v -> {


            tinydb.putBoolean("clearDatafilterGroup", true);
            tinydb.putListString("itemsId", new ArrayList<String>());
            tinydb.putListString("itemsId_save", new ArrayList<String>());
            tinydb.putBoolean("filterBoolean", false);
            tinydb.putString("FILTERS", "");
            tinydb.putBoolean("cleared", true);
            tinydb.putBoolean("genericFilter", true);
            filterHashMapupdated = new HashMap<>();
            // Each group gets a new empty list, and each Filter in it is unchecked in memory. The
            // adapter built below therefore shows every box cleared, whichever map it reads.
            for (int i = 0; i < arrayList.size(); i++) {
                ArrayList<String> filterList = new ArrayList<>();
                filterHashMap.put(arrayList.get(i).getFilterGroup(), filterList);
                for (int j = 0; j < arrayList.get(i).getFilters().size(); j++) {
                    ((Filter) arrayList.get(i).getFilters().get(j)).setChecked(false);
                }
            }
            // Picks which saved map to overwrite: hashStringSave if its map is non-empty,
            // otherwise hashString if its map is non-empty. If both are empty, nothing is stored,
            // checkedFilter stays as it was and the list is not rebuilt.
            FilterData filterData = (FilterData) tinydb.getObject("hashStringSave", FilterData.class);
            if (filterData.getHashMap().size() != 0) {
                tinydb.putObject("hashStringSave", filterHashMap);
                tinydb.putBoolean("checkedFilter", true);
                // A new adapter is made instead of reusing the old one so that it holds the
                // freshly seeded filterHashMap.
                adapter = new FilterGroupAdapter(getActivity(), arrayList, this, isSearch, tinydb, filterHashMap);
                filterList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                FilterData filterData1 = (FilterData) tinydb.getObject("hashString", FilterData.class);
                if (filterData1.getHashMap().size() != 0) {
                    tinydb.putObject("hashString", filterHashMap);
                    tinydb.putBoolean("checkedFilter", true);
                    adapter = new FilterGroupAdapter(getActivity(), arrayList, this, isSearch, tinydb, filterHashMap);
                    filterList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        applyFilterBtn.setText(env.appFilterApply);
        // The Apply handler. Its local arrayList shadows the group-list field and holds only the
        // selected id strings read from tinydb.
        applyFilterBtn.setOnClickListener(v -> {

            ArrayList<String> arrayList;


            // Category mode reads itemsId_save when save_filter is set, and itemsId otherwise.
            // Search mode always reads itemsId.
            if (!isSearch) {
                if (tinydb.getBoolean("save_filter")) {
                    arrayList = tinydb.getListString("itemsId_save");
                } else {
                    arrayList = tinydb.getListString("itemsId");
                }
            } else {
                arrayList = tinydb.getListString("itemsId");
            }

            // Ids containing "-" are moved to the end of the list
            ArrayList<String> arrayList1 = new ArrayList<>();
            ArrayList<String> arrayListChar = new ArrayList<>();
            for (int y = 0; y < arrayList.size(); y++) {
                String strrr = arrayList.get(y);
                if (strrr.contains("-")) {
                    arrayList1.add(arrayList.get(y));
                }
            }

            // removeAll drops every element equal to one in arrayList1. Since arrayList1 holds
            // each dashed occurrence, re-adding them keeps the count. Example: ["5","3-2","7"]
            // becomes ["5","7","3-2"].
            arrayList.removeAll(arrayList1);

            if (arrayList1.size() == 1) {
                arrayList.add(arrayList1.get(0).toString());
            } else {
                // Dashed ids are appended in their original relative order, after all ids without
                // a dash.
                for (int i = 0; i < arrayList1.size(); i++) {
                    arrayList.add(arrayList1.get(i).toString());
                }
            }


            // With the example above, tags is "5,7,3-2". An empty selection gives "" here.
            String tags = TextUtils.join(",", arrayList);
            // Both branches set ShowProgress and remove this fragment. They differ in the key that
            // receives tags and in which of filterBooleanSearch and filterBoolean is turned on,
            // the other being turned off.
            if (isSearch) {
                tinydb.putString("FILTERS_SEARCH", tags);
                // filter_count holds the character length of the joined string, not the number of
                // ids: "5,7,3-2" stores 7 and an empty selection stores 0.
                tinydb.putInt("filter_count", tags.length());
                tinydb.putBoolean("filterBooleanSearch", true);
                tinydb.putBoolean("filterBoolean", false);
                tinydb.putBoolean("ShowProgress", true);
                removeCurrentFragment();
            } else {
                tinydb.putString("FILTERS", tags);
                tinydb.putInt("filter_count", tags.length());
                tinydb.putBoolean("filterBoolean", true);
                tinydb.putBoolean("filterBooleanSearch", false);
                tinydb.putBoolean("ShowProgress", true);
                removeCurrentFragment();
            }
        });
        backBtn.setOnClickListener(v -> {
            removeCurrentFragment();
        });

        if (Locale.getDefault().getLanguage().equals("ar")) {
            applyArabicFonts();
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The argument passed in is the search text from onCreateView. The request language is "en"
     * when Util.getLanguage returns 1 and "ar" for any other value; the static lang field is not
     * used.
     */
    void getFilterSearch(String category) {
        String lang;
        if (Util.getLanguage(tinydb) == 1) {
            lang = "en";
        } else {
            lang = "ar";
        }
        Call<CloudBaseResponse<FilterGroup>> call = ServerRequests.getInstance(getActivity()).getSearchFilter(lang, category);
        // The request is only enqueued when Util.isOnline reports a connection. Otherwise the
        // network-error dialog is shown and arrayList stays empty, so the next onCreateView tries
        // again.
        if (Util.isOnline(getActivity())) {
            showProgress();
            call.enqueue(new Callback<CloudBaseResponse<FilterGroup>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<FilterGroup>> call, Response<CloudBaseResponse<FilterGroup>> response) {
                    try {
                        if (response.isSuccessful()) {
                            hideProgress();
                            Log.i("response=====filter", response.body().toString());
                            if (response.body().getStatus().getCode() == 200) {
                                // Replaces the group list with the response data. The callback
                                // runs after onCreateView has returned, so the list view remains
                                // without an adapter until this point.
                                arrayList = (ArrayList) response.body().getData();
                                // genericFilter set by Clear wins and gives empty selections.
                                // Otherwise the map saved under hashString is used if present, and
                                // if neither holds, filterHashMap is left as it was. genericFilter
                                // is not reset here.
                                if (tinydb.getBoolean("genericFilter")) {
                                    for (int i = 0; i < arrayList.size(); i++) {
                                        ArrayList<String> filterList = new ArrayList<>();
                                        filterHashMap.put(arrayList.get(i).getFilterGroup(), filterList);
                                    }
                                } else if (tinydb.getObject("hashString", FilterData.class) != null) {
                                    FilterData filterData = (FilterData) tinydb.getObject("hashString", FilterData.class);
                                    filterHashMap = filterData.getHashMap();
                                }
                                // This adapter is a local variable, so the adapter field keeps
                                // whatever it held before this response.
                                FilterGroupAdapter adapter = new FilterGroupAdapter(getActivity(), arrayList, FilterGroupFragment.this, isSearch, tinydb, filterHashMap);
                                filterList.setAdapter(adapter);
                            } else {
                                hideProgress();
                                // A successful HTTP response with a status code other than 200
                                // shows the first of the body's error messages in a dialog that
                                // can only be closed with its OK button.
                                String error_message = response.body().getStatus().getErrorMessages().get(0);
                                final FragmentActivity activity = getActivity();
                                final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                                alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(error_message);
                                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }

                        } else {
                            hideProgress();
                            // For an HTTP error, the error body is parsed as JSON and
                            // status.error_messages[0] is shown. If the body is missing, is not
                            // JSON or lacks these fields, the exception goes to the catch block
                            // below.
                            String error_string = response.errorBody().string();
                            JSONObject error_Json = new JSONObject(error_string);
                            String error_message = String.valueOf(error_Json.getJSONObject("status").getJSONArray("error_messages").getString(0));
                            final FragmentActivity activity = getActivity();
                            final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                            alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage(error_message);
                            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }

                    } catch (Exception ex) {
                        // Any exception in handling the response, including a null body, ends
                        // here: the progress indicator is hidden and the generic error toast is
                        // shown.
                        hideProgress();
                        Log.i("response=======", ex.getMessage());
                        ex.printStackTrace();
                        showToast(env.appGenericProblemError);
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<FilterGroup>> call, Throwable t) {
                    hideProgress();
                    Log.i("response====", t.toString());
                    Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
            Log.i("response======", "no internet connection");
        }
    }

    /**
     * The lang parameter is not read; the language is chosen from Util.getLanguage as in
     * getFilterSearch. The request sends category together with type, which comes from the
     * list_type argument.
     */
    void getFilter(String lang, String category) {
        String langData;
        if (Util.getLanguage(tinydb) == 1) {
            langData = "en";
        } else {
            langData = "ar";
        }
        Call<CloudBaseResponse<FilterGroup>> call = ServerRequests.getInstance(getActivity()).getFilter(langData, category, type);
        if (Util.isOnline(getActivity())) {
            showProgress();
            call.enqueue(new Callback<CloudBaseResponse<FilterGroup>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<FilterGroup>> call, Response<CloudBaseResponse<FilterGroup>> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.i("response=====filter", response.body().toString());
                            if (response.body().getStatus().getCode() == 200) {
                                arrayList = (ArrayList) response.body().getData();
                                // After a clear, every group gets an empty selection and the
                                // adapter field is replaced.
                                if (tinydb.getBoolean("checkedFilter")) {
                                    for (int i = 0; i < arrayList.size(); i++) {
                                        ArrayList<String> filterList = new ArrayList<>();
                                        filterHashMap.put(arrayList.get(i).getFilterGroup(), filterList);
                                    }
                                    adapter = new FilterGroupAdapter(getActivity(), arrayList, FilterGroupFragment.this, isSearch, tinydb, filterHashMap);
                                    filterList.setAdapter(adapter);
                                } else if (tinydb.getObject("hashString", FilterData.class) != null) {
                                    // With save_filter set, a non-empty hashStringSave map is
                                    // passed straight to the adapter and filterHashMap is left
                                    // unchanged. Otherwise the code falls back to the hashString
                                    // map, or to empty selections when that map is empty.
                                    if (tinydb.getBoolean("save_filter") && tinydb.getObject("hashStringSave", FilterData.class) != null) {
                                        FilterData filterData = (FilterData) tinydb.getObject("hashStringSave", FilterData.class);
                                        if (filterData.getHashMap().size() != 0) {
                                            adapter = new FilterGroupAdapter(getActivity(), arrayList, FilterGroupFragment.this, isSearch, tinydb, filterData.getHashMap());
                                            filterList.setAdapter(adapter);
                                        } else {
                                            FilterData filterData1 = (FilterData) tinydb.getObject("hashString", FilterData.class);
                                            if (filterData1.getHashMap().size() == 0) {
                                                for (int i = 0; i < arrayList.size(); i++) {
                                                    ArrayList<String> filterList = new ArrayList<>();
                                                    filterHashMap.put(arrayList.get(i).getFilterGroup(), filterList);
                                                }
                                            } else {
                                                filterHashMap = filterData1.getHashMap();
                                            }
                                            adapter = new FilterGroupAdapter(getActivity(), arrayList, FilterGroupFragment.this, isSearch, tinydb, filterHashMap);
                                            filterList.setAdapter(adapter);
                                        }
                                    } else {
                                        FilterData filterData = (FilterData) tinydb.getObject("hashString", FilterData.class);
                                        if (filterData.getHashMap().size() == 0) {
                                            for (int i = 0; i < arrayList.size(); i++) {
                                                ArrayList<String> filterList = new ArrayList<>();
                                                filterHashMap.put(arrayList.get(i).getFilterGroup(), filterList);
                                            }
                                        } else {
                                            filterHashMap = filterData.getHashMap();
                                        }
                                        adapter = new FilterGroupAdapter(getActivity(), arrayList, FilterGroupFragment.this, isSearch, tinydb, filterHashMap);
                                        filterList.setAdapter(adapter);
                                    }
                                }
                                // This path hides the progress indicator only after the adapter is
                                // set, whereas the search path hides it first.
                                hideProgress();
                            } else {
                                hideProgress();

                                String error_message = response.body().getStatus().getErrorMessages().get(0);
                                final FragmentActivity activity = getActivity();
                                final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                                alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(error_message);
                                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }

                        } else {
                            hideProgress();


                            String error_string = response.errorBody().string();
                            JSONObject error_Json = new JSONObject(error_string);
                            String error_message = String.valueOf(error_Json.getJSONObject("status").getJSONArray("error_messages").getString(0));
                            final FragmentActivity activity = getActivity();
                            final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                            alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage(error_message);
                            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }

                    } catch (Exception ex) {
                        hideProgress();
                        Log.i("response=======", ex.getMessage());
                        ex.printStackTrace();
                        showToast(env.appGenericProblemError);
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<FilterGroup>> call, Throwable t) {
                    hideProgress();

                    Log.i("response====", t.toString());
                    Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
            Log.i("response======", "no internet connection");
        }
    }


    /**
     * Called from onCreateView only for an Arabic default locale, and changes only the Apply
     * button's typeface.
     */
    private void applyArabicFonts() {


        applyFilterBtn.setTypeface(vrFontBold);

    }

    /**
     * Passes the fragment it receives to replaceFragment with both flags true, replacing this
     * screen instead of adding a level inside it.
     */
    @Override
    public void subCategoryItemClick(Fragment fragment) {

        replaceFragment(fragment, true, true);
    }

    @Override
    public void updateData(HashMap<String, ArrayList<String>> filter, ArrayList<String> sting) {

        this.filterHashMap = filter;
        this.filterAddedList = sting;


    }

    @Override
    public void updateDataDeletedData(HashMap<String, ArrayList<String>> filter) {
        this.filterHashMapupdated = filter;
    }

    /**
     * Counts occurrences of c with one pass over str. For example, countChar("1-2-3", '-') returns
     * 2, an empty string returns 0, and a null str throws NullPointerException.
     */
    public int countChar(String str, char c) {

        int count = 0;

        for (int i = 0; i < str.length(); i++) {

            if (str.charAt(i) == c)
                count++;
        }

        return count;
    }
}
