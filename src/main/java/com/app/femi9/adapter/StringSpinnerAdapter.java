/*
 * Supplies a spinner with a fixed list of strings. The collapsed selection row is built in a bold
 * face and each dropdown row in a regular face, with another font family when the device language
 * is Arabic. All members read myObjs, the list given to the constructor.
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

import java.util.List;
import java.util.Locale;

public class StringSpinnerAdapter extends ArrayAdapter<String> {

    private List<String> myObjs;
    /**
     * When false, the collapsed row's label takes the inactive text colour; dropdown rows keep the
     * layout's colour.
     */
    private final boolean chk;

    public StringSpinnerAdapter(Context context, int textViewResourceId,
                                List<String> objects, boolean chk) {
        super(context, textViewResourceId, objects);
        this.myObjs = objects;
        this.chk = chk;
    }

    @Override
    public int getCount() {
        // There is no null check, so the constructor's list must be non-null.
        return myObjs.size();
    }

    @Override
    public String getItem(int position) {
        return myObjs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new row and ignores convertView.
        View row = inflater.inflate(R.layout.bag_spinner_item, parent, false);

        // Example: in an English locale the row uses gothicbo, and when the language code is ar it
        // switches to ge_ss_text_bold.
        Typeface vrFontBolt = ResourcesCompat.getFont(getContext(), R.font.gothicbo);
        if (Locale.getDefault().getLanguage().equals("ar")) {
            vrFontBolt = ResourcesCompat.getFont(getContext(), R.font.ge_ss_text_bold);
        }
        TextView label = row.findViewById(R.id.name);
        label.setTypeface(vrFontBolt);
        label.setText(myObjs.get(position));
        if (!chk) {
            label.setTextColor(this.getContext().getResources().getColor(R.color.text_inactive));
        }

        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Dropdown rows are never tinted by chk.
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

}
