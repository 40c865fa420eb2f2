/*
 * Shows a store-credit history as a RecyclerView list: a count header at position 0, one row per
 * entry after it, and a loader row at the end while a page loads. An empty or null list shows a
 * single placeholder instead, chosen by the flag passed to setList. setList does not refresh by
 * itself, so callers follow it with showLoader, changeFrom or loadCompleted. These change
 * isLoading and completed, which getItemCount and getItemViewType read to lay out the rows. The
 * Context must be a MainActivity, whose typefaces the holders use.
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
import com.app.femi9.data.response.StoreCreditData;
import com.app.femi9.interfaces.SubCategoryItemClickListener;
import com.app.femi9.models.env.Env;

import java.util.List;
import java.util.Locale;

public class StoreCreditHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; any other
     * value falls to the default case and gets an entry row.
     */
    public static final int COUNT = 2;
    public static final int EMPTY = 0;
    public static final int LIST = 1;
    public static final int LOADER = 3;
    public static final int INTERNET_ISSUE = 4;

    private final Context mContext;
    private final Env env;
    SubCategoryItemClickListener listener;
    /**
     * While true, getItemCount adds one trailing row and getItemViewType makes the last position
     * the loader.
     */
    public boolean isLoading;
    /**
     * Separates a null list before the first load finishes, which counts as zero rows, from a null
     * list afterwards, which counts as one placeholder row.
     */
    private boolean completed;

    private List<StoreCreditData> list;
    private int total;

    private boolean showEmpty;
    private final RecyclerView recyclerView;

    public StoreCreditHistoryAdapter(Env env, List<StoreCreditData> orderTrackList, SubCategoryItemClickListener listener, Context context, RecyclerView recyclerView) {
        this.listener = listener;
        this.list = orderTrackList;
        this.env = env;
        this.mContext = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case LOADER:
                View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loader_layout, parent, false);
                return new Loader(normalView);

            case LIST:
                normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_credit_item, parent, false);
                return new ReturnViewHolder(normalView);

            case EMPTY:

                normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_search_view, parent, false);
                return new EmptyItem(normalView, R.drawable.no_order_icon, env.appAccountMyReturnsNoOrderHeading, env.appAccountMyReturnsNoOrderText, "");

            case INTERNET_ISSUE:

                // The connection-problem placeholder is a static layout, so it reuses the bare
                // Loader holder.
                normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_list_bag, parent, false);
                return new Loader(normalView);
            case COUNT:
                normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_order_count, parent, false);
                return new CountType(normalView);

            default:
                normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_credit_item, parent, false);
                return new ReturnViewHolder(normalView);
        }
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void showLoader() {
        if (!isLoading) {
            // The insert is posted to run after the current RecyclerView pass, and isLoading is
            // checked again inside because several posts can queue before the first one runs.
            // getItemCount is read before isLoading is set, so it is the index of the new loader
            // row: with 3 entries the count is 4 and the loader is inserted at 4.
            recyclerView.post(() -> {
                if (isLoading) return;
                int lastPosition = getItemCount();
                isLoading = true;
                notifyItemInserted(lastPosition);
            });
        }
    }

    public void loadCompleted() {
        // Acts only while a loader is showing or before the first completion; it drops the loader
        // row and redraws everything.
        if (isLoading || !completed) {
            completed = true;
            isLoading = false;
            notifyDataSetChanged();
        }
    }

    /**
     * Expects setList to have added the new entries already. With isLoading cleared, the range
     * runs from lastPosition to the new end: if lastPosition is 4 and the list now holds 6
     * entries, the count is 7 and rows 4 to 6 are announced.
     */
    public void changeFrom(int lastPosition) {
        isLoading = false;
        notifyItemRangeInserted(lastPosition, getItemCount() - lastPosition);
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list makes every position a placeholder; a non-null empty list counts 1 row, or
        // 2 while loading, and both get the same placeholder type.
        if (list == null || list.size() == 0) {
            if (showEmpty) {
                return INTERNET_ISSUE;
            } else {
                return EMPTY;
            }
        }
        if (position == 0) {
            return COUNT;
        }
        // Example with 3 entries while loading: the count is 5, position 0 is COUNT, 1 to 3 are
        // LIST and 4 is LOADER.
        if (position == getItemCount() - 1 && isLoading) {
            return LOADER;
        } else {
            return LIST;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The placeholder's button pops the host MainActivity's back stack twice on click, and the
        // casts throw if mContext is any other kind of Context. Entry rows read list at position -
        // 1 and tag the row with that index as a string.
        if (holder instanceof EmptyItem) {
            ((EmptyItem) holder).btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) mContext).onBackPressed();
                    ((MainActivity) mContext).onBackPressed();
                }
            });
        } else if (holder instanceof CountType) {
            // the count header needs no binding
        } else if (holder instanceof ReturnViewHolder) {
            // position 0 is the count header, so list items are shifted by one
            ((ReturnViewHolder) holder).date.setText(" "+list.get(position - 1).getDate());
            ((ReturnViewHolder) holder).balance.setText(" "+list.get(position - 1).getBalance());
            ((ReturnViewHolder) holder).changeNumber.setText(list.get(position - 1).getBalance_change());
            ((ReturnViewHolder) holder).status.setText(list.get(position - 1).getAction());
            ((ReturnViewHolder) holder).itemView.setTag(""+(position - 1));
                ((ReturnViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        }
    }

    @Override
    public int getItemCount() {
        // Starts at 1 for the count header or a placeholder. A non-null list adds its entries plus
        // one loader slot while loading; a null list gives 0 rows only until loadCompleted has
        // run.
        int size = 1;
        if (list != null) {
            size = list.size() + 1 + (isLoading ? 1 : 0);
        } else if (!completed) {
            size = 0;
        }
        return size;
    }

    /**
     * value picks the connection-problem placeholder over the empty one when data is empty. No
     * notify is sent here.
     */
    public void setList(List<StoreCreditData> data, boolean value) {
        this.list = data;
        showEmpty = value;
    }

    /**
     * The constructor sets the fixed captions from Env once per holder, so binding only fills in
     * the values.
     */
    public class ReturnViewHolder extends RecyclerView.ViewHolder {


        private final TextView date;
        private final TextView balance;
        private final TextView changeNumber;
        private final TextView status;
        private final TextView datetxt;
        private final TextView statusTxt;
        private final TextView changeTxt;
        private final TextView balanceTxt;

        public ReturnViewHolder(View itemView) {
            super(itemView);
            statusTxt = itemView.findViewById(R.id.tv_status);
            status = itemView.findViewById(R.id.tv_store_status);
            date = itemView.findViewById(R.id.tv_store_date);
            datetxt = itemView.findViewById(R.id.tv_date);
            balance = itemView.findViewById(R.id.tv_store_balance);
            balanceTxt = itemView.findViewById(R.id.tv_balance);
            changeNumber = itemView.findViewById(R.id.tv_change_number);
            changeTxt = itemView.findViewById(R.id.tv_change);
            datetxt.setText(env.appStoreCreditDate);
            balanceTxt.setText(env.appStoreCreditBalance);
            changeTxt.setText(env.appStoreCreditChange);
            statusTxt.setText(env.appStoreCreditStatus);

            if (Locale.getDefault().getLanguage().equals("ar")) {
                statusTxt.setTypeface(((MainActivity) mContext).vrFontBold);
                changeTxt.setTypeface(((MainActivity) mContext).vrFont);
                balanceTxt.setTypeface(((MainActivity) mContext).vrFont);
                datetxt.setTypeface(((MainActivity) mContext).vrFont);
            }

        }
    }

    public class Loader extends RecyclerView.ViewHolder {

        public Loader(View itemView) {
            super(itemView);
        }
    }

    public class EmptyItem extends RecyclerView.ViewHolder {
        public ImageView plcaHolder;
        private final Button btnAction ;
        private TextView emptytextTile, emptytextMessage;

        public EmptyItem(View itemView, int icon, String txt, String msg, String btnText) {
            super(itemView);
            plcaHolder = (ImageView) itemView.findViewById(R.id.icon);
            plcaHolder.setImageResource(icon);
            emptytextTile = (TextView) itemView.findViewById(R.id.title);
            emptytextTile.setText(txt);
            emptytextMessage = (TextView) itemView.findViewById(R.id.message);
            emptytextMessage.setText(msg);
            btnAction = (Button)itemView.findViewById(R.id.btnAction);
            // The button is hidden and gets the empty text the adapter passes in, so the
            // placeholder shows only icon, title and message.
            btnAction.setVisibility(View.GONE);
            btnAction.setText(btnText);

            if (Locale.getDefault().getLanguage().equals("ar")) {
                emptytextTile.setTypeface(((MainActivity) mContext).vrFontBold);
                emptytextMessage.setTypeface(((MainActivity) mContext).vrFont);
                btnAction.setTypeface(((MainActivity) mContext).vrFont);
            }
        }
    }

    /**
     * Header row at position 0; only its typeface is set, and the adapter never writes its text.
     */
    public class CountType extends RecyclerView.ViewHolder {

        private TextView CountTile;

        public CountType(View itemView) {
            super(itemView);
            CountTile = (TextView) itemView.findViewById(R.id.count);
            if (Locale.getDefault().getLanguage().equals("ar")) {
                CountTile.setTypeface(((MainActivity) mContext).vrFont);
            }
        }
    }


}
