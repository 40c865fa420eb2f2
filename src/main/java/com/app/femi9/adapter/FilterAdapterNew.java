/*
 * Binds each filter option of one filter group to a list row that shows its name and a check icon,
 * and toggles that option's selection when the row is tapped. The selection is kept on the Filter
 * objects and also in TinyDB: maps from group name to selected names under "hashString" or
 * "hashStringSaveNew", the selected filter ids under "itemsId_new", and boolean flags that getView
 * reads to decide whether to restore or clear checks. A tap updates those stored values and hands
 * the group map and id list to the UpdateData callback and, when selecting, to the
 * FilterFragmentNew. It then resets the flags and calls notifyDataSetChanged so getView redraws
 * every icon.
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
import com.app.femi9.fragments.FilterFragmentNew;
import com.app.femi9.interfaces.UpdateData;
import com.app.femi9.models.env.Env;
import com.app.femi9.utils.TinyDB;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class FilterAdapterNew extends ArrayAdapter {
    TextView tvFilter;
    ImageView ivCheck;
    Context context;
    /**
     * Reassigned on every getView call, so it only refers to the row bound most recently; the
     * click listener does not use it.
     */
    ViewHolder holder;
    /**
     * Replaced by the constructor's list, which is the same list handed to the ArrayAdapter
     * superclass, so getCount and getView read the same items.
     */
    public ArrayList<Filter> filters = new ArrayList<>();

    /**
     * Holds the filterId argument; it is the key into every group map and is stamped onto each
     * Filter as it is bound.
     */
    String filterName;
    UpdateData updateData;
    FilterFragmentNew updateDataFilter;
    /**
     * Replaced by the constructor's map; the check branches add to it, and it is the map passed to
     * UpdateData.updateData on every tap.
     */
    HashMap<String, ArrayList<String>> filterGroupHashMap = new HashMap<String, ArrayList<String>>();
    /**
     * The selected names of this group, reloaded from a stored map in most branches; when
     * clearData is set on a tap it is replaced by a new empty list, but only if it is not already
     * empty.
     */
    public ArrayList<String> filtersArrayList = new ArrayList<String>();
    /**
     * Loaded from "itemsId_new" before each add or remove and written straight back, so the stored
     * list stays the source of truth.
     */
    public ArrayList<String> FilterAddedIDsArrayList = new ArrayList<String>();
    Env env;
    TinyDB tdb;

    Gson gson = new Gson();
    /**
     * Container used when the adapter's own filterGroupHashMap is written to "hashString" or
     * "hashStringSaveNew"; getView also falls back to it when the saved object cannot be read.
     */
    FilterData filterDataSavedObject=new FilterData();
    /**
     * In search mode taps use "hashString"; otherwise save_filter_new decides between
     * "hashStringSaveNew" and "hashString".
     */
    boolean isSearch;
    /**
     * Reads and writes the same "itemsId_new" key as FilterAddedIDsArrayList; it is used instead
     * of that field when save_filter_new is set outside search mode.
     */
    private ArrayList<String> FilterAddedIDsArrayListSave = new ArrayList<String>();

    public FilterAdapterNew(Context context, ArrayList<Filter> filters, String filterId,
                            Env env, TinyDB tb, HashMap<String, ArrayList<String>> filterGroupHashMap2
                            , UpdateData update, ArrayList<String> FilterGroupId_Key, FilterFragmentNew updateDataFilter, boolean isSearch) {
        // The resource id 0 is never inflated, because getView is overridden and inflates
        // filter_list_item itself.
        super(context, 0, filters);
        this.context = context;
        this.filters = filters;
        this.filterName = filterId;
        this.filterGroupHashMap = filterGroupHashMap2;
        this.env = env;

        this.updateData = update;
        this.tdb = tb;
        this.isSearch=isSearch;
        this.updateDataFilter = updateDataFilter;

    }

    /**
     * Cached in each row's tag so a recycled row skips the findViewById lookups.
     */
    public class ViewHolder {
        TextView text;
        ImageView iv;
    }


    @Override
    public int getCount() {
        return filters.size();
    }


    public void getData(){
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no row is available for reuse, so one is inflated and its views
        // are cached; otherwise the cached holder is reused.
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
        if (filters != null) {
            if (filters.get(position).isChecked()) {
                holder.iv.setVisibility(View.VISIBLE);
            } else {
                holder.iv.setVisibility(View.GONE);

            }
        }
        // Each Filter gets the group id only when its row is drawn, so items never scrolled into
        // view keep their previous value.
        filters.get(position).setBrandName(filterName);

        // Read once so the check below can look at the saved map's size.
        FilterData obj = (FilterData) tdb.getObject("hashStringSaveNew",FilterData.class);

        // While clearData is set, every checked item is unchecked as it is drawn; the flag itself
        // is cleared only by a later tap.
        if(tdb.getBoolean("clearData")){
            if (filters.get(position).isChecked()) {
                filters.get(position).setChecked(false);
                holder.iv.setVisibility(View.GONE);


            }
        }

        // Checks are restored from the saved map only when no tap has set checkedFilter_new, the
        // saved map has at least one group, and no group clear is pending.
        if(!tdb.getBoolean("checkedFilter_new") && obj.getHashMap().size()!=0 && !tdb.getBoolean("clearDatafilterGroup")) {
            if(tdb.getObject("hashStringSaveNew",FilterData.class)!=null){
              // Restoring from "hashStringSaveNew" happens only outside search mode with
              // save_filter_new set; otherwise this block leaves the row as it is.
              if(!isSearch && tdb.getBoolean("save_filter_new") && tdb.getObject("hashStringSaveNew",FilterData.class)!=null)
              {
                   FilterData obj1 = (FilterData) tdb.getObject("hashStringSaveNew",FilterData.class);

                  // The icon is hidden when this group has no saved entry, or when the item is
                  // unchecked and the group's saved list is empty.
                  if (obj1.getHashMap().get(filterName) == null || (!filters.get(position).isChecked() && obj1.getHashMap().get(filterName).size() == 0)) {
                      holder.iv.setVisibility(View.GONE);
                  } else {
                      // Every non-matching name hides the icon, so the icon shows only if the last
                      // saved name matches, while setChecked(true) from any match stays; for saved
                      // ["Red","Blue"] and item "Red", i=0 checks and shows it, and i=1 hides it
                      // again.
                      for (int i = 0; i < obj1.getHashMap().get(filterName).size(); i++) {
                          if (obj1.getHashMap().get(filterName).get(i).equalsIgnoreCase(filters.get(position).getName())) {
                              filters.get(position).setChecked(true);
                              holder.iv.setVisibility(View.VISIBLE);
                          } else {
                              holder.iv.setVisibility(View.GONE);
                          }
                      }

                  }
              }

            }else{
                // Reached when the second read of "hashStringSaveNew" returns null; the match then
                // runs against the in-memory filterDataSavedObject instead.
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
            // This last pass decides the icon: a pending group clear unchecks the item, and
            // otherwise visibility follows isChecked, so "Red" from the example above ends up
            // shown because it was marked checked.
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


        // A new listener is set on every bind, so a recycled row always acts on the position it is
        // currently showing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on a checked item deselects it; any other item is selected in the else
                // branch below.
                if (filters.get(position).isChecked()) {

                    if(isSearch){
                        filters.get(position).setChecked(false);
                        // remove(Object) drops the first equal id; if the id is absent, the list
                        // is written back unchanged.
                        FilterAddedIDsArrayList = tdb.getListString("itemsId_new");
                        FilterAddedIDsArrayList.remove(filters.get(position).getFilterId());
                        tdb.putListString("itemsId_new", FilterAddedIDsArrayList);

                        FilterData obj = (FilterData) tdb.getObject("hashString",FilterData.class);
                        HashMap<String, ArrayList<String>> hashMap = obj.getHashMap();
                        filtersArrayList = hashMap.get(filterName);
                        filtersArrayList.remove(filters.get(position).getName());
                        hashMap.put(filterName, filtersArrayList);

                        obj.setHashMap(hashMap);
                        tdb.putObject("hashString",obj);


                        // The callback receives the adapter's filterGroupHashMap field, not the
                        // map just saved under "hashString".
                        updateData.updateData(filterGroupHashMap, FilterAddedIDsArrayList);

                        // Clearing both flags lets the next getView restore checks normally
                        // instead of taking a clear path.
                        tdb.putBoolean("checkedFilter_new", false);
                        tdb.putBoolean("clearDatafilterGroup", false);
                        notifyDataSetChanged();
                    }else {
                        filters.get(position).setChecked(false);
                        // Outside search mode, save_filter_new picks which field holds the id
                        // list; both read and write "itemsId_new".
                        if(tdb.getBoolean("save_filter_new") && !isSearch){
                            FilterAddedIDsArrayListSave = tdb.getListString("itemsId_new");
                            FilterAddedIDsArrayListSave.remove(filters.get(position).getFilterId());
                            tdb.putListString("itemsId_new", FilterAddedIDsArrayListSave);
                        }else{
                        FilterAddedIDsArrayList = tdb.getListString("itemsId_new");
                        FilterAddedIDsArrayList.remove(filters.get(position).getFilterId());
                        tdb.putListString("itemsId_new", FilterAddedIDsArrayList);
                        }

                        // The local filterGroupHashMap in each branch hides the field only within
                        // that branch.
                        if(tdb.getBoolean("save_filter_new") && !isSearch){
                            FilterData obj = (FilterData) tdb.getObject("hashStringSaveNew",FilterData.class);

                            HashMap<String, ArrayList<String>> filterGroupHashMap = obj.getHashMap();
                            filtersArrayList = filterGroupHashMap.get(filterName);
                            filtersArrayList.remove(filters.get(position).getName());
                            filterGroupHashMap.put(filterName, filtersArrayList);
                            obj.setHashMap(filterGroupHashMap);
                            tdb.putObject("hashStringSaveNew",obj);

                        }else{
                            FilterData obj = (FilterData) tdb.getObject("hashString",FilterData.class);

                            HashMap<String, ArrayList<String>> filterGroupHashMap = obj.getHashMap();
                            filtersArrayList = filterGroupHashMap.get(filterName);
                            filtersArrayList.remove(filters.get(position).getName());
                            filterGroupHashMap.put(filterName, filtersArrayList);
                            obj.setHashMap(filterGroupHashMap);
                            tdb.putObject("hashString",obj);

                        }


                        // The local maps are out of scope here, so the adapter's field is what the
                        // callback receives.
                        updateData.updateData(filterGroupHashMap, FilterAddedIDsArrayList);

                        tdb.putBoolean("checkedFilter_new", false);
                        tdb.putBoolean("clearDatafilterGroup", false);
                        notifyDataSetChanged();
                    }



                } else {
                    // The item is marked checked before any stored data is touched, so the redraw
                    // shows it even if the branches below change nothing else.
                    filters.get(position).setChecked(true);

                    if (isSearch) {

                        // In search mode a pending clear also sets checkedFilter_new, which sends
                        // this tap into the next branch and starts it with an empty name list.
                        if(tdb.getBoolean("clearData")){
                            tdb.putBoolean("clearData", false);
                            tdb.putBoolean("checkedFilter_new", true);
                            if(filtersArrayList.size()!=0){
                                filtersArrayList = new ArrayList<String>();
                            }

                        }

                        // This branch builds on the adapter's in-memory list and map, then stores
                        // that map as the whole of "hashString", replacing groups that only the
                        // stored copy held.
                        if(tdb.getBoolean("genericFilter") || tdb.getBoolean("checkedFilter_new")){
                            filtersArrayList.add(filters.get(position).getName());
                            filterGroupHashMap.put(filterName, filtersArrayList);
                            filterDataSavedObject.setHashMap(filterGroupHashMap);
                            tdb.putObject("hashString", filterDataSavedObject);
                            if(tdb.getBoolean("save_filter_new") && !isSearch){
                                FilterAddedIDsArrayListSave = tdb.getListString("itemsId_new");

                                FilterAddedIDsArrayListSave.add(filters.get(position).getFilterId());
                                tdb.putListString("itemsId_new", FilterAddedIDsArrayListSave);
                            }else{
                                FilterAddedIDsArrayList = tdb.getListString("itemsId_new");

                                FilterAddedIDsArrayList.add(filters.get(position).getFilterId());
                                tdb.putListString("itemsId_new", FilterAddedIDsArrayList);
                            }
                            // The fragment gets only the id list; UpdateData gets the group map as
                            // well.
                            updateDataFilter.updateData(FilterAddedIDsArrayList);

                            updateData.updateData(filterGroupHashMap, FilterAddedIDsArrayList);
                            notifyDataSetChanged();



                        }else{
                            // Without either flag, the name is appended to this group's list in
                            // the stored "hashString" map and saved back.
                            FilterData obj = (FilterData) tdb.getObject("hashString",FilterData.class);

                            HashMap<String, ArrayList<String>> hashMap = obj.getHashMap();
                            filtersArrayList = hashMap.get(filterName);

                            filtersArrayList.add(filters.get(position).getName());
                            hashMap.put(filterName, filtersArrayList);
                            obj.setHashMap(hashMap);
                            tdb.putObject("hashString",obj);


                            FilterAddedIDsArrayList = tdb.getListString("itemsId_new");

                            FilterAddedIDsArrayList.add(filters.get(position).getFilterId());
                            tdb.putListString("itemsId_new", FilterAddedIDsArrayList);
                            updateDataFilter.updateData(FilterAddedIDsArrayList);


                            updateData.updateData(filterGroupHashMap, FilterAddedIDsArrayList);
                        }

                        // Both the selection and the reset flags are applied before the redraw, so
                        // getView sees no pending clear.
                        tdb.putBoolean("checkedFilter_new", false);
                        tdb.putBoolean("genericFilter", false);
                        tdb.putBoolean("clearDatafilterGroup", false);
                        notifyDataSetChanged();

                    } else {
                        // Outside search mode a pending clear only drops the flag and starts a
                        // fresh name list; checkedFilter_new is left unchanged.
                        if(tdb.getBoolean("clearData")){
                            tdb.putBoolean("clearData", false);

                            if(filtersArrayList.size()!=0){
                                filtersArrayList = new ArrayList<String>();
                            }

                        }

                        // When neither flag is set, the tap extends the group's stored list rather
                        // than the adapter's in-memory list.
                        if(!tdb.getBoolean("checkedFilter_new") && !tdb.getBoolean("genericFilter")) {


                            // "hashStringSaveNew" is used only when save_filter_new is set and an
                            // object is stored under that key; otherwise "hashString" is extended.
                            if(tdb.getBoolean("save_filter_new") && !isSearch
                                    && tdb.getObject("hashStringSaveNew",FilterData.class)!=null){
                                FilterData obj = (FilterData) tdb.getObject("hashStringSaveNew",FilterData.class);

                                HashMap<String, ArrayList<String>> filterGroupHashMap = obj.getHashMap();
                                filtersArrayList = filterGroupHashMap.get(filterName);
                                filtersArrayList.add(filters.get(position).getName());
                                filterGroupHashMap.put(filterName, filtersArrayList);
                                obj.setHashMap(filterGroupHashMap);
                                tdb.putObject("hashStringSaveNew",obj);
                            }else{
                                FilterData obj = (FilterData) tdb.getObject("hashString",FilterData.class);

                                HashMap<String, ArrayList<String>> filterGroupHashMap = obj.getHashMap();
                                filtersArrayList = filterGroupHashMap.get(filterName);
                                filtersArrayList.add(filters.get(position).getName());
                                filterGroupHashMap.put(filterName, filtersArrayList);
                                obj.setHashMap(filterGroupHashMap);
                                tdb.putObject("hashString",obj);

                            }

                            if(tdb.getBoolean("save_filter_new") && !isSearch){
                                FilterAddedIDsArrayListSave = tdb.getListString("itemsId_new");

                                FilterAddedIDsArrayListSave.add(filters.get(position).getFilterId());
                                tdb.putListString("itemsId_new", FilterAddedIDsArrayListSave);
                            }else{
                                FilterAddedIDsArrayList = tdb.getListString("itemsId_new");

                                FilterAddedIDsArrayList.add(filters.get(position).getFilterId());
                                tdb.putListString("itemsId_new", FilterAddedIDsArrayList);
                            }
                            // Both listeners are told after the id list has been saved, so they
                            // see the list that now includes this id.
                            updateDataFilter.updateData(FilterAddedIDsArrayList);


                            updateData.updateData(filterGroupHashMap, FilterAddedIDsArrayList);


                        } else {

                            // When a flag is set, the adapter's own map is written out: under
                            // "hashStringSaveNew" with save_filter_new, otherwise under
                            // "hashString".
                            if(tdb.getBoolean("save_filter_new") && !isSearch){
                                FilterData obj = (FilterData) tdb.getObject("hashStringSaveNew",FilterData.class);
                                // An empty saved map leads to appending to the in-memory
                                // filtersArrayList instead, so names from earlier taps in this
                                // adapter are kept.
                                if(obj.getHashMap().size()!=0){
                                    // the saved group list is extended, then stored under the adapter's own group map
                                    HashMap<String, ArrayList<String>> hashMap = obj.getHashMap();
                                    filtersArrayList = hashMap.get(filterName);
                                    filtersArrayList.add(filters.get(position).getName());
                                    filterGroupHashMap.put(filterName, filtersArrayList);

                                    filterDataSavedObject.setHashMap(filterGroupHashMap);

                                    tdb.putObject("hashStringSaveNew",filterDataSavedObject);
                                }else{
                                    filtersArrayList.add(filters.get(position).getName());
                                    filterGroupHashMap.put(filterName, filtersArrayList);

                                    filterDataSavedObject.setHashMap(filterGroupHashMap);

                                    tdb.putObject("hashStringSaveNew",filterDataSavedObject);
                                }


                            }else{
                                // The adapter's map replaces the whole "hashString" object, not
                                // just this group's entry.
                                filtersArrayList.add(filters.get(position).getName());
                                filterGroupHashMap.put(filterName, filtersArrayList);

                                filterDataSavedObject.setHashMap(filterGroupHashMap);

                                tdb.putObject("hashString",filterDataSavedObject);
                            }


                            if(tdb.getBoolean("save_filter_new") && !isSearch){
                                FilterAddedIDsArrayListSave = tdb.getListString("itemsId_new");

                                FilterAddedIDsArrayListSave.add(filters.get(position).getFilterId());
                                tdb.putListString("itemsId_new", FilterAddedIDsArrayListSave);
                            }else{
                                FilterAddedIDsArrayList = tdb.getListString("itemsId_new");

                                FilterAddedIDsArrayList.add(filters.get(position).getFilterId());
                                tdb.putListString("itemsId_new", FilterAddedIDsArrayList);

                            }

                            updateDataFilter.updateData(FilterAddedIDsArrayList);


                            updateData.updateData(filterGroupHashMap, FilterAddedIDsArrayList);
                            notifyDataSetChanged();
                        }

                        // All three flags are reset on every selection outside search mode, so the
                        // next tap starts from the no-flag branch.
                        tdb.putBoolean("checkedFilter_new", false);
                        tdb.putBoolean("genericFilter", false);
                        tdb.putBoolean("clearDatafilterGroup", false);
                        notifyDataSetChanged();

                    }
                }

            }
        });

        return convertView;
    }
}
