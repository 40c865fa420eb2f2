/*
 * Lists categories as image tiles in a RecyclerView, each tile showing the category name and image
 * and reporting taps to an AdapterView.OnItemClickListener with the tapped position.
 * onCreateViewHolder can also build a row holding a ViewPager over two fixed layouts with dot
 * tabs, and a single text row; onBindViewHolder picks the binding by the holder's class. The
 * adapter implements SubCategoryItemClickListener so it can pass itself to the
 * CategoryViewPagerAdapter it creates for pager rows.
 */
package com.app.femi9.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.response.Category;
import com.app.femi9.interfaces.SubCategoryItemClickListener;
import com.app.femi9.models.env.Env;
import com.app.femi9.utils.Vals;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Locale;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubCategoryItemClickListener {
    List<Category> categoryList;
    Context context;
    /**
     * Page layouts for the pager row, in page order; CategoryViewPagerAdapter inflates one per
     * page.
     */
    int[] layouts;
    private AdapterView.OnItemClickListener listener;
    private final Env env;
    int[] viewHolders;

    /**
     * context must be a MainActivity whenever the default locale language is Arabic, because the
     * holders cast it to read fonts.
     */
    public CategoryAdapter(Context context, AdapterView.OnItemClickListener listener, List<Category> categoryArrayList, Env env) {
        this.context = context;
        this.listener = listener;
        layouts = new int[]{R.layout.view_pager_category_item_one, R.layout.category_item};
        this.env = env;
        categoryList = categoryArrayList;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.category_view_type_one, parent, false);
                return new CategoryViewHolderViewPager(view);
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.category_view_item_two, parent, false);
                return new CategoryViewHolderSale(view, context);
            case 2:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.category_view_item_three, parent, false);
                return new CategoryViewHolderCategory(view, context);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof CategoryViewHolderViewPager) {

            ((CategoryViewHolderViewPager) holder).viewPager.setAdapter(new CategoryViewPagerAdapter(context, layouts, this));
            ((CategoryViewHolderViewPager) holder).tabLayout.setupWithViewPager(((CategoryViewHolderViewPager) holder).viewPager, true);

        } else if (holder instanceof CategoryViewHolderSale) {
            ((CategoryViewHolderSale) holder).textView.setText("one");

        } else if (holder instanceof CategoryViewHolderCategory) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No AdapterView exists here, so parent is null and id is 0; the receiver gets
                    // the adapter position and uses it to look up the tapped category.
                    listener.onItemClick(null, v, position, 0);

                }
            });
            ((CategoryViewHolderCategory) holder).tvNewIn.setText(categoryList.get(position).getName());
            ((CategoryViewHolderCategory) holder).tvPerOff.setVisibility(View.GONE);
            Vals.setImage(context, categoryList.get(position).getImage(), R.drawable.loading, ((CategoryViewHolderCategory) holder).iv);
        }
    }

    @Override
    public int getItemCount() {
        return categoryList != null ? categoryList.size() : 0;
    }

    /**
     * Replaces the list and redraws every row; a null list leaves zero rows.
     */
    public void setlist(List<Category> cateogies) {
        this.categoryList = cateogies;
        notifyDataSetChanged();
    }

    /**
     * Every position reports type 2, so each row is built as a category tile and bound from
     * categoryList at the same index.
     */
    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @Override
    public void subCategoryItemClick(Fragment fragment) {

    }

    public class CategoryViewHolderViewPager extends RecyclerView.ViewHolder {
        public TabLayout tabLayout;
        public ViewPager viewPager;
        int type;

        public CategoryViewHolderViewPager(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.viewpager);
            tabLayout = itemView.findViewById(R.id.tabDots);

        }
    }

    public class CategoryViewHolderSale extends RecyclerView.ViewHolder {
        public TextView textView;
        int type;

        public CategoryViewHolderSale(View itemView, Context context) {
            super(itemView);
            textView = itemView.findViewById(R.id.txt1);
            // The cast to MainActivity throws if the passed context is not one while the locale is
            // Arabic.
            if (Locale.getDefault().getLanguage().equals("ar")) {
                textView.setTypeface(((MainActivity) context).vrFont);
                textView.setTypeface(((MainActivity) context).vrFont);

            }
        }
    }

    public class CategoryViewHolderCategory extends RecyclerView.ViewHolder {
        public TextView tvNewIn;
        public TextView tvPerOff;
        public ImageView iv;

        Context context;

        public CategoryViewHolderCategory(View itemView, Context context) {
            super(itemView);
            tvNewIn = (TextView) itemView.findViewById(R.id.tv_new_in);
            tvPerOff = (TextView) itemView.findViewById(R.id.tv_percent_off);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            this.context = context;
            if (Locale.getDefault().getLanguage().equals("ar")) {
                tvNewIn.setTypeface(((MainActivity) context).vrFont);
                tvPerOff.setTypeface(((MainActivity) context).vrFont);
            }

        }
    }
}
