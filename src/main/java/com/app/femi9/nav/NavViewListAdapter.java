package com.app.femi9.nav;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The side menu's entries: each row is the given layout's TextView, showing the entry's title
 * with its icon (the drawable named by NavViewListItem.image) at the start.
 */
public class NavViewListAdapter extends ArrayAdapter<NavViewListItem> {

    private final int resource;

    public NavViewListAdapter(Context context, int resource, List<NavViewListItem> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false));
        NavViewListItem item = getItem(position);
        row.setText(item.title);
        int icon = getContext().getResources().getIdentifier(item.image, "drawable", getContext().getPackageName());
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
        return row;
    }
}
