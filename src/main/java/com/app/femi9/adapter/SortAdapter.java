/*
 * Supplies a spinner with plain strings. getView builds the collapsed selection row in a bold
 * face, and getDropDownView builds each open-list row in a regular face. Both switch to another
 * font family when the device language is Arabic. Every member reads the list held in myObjs
 * rather than the parent's copy, so setData can swap the strings and refresh the spinner.
 */
package com.app.femi9.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.app.femi9.R;
import com.app.femi9.models.env.Env;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SortAdapter extends ArrayAdapter<String> {

    private List<String> myObjs;
    /**
     * When false, the collapsed row's label is drawn in the inactive text colour; the dropdown
     * rows are never tinted.
     */
    private final boolean chk;

    public SortAdapter(Context context, int textViewResourceId,
            List<String> objects, boolean chk, Env env) {
        super(context, textViewResourceId, objects);
        this.myObjs = objects;
        this.chk = chk;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the spinner shows nothing and neither view builder is
        // asked for a row.
        return (myObjs == null) ? 0 : myObjs.size();
    }

    @Override
    public String getItem(int position) {
        return myObjs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change meaning whenever the list is swapped.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call; convertView is not reused.
        View row = inflater.inflate(R.layout.bag_spinner_item, parent, false);
        Typeface vrFontBolt = ResourcesCompat.getFont(getContext(), R.font.gothicbo);
        if (Locale.getDefault().getLanguage().equals("ar")) {
            vrFontBolt = ResourcesCompat.getFont(getContext(), R.font.ge_ss_text_bold);
        }
        TextView label = row.findViewById(R.id.name);
        label.setTypeface(vrFontBolt);
        label.setText(myObjs.get(position));
        if (!chk) {
            label.setTextColor(getContext().getResources().getColor(R.color.text_inactive));
        }

        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.bag_spinner_dropdown_item, parent, false);
        Typeface vrFontsmall = ResourcesCompat.getFont(getContext(), R.font.gothic);
        if (Locale.getDefault().getLanguage().equals("ar")) {
            vrFontsmall = ResourcesCompat.getFont(getContext(), R.font.ge_ss_text_regular);
        }
        TextView label = row.findViewById(R.id.name);
        label.setTypeface(vrFontsmall);
        label.setText(myObjs.get(position));
        return row;
    }

    /**
     * Replacing the reference is enough because getCount, getItem and both view builders read
     * myObjs; the notify makes the spinner query them again.
     */
    public void setData(ArrayList strings) {
        this.myObjs = strings;
        notifyDataSetChanged();
    }

}
