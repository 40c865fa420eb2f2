/*
 * Backs a list of filter options for one group, named by the brandName constructor argument, where
 * each row shows an option name and a check icon. Selection lives in two places: each Filter's
 * checked flag, and TinyDB entries holding a per-group name map under "hashString" (or
 * "hashStringSave" when "save_filter" is on outside search) and an id list under "itemsId" (or
 * "itemsId_save"). getView derives the check state from those stored maps and from the flags
 * "clearData", "checkedFilter" and "clearDatafilterGroup". The row click toggles the option,
 * rewrites the stored map and id list, notifies the UpdateData callback and the FilterFragment,
 * resets the flags and redraws the list.
 */
package com.app.femi9.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.femi9.R;
import com.app.femi9.data.response.Filter;
import com.app.femi9.data.response.FilterData;
import com.app.femi9.fragments.FilterFragment;
import com.app.femi9.interfaces.UpdateData;
import com.app.femi9.models.env.Env;
import com.app.femi9.utils.TinyDB;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Row views are reused through ViewHolder, and the click listener is bound again on every bind, so
 * the position captured in onClick is the one last drawn into that row.
 */
public class FilterAdapter extends ArrayAdapter {

    Context context;
    /**
     * Backing list shared with the ArrayAdapter superclass; getCount and every bind and click
     * index into it, and checked flags set here persist on the caller's Filter objects.
     */
    public ArrayList<Filter> filters = new ArrayList<>();
    /**
     * Group key, taken from the brandName argument, used to look up and store this adapter's list
     * of selected names in each stored map.
     */
    String filterName;
    TextView tvFilter;
    ImageView ivCheck;
    Env env;
    ViewHolder holder;
    /**
     * The caller's map, held by reference, so puts done in the click handler are seen by the
     * caller too; it is handed to UpdateData and, in the flag branches, written to TinyDB as the
     * whole map.
     */
    HashMap<String,ArrayList<String>>  filterGroupHashMap=new HashMap<>();
    /**
     * Names selected in this group; it lives across clicks, so branches that append to it without
     * reloading from storage keep growing it until a "clearData" pass replaces it with a new list.
     */
    public ArrayList<String> filtersArrayList = new ArrayList<>();
    /**
     * Id list last read from "itemsId"; it is the list passed to both callbacks after each click.
     */
    public ArrayList<String> FilterAddedIDsArrayList=new ArrayList<>();
    Gson gson = new Gson();
    /**
     * Reassigned from "hashString" on every bind, so at click time it holds whatever the most
     * recent getView read; the flag branches of onClick replace its map with filterGroupHashMap
     * before storing it.
     */
    FilterData filterDataSavedObject =new FilterData();
    UpdateData updateData;
    /**
     * Id list for the saved-filter mode, read from and written back to "itemsId_save" only when
     * "save_filter" is on and the adapter is not in search mode.
     */
    private ArrayList<String> FilterAddedIDsArrayListSave = new ArrayList<>();
    TinyDB tdb  ;
    /**
     * Selects between the search and non-search click paths; only outside search can the save keys
     * be used.
     */
    boolean isSearch;
    /**
     * Receives only the id list after a check, while updateData also gets the group map.
     */
    FilterFragment updateDataFilter;


    public FilterAdapter(Context context, ArrayList<Filter> filters, String brandName, Env env, TinyDB tdb, HashMap<String, ArrayList<String>> filterGroupHashMap, UpdateData updateData, ArrayList<String> arrayList, FilterFragment updateDataFilter, boolean isSearch) {
        // Resource id 0 is passed because getView inflates its own row layout instead of relying
        // on the superclass's default row.
        super(context, 0, filters);
        this.context = context;
        this.filters = filters;
        this.filterName = brandName;
        this.filterGroupHashMap=filterGroupHashMap;
        this.env = env;
        this.updateData= updateData;
        this.tdb = tdb;
        this.isSearch = isSearch;
        this.updateDataFilter = updateDataFilter;

    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public int getViewTypeCount() {
        // Keeps the superclass value, so all rows share one view type and any recycled row can be
        // reused for any position.
        return super.getViewTypeCount();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflate and look up the child views only for a new row; a recycled row brings its
        // ViewHolder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_list_item, parent, false);

            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.tv_filter_list);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.text.setText(filters.get(position).getName());

        // The icon first mirrors the checked flag; the steps below may change it several times
        // before the final block settles it.
        if(filters != null){
            if(filters.get(position).isChecked()){
                holder.iv.setVisibility(View.VISIBLE);
            }else{
                holder.iv.setVisibility(View.GONE);
            }
        }

        // Each item is stamped with this adapter's group name on every bind.
        filters.get(position).setBrandName(filterName);

        // object is the saved-filter snapshot, read only by the restore condition below, while
        // filterDataSavedObject is the current selection.
        FilterData object = (FilterData) tdb.getObject("hashStringSave", FilterData.class);
        filterDataSavedObject = (FilterData) tdb.getObject("hashString", FilterData.class);

        // While "clearData" is set every bound row is unchecked; the flag itself is reset only by
        // a later check click.
        if(tdb.getBoolean("clearData")){
            if(filters.get(position).isChecked()){
                filters.get(position).setChecked(false);
                holder.iv.setVisibility(View.GONE);
            }
        }

        // Restore from the current selection: an item whose name matches an entry in this group's
        // stored list, ignoring case, becomes checked. Each non-matching entry hides the icon
        // again, so the icon here reflects only the last entry, but a checked flag once set stays.
        // Example: stored [Red, Blue], item Red: checked and shown, hidden on Blue, then shown
        // again by the final block below.
        if(filterDataSavedObject != null){
            if(filterDataSavedObject.getHashMap().get(filterName) == null || filterDataSavedObject.getHashMap().get(filterName).size() == 0){
                holder.iv.setVisibility(View.GONE);
            }else{
                for(int i=0; i<filterDataSavedObject.getHashMap().get(filterName).size(); i++) {
                    if(filterDataSavedObject.getHashMap().get(filterName).get(i).equalsIgnoreCase(filters.get(position).getName())){
                        filters.get(position).setChecked(true);
                        holder.iv.setVisibility(View.VISIBLE);
                    }else{
                        holder.iv.setVisibility(View.GONE);
                    }
                }
            }

        }else{
            holder.iv.setVisibility(View.GONE);
        }

        // Saved-filter restore runs only when no check click is pending ("checkedFilter" false),
        // the saved snapshot has at least one group and no group clear is pending.
        if( !tdb.getBoolean("checkedFilter") && object.getHashMap().size() != 0 && !tdb.getBoolean("clearDatafilterGroup")){
            // If the current selection has no list for this group, fall back to the saved
            // snapshot, but only outside search with "save_filter" on.
            if(filterDataSavedObject.getHashMap().get(filterName) == null && tdb.getObject("hashStringSave", FilterData.class) != null) {

                if (!isSearch && tdb.getBoolean("save_filter") && tdb.getObject("hashStringSave", FilterData.class) != null) {

                    FilterData object1 = (FilterData) tdb.getObject("hashStringSave", FilterData.class);

                    // The item is left as is when the saved snapshot has no list for the group, or
                    // the list is empty and the item is not already checked.
                    if (object1.getHashMap().get(filterName) == null || (!filters.get(position).isChecked() && object1.getHashMap().get(filterName).size() == 0)) {
                        holder.iv.setVisibility(View.GONE);
                    } else {


                        for (int i = 0; i < object1.getHashMap().get(filterName).size(); i++) {
                            if (object1.getHashMap().get(filterName).get(i).equalsIgnoreCase(filters.get(position).getName())) {
                                filters.get(position).setChecked(true);
                                holder.iv.setVisibility(View.VISIBLE);
                            } else {
                                holder.iv.setVisibility(View.GONE);
                            }
                        }

                    }
                }
            }else{
                // Reached when the current selection has a list for this group; it repeats the
                // same case-insensitive match done above.
                if (!filters.get(position).isChecked() && filterDataSavedObject.getHashMap().get(filterName).size() == 0) {
                    holder.iv.setVisibility(View.GONE);
                } else {

                    for (int i = 0; i < filterDataSavedObject.getHashMap().get(filterName).size(); i++) {
                        if (filterDataSavedObject.getHashMap().get(filterName).get(i).equalsIgnoreCase(filters.get(position).getName())) {
                            filters.get(position).setChecked(true);
                            holder.iv.setVisibility(View.VISIBLE);
                        } else {
                            holder.iv.setVisibility(View.GONE);
                        }
                    }
                }
            }


        }
        // Final icon state: a pending group clear unchecks the item, otherwise the icon follows
        // the checked flag, which replaces every visibility set earlier in this method.
        if(tdb.getBoolean("clearDatafilterGroup")){
            if(filters.get(position).isChecked()){
                filters.get(position).setChecked(false);
                holder.iv.setVisibility(View.GONE);
            }
        }else {
            if (filters.get(position).isChecked()) {
                holder.iv.setVisibility(View.VISIBLE);
            } else {
                holder.iv.setVisibility(View.GONE);
            }
        }
        // The click toggles the item: a checked one is removed from the stored names and ids, an
        // unchecked one is added, then the one-shot flags are reset and the list redrawn.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception thrown while handling the click is caught and dropped, leaving in
                // place whatever TinyDB writes had already been made.
                try {
                    if (filters.get(position).isChecked()) {

                        // Search mode always edits the current keys "hashString" and "itemsId",
                        // never the save keys.
                        if (isSearch) {
                            //uncheck Checked key

                            filters.get(position).setChecked(false);
                            //ids array
                            FilterAddedIDsArrayList = tdb.getListString("itemsId");
                            FilterAddedIDsArrayList.remove(filters.get(position).getFilterId());
                            tdb.putListString("itemsId", FilterAddedIDsArrayList);


                            //names array
                            FilterData filterData = (FilterData) tdb.getObject("hashString", FilterData.class);
                            HashMap<String, ArrayList<String>> map =  filterData.getHashMap();
                            // A missing group list is replaced by an empty one, so the removal
                            // does nothing and an empty list is stored under the group.
                            filtersArrayList=map.get(filterName) != null ? map.get(filterName) : new ArrayList<String>();
                            filtersArrayList.remove(filters.get(position).getName());
                            map.put(filterName, filtersArrayList);
                            filterData.setHashMap(map);
                            tdb.putObject("hashString", filterData);

                            // The callback receives the adapter's shared group map, not the map
                            // just written to storage.
                            updateData.updateData(filterGroupHashMap, FilterAddedIDsArrayList);

                            //clear Data
                            tdb.putBoolean("checkedFilter", false);
                            tdb.putBoolean("clearDatafilterGroup", false);

                            notifyDataSetChanged();

                        } else {
                            //uncheck Checked key

                            filters.get(position).setChecked(false);
                            //ids array
                            if (tdb.getBoolean("save_filter") && !isSearch) {
                                FilterAddedIDsArrayListSave = tdb.getListString("itemsId_save");
                                FilterAddedIDsArrayListSave.remove(filters.get(position).getFilterId());
                                tdb.putListString("itemsId_save", FilterAddedIDsArrayListSave);
                            } else {
                                FilterAddedIDsArrayList = tdb.getListString("itemsId");
                                FilterAddedIDsArrayList.remove(filters.get(position).getFilterId());
                                tdb.putListString("itemsId", FilterAddedIDsArrayList);
                            }

                            //names array

                            if (tdb.getBoolean("save_filter") && !isSearch) {
                                FilterData filterData = (FilterData) tdb.getObject("hashStringSave", FilterData.class);
                                HashMap<String, ArrayList<String>> map = filterData.getHashMap();
                                filtersArrayList = map.get(filterName) != null ? map.get(filterName) : new ArrayList<String>();
                                filtersArrayList.remove(filters.get(position).getName());
                                map.put(filterName, filtersArrayList);
                                filterData.setHashMap(map);
                                tdb.putObject("hashStringSave", filterData);
                            } else {
                                FilterData filterData = (FilterData) tdb.getObject("hashString", FilterData.class);
                                HashMap<String, ArrayList<String>> map = filterData.getHashMap();
                                filtersArrayList = map.get(filterName) != null ? map.get(filterName) : new ArrayList<String>();
                                filtersArrayList.remove(filters.get(position).getName());
                                map.put(filterName, filtersArrayList);
                                filterData.setHashMap(map);
                                tdb.putObject("hashString", filterData);
                            }

                            updateData.updateData(filterGroupHashMap, FilterAddedIDsArrayList);

                            //clear Data
                            tdb.putBoolean("checkedFilter", false);
                            tdb.putBoolean("clearDatafilterGroup", false);

                            notifyDataSetChanged();
                        }


                    } else {
                        // The item is marked checked before storage is touched, so it shows as
                        // selected on the redraw.
                        filters.get(position).setChecked(true);


                        if (isSearch) {
                            // A pending "clearData" is consumed on the first check: the flag is
                            // reset, "checkedFilter" is raised so the accumulating branch below
                            // runs, and the group's name list starts empty.
                            if (tdb.getBoolean("clearData")) {
                                tdb.putBoolean("clearData", false);
                                tdb.putBoolean("checkedFilter", true);
                                if (filtersArrayList.size() != 0) {
                                    filtersArrayList = new ArrayList<>();
                                }
                            }
                            // With either flag up, the name is appended to the in-memory list and
                            // the adapter's group map is written whole to "hashString", replacing
                            // what was stored. Example: after a clear, checking A then B: the
                            // first click stores {group: [A]}; flags are then reset, so the second
                            // click takes the reload branch and appends B to the stored list.
                            if (tdb.getBoolean("genericFilter") || tdb.getBoolean("checkedFilter")) {
                                filtersArrayList.add(filters.get(position).getName());
                                filterGroupHashMap.put(filterName, filtersArrayList);
                                filterDataSavedObject.setHashMap(filterGroupHashMap);
                                tdb.putObject("hashString", filterDataSavedObject);

                                //ids array
                                if (tdb.getBoolean("save_filter") && !isSearch) {
                                    FilterAddedIDsArrayListSave = tdb.getListString("itemsId_save");
                                    FilterAddedIDsArrayListSave.add(filters.get(position).getFilterId());
                                    tdb.putListString("itemsId_save", FilterAddedIDsArrayListSave);
                                } else {
                                    FilterAddedIDsArrayList = tdb.getListString("itemsId");
                                    FilterAddedIDsArrayList.add(filters.get(position).getFilterId());
                                    tdb.putListString("itemsId", FilterAddedIDsArrayList);
                                }

                                updateDataFilter.updateData(FilterAddedIDsArrayList);
                                updateData.updateData(filterGroupHashMap, FilterAddedIDsArrayList);
                                notifyDataSetChanged();

                            } else {

                                // Without a flag, the stored map is reloaded, the name appended to
                                // its group list and the map written back, so other groups already
                                // stored are kept.
                                FilterData filterData = (FilterData) tdb.getObject("hashString", FilterData.class);
                                HashMap<String, ArrayList<String>> map = filterData.getHashMap();
                                filtersArrayList = map.get(filterName) != null ? map.get(filterName) : new ArrayList<String>();
                                filtersArrayList.add(filters.get(position).getName());
                                map.put(filterName, filtersArrayList);
                                filterData.setHashMap(map);
                                tdb.putObject("hashString", filterData);

                                //ids array
                                FilterAddedIDsArrayList = tdb.getListString("itemsId");
                                FilterAddedIDsArrayList.add(filters.get(position).getFilterId());
                                tdb.putListString("itemsId", FilterAddedIDsArrayList);

                                updateDataFilter.updateData(FilterAddedIDsArrayList);
                                updateData.updateData(filterGroupHashMap, FilterAddedIDsArrayList);
                            }
                            //clear Data
                            tdb.putBoolean("checkedFilter", false);
                            // Resetting the one-shot flags sends the next click down the reload
                            // path unless something raises them again.
                            tdb.putBoolean("genericFilter", false);
                            tdb.putBoolean("clearDatafilterGroup", false);
                            notifyDataSetChanged();
                        } else {
                            // "clearData" is consumed here as well, but unlike search mode
                            // "checkedFilter" is not raised.
                            if (tdb.getBoolean("clearData")) {
                                tdb.putBoolean("clearData", false);
                                if (filtersArrayList.size() != 0) {
                                    filtersArrayList = new ArrayList<>();
                                }
                            }
                            if (!tdb.getBoolean("checkedFilter") && !tdb.getBoolean("genericFilter")) {
                                // The save snapshot is extended only if it exists; otherwise the
                                // name goes into the current selection.
                                if (tdb.getBoolean("save_filter") && !isSearch  && tdb.getObject("hashStringSave", FilterData.class) != null) {

                                    FilterData filterData = (FilterData) tdb.getObject("hashStringSave", FilterData.class);
                                    HashMap<String, ArrayList<String>> map = filterData.getHashMap();
                                    filtersArrayList = map.get(filterName) != null ? map.get(filterName) : new ArrayList<String>();
                                    filtersArrayList.add(filters.get(position).getName());
                                    map.put(filterName, filtersArrayList);
                                    filterData.setHashMap(map);
                                    tdb.putObject("hashStringSave", filterData);

                                } else {
                                    FilterData filterData = (FilterData) tdb.getObject("hashString", FilterData.class);
                                    HashMap<String, ArrayList<String>> map = filterData.getHashMap();
                                    filtersArrayList = map.get(filterName) != null ? map.get(filterName) : new ArrayList<String>();
                                    filtersArrayList.add(filters.get(position).getName());
                                    map.put(filterName, filtersArrayList);
                                    filterData.setHashMap(map);
                                    tdb.putObject("hashString", filterData);
                                }

                                //ids array
                                if (tdb.getBoolean("save_filter") && !isSearch) {
                                    FilterAddedIDsArrayListSave = tdb.getListString("itemsId_save");
                                    FilterAddedIDsArrayListSave.add(filters.get(position).getFilterId());
                                    tdb.putListString("itemsId_save", FilterAddedIDsArrayListSave);
                                } else {
                                    FilterAddedIDsArrayList = tdb.getListString("itemsId");
                                    FilterAddedIDsArrayList.add(filters.get(position).getFilterId());
                                    tdb.putListString("itemsId", FilterAddedIDsArrayList);
                                }

                                updateDataFilter.updateData(FilterAddedIDsArrayList);
                                updateData.updateData(filterGroupHashMap, FilterAddedIDsArrayList);

                            } else {

                                if (tdb.getBoolean("save_filter") && !isSearch) {

                                    // When the saved snapshot has groups, its list for this group
                                    // is extended but stored through the adapter's group map,
                                    // which then replaces the whole "hashStringSave" entry;
                                    // otherwise the in-memory list is extended.
                                    if (((FilterData) tdb.getObject("hashStringSave", FilterData.class)).getHashMap().size() != 0) {
                                        FilterData filterData = (FilterData) tdb.getObject("hashStringSave", FilterData.class);
                                        HashMap<String, ArrayList<String>> map = filterData.getHashMap();
                                        filtersArrayList = map.get(filterName) != null ? map.get(filterName) : new ArrayList<String>();
                                        filtersArrayList.add(filters.get(position).getName());
                                        filterGroupHashMap.put(filterName, filtersArrayList);
                                        filterDataSavedObject.setHashMap(filterGroupHashMap);
                                        tdb.putObject("hashStringSave", filterDataSavedObject);
                                    } else {
                                        filtersArrayList.add(filters.get(position).getName());
                                        filterGroupHashMap.put(filterName, filtersArrayList);
                                        if (filterGroupHashMap != null) {
                                            filterDataSavedObject.setHashMap(filterGroupHashMap);
                                        }
                                        tdb.putObject("hashStringSave", filterDataSavedObject);
                                    }

                                } else {
                                    // With a flag up outside save mode, the in-memory list and the
                                    // adapter's group map overwrite "hashString".
                                    filtersArrayList.add(filters.get(position).getName());
                                    filterGroupHashMap.put(filterName, filtersArrayList);
                                    filterDataSavedObject.setHashMap(filterGroupHashMap);
                                    tdb.putObject("hashString", filterDataSavedObject);
                                }

                                //ids array
                                if (tdb.getBoolean("save_filter") && !isSearch) {
                                    FilterAddedIDsArrayListSave = tdb.getListString("itemsId_save");
                                    FilterAddedIDsArrayListSave.add(filters.get(position).getFilterId());
                                    tdb.putListString("itemsId_save", FilterAddedIDsArrayListSave);
                                } else {
                                    FilterAddedIDsArrayList = tdb.getListString("itemsId");
                                    FilterAddedIDsArrayList.add(filters.get(position).getFilterId());
                                    tdb.putListString("itemsId", FilterAddedIDsArrayList);
                                }

                                updateDataFilter.updateData(FilterAddedIDsArrayList);
                                updateData.updateData(filterGroupHashMap, FilterAddedIDsArrayList);

                                notifyDataSetChanged();
                            }
                            //clear Data
                            tdb.putBoolean("checkedFilter", false);
                            tdb.putBoolean("genericFilter", false);
                            tdb.putBoolean("clearDatafilterGroup", false);
                            notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        return convertView;
    }
    public void getData(){

    }

    /**
     * Caches a row's label and check icon so recycled rows skip the findViewById lookups.
     */
    public class ViewHolder {
        ImageView iv;
        TextView text;
    }
}
