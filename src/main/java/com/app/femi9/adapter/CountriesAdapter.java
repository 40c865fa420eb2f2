package com.app.femi9.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.data.CountriesModel;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Vals;

import java.util.List;

/**
 * Rows of the choose-country list. A model built with isSelected true is a section heading
 * (drawn bold on grey); the others are countries. Tapping a country stores it as the current
 * country and shows it in the row under the first heading.
 */
public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.ViewHolder> {

    private List<CountriesModel> list;
    private final TinyDB tinydb;
    private final Context context;

    public CountriesAdapter(List<CountriesModel> list, TinyDB tinydb, Context context) {
        this.list = list;
        this.tinydb = tinydb;
        this.context = context;
    }

    public void setList(List<CountriesModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CountriesModel model = list.get(position);
        holder.name.setText(model.name);
        if (model.isSelected) {
            holder.name.setTypeface(null, Typeface.BOLD);
            holder.name.setBackgroundColor(ContextCompat.getColor(context, R.color.light_grey));
            holder.itemView.setOnClickListener(null);
        } else {
            holder.name.setTypeface(null, Typeface.NORMAL);
            holder.name.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tinydb.putString(Vals.CURREENT_COUNTRY, model.name);
                    // Row 1 is the current-country row the fragment puts under the first heading.
                    if (list.size() > 1 && !list.get(1).isSelected) {
                        list.get(1).name = model.name;
                        notifyItemChanged(1);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.country_name);
        }
    }
}
