/*
 * Shows recent search terms as a header row with a clear button, followed by one row per Search; a
 * null or empty list gives a single empty-message row. Tapping a term opens ProductFragment for
 * that text through the owning SearchFragment. Clearing deletes all stored searches through
 * DBController, reloads verticalList and refreshes. The fragment passed in must be a
 * SearchFragment hosted by MainActivity, because holders and listeners cast to both. Every bound
 * row fades in.
 */
package com.app.femi9.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.Search;
import com.app.femi9.fragments.ProductFragment;
import com.app.femi9.fragments.SearchFragment;
import com.app.femi9.models.env.Env;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;

import java.util.List;
import java.util.Locale;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns these codes and onCreateViewHolder switches on them; any value other
     * than EMPTY_VIEW and HEADER_VIEW builds a list row.
     */
    public final int HEADER_VIEW = 0;
    public final int LIST_VIEW = 1;
    public final int EMPTY_VIEW = 2;
    private List<Search> verticalList;
    private final Fragment mContext;
    private final Env env;
    private final TinyDB tinyDb;

    public SearchAdapter(List<Search> verticalList, Env env, TinyDB tinyDB, Fragment context) {
        this.verticalList = verticalList;
        this.mContext = context;
        this.tinyDb = tinyDB;
        this.env = env;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty row uses a search icon and the recent-searches message from Env.
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_list, parent, false);
            return new EmptyItem(view, R.drawable.ic_search_grey_24dp, env.appSearchRecentMessage);
        } else if (viewType == HEADER_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_header_item, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_category_item, parent, false);
            return new ListViewHolder(view);
        }


    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // Turns the adapter position into a list index because of the header row. It is computed
        // for every holder but only used by list rows, which sit at position 1 or later, so pos is
        // at least 0.
        final int pos = position - 1;
        if (holder instanceof ListViewHolder) {
            final ListViewHolder hold = (ListViewHolder) holder;
            hold.txtView.setText(verticalList.get(pos).getSearchText());
            // A tap opens a product search for this term, passing the language read from TinyDB.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SearchFragment) mContext).replaceFragment(ProductFragment.newInstance(String.valueOf(Util.getLanguage(tinyDb)), verticalList.get(pos).getSearchText(), true), false, true);
                }
            });
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storage is cleared first and then read back, so verticalList holds whatever
                    // remains. notifyDataSetChanged then rebuilds the rows, and an empty result
                    // switches the adapter to its single empty row.
                    DBController.with(mContext.getActivity()).clearAllSearches();
                    verticalList = DBController.with(mContext.getActivity()).getSearchList();
                    notifyDataSetChanged();
                }
            });
        }
        // Each bind restarts a one-second fade from transparent to opaque, including for recycled
        // rows scrolled back into view.
        setFadeAnimation(holder.itemView);
    }

    @Override
    public int getItemViewType(int position) {

        // With no terms, getItemCount is 1, so this single position is the empty message.
        if (verticalList == null || verticalList.size() == 0)
            return EMPTY_VIEW;

        if (position == 0)
            return HEADER_VIEW;

        return LIST_VIEW;
    }

    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(1000);
        view.startAnimation(anim);
    }

    @Override
    public int getItemCount() {
        // The count is the header plus one row per term, so 3 terms give 4 rows. A null or empty
        // list gives 1 row, the empty message.
        return verticalList != null ? verticalList.size() + 1 : 1;
    }

    /**
     * Both labels come from Env, and the Arabic font comes from MainActivity through the
     * SearchFragment.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final Button clear;
        private final TextView txt;

        public HeaderViewHolder(View view) {
            super(view);
            clear = view.findViewById(R.id.btn_clear);
            clear.setText(env.appSearchClear);
            txt = view.findViewById(R.id.txtView);
            txt.setText(env.appSearchRecent);
            if (Locale.getDefault().getLanguage().equals("ar")) {
                clear.setTypeface(((MainActivity) ((SearchFragment) mContext).getActivity()).vrFont);
                txt.setTypeface(((MainActivity) ((SearchFragment) mContext).getActivity()).vrFont);
            }

        }
    }

    /**
     * Shows the given icon and text once at creation; onBindViewHolder gives it no further
     * binding.
     */
    public class EmptyItem extends RecyclerView.ViewHolder {
        public ImageView plcaHolder;
        public TextView emptytext;

        public EmptyItem(View inflate, int msg_placeholder, String txt) {
            super(inflate);
            plcaHolder = itemView.findViewById(R.id.imageId);
            plcaHolder.setImageResource(msg_placeholder);
            emptytext = itemView.findViewById(R.id.emptytext);
            emptytext.setText(txt);
            if (Locale.getDefault().getLanguage().equals("ar")) {
                emptytext.setTypeface(((MainActivity) ((SearchFragment) mContext).getActivity()).vrFont);
            }
        }
    }


    /**
     * Only caches the text view and font; onBindViewHolder sets the term and the click action.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        public TextView txtView;

        public ListViewHolder(View view) {
            super(view);

            txtView = view.findViewById(R.id.txtView);
            if (Locale.getDefault().getLanguage().equals("ar")) {
                txtView.setTypeface(((MainActivity) ((SearchFragment) mContext).getActivity()).vrFont);
            }
        }
    }


}
