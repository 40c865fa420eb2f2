/*
 * Shows the options of one filter group in a list and handles three actions: back, clear and
 * apply. Selections are kept in TinyDB rather than in this fragment: there is an id list
 * ("itemsId", or "itemsId_save"), and there are FilterData maps from group name to selected option
 * names, stored under "hashString" and "hashStringSave". Clear removes this group's options from
 * those stored lists and passes the updated map to an UpdateData listener. Apply joins the stored
 * ids into one comma string under "FILTERS" or "FILTERS_SEARCH", raises the matching flags and
 * removes the fragment. The adapter is given the same TinyDB, option list and map.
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
import com.app.femi9.adapter.FilterAdapter;
import com.app.femi9.data.response.Filter;
import com.app.femi9.data.response.FilterData;
import com.app.femi9.interfaces.UpdateData;
import com.app.femi9.utils.TinyDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class FilterFragment extends CoreFragment {

    FilterAdapter adapter;
    /**
     * Replaced in onCreateView by the list from the "filterData" argument, so edits such as
     * unchecking act on those same Filter objects.
     */
    ArrayList<Filter> filterArrayList = new ArrayList<>();
    ListView filterProduct;
    TextView title,btnClear;
    ImageView ivBackFilter;
    Button btnFilterApply;
    FilterGroupFragment filterGroupFragment;
    UpdateData updateData;
    /**
     * Map from group name to selected option names, read from the "hashMap" argument and handed to
     * the adapter.
     */
    HashMap<String,ArrayList<String>> filters = new HashMap<>();
    /**
     * Static; set by newInstance and restored from the arguments in onCreateView, so the title and
     * group key come from the arguments of the instance whose view was created last.
     */
    static String filterGroup;
    boolean isSearch;
    /**
     * Handed to the adapter when it is built; updateData later swaps only this field's reference.
     */
    ArrayList<String> filterAddedList = new ArrayList<>();

    public FilterFragment() {
        // Required empty public constructor
    }

    /**
     * The option list and the selection map travel in the arguments bundle and must be
     * Serializable; filterName is kept in the arguments too and copied into the static filterGroup.
     */
    public static FilterFragment newInstance(ArrayList<Filter> filters, String filterName, boolean isSearch, TinyDB tinyDB,HashMap<String,ArrayList<String>> hashMap) {
        FilterFragment fragment = new FilterFragment();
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

        // Sets the "filterAdapter" flag in TinyDB each time the view is created.
        tinydb.putBoolean("filterAdapter", true);
        // updateData refers to a FilterGroupFragment created here, not one found through the
        // fragment manager; the adapter below is given a separate new instance.
        filterGroupFragment = new FilterGroupFragment();
        updateData = filterGroupFragment;
        // Arabic locale uses vrFontBold for the title and the apply button; other locales load the
        // Gothic bold asset for the title only.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            title.setTypeface(vrFontBold);
            btnFilterApply.setTypeface(vrFontBold);
        } else {
            title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/gothicb.TTF"));
        }
        hideAppBar(true);
        btnFilterApply.setText(env.appFilterApply);
        btnClear.setText(env.appProductFilterBtnClear);
        // Keeps this fragment instance across configuration changes, so its fields survive the
        // activity being recreated.
        setRetainInstance(true);
        // The casts are unchecked; a missing key gives null. getString falls back to the current
        // static filterGroup when "filterGroup" is absent.
        if (getArguments() != null) {
            filterArrayList = (ArrayList<Filter>) getArguments().getSerializable("filterData");
            isSearch = getArguments().getBoolean("IS_SEARCH_FILTER");
            filters = (HashMap<String, ArrayList<String>>) getArguments().getSerializable("hashMap");
            filterGroup = getArguments().getString("filterGroup", filterGroup);
        }
        title.setText(filterGroup);
        // When "clearDatafilterGroup" is set, every option of this group is shown unchecked.
        if (tinydb.getBoolean("clearDatafilterGroup")) {
            for (int i = 0; i < filterArrayList.size(); i++) {
                filterArrayList.get(i).setChecked(false);
            }

        }
        adapter = new FilterAdapter(getActivity(), filterArrayList, filterGroup, env, tinydb, filters,new FilterGroupFragment(), filterAddedList, this, isSearch);
        filterProduct.setAdapter(adapter);
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing empties the stored filter string and lowers the flag for the current
                // mode (search or normal) before editing the selection lists.
                tinydb.putBoolean("clearData", true);
                if (isSearch) {
                    tinydb.putString("FILTERS_SEARCH","");
                    tinydb.putBoolean("filterBooleanSearch", false);
                }
                else{
                    tinydb.putBoolean("filterBoolean",false);
                    tinydb.putString("FILTERS","");
                }
                // Nothing below runs if "hashString" is absent. If it holds entries, the working
                // map and "itemsId" are edited; if it is empty, the saved map "hashStringSave" and
                // "itemsId_save" are edited instead.
                if(tinydb.getObject("hashString",FilterData.class)!=null){
                    if(((FilterData) tinydb.getObject("hashString",FilterData.class)).getHashMap().size()!=0){
                        FilterData filterData = (FilterData) tinydb.getObject("hashString", FilterData.class);
                        HashMap<String,ArrayList<String>> hashMap = filterData.getHashMap();
                        // Null when the group has no entry; it is then put back under the key as
                        // null.
                        ArrayList<String> strings = hashMap.get(filterGroup);
                        ArrayList<String> itemIdArray = tinydb.getListString("itemsId");
                        // Removes one copy of each option's id and name. ArrayList.remove(Object)
                        // drops only the first match, so with itemsId ["3","7","3"] and an option
                        // id "3" the result is ["7","3"].
                        for (int j = 0; j < filterArrayList.size(); j++) {
                            if (itemIdArray!=null && itemIdArray.size()!=0){
                                itemIdArray.remove(filterArrayList.get(j).getFilterId());
                            }
                            if (strings!=null && strings.size()!=0){
                                strings.remove(filterArrayList.get(j).getName());
                            }
                        }
                        // Writes the edited list and map back so that apply and the adapter read
                        // the reduced selection.
                        tinydb.putListString("itemsId", itemIdArray);
                        hashMap.put(filterGroup,strings);
                        filterData.setHashMap(hashMap);
                        tinydb.putObject("hashString", filterData);
                        // Passes the updated map to the listener, then redraws the list.
                        updateData.updateDataDeletedData(hashMap);
                        adapter.notifyDataSetChanged();
                    }
                    else if(((FilterData) tinydb.getObject("hashStringSave",FilterData.class)).getHashMap().size()!=0){

                        FilterData filterData = (FilterData) tinydb.getObject("hashStringSave", FilterData.class);
                        HashMap<String,ArrayList<String>> hashMap = filterData.getHashMap();
                        ArrayList<String> strings = hashMap.get(filterGroup);
                        ArrayList<String> itemIdArray = tinydb.getListString("itemsId_save");
                        for (int j = 0; j < filterArrayList.size(); j++) {
                            if (itemIdArray!=null && itemIdArray.size()!=0){
                                itemIdArray.remove(filterArrayList.get(j).getFilterId());
                            }
                            if(strings!=null && strings.size()!=0){
                                strings.remove(filterArrayList.get(j).getName());
                            }
                        }
                        tinydb.putListString("itemsId_save", itemIdArray);
                        hashMap.put(filterGroup,strings);
                        filterData.setHashMap(hashMap);
                        tinydb.putObject("hashStringSave", filterData);
                        updateData.updateDataDeletedData(hashMap);
                        // "cleared" is set when either the saved or the working id list is empty
                        // after the edit.
                        if (tinydb.getListString("itemsId_save").size()==0 || tinydb.getListString("itemsId").size()==0){
                            tinydb.putBoolean("cleared",true);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        btnFilterApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> strings;
                // Normal mode with "save_filter" set reads the saved ids; search mode always reads
                // "itemsId".
                if (isSearch == false && tinydb.getBoolean("save_filter")) {
                    strings = tinydb.getListString("itemsId_save");
                }else{
                    strings = tinydb.getListString("itemsId");
                }
                ArrayList<String> strings1 = new ArrayList<>();
                ArrayList<String> strings2 = new ArrayList<>();
                // Moves every entry containing a dash to the end and keeps their order:
                // ["5","10-20","7"] becomes ["5","7","10-20"], which joins to "5,7,10-20". Both
                // branches below append the same entries in the same order.
                for (int k = 0; k <strings.size(); k++){
                    if(strings.get(k).contains("-")){
                        strings1.add(strings.get(k));
                    }
                }
                // removeAll drops every equal copy, and each copy was also collected into
                // strings1, so re-adding restores the same count.
                strings.removeAll(strings1);
                if(strings1.size() == 1){
                    strings.add(strings1.get(0).toString());
                }else {
                    for (int j = 0; j < strings1.size(); j++){
                        strings.add(strings1.get(j).toString());
                    }
                }
                // An empty id list joins to "".
                String filter = TextUtils.join( ",", strings);
                if (isSearch) {
                    tinydb.putString("FILTERS_SEARCH", filter);
                    // Stores the character length of the joined string, not the number of ids:
                    // "5,7,10-20" gives 9.
                    tinydb.putInt("filter_count", filter.length());
                    tinydb.putBoolean("filterBooleanSearch", true);
                    tinydb.putBoolean("filterBoolean", false);
                    tinydb.putBoolean("ShowProgress", true);
                    // Search apply raises "filterBooleanSearch" and lowers "filterBoolean"; the
                    // normal branch does the reverse. Both set "ShowProgress" and then close the
                    // fragment.
                    removeCurrentFragment();
                } else {
                    tinydb.putString("FILTERS", filter);
                    tinydb.putInt("filter_count", filter.length());
                    tinydb.putBoolean("filterBoolean", true);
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
     * Replaces only the reference; the list already passed to the adapter is not changed by this
     * call.
     */
    public void updateData(ArrayList<String> addedIds){
        this.filterAddedList = addedIds;
    }

    /**
     * Counts matches in one pass over the characters; a null str throws NullPointerException.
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
