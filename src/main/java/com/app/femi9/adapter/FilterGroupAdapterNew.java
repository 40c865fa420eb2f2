/*
 * Fills one list row per filter group with the group's title and a summary of its chosen values,
 * and opens a FilterFragmentNew screen for that group when the row is tapped. It works like
 * FilterGroupAdapter but reads its own keys: checkedFilter_new, save_filter_new and
 * hashStringSaveNew. The genericFilter, hashString and clearDatafilterGroup keys are shared with
 * that adapter. The summary starts as "All" and is replaced by the stored values for the group's
 * title. A tap records the position in the static tagName and passes the group's filters, its
 * title, the search mode, the TinyDB and filtersGroupHashMap to the new fragment through the
 * listener.
 */
package com.app.femi9.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.response.Filter;
import com.app.femi9.data.response.FilterData;
import com.app.femi9.data.response.FilterGroup;
import com.app.femi9.fragments.FilterFragmentNew;
import com.app.femi9.interfaces.SubCategoryItemClickListener;
import com.app.femi9.interfaces.UpdateData;
import com.app.femi9.utils.TinyDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class FilterGroupAdapterNew  extends ArrayAdapter {

    Context context;
    TextView tvFilter,tvCount;
    SubCategoryItemClickListener listener;
    /**
     * Same list that is handed to the ArrayAdapter superclass; getView reads each row's group from
     * it by position.
     */
    private ArrayList<FilterGroup> filterGroups  = new ArrayList<>();
    private ArrayList<Filter> filters  = new ArrayList<>();
    /**
     * Static, so it is shared by every FilterGroupAdapterNew and holds the position of the row
     * tapped last; it is separate from FilterGroupAdapter's field of the same name.
     */
    static int tagName;
    TinyDB tdb;
    UpdateData updateData;
    StringBuilder text;
    boolean isSearch;
    FilterData filterData = new FilterData();
    HashMap<String , ArrayList<String>> filtersGroupHashMap = new HashMap<String, ArrayList<String>>();


    public FilterGroupAdapterNew(Context context, ArrayList<FilterGroup> datalist, SubCategoryItemClickListener listener, boolean isSearch, TinyDB tdb, HashMap<String, ArrayList<String>> filtersGroupHashMap) {
        super(context, 0,datalist);
        this.context =context;
        this.filterGroups=datalist;
        this.isSearch = isSearch;
        this.filtersGroupHashMap = filtersGroupHashMap;
        this.listener = listener;
        this.tdb = tdb;
    }

    @Override
    public int getCount() {
        // The row count comes from the map, so filterGroups must have at least as many entries, or
        // get(position) below throws IndexOutOfBoundsException.
        return filtersGroupHashMap.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listitemView = convertView;
        if(listitemView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            listitemView = inflater.inflate(R.layout.filter_list, parent, false);
        }
            // A recycled row is filled again, so it never keeps another group's texts or click.
            tvFilter = listitemView.findViewById(R.id.tv_filter);
            tvCount = listitemView.findViewById(R.id.tv_count);
            // Set first so that every row, recycled or new, shows the default unless a stored
            // value overrides it.
            tvCount.setText("All");
            if (Locale.getDefault().getLanguage().equals("ar"))
            {
                tvCount.setText("الكل");
                // The cast requires a MainActivity context whenever the language is Arabic,
                // otherwise a ClassCastException is thrown.
                tvFilter.setTypeface(((MainActivity) context).vrFontBold);
                tvCount.setTypeface(((MainActivity) context).vrFontBold);
            }
            tvFilter.setText(filterGroups.get(position).getFilterGroup());

            // With neither flag set, a non-search list that has a saved object reads
            // hashStringSaveNew, and anything else reads hashString; with either flag set, only
            // hashStringSaveNew is read, and only outside search.
            if (!tdb.getBoolean("checkedFilter_new") && !tdb.getBoolean("genericFilter")) {
                if (!isSearch && tdb.getObject("hashStringSaveNew", FilterData.class) != null) {

                    if (tdb.getBoolean("save_filter_new") && tdb.getObject("hashStringSaveNew", FilterData.class) != null) {
                        FilterData fd = (FilterData) tdb.getObject("hashStringSaveNew", FilterData.class);
                        if (fd.getHashMap().size() != 0) {
                            for (int i = 0; i < fd.getHashMap().size(); i++) {
                                if (fd.getHashMap().get(filterGroups.get(position).getFilterGroup()) != null && fd.getHashMap().get(filterGroups.get(position).getFilterGroup()).size() != 0) {
                                    // Saved values are joined with six spaces here; for example,
                                    // [S, M] give "S      M".
                                    String categoryName = TextUtils.join("      ", fd.getHashMap().get(filterGroups.get(position).getFilterGroup()));
                                    tvCount.setText(categoryName);
                                }
                            }
                        }
                    }
                } else {
                    // If hashString holds nothing, the null result makes getHashMap throw
                    // NullPointerException, which the catch absorbs, leaving "All".
                    filterData = (FilterData) tdb.getObject("hashString", FilterData.class);
                    try {
                        for (int i = 0; i < filterData.getHashMap().size(); i++) {
                            if (filterData.getHashMap().get(filterGroups.get(position).getFilterGroup()) != null && filterData.getHashMap().get(filterGroups.get(position).getFilterGroup()).size() != 0) {
                                // Values from hashString are joined with commas, so [S, M] give
                                // "S,M".
                                String categoryName = TextUtils.join(",", filterData.getHashMap().get(filterGroups.get(position).getFilterGroup()));
                                // While clearDatafilterGroup is set, a group that has values shows
                                // an empty summary instead.
                                if (tdb.getBoolean("clearDatafilterGroup")) {
                                    tvCount.setText("");
                                } else {
                                    tvCount.setText(categoryName);
                                }
                            }
                        }
                        // The flag is cleared after the first row drawn with it set, so later rows
                        // show their values again.
                        if (tdb.getBoolean("clearDatafilterGroup")) {
                            tdb.putBoolean("clearDatafilterGroup", false);
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }else  if (!isSearch && tdb.getObject("hashStringSaveNew", FilterData.class) != null) {
                if (tdb.getBoolean("save_filter_new") && tdb.getObject("hashStringSaveNew", FilterData.class) != null) {
                    FilterData fd = (FilterData) tdb.getObject("hashStringSaveNew", FilterData.class);
                    if (fd.getHashMap().size() != 0) {
                        for (int i = 0; i < fd.getHashMap().size(); i++) {
                            if (fd.getHashMap().get(filterGroups.get(position).getFilterGroup()) != null && fd.getHashMap().get(filterGroups.get(position).getFilterGroup()).size() != 0) {
                                // This path joins with five spaces, one fewer than the path above,
                                // so the same saved values look slightly different depending on
                                // the flags.
                                String categoryName = TextUtils.join("     ", fd.getHashMap().get(filterGroups.get(position).getFilterGroup()));
                                tvCount.setText(categoryName);
                            }
                        }
                    }
                }
            }




            listitemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Written when tapped; each row's listener keeps its own position.
                    tagName = position;
                    listener.subCategoryItemClick(FilterFragmentNew.newInstance((ArrayList<Filter>) filterGroups.get(position).getFilters(), filterGroups.get(position).getFilterGroup(),isSearch,tdb,filtersGroupHashMap));
                }
            });


        return listitemView;
    }

}
