/*
 * Shows the wishlist screen. It clears the stored "FILTERS" value, shows the app bar with the back
 * button and the upper-cased wishlist title, and hides the floating button. A vertical
 * RecyclerView is set up and handed to SavedItemRecyclerAdapter, together with the activity, env,
 * the container and tinydb; the adapter supplies and manages the list items.
 */
package com.app.femi9.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.adapter.SavedItemRecyclerAdapter;

public class SavedItemFragment extends CoreFragment {

    RecyclerView recyclerViewSavedItem;
    SavedItemRecyclerAdapter adapter;
    private Paint p = new Paint();
    private int edit_position;

    public SavedItemFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_saved_item, container, false);

        tinydb.putString("FILTERS", "");
        setBack(true);
        changeTitle(env.appScreenWishlistTitle.toUpperCase());
        hideFab(true);
        hideAppBar(false);
        recyclerViewSavedItem = v.findViewById(R.id.saved_item_recycler);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        // Tells RecyclerView that changes to the adapter's items do not change the RecyclerView's
        // own size, so it can skip a full relayout.
        recyclerViewSavedItem.setHasFixedSize(true);
        recyclerViewSavedItem.setLayoutManager(layoutManager1);
        adapter = new SavedItemRecyclerAdapter(getActivity(), env, container, recyclerViewSavedItem, tinydb);
        recyclerViewSavedItem.setAdapter(adapter);

        return v;
    }
}
