/*
 * Fills one list row per filter group with the group's title and a short summary of the values
 * chosen for it, and opens a filter screen for that group when the row is tapped. The summary
 * starts as "All" and is replaced by the values stored for the group's title in a FilterData
 * object read from TinyDB. Which stored object is read depends on the checkedFilter, genericFilter
 * and save_filter flags and on isSearch. A tap records the row position in the static tagName,
 * then hands FilterFragment the group's filters, its title, the search mode, the TinyDB and the
 * shared filtersGroupHashMap through the listener.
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
import com.app.femi9.fragments.FilterFragment;
import com.app.femi9.interfaces.SubCategoryItemClickListener;
import com.app.femi9.interfaces.UpdateData;
import com.app.femi9.utils.TinyDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class FilterGroupAdapter  extends ArrayAdapter {

    Context context;
    TextView tvFilter,tvCount;
    SubCategoryItemClickListener listener;
    /**
     * Same list that is given to the ArrayAdapter superclass; rows read their group from it by
     * position.
     */
    private ArrayList<FilterGroup> filterGroups  = new ArrayList<>();
    private ArrayList<Filter> filters  = new ArrayList<>();
    /**
     * Static, so one value is shared by every instance of this adapter; it holds the position of
     * the row tapped last.
     */
    static int tagName;
    TinyDB tdb;
    UpdateData updateData;
    StringBuilder text;
    boolean isSearch;
    /**
     * Overwritten in getView with the object stored under hashString whenever that branch runs.
     */
    FilterData filterData = new FilterData();
    /**
     * Sets the row count and is passed on to each FilterFragment that a tap opens.
     */
    HashMap<String , ArrayList<String>> filtersGroupHashMap = new HashMap<String, ArrayList<String>>();


    public FilterGroupAdapter(Context context, ArrayList<FilterGroup> datalist, SubCategoryItemClickListener listener, boolean isSearch, TinyDB tdb, HashMap<String, ArrayList<String>> filtersGroupHashMap) {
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
        // The row count follows the map's size, not filterGroups, so filterGroups must hold at
        // least that many groups or get(position) in getView throws IndexOutOfBoundsException.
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
            // Default summary for a group with no stored choices; it is set before any branch
            // below, so it stays unless a stored value replaces it.
            tvCount.setText("All");
            if (Locale.getDefault().getLanguage().equals("ar"))
            {
                tvCount.setText("الكل");
                // The cast requires the context to be a MainActivity whenever the device language
                // is Arabic, or a ClassCastException is thrown; that activity's bold font is used
                // for both texts.
                tvFilter.setTypeface(((MainActivity) context).vrFontBold);
                tvCount.setTypeface(((MainActivity) context).vrFontBold);
            }
            tvFilter.setText(filterGroups.get(position).getFilterGroup());

            // With neither flag set, a non-search list that has a saved object reads its saved
            // choices, and anything else reads hashString; with either flag set, only saved
            // choices are read, and only outside search.
            if (!tdb.getBoolean("checkedFilter") && !tdb.getBoolean("genericFilter")) {
                if (!isSearch && tdb.getObject("hashStringSave", FilterData.class) != null) {

                    if (tdb.getBoolean("save_filter") && tdb.getObject("hashStringSave", FilterData.class) != null) {
                        FilterData fd = (FilterData) tdb.getObject("hashStringSave", FilterData.class);
                        if (fd.getHashMap().size() != 0) {
                            for (int i = 0; i < fd.getHashMap().size(); i++) {
                                // Only a non-empty value list for this group's title replaces the
                                // default; for example, values [Red, Blue] give "Red  Blue".
                                if (fd.getHashMap().get(filterGroups.get(position).getFilterGroup()) != null && fd.getHashMap().get(filterGroups.get(position).getFilterGroup()).size() != 0) {
                                    String categoryName = TextUtils.join("  ", fd.getHashMap().get(filterGroups.get(position).getFilterGroup()));
                                    tvCount.setText(categoryName);
                                }
                            }
                        }
                    }
                } else {
                    // Reached in search mode or when nothing is saved under hashStringSave; if
                    // this read gives null, getHashMap throws NullPointerException, the catch
                    // absorbs it and the row keeps "All".
                    filterData = (FilterData) tdb.getObject("hashString", FilterData.class);
                    try {
                        for (int i = 0; i < filterData.getHashMap().size(); i++) {
                            if (filterData.getHashMap().get(filterGroups.get(position).getFilterGroup()) != null && filterData.getHashMap().get(filterGroups.get(position).getFilterGroup()).size() != 0) {
                                String categoryName = TextUtils.join("  ", filterData.getHashMap().get(filterGroups.get(position).getFilterGroup()));
                                // While clearDatafilterGroup is set, a group with values shows an
                                // empty summary instead of them.
                                if (tdb.getBoolean("clearDatafilterGroup")) {
                                    tvCount.setText("");
                                } else {
                                    tvCount.setText(categoryName);
                                }
                            }
                        }
                        // The flag is reset once this row is drawn, so rows drawn afterwards show
                        // their values again.
                        if (tdb.getBoolean("clearDatafilterGroup")) {
                            tdb.putBoolean("clearDatafilterGroup", false);
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }else  if (!isSearch && tdb.getObject("hashStringSave", FilterData.class) != null) {
                if (tdb.getBoolean("save_filter") && tdb.getObject("hashStringSave", FilterData.class) != null) {
                    FilterData fd = (FilterData) tdb.getObject("hashStringSave", FilterData.class);
                    if (fd.getHashMap().size() != 0) {
                        for (int i = 0; i < fd.getHashMap().size(); i++) {
                            if (fd.getHashMap().get(filterGroups.get(position).getFilterGroup()) != null && fd.getHashMap().get(filterGroups.get(position).getFilterGroup()).size() != 0) {
                                String categoryName = TextUtils.join("  ", fd.getHashMap().get(filterGroups.get(position).getFilterGroup()));
                                tvCount.setText(categoryName);
                            }
                        }
                    }
                }
            }




            listitemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is written when the row is tapped, not when it is drawn; each
                    // row's listener keeps its own position.
                    tagName = position;
                   listener.subCategoryItemClick(FilterFragment.newInstance((ArrayList<Filter>) filterGroups.get(position).getFilters(), filterGroups.get(position).getFilterGroup(),isSearch,tdb,filtersGroupHashMap));
                }
            });


        return listitemView;
    }

}
