package com.app.femi9.interfaces;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Told by the filter screens when the chosen filters change. The map goes from filter group name
 * to the chosen value names.
 */
public interface UpdateData {

    /**
     * A value was checked or unchecked; addedIds are the ids of all chosen values.
     */
    void updateData(HashMap<String, ArrayList<String>> filter, ArrayList<String> addedIds);

    /**
     * Values were cleared; the map is what remains chosen.
     */
    void updateDataDeletedData(HashMap<String, ArrayList<String>> filter);
}
