/*
 * Adapts product variants for a dropdown, building the same row for the closed view and for each
 * dropdown entry. A row shows the variant label, with Env's out-of-stock text appended when the
 * available quantity is "0", in a font chosen by locale. Items come from Arr, the same RealmList
 * handed to the ArrayAdapter superclass.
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
import com.app.femi9.data.Variant;
import com.app.femi9.models.env.Env;

import io.realm.RealmList;

import java.util.Locale;

public class SizeAdapter extends ArrayAdapter<Variant> {

    public RealmList<Variant> Arr = new RealmList<>();
    int position;
    private final Env env;


    TextView  tvSeparator;

    public SizeAdapter(Context context, int tvResId, RealmList<Variant> objects, Env env) {
        super(context, tvResId, objects);
        this.Arr = objects;
        this.env = env;
    }

    @Override
    public Variant getItem(int i) {
        return Arr.get(i);
    }


    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return createItemView(position, cnvtView, prnt);
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return createItemView(pos, cnvtView, prnt);
    }

    /**
     * Inflates a new row on every call instead of reusing cnvtView. tvSeparator is overwritten
     * with the separator of the most recent row.
     */
    private View createItemView(int pos, View cnvtView, ViewGroup prnt) {
        View mView = LayoutInflater.from(prnt.getContext()).inflate(R.layout.size_drop_down_list, prnt, false);

        TextView szTxt = mView.findViewById(R.id.tv_size_guide);
        tvSeparator = mView.findViewById(R.id.separator);

        // Compares against the string "0", so any other value, including null, shows only the
        // label. Example: label "M" with quantity "0" shows "M - " followed by the stock-empty
        // text.
        if ("0".equals(Arr.get(pos).getAvailableQuantity())) {
            szTxt.setText(Arr.get(pos).getLabel() + " - " + env.appProductStockEmpty);
        } else
            szTxt.setText(Arr.get(pos).getLabel());

        // The Gothic font is the default and is replaced by the Arabic text font when the device
        // language is Arabic.
        Typeface tf = ResourcesCompat.getFont(getContext(), R.font.gothic);
        if (Locale.getDefault().getLanguage().equals("ar")) {
            tf = ResourcesCompat.getFont(getContext(), R.font.ge_ss_text_regular);
        }

        szTxt.setTypeface(tf);
        tvSeparator.setVisibility(View.GONE);
        return mView;
    }
}
