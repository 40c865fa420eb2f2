// Stand-in for the country picker library's list adapter (not served here): one row per country
// (name, and the dial code when asked), narrowed by a search text, reporting the tapped country.
package com.ehsanmashhadi.library.view;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ehsanmashhadi.library.model.Country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows each country as a plain TextView row built in code, with its dial code in brackets when
 * asked and the preselected name in bold; filter rebuilds the shown list from the full one,
 * matching "966" against "+966" too, and preSelectedPosition searches only that filtered list, so
 * it gives -1 when the filter hides the preselected country.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.CountryViewHolder> {

    public interface OnCountryClickListener {
        void onCountrySelected(Country country);
    }

    private final List<Country> allCountries;
    private final List<Country> shown = new ArrayList<>();
    private final boolean showDialCode;
    private final String preSelectedCountry;
    private final OnCountryClickListener listener;

    public RecyclerViewAdapter(List<Country> countries, boolean showDialCode, String preSelectedCountry,
                               OnCountryClickListener listener) {
        this.allCountries = countries;
        this.showDialCode = showDialCode;
        this.preSelectedCountry = preSelectedCountry;
        this.listener = listener;
        shown.addAll(countries);
    }

    /**
     * Keeps the countries whose name contains the text (any case) or whose dial code starts with
     * it; an empty text shows them all.
     */
    public void filter(String text) {
        String query = text.trim().toLowerCase(Locale.ENGLISH);
        shown.clear();
        for (Country country : allCountries) {
            if (query.isEmpty() || country.getName().toLowerCase(Locale.ENGLISH).contains(query)
                    || country.getDialCode().startsWith(query) || country.getDialCode().startsWith("+" + query)) {
                shown.add(country);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Position of the preselected country in the shown list, or -1.
     */
    public int preSelectedPosition() {
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).getName().equalsIgnoreCase(preSelectedCountry)) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                parent.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CountryViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        final Country country = shown.get(position);
        TextView row = (TextView) holder.itemView;
        row.setText(showDialCode ? country.getName() + "  (" + country.getDialCode() + ")" : country.getName());
        row.setTypeface(null, country.getName().equalsIgnoreCase(preSelectedCountry) ? Typeface.BOLD : Typeface.NORMAL);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCountrySelected(country);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    static class CountryViewHolder extends RecyclerView.ViewHolder {
        CountryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
