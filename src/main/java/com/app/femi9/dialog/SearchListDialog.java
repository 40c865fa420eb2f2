package com.app.femi9.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.app.femi9.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog listing strings to pick one. A tap goes to the listener set by the caller, whose
 * AdapterView gives the tapped text; the position is the entry's place in the given list (callers
 * read parallel lists by it).
 */
public class SearchListDialog extends DialogFragment {

    private List<String> list = new ArrayList<>();
    private AdapterView.OnItemClickListener onItemClickListener;

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_search_list, container, false);
        ListView listView = view.findViewById(R.id.search_list_items);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>(list));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);

        return view;
    }
}
