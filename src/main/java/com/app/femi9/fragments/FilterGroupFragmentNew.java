/*
 * Shows the filter groups for a product category or a search query in a list, and stores the ids
 * the user picks in shared tinydb storage. On the first view creation it fetches the groups from
 * the server with getFilter or getFilterSearch. On later view creations of the retained instance
 * it reuses the fetched groups and picks which selection map to show from tinydb flags and saved
 * maps. The fragment is handed to every FilterGroupAdapterNew as its listener, and updateData and
 * updateDataDeletedData replace its maps. The clear button resets the stored flags and selections;
 * the apply button merges range ids, stores the comma-joined result and closes the fragment.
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

import com.app.femi9.R;
import com.app.femi9.adapter.FilterGroupAdapterNew;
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
 * Implements the listener interfaces passed to each FilterGroupAdapterNew, so the adapter's
 * callbacks write into this instance's maps.
 */
public class FilterGroupFragmentNew extends CoreFragment implements SubCategoryItemClickListener, UpdateData {
    ListView filterList;
    /**
     * Filter groups from the last successful fetch. The list is empty until then, and that empty
     * state is what makes onCreateView start a fetch.
     */
    ArrayList<FilterGroup> arrayList = new ArrayList<>();
    FilterGroupAdapterNew adapter;
    Button applyFilterBtn;
    ImageView backBtn;
    TextView btnClear;
    /**
     * Value of the "list_type" argument, sent with getFilter.
     */
    private String type;
    TextView title;
    boolean isSearch;
    String searchText;
    /**
     * Static, so every instance shares it, and each newInstance call overwrites it.
     */
    static String lang;
    /**
     * Static like lang. It is set by newInstance, overwritten in onCreateView by the "catId"
     * argument when arguments exist, and then sent with getFilter.
     */
    static String category;
    private ArrayList<String> filterAddedList = new ArrayList<>();

    public static String brandName;

    /**
     * Maps a group name to the selected values in that group and is handed to the adapter. Keys
     * come from getFilterGroup, so groups with the same name share one entry.
     */
    HashMap<String, ArrayList<String>> filterHashMap = new HashMap<>();
    /**
     * Set by updateDataDeletedData. When it is non-empty, a rebuilt non-search view uses it ahead
     * of any saved map; the clear button replaces it with an empty map.
     */
    HashMap<String, ArrayList<String>> filterHashMapupdated = new HashMap<>();

    /**
     * Writes the static lang and category instead of fragment arguments, so the values outlive the
     * instance, and a later call changes them for existing instances too.
     */
    public static FilterGroupFragmentNew newInstance(String lang, String catId) {
        FilterGroupFragmentNew f = new FilterGroupFragmentNew();
        FilterGroupFragmentNew.lang = lang;
        category = catId;
        return f;
    }

    public FilterGroupFragmentNew() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_filter, container, false);
        filterList = v.findViewById(R.id.filter_list);
        applyFilterBtn = v.findViewById(R.id.applyFilterBtn);
        backBtn = v.findViewById(R.id.backButton);
        title = v.findViewById(R.id.title);
        btnClear = v.findViewById(R.id.btn_clear);
        hideAppBar(true);
        // Fonts follow the device's default locale, while server requests use the language stored
        // in tinydb.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            title.setTypeface(vrFontBold);
            applyFilterBtn.setTypeface(vrFontBold);
            btnClear.setTypeface(vrFontBold);
        } else {
            title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/gothicb.TTF"));
        }
        title.setText(env.appProductFilterTitle);
        btnClear.setText(env.appProductFilterBtnClear);
        hideFab(true);
        // Retaining the instance keeps arrayList and both maps across configuration changes, so a
        // recreated view takes the cached branches below instead of fetching again.
        setRetainInstance(true);
        // Arguments, when present, override the static category set by newInstance.
        if (getArguments() != null) {
            category = getArguments().getString("catId");
            isSearch = getArguments().getBoolean("IsSearch");
            searchText = getArguments().getString("search_text");
            type = getArguments().getString("list_type");
        }

        // If no groups have been fetched yet, the request builds the adapter in its callback.
        // Otherwise the groups are reused: checkedFilter_new resets every group to an empty
        // selection, and without it the current map is kept.
        if (isSearch) {
            if (arrayList.size() == 0) {
                getFilterSearch(searchText);
            } else if (tinydb.getBoolean("checkedFilter_new")) {
                for (int i = 0; i < arrayList.size(); i++) {
                    ArrayList<String> ar = new ArrayList<>();
                    filterHashMap.put(arrayList.get(i).getFilterGroup(), ar);
                }
                adapter = new FilterGroupAdapterNew(getActivity(), arrayList, this, isSearch, tinydb, filterHashMap);
                filterList.setAdapter(adapter);
            } else {
                adapter = new FilterGroupAdapterNew(getActivity(), arrayList, this, isSearch, tinydb, filterHashMap);
                filterList.setAdapter(adapter);
            }

        } else {
            if (arrayList.size() == 0) {
                getFilter(category);
            } else if (tinydb.getBoolean("checkedFilter_new")) {
                for (int i = 0; i < arrayList.size(); i++) {
                    ArrayList<String> ar = new ArrayList<>();
                    filterHashMap.put(arrayList.get(i).getFilterGroup(), ar);
                }
                adapter = new FilterGroupAdapterNew(getActivity(), arrayList, this, isSearch, tinydb, filterHashMap);
                filterList.setAdapter(adapter);
            } else if (filterHashMapupdated.size() != 0) {
                adapter = new FilterGroupAdapterNew(getActivity(), arrayList, this, isSearch, tinydb, filterHashMapupdated);
                filterList.setAdapter(adapter);
            } else if (tinydb.getBoolean("save_filter_new")) {
                if (tinydb.getObject("hashStringSaveNew", FilterData.class) != null) {
                    FilterData filterData = (FilterData) tinydb.getObject("hashStringSaveNew", FilterData.class);
                    if (filterData.getHashMap().size() == 0) {
                    } else {
                        adapter = new FilterGroupAdapterNew(getActivity(), arrayList, this, isSearch, tinydb, filterData.getHashMap());
                        filterList.setAdapter(adapter);
                    }
                }
            } else {
                adapter = new FilterGroupAdapterNew(getActivity(), arrayList, this, isSearch, tinydb, filterHashMap);
                filterList.setAdapter(adapter);
            }
        }

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the stored id list and the category filter string. Setting genericFilter
                // makes a later search fetch start every group with an empty selection.
                tinydb.putBoolean("clearDatafilterGroup", true);
                tinydb.putListString("itemsId_new", new ArrayList<String>());
                tinydb.putBoolean("filterBooleanNew", false);
                tinydb.putString("FILTERS_NEW", "");
                tinydb.putBoolean("genericFilter", true);
                tinydb.putBoolean("cleared", true);

                // Dropping the updated map means a later non-search rebuild no longer prefers it.
                filterHashMapupdated = new HashMap<>();

                // Each group gets a new empty list and each of its filters is unchecked. Keys for
                // groups that are no longer in arrayList stay in the map.
                for (int i = 0; i < arrayList.size(); i++) {
                    ArrayList<String> ar = new ArrayList<>();
                    filterHashMap.put(arrayList.get(i).getFilterGroup(), ar);
                    for (int j = 0; j < arrayList.get(i).getFilters().size(); j++) {
                        ((Filter) arrayList.get(i).getFilters().get(j)).setChecked(false);
                    }
                }

                // The saved map that gets overwritten is the first non-empty one:
                // "hashStringSaveNew", otherwise "hashString". Setting checkedFilter_new makes
                // later rebuilds and fetches reset every group to empty. When both saved maps are
                // empty, the adapter is not rebuilt.
                FilterData filterData = (FilterData) tinydb.getObject("hashStringSaveNew", FilterData.class);
                if (filterData.getHashMap().size() != 0) {
                    tinydb.putObject("hashStringSaveNew", filterHashMap);
                    tinydb.putBoolean("checkedFilter_new", true);
                    adapter = new FilterGroupAdapterNew(getActivity(), arrayList, FilterGroupFragmentNew.this, isSearch, tinydb, filterHashMap);
                    filterList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    FilterData filterData1 = (FilterData) tinydb.getObject("hashString", FilterData.class);
                    if (filterData1.getHashMap().size() != 0) {
                        tinydb.putObject("hashString", filterHashMap);
                        tinydb.putBoolean("checkedFilter_new", true);
                        adapter = new FilterGroupAdapterNew(getActivity(), arrayList, FilterGroupFragmentNew.this, isSearch, tinydb, filterHashMap);
                        filterList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        applyFilterBtn.setText(env.appFilterApply);
        applyFilterBtn.setOnClickListener(view -> {
            ArrayList<String> mFilterArrayList = null;
            if (!isSearch && tinydb.getBoolean("save_filter_new")) {
                mFilterArrayList = tinydb.getListString("itemsId_new");
            } else {
                mFilterArrayList = tinydb.getListString("itemsId_new");
            }
            ArrayList<String> mFilterArrayListNew = new ArrayList<>();
            ArrayList<String> mFilterArrayListNew1 = new ArrayList<>();
            // Ids that contain a hyphen are range values. They are moved out of the list so that a
            // single merged range can be added back.
            for (int i = 0; i < mFilterArrayList.size(); i++) {
                if (mFilterArrayList.get(i).contains("-")) {
                    mFilterArrayListNew.add(mFilterArrayList.get(i));
                }
            }
            mFilterArrayList.removeAll(mFilterArrayListNew);
            // A single range passes through unchanged, for example "100-200".
            if (mFilterArrayListNew.size() == 1) {
                mFilterArrayList.add(mFilterArrayListNew.get(0).toString());
            } else {
                // Merge the selected ranges into a single "min-max" range
                for (int i = 0; i < mFilterArrayListNew.size(); i++) {
                    // Open-ended pieces with exactly one hyphen, such as "500-" or "-100", are
                    // kept whole. countChar keeps a form like "-100-200" out of this branch.
                    if ((mFilterArrayListNew.get(i).substring(mFilterArrayListNew.get(i).length() - 1).equals("-")) && (countChar(mFilterArrayListNew.get(i), '-') == 1)
                            || (mFilterArrayListNew.get(i).substring(0, 1).matches("-")) && (countChar(mFilterArrayListNew.get(i), '-') == 1)) {
                        mFilterArrayListNew1.add(mFilterArrayListNew.get(i));
                    } else {
                        // The lookahead split cuts before each hyphen without dropping it:
                        // "100-200" gives "100" and "-200", and the leading hyphen is then
                        // stripped, so the pieces are "100" and "200". Empty and bare "-" pieces
                        // are skipped.
                        String hyphen = mFilterArrayListNew.get(i);
                        String[] split = hyphen.split("(?=-)");
                        for (int j = 0; j < split.length; j++) {
                            if (split[j] == null || split[j].equalsIgnoreCase("") || split[j].equalsIgnoreCase("-")) {

                            } else {
                                if (split[j].substring(0, 1).matches("-")) {
                                    mFilterArrayListNew1.add(split[j].substring(1));
                                } else {
                                    mFilterArrayListNew1.add(split[j]);
                                }
                            }
                        }
                    }
                }
                // With no range ids this branch still runs, with an empty piece list. If the merge
                // throws, nothing is added and only the plain ids are sent.
                try {
                    // The pieces merge as in FilterFragmentNew, so pieces "100", "200", "300",
                    // "400" give "100-400".
                    mFilterArrayList.add(FilterFragmentNew.mergeRanges(mFilterArrayListNew1));
                } catch (Exception ignore) {

                }
            }
            // Traced example: stored ids "12", "100-200" and "300-400" become "12,100-400".
            // filter_count then receives that string's character length, 10.
            String ids = TextUtils.join(",", mFilterArrayList);
            // Search results and category results use separate keys and flags. Each branch sets
            // its own flag true and the other's false, turns on ShowProgress, then closes this
            // fragment.
            if (isSearch) {
                tinydb.putString("FILTERS_NEW_SEARCH", ids);
                tinydb.putInt("filter_count", ids.length());
                tinydb.putBoolean("filterBooleanSearch", true);
                tinydb.putBoolean("filterBooleanNew", false);
                tinydb.putBoolean("ShowProgress", true);
                removeCurrentFragment();
            } else {
                tinydb.putString("FILTERS_NEW", ids);
                tinydb.putInt("filter_count", ids.length());
                tinydb.putBoolean("filterBooleanNew", true);
                tinydb.putBoolean("filterBooleanSearch", false);
                tinydb.putBoolean("ShowProgress", true);
                removeCurrentFragment();
            }
        });
        // Back closes the fragment without writing any filter ids or flags.
        backBtn.setOnClickListener(view -> removeCurrentFragment());
        if (Locale.getDefault().getLanguage().equals("ar")) {
            applyArabicFonts();
        }
        return v;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Fetches the filter groups that match a search query. The language is "en" when
     * Util.getLanguage returns 1 and "ar" otherwise, and the call is enqueued only when the device
     * is online.
     */
    void getFilterSearch(String query) {
        Call<CloudBaseResponse<FilterGroup>> call1 =
                ServerRequests.getInstance(getActivity()).getSearchFilter(Util.getLanguage(tinydb) == 1 ? "en" : "ar", query);
        if (Util.isOnline(getActivity())) {
            showProgress();
            call1.enqueue(new Callback<CloudBaseResponse<FilterGroup>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<FilterGroup>> call, Response<CloudBaseResponse<FilterGroup>> response) {
                    try {
                        if (response.isSuccessful()) {
                            hideProgress();
                            Log.i("response=====filter", response.body().toString());
                            if (response.body().getStatus().getCode() == 200) {
                                // The response replaces arrayList. With genericFilter set, each
                                // group starts with an empty selection; otherwise the map saved
                                // under "hashString" replaces filterHashMap, and if none is stored
                                // the current map is kept.
                                arrayList = (ArrayList<FilterGroup>) response.body().getData();
                                if (tinydb.getBoolean("genericFilter")) {
                                    for (int i = 0; i < arrayList.size(); i++) {
                                        ArrayList<String> array = new ArrayList<>();
                                        filterHashMap.put(arrayList.get(i).getFilterGroup(), array);
                                    }
                                } else {
                                    if (tinydb.getObject("hashString", FilterData.class) != null) {
                                        FilterData filterData = (FilterData) tinydb.getObject("hashString", FilterData.class);
                                        filterHashMap = filterData.getHashMap();
                                    }
                                }
                                // This adapter is not stored in the adapter field.
                                FilterGroupAdapterNew searchAdapter = new FilterGroupAdapterNew(getActivity(), arrayList, FilterGroupFragmentNew.this, isSearch, tinydb, filterHashMap);
                                filterList.setAdapter(searchAdapter);
                            } else {
                                hideProgress();
                                // Only the first of the body's status error messages is shown.
                                // An empty list falls to the catch, which shows the generic
                                // problem toast.
                                String error_messages = response.body().getStatus().getErrorMessages().get(0);
                                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(error_messages);
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                alertDialog.show();
                            }
                        } else {
                            // An unsuccessful HTTP response carries its errors in the body JSON
                            // under status.error_messages, and only the first is shown. Missing
                            // fields throw a JSONException, which the catch turns into the generic
                            // toast.
                            hideProgress();
                            String str = "" + response.errorBody().string();
                            JSONObject obj1 = new JSONObject(str);
                            JSONObject statusJson = obj1.getJSONObject("status");
                            String error_messages = statusJson.getJSONArray("error_messages").getString(0);
                            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                            alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage(error_messages);
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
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
                public void onFailure(Call<CloudBaseResponse<FilterGroup>> call, Throwable t) {
                    // Transport failures show the network dialog instead of the toast.
                    hideProgress();
                    Log.i("response====", t.toString());
                    Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
                }
            });
        } else {
            // When offline, no request is sent and the network dialog shows at once.
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
            Log.i("response======", "no internet connection");
        }
    }

    /**
     * Fetches the groups for a category with the stored list type, then picks the selection map.
     * If checkedFilter_new is set, every group is reset to empty. Otherwise, when a
     * "hashStringSaveNew" object exists and save_filter_new is set, that map is used, falling back
     * to "hashString" and then to empty lists when it is empty. Without save_filter_new, the
     * "hashString" map is used, or empty lists if it is empty.
     */
    void getFilter(String category) {
        Call<CloudBaseResponse<FilterGroup>> call1;
        call1 = ServerRequests.getInstance(getActivity()).getFilter(Util.getLanguage(tinydb) == 1 ? "en" : "ar", category, type);
        if (Util.isOnline(getActivity())) {
            showProgress();
            call1.enqueue(new Callback<CloudBaseResponse<FilterGroup>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<FilterGroup>> call, Response<CloudBaseResponse<FilterGroup>> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {
                                arrayList = (ArrayList<FilterGroup>) response.body().getData();
                                if (tinydb.getBoolean("checkedFilter_new")) {
                                    for (int i = 0; i < arrayList.size(); i++) {
                                        ArrayList<String> ar = new ArrayList<>();
                                        filterHashMap.put(arrayList.get(i).getFilterGroup(), ar);
                                    }
                                    adapter = new FilterGroupAdapterNew(getActivity(), arrayList, FilterGroupFragmentNew.this, isSearch, tinydb, filterHashMap);
                                    filterList.setAdapter(adapter);
                                } else {
                                    // With no "hashStringSaveNew" object stored, no adapter is set
                                    // from this response.
                                    if (tinydb.getObject("hashStringSaveNew", FilterData.class) != null) {
                                        if (tinydb.getBoolean("save_filter_new") && tinydb.getObject("hashStringSaveNew", FilterData.class) != null) {
                                            FilterData filterData = (FilterData) tinydb.getObject("hashStringSaveNew", FilterData.class);
                                            if (filterData.getHashMap().size() == 0) {
                                                FilterData filterData1 = (FilterData) tinydb.getObject("hashString", FilterData.class);
                                                if (filterData1.getHashMap().size() == 0) {
                                                    for (int i = 0; i < arrayList.size(); i++) {
                                                        ArrayList<String> array = new ArrayList<>();
                                                        filterHashMap.put(arrayList.get(i).getFilterGroup(), array);
                                                    }
                                                } else {
                                                    filterHashMap = filterData1.getHashMap();
                                                }
                                                adapter = new FilterGroupAdapterNew(getActivity(), arrayList, FilterGroupFragmentNew.this, isSearch, tinydb, filterHashMap);
                                                filterList.setAdapter(adapter);
                                            } else {
                                                // A non-empty saved map goes to the adapter
                                                // directly, and filterHashMap is left unchanged.
                                                adapter = new FilterGroupAdapterNew(getActivity(), arrayList, FilterGroupFragmentNew.this, isSearch, tinydb, filterData.getHashMap());
                                                filterList.setAdapter(adapter);
                                            }
                                        } else {
                                            FilterData filterData = (FilterData) tinydb.getObject("hashString", FilterData.class);
                                            if (filterData.getHashMap().size() == 0) {
                                                for (int i = 0; i < arrayList.size(); i++) {
                                                    ArrayList<String> array = new ArrayList<>();
                                                    filterHashMap.put(arrayList.get(i).getFilterGroup(), array);
                                                }
                                            } else {
                                                filterHashMap = filterData.getHashMap();
                                            }
                                            adapter = new FilterGroupAdapterNew(getActivity(), arrayList, FilterGroupFragmentNew.this, isSearch, tinydb, filterHashMap);
                                            filterList.setAdapter(adapter);
                                        }
                                    }
                                }
                                // In the 200 case the progress indicator is hidden only after the
                                // adapter is set, whereas the search callback hides it first.
                                hideProgress();

                            } else {
                                // A successful body with a non-200 status shows its first error
                                // message in a dialog that cannot be cancelled. An empty message
                                // list throws into the catch.
                                hideProgress();
                                String error_messages = response.body().getStatus().getErrorMessages().get(0);

                                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(error_messages);
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                alertDialog.show();
                            }
                        } else {
                            // Reads the error body the same way as getFilterSearch:
                            // status.error_messages, first entry only.
                            hideProgress();
                            String str = "" + response.errorBody().string();
                            JSONObject obj1 = new JSONObject(str);
                            JSONObject statusJson = obj1.getJSONObject("status");
                            String error_messages = statusJson.getJSONArray("error_messages").getString(0);

                            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                            alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage(error_messages);
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            alertDialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }
                    } catch (Exception e) {
                        hideProgress();
                        e.printStackTrace();
                        showToast(env.appGenericProblemError);
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<FilterGroup>> call, Throwable t) {
                    hideProgress();
                    Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /**
     * Sets the bold typeface on the apply button. It runs at the end of onCreateView when the
     * default locale is Arabic.
     */
    private void applyArabicFonts() {
        applyFilterBtn.setTypeface(vrFontBold);
    }

    @Override
    public void subCategoryItemClick(Fragment mFragment) {
        replaceFragment(mFragment, true, true);
    }

    @Override
    public void updateData(HashMap<String, ArrayList<String>> mHashMap, ArrayList<String> arrayData) {
        this.filterHashMap = mHashMap;
        this.filterAddedList = arrayData;
    }

    @Override
    public void updateDataDeletedData(HashMap<String, ArrayList<String>> mMapData) {
        this.filterHashMapupdated = mMapData;
    }

    /**
     * Counts occurrences of ch, for example 2 for "100-200-". Used on range ids to tell open-ended
     * values from full ranges.
     */
    public int countChar(String str, char ch) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == ch) {
                count++;
            }
        }
        return count;
    }
}
