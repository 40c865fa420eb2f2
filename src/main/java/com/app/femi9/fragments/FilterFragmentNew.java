/*
 * Lists one filter group's options and handles back, clear and apply. Selection state is kept in
 * TinyDB under this screen's own keys: the id list "itemsId_new", and FilterData maps from group
 * name to option names under "hashString" and "hashStringSaveNew". Clear removes this group's ids
 * and names from those lists and gives the map to an UpdateData listener. Apply reads
 * "itemsId_new" and keeps plain ids as they are. It collapses entries holding a dash into a single
 * range using mergeRanges, compareBounds and boundRank, then writes the comma-joined result to
 * "FILTERS_NEW" or "FILTERS_NEW_SEARCH", sets flags and removes the fragment.
 */
package com.app.femi9.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.femi9.R;
import com.app.femi9.adapter.FilterAdapterNew;
import com.app.femi9.data.response.Filter;
import com.app.femi9.data.response.FilterData;
import com.app.femi9.interfaces.UpdateData;
import com.app.femi9.utils.TinyDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class FilterFragmentNew extends CoreFragment {

    FilterAdapterNew adapter;
    ArrayList<Filter> filterArrayList = new ArrayList<>();
    ListView filterProduct;
    TextView title,btnClear;
    ImageView ivBackFilter;
    Button btnFilterApply;
    FilterGroupFragment filterGroupFragment;
    UpdateData updateData;
    HashMap<String,ArrayList<String>> filters = new HashMap<>();
    /**
     * Static; set by newInstance and restored from the arguments in onCreateView.
     */
    static String filterGroup;
    boolean isSearch;
    /**
     * Handed to the adapter when it is built; updateData later swaps only this field's reference.
     */
    ArrayList<String> filterAddedList = new ArrayList<>();

    public FilterFragmentNew() {
        // Required empty public constructor
    }

    /**
     * The option list and map must be Serializable to go into the bundle; filterName goes into the
     * arguments and the static filterGroup.
     */
    public static FilterFragmentNew newInstance(ArrayList<Filter> filters, String filterName, boolean isSearch, TinyDB tinyDB,HashMap<String,ArrayList<String>> hashMap) {
        FilterFragmentNew fragment = new FilterFragmentNew();
        Bundle args = new Bundle();
        args.putSerializable("filterData", filters);
        args.putBoolean("IS_SEARCH_FILTER", isSearch);
        args.putSerializable("hashMap", hashMap);
        args.putString("filterGroup", filterName);
        fragment.setArguments(args);
        filterGroup = filterName;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter2, container, false);
        filterProduct = view.findViewById(R.id.filter_product_list);
        btnFilterApply = view.findViewById(R.id.btn_apply_filter);
        btnClear = view.findViewById(R.id.btn_clear);
        ivBackFilter = view.findViewById(R.id.backButton);
        title = view.findViewById(R.id.title);

        // Sets the "FilterAdapterNew" flag in TinyDB each time the view is created.
        tinydb.putBoolean("FilterAdapterNew", true);
        // updateData refers to a FilterGroupFragment created here; the adapter gets a separate new
        // instance.
        filterGroupFragment = new FilterGroupFragment();
        updateData = filterGroupFragment;
        if (Locale.getDefault().getLanguage().equals("ar")) {
            title.setTypeface(vrFontBold);
            btnFilterApply.setTypeface(vrFontBold);
            btnClear.setTypeface(vrFontBold);
        } else {
            title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/gothicb.TTF"));
        }
        hideAppBar(true);
        btnFilterApply.setText(env.appFilterApply);
        btnClear.setText(env.appProductFilterBtnClear);
        // Keeps the instance across configuration changes, so its fields survive the activity
        // being recreated.
        setRetainInstance(true);
        // Unchecked casts; a missing key gives null. The group name falls back to the static value
        // when the argument is absent.
        if (getArguments() != null) {
            filterArrayList = (ArrayList<Filter>) getArguments().getSerializable("filterData");
            isSearch = getArguments().getBoolean("IS_SEARCH_FILTER");
            filters = (HashMap<String, ArrayList<String>>) getArguments().getSerializable("hashMap");
            filterGroup = getArguments().getString("filterGroup", filterGroup);
        }
        title.setText(filterGroup);
        // When "clearDatafilterGroup" is set, the Filter objects from the arguments are unchecked
        // in place.
        if (tinydb.getBoolean("clearDatafilterGroup")) {
            for (int i = 0; i < filterArrayList.size(); i++) {
                filterArrayList.get(i).setChecked(false);
            }

        }
        adapter = new FilterAdapterNew(getActivity(), filterArrayList, filterGroup, env, tinydb, filters, new FilterGroupFragment(), filterAddedList, this, isSearch);
        filterProduct.setAdapter(adapter);
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tinydb.putBoolean("clearData", true);
                if (isSearch) {
                    tinydb.putString("FILTERS_NEW_SEARCH", "");
                    tinydb.putBoolean("filterBooleanSearch", false);
                }
                else{
                    tinydb.putBoolean("filterBooleanNew",false);
                    tinydb.putString("FILTERS_NEW","");
                }
                // The working map "hashString" is edited when it has entries; otherwise the saved
                // map "hashStringSaveNew" is tried. Both branches edit the same id list
                // "itemsId_new".
                if (((FilterData) tinydb.getObject("hashString", FilterData.class)).getHashMap().size() != 0) {
                    FilterData filterData = (FilterData) tinydb.getObject("hashString", FilterData.class);
                    HashMap<String,ArrayList<String>> hashMap = filterData.getHashMap();
                    ArrayList<String> strings = hashMap.get(filterGroup);
                    ArrayList<String> itemIdArray = tinydb.getListString("itemsId_new");
                    // Removes one copy of each option's id and name; ArrayList.remove(Object)
                    // drops only the first match.
                    for (int j = 0; j < filterArrayList.size(); j++) {
                        if (itemIdArray!=null && itemIdArray.size()!=0){
                            itemIdArray.remove(filterArrayList.get(j).getFilterId());
                        }
                        if (strings!=null && strings.size()!=0){
                            strings.remove(filterArrayList.get(j).getName());
                        }
                    }
                    tinydb.putListString("itemsId_new", itemIdArray);
                    hashMap.put(filterGroup, strings);
                    filterData.setHashMap(hashMap);
                    tinydb.putObject("hashString", filterData);
                    // Passes the edited map to the listener, then redraws the list.
                    updateData.updateDataDeletedData(hashMap);
                    adapter.notifyDataSetChanged();
                } else if (((FilterData) tinydb.getObject("hashStringSaveNew", FilterData.class)).getHashMap().size() != 0) {
                    FilterData filterData = (FilterData) tinydb.getObject("hashStringSaveNew", FilterData.class);
                    HashMap<String, ArrayList<String>> hashMap = filterData.getHashMap();
                    ArrayList<String> strings = hashMap.get(filterGroup);
                    ArrayList<String> itemIdArray = tinydb.getListString("itemsId_new");

                    for (int j = 0; j < filterArrayList.size(); j++) {
                        if (itemIdArray!=null && itemIdArray.size()!=0){
                            itemIdArray.remove(filterArrayList.get(j).getFilterId());
                        }
                        if(strings!=null && strings.size()!=0){
                            strings.remove(filterArrayList.get(j).getName());
                        }
                    }
                    tinydb.putListString("itemsId_new", itemIdArray);
                    hashMap.put(filterGroup, strings);
                    filterData.setHashMap(hashMap);
                    tinydb.putObject("hashStringSaveNew", filterData);
                    updateData.updateDataDeletedData(hashMap);
                    // "cleared" is set when "itemsId_new" is empty after the edit.
                    if (tinydb.getListString("itemsId_new").size() == 0){
                        tinydb.putBoolean("cleared", true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        btnFilterApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> strings;
                // Both branches read "itemsId_new", so the "save_filter_new" flag does not change
                // which list is used.
                if (isSearch == false && tinydb.getBoolean("save_filter_new")) {
                    strings = tinydb.getListString("itemsId_new");
                }else{
                    strings = tinydb.getListString("itemsId_new");
                }
                ArrayList<String> strings1 = new ArrayList<>();
                ArrayList<String> strings2 = new ArrayList<>();

                // Collects every entry containing a dash; these are removed from strings and later
                // re-added in merged form.
                for (int k = 0; k <strings.size(); k++){
                    if(strings.get(k).contains("-")){
                        strings1.add(strings.get(k));
                    }
                }
                strings.removeAll(strings1);
                // A single dash entry is appended unchanged and is not split, so "10-20" stays
                // "10-20".
                if(strings1.size() == 1){
                    strings.add(strings1.get(0).toString());
                }else {
                    for (int j = 0; j < strings1.size(); j++){
                        // An entry whose only dash is at its end or its start is an open bound and
                        // is kept whole, such as "100-" or "-50". && binds tighter than ||, so
                        // each side is tested as a pair.
                        if(strings1.get(j).substring(strings1.get(j).length()-1).equals("-") && countChar(strings1.get(j),'-')==1 || strings1.get(j).substring(0,1).matches("-") && countChar(strings1.get(j),'-')==1 ){
                            strings2.add(strings1.get(j));
                        }else {
                            // The lookahead split cuts before each dash, so "10-20" gives
                            // ["10","-20"]. Empty and lone "-" pieces are skipped and a leading
                            // dash is cut off, which leaves the pieces "10" and "20".
                            String[] array = strings1.get(j).split("(?=-)");
                            for (int i = 0; i < array.length; i++) {
                                if (array[i]!=null && !array[i].equalsIgnoreCase("") && !array[i].equalsIgnoreCase("-")) {
                                    if (array[i].substring(0,1).matches("-")) {
                                        strings2.add(array[i].substring(1));
                                    } else {
                                        strings2.add(array[i]);
                                    }
                                }
                            }
                        }
                    }
                    // Collapses all bounds into one entry from the smallest to the largest, e.g.
                    // "10-20" and "30-40" give "10-40".
                    try {
                        // When strings holds no dash entries, strings2 is empty, mergeRanges
                        // throws, and the catch leaves strings unchanged.
                        strings.add(mergeRanges(strings2));
                    }catch (Exception e){

                    }
                }

                String filter = TextUtils.join( ",", strings);
                if (isSearch) {
                    tinydb.putString("FILTERS_NEW_SEARCH", filter);
                    // Stores the character length of the joined string, not the number of ids.
                    tinydb.putInt("filter_count", filter.length());
                    tinydb.putBoolean("filterBooleanSearch", true);
                    tinydb.putBoolean("filterBooleanNew", false);
                    tinydb.putBoolean("ShowProgress", true);
                    // Search apply raises "filterBooleanSearch" and lowers "filterBooleanNew"; the
                    // normal branch does the reverse. Both then close the fragment.
                    removeCurrentFragment();
                } else {
                    tinydb.putString("FILTERS_NEW", filter);
                    tinydb.putInt("filter_count", filter.length());
                    tinydb.putBoolean("filterBooleanNew", true);
                    tinydb.putBoolean("filterBooleanSearch", false);
                    tinydb.putBoolean("ShowProgress", true);
                    removeCurrentFragment();
                }
            }
        });
        ivBackFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeCurrentFragment();
            }
        });
        if (Locale.getDefault().getLanguage().equals("ar")) {
            applyArabicFonts();
        }
        return view;
    }
    private void applyArabicFonts() {
        btnFilterApply.setTypeface(vrFontBold);
    }

    /**
     * Merges range pieces into one entry from the smallest bound to the largest. Bounds compare as
     * numbers; pieces like "-50" sort first and "100-" last. A dash left on the smallest or largest
     * piece comes from an open-ended entry and picks the open-ended form. An empty list throws
     * NoSuchElementException.
     */
    static String mergeRanges(List<String> pieces) {
        // Trace with an open-end piece: "100-", "10" and "20" give min "10" and max "100-", which
        // is the second case, so the result is "10-". With "-50", "30" and "40", min is "-50" and
        // max is "40", which is the third case, so the result is "-40".
        Comparator<String> byBound = FilterFragmentNew::compareBounds;
        String min = Collections.min(pieces, byBound);
        String max = Collections.max(pieces, byBound);
        if (max.contains("-") && min.contains("-")) {
            return "-" + max;
        } else if (!min.contains("-") && max.contains("-")) {
            return min + "-";
        } else if (!max.contains("-") && min.contains("-")) {
            return "-" + max;
        } else {
            return min + "-" + max;
        }
    }

    /**
     * Rank decides first: open-start pieces come before plain ones, and plain ones before
     * open-end. Within a rank the values are compared as numbers with dashes removed, so "9" sorts
     * before "10" although String order would put "10" first. If either value fails to parse,
     * String.compareTo decides.
     */
    private static int compareBounds(String a, String b) {
        int rank = boundRank(a) - boundRank(b);
        if (rank != 0) return rank;
        try {
            return Double.compare(Double.parseDouble(a.replace("-", "")), Double.parseDouble(b.replace("-", "")));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    private static int boundRank(String s) {
        // A leading dash ranks 0, a trailing dash ranks 2, and anything else ranks 1.
        return s.startsWith("-") ? 0 : s.endsWith("-") ? 2 : 1;
    }

    /**
     * Replaces only the reference; the list the adapter was given is not changed by this call.
     */
    public void updateData(ArrayList<String> addedIds){
        this.filterAddedList = addedIds;
    }

    /**
     * Counts matches in one pass and is used to test that an open bound has exactly one dash; a
     * null str throws NullPointerException.
     */
    public int countChar(String str, char target)
    {
        int count = 0;
        int i;

        // Compute length of string
        int len = str.length();

        for (i = 0; i < len; i++)
            if (str.charAt(i) == target)
                count++;

        return count;
    }

}
