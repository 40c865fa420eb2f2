/*
 * Shows the full A-Z brand list for a fast-scroll RecyclerView, where one list mixes letter
 * headings and brand rows, told apart by isTitle on each TopBrands entry. Each position maps
 * directly to the same list index, with no offset. Heading rows show the upper-cased first letter
 * of the entry's name; brand rows show the name and, when tapped, store three TinyDB flags and
 * pass a ProductFragment to the SubCategoryItemClickListener. getSectionName supplies the text of
 * the fast-scroll bubble, and the placeholder row's button asks BrandsAtoZFragment to reload all
 * brands.
 */
package com.app.femi9.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.response.TopBrands;
import com.app.femi9.fragments.BrandsAtoZFragment;
import com.app.femi9.fragments.ProductFragment;
import com.app.femi9.interfaces.SubCategoryItemClickListener;
import com.app.femi9.models.env.Env;
import com.app.femi9.utils.TinyDB;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.Locale;

public class Brands_AtoZAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FastScrollRecyclerView.SectionedAdapter {
    Context context;
    SubCategoryItemClickListener listener;
    ArrayList<TopBrands> mCountriesModelList;
    Env env;
    BrandsAtoZFragment fragment;
    /**
     * When true, every position reports type 2, the placeholder row.
     */
    boolean isInternet;
    public static final int LABEL = 0;
    public static final int LIST = 1;

    TinyDB tinyDB;

    /**
     * context must be a MainActivity under an Arabic locale, because the holders cast it to read
     * fonts.
     */
    public Brands_AtoZAdapter(Context context, ArrayList<TopBrands> mCountriesModelList, SubCategoryItemClickListener listener, TinyDB tinyDB, boolean isInternet, BrandsAtoZFragment fragment) {
        this.context = context;
        this.mCountriesModelList = mCountriesModelList;
        this.listener = listener;
        this.fragment = fragment;
        this.isInternet = isInternet;
        this.tinyDB = tinyDB;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {

            case LABEL:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_a_z_brands_alphabet_label, parent, false);
                return new Brands_AtoZ_alphabet_label(view);


            case LIST:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_a_z_brands_orderedlist, parent, false);
                return new Brands_AtoZ_orderedlist(view);


            // Placeholder row with the empty-search image and title, message and button text from
            // the env field.
            case 2:
                return new EmptyItem(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.no_search_view, parent, false), R.drawable.empty_search,
                        env.appHomePlaceholderTitle,
                        env.appHomePlaceholderMessage,
                        env.appHomePlaceholderBtn);
            default:
                return null;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the position, so rows are told apart by the same isTitle
        // test getItemViewType uses. For a heading entry named "orchid" the label reads "O".
        if (getItemViewType(position) == LABEL) {
            ((Brands_AtoZ_alphabet_label) holder).tvLabel.setText(String.valueOf(mCountriesModelList.get(position).getName().charAt(0)).toUpperCase());
        } else {
            ((Brands_AtoZ_orderedlist) holder).tvlistitem.setText(mCountriesModelList.get(position).getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tinyDB.putBoolean("isShowProgress", true);
                    tinyDB.putBoolean("show_brands_order", true);
                    tinyDB.putBoolean("ShowProgress", true);
                    // The fourth argument is the boolean true here, where BrandsAdapter passes an
                    // empty string, so a different ProductFragment.newInstance overload is chosen.
                    listener.subCategoryItemClick(ProductFragment.newInstance("4",
                            mCountriesModelList.get(position).getId(),
                            mCountriesModelList.get(position).getName(),
                            true));
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The placeholder check comes first; otherwise the entry's isTitle flag decides between a
        // heading row and a brand row.
        if (isInternet)
            return 2;
        else if (mCountriesModelList.get(position).isTitle()) {
            return LABEL;
        } else
            return LIST;
    }

    @Override
    public int getItemCount() {
        // One row per list entry, headings included; a null list shows nothing.
        return mCountriesModelList == null ? 0 : mCountriesModelList.size();
    }

    public class Brands_AtoZ_alphabet_label extends RecyclerView.ViewHolder {
        TextView tvLabel;

        public Brands_AtoZ_alphabet_label(View itemView) {
            super(itemView);
            tvLabel = (TextView) itemView.findViewById(R.id.aTozbrands_alphabet_label);
            // The cast to MainActivity throws if the adapter's context is not one while the locale
            // is Arabic.
            if (Locale.getDefault().getLanguage().equals("ar")) {
                tvLabel.setTypeface(((MainActivity) context).vrFont);
            }
        }
    }

    public class Brands_AtoZ_orderedlist extends RecyclerView.ViewHolder {

        TextView tvlistitem;

        public Brands_AtoZ_orderedlist(View itemView) {
            super(itemView);
            tvlistitem = (TextView) itemView.findViewById(R.id.aTozbrands_listitem);
            if (Locale.getDefault().getLanguage().equals("ar")) {
                tvlistitem.setTypeface(((MainActivity) context).vrFont);
            }
        }

    }

    /**
     * Replaces the list and redraws all rows. Headings are not generated here, so the list passed
     * in must already contain the title entries in place.
     */
    public void setList(ArrayList mSectionList) {
        this.mCountriesModelList = mSectionList;
        notifyDataSetChanged();
    }


    @Override
    public String getSectionName(int position) {

        // Both branches return the first character of the name unchanged, so the bubble shows it
        // as stored, without the upper-casing the heading row applies ("orchid" gives "o"). The
        // name must be non-empty, since charAt(0) throws on an empty string.
        return (' ' != mCountriesModelList.get(position).getName().charAt(0)) ?
                String.valueOf(mCountriesModelList.get(position).getName().charAt(0)) :
                String.valueOf(' ');
    }

    public class EmptyItem extends RecyclerView.ViewHolder {
        public ImageView plcaHolder;
        private final Button btnAction;
        private TextView emptytextTile;
        public TextView emptytextMessage;


        public EmptyItem(View inflate, int msg_placeholder, String txt, String msg, String btnTxt) {
            super(inflate);
            plcaHolder = itemView.findViewById(R.id.icon);
            plcaHolder.setImageResource(msg_placeholder);

            emptytextTile = itemView.findViewById(R.id.title);
            emptytextTile.setText(txt);

            emptytextMessage = itemView.findViewById(R.id.message);
            emptytextMessage.setText(msg);

            btnAction = itemView.findViewById(R.id.btnAction);
            btnAction.setText(btnTxt);
            if (Locale.getDefault().getLanguage().equals("ar")) {
                emptytextTile.setTypeface(((MainActivity) context).vrFontBold);
                emptytextMessage.setTypeface(((MainActivity) context).vrFont);
                btnAction.setTypeface(((MainActivity) context).vrFont);
            }


            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry asks the owning BrandsAtoZFragment to fetch all brands again.
                    fragment.getAllBrands();
                }
            });
        }
    }
}
