/*
 * Builds the brands screen list: a title row, one row per brand, and a closing button row that
 * opens the A-Z brands screen, or a placeholder with a retry button when isInternet is true.
 * getItemCount adds two to the brand count and getItemViewType picks the row type from the
 * position, so onBindViewHolder reads brand data at position - 1. Brand and button taps hand a new
 * fragment to the SubCategoryItemClickListener, and the retry button calls back into the owning
 * BrandsFragment. Labels come from the Env object, and under an Arabic locale the holders use
 * fonts read from the MainActivity context.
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
import com.app.femi9.fragments.BrandsFragment;
import com.app.femi9.fragments.ProductFragment;
import com.app.femi9.interfaces.SubCategoryItemClickListener;
import com.app.femi9.models.env.Env;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Vals;

import java.util.ArrayList;
import java.util.Locale;

public class BrandsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SubCategoryItemClickListener listener;
    Context context;
    ArrayList<TopBrands> arrayList;
    Env env;
    BrandsFragment fragment;
    /**
     * When true, getItemViewType reports the placeholder type for every position, so the title,
     * brand and button rows are not shown.
     */
    boolean isInternet;
    /**
     * Type codes returned by getItemViewType and switched on in onCreateViewHolder; the
     * placeholder row uses the literal 3.
     */
    public static final int TITLE = 0;

    public static final int LIST = 1;
    public static final int AZBRANDS = 2;

    TinyDB tinyDB;

    /**
     * The raw ArrayList is expected to hold TopBrands, since onBindViewHolder reads names, images
     * and ids from it. context must be a MainActivity whenever the default locale language is
     * Arabic, because every holder casts it to read fonts.
     */
    public BrandsAdapter(Context context, SubCategoryItemClickListener listener, ArrayList arrayList, TinyDB tinyDB, Env env, boolean isInternet, BrandsFragment fragment) {
        this.listener = listener;
        this.context = context;
        this.arrayList = arrayList;
        this.fragment = fragment;
        this.isInternet = isInternet;
        this.tinyDB = tinyDB;
        this.env = env;

    }

    /**
     * Swaps the list reference without calling notifyDataSetChanged, so the rows on screen change
     * only once something else triggers a rebind; setList does both steps.
     */
    public void setData(ArrayList<TopBrands> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {
            case TITLE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_topbrands_label, parent, false);
                return new BrandsTopBrandsLabelViewHolder(view);
            case LIST:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_top_brands, parent, false);
                return new BrandsTopBrandsViewHolder(view);
            case AZBRANDS:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_brandsbottom, parent, false);
                return new BrandsBottomViewHolder(view);
            // Placeholder row with the empty-search image and title, message and button text taken
            // from Env; its button calls BrandsFragment.getTopBrands.
            case 3:
                return new EmptyItem(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.no_search_view, parent, false), R.drawable.empty_search,
                        env.appHomePlaceholderTitle,
                        env.appHomePlaceholderMessage,
                        env.appHomePlaceholderBtn);
        }
        return null;
    }


    /**
     * Replaces the list and redraws every row; a null list makes getItemCount return 0.
     */
    public void setList(ArrayList List) {
        this.arrayList = List;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first, so the placeholder type wins over every position, including the title and
        // button rows.
        if (isInternet)
            return 3;
        if (position == 0) {
            return TITLE;
        }
        // The last row is the A-Z button. With 3 brands the count is 5: position 0 is the title, 1
        // to 3 are brands, 4 is the button. An empty list gives a count of 2, so position 1
        // becomes the button and no brand row appears.
        if (position == getItemCount() - 1) {
            return AZBRANDS;
        }
        return LIST;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Brand rows sit one position below their list index because the title occupies position
        // 0, hence position - 1 for every read.
        if (holder instanceof BrandsTopBrandsViewHolder) {
            ((BrandsTopBrandsViewHolder) holder).tvBrands.setText(arrayList.get(position - 1).getName());
            Vals.setImage(context, arrayList.get(position - 1).getImage(), R.drawable.loading_tall, ((BrandsTopBrandsViewHolder) holder).ivBrands);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets three TinyDB flags before handing a ProductFragment built from this
                    // brand's id and name to the listener.
                    tinyDB.putBoolean("isShowProgress", true);
                    tinyDB.putBoolean("show_brands_order", true);
                    tinyDB.putBoolean("ShowProgress", true);
                    listener.subCategoryItemClick(ProductFragment.newInstance("4", arrayList.get(position - 1).getId(),
                            arrayList.get(position - 1).getName(),""));

                }
            });
        }
        if (holder instanceof BrandsBottomViewHolder) {
            ((BrandsBottomViewHolder) holder).az_brands.setText(env.appBrandsAzbrandsBtnTitle);
            ((BrandsBottomViewHolder) holder).az_brands.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button label from Env is also passed on as the argument of the A-Z
                    // fragment.
                    listener.subCategoryItemClick(BrandsAtoZFragment.newInstance(env.appBrandsAzbrandsBtnTitle));
                }
            });
        }
        if (holder instanceof BrandsTopBrandsLabelViewHolder) {
            ((BrandsTopBrandsLabelViewHolder) holder).tvTopBrandsLabel.setText(env.appBrandsTopBrandTitle);
        }

    }

    @Override
    public int getItemCount() {
        // Two extra rows for the title and the A-Z button; nothing is shown while the list is
        // null.
        return arrayList != null ? arrayList.size() + 2 : 0;
    }

    public class BrandsTopBrandsViewHolder extends RecyclerView.ViewHolder {
        public TextView tvBrands;
        public ImageView ivBrands;

        public BrandsTopBrandsViewHolder(View itemView) {
            super(itemView);
            tvBrands = (TextView) itemView.findViewById(R.id.tv_brands);
            ivBrands = (ImageView) itemView.findViewById(R.id.iv_brands);
            // The cast to MainActivity throws if the adapter was given a different kind of Context
            // while the locale is Arabic.
            if (Locale.getDefault().getLanguage().equals("ar")) {
                tvBrands.setTypeface(((MainActivity) context).vrFont);
            }
        }
    }

    public class BrandsTopBrandsLabelViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTopBrandsLabel;

        public BrandsTopBrandsLabelViewHolder(View itemView) {
            super(itemView);
            tvTopBrandsLabel = (TextView) itemView.findViewById(R.id.tv_brandslabel);

            if (Locale.getDefault().getLanguage().equals("ar")) {
                tvTopBrandsLabel.setTypeface(((MainActivity) context).vrFont);
            }

        }
    }

    public class BrandsBottomViewHolder extends RecyclerView.ViewHolder {
        public Button az_brands;

        public BrandsBottomViewHolder(View itemView) {
            super(itemView);
            az_brands = (Button) itemView.findViewById(R.id.az_brands);
            if (Locale.getDefault().getLanguage().equals("ar")) {
                az_brands.setTypeface(((MainActivity) context).vrFont);
            }
        }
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
                    // Retry asks the owning BrandsFragment to fetch the top brands again.
                    fragment.getTopBrands();
                }
            });
        }
    }

}
