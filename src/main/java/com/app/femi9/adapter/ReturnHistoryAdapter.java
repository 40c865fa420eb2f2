/*
 * Shows a user's return requests in a RecyclerView. Position 0 is a count header, then comes one
 * row per ReturnData, then a loader row at the end while more data is loading. A null or empty
 * list gives a single placeholder row instead. getItemViewType and getItemCount both read the
 * shared list, isLoading, completed and showEmpty fields. Callers change that state through
 * setList, showLoader, changeFrom and loadCompleted, and rely on the notify calls those methods
 * make. Row taps open a detail screen through the host MainActivity, and several casts require
 * mContext to be that activity.
 */
package com.app.femi9.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.response.ReturnData;
import com.app.femi9.fragments.MyReturnDetailFragment;
import com.app.femi9.interfaces.SubCategoryItemClickListener;
import com.app.femi9.models.env.Env;

import java.util.List;
import java.util.Locale;

public class ReturnHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view-type codes are returned by getItemViewType and switched on in onCreateViewHolder.
     * EMPTY and INTERNET_ISSUE only occur when the list is null or empty.
     */
    public static final int EMPTY = 0;
    public static final int LIST = 1;
    public static final int COUNT = 2;
    public static final int LOADER = 3;
    public static final int INTERNET_ISSUE = 4;
    SubCategoryItemClickListener listener;
    private List<ReturnData> list;
    /**
     * Picks INTERNET_ISSUE over EMPTY for the placeholder row, and only setList assigns it.
     */
    private boolean showEmpty;
    private final Context mContext;
    /**
     * While true, getItemCount adds one row and getItemViewType makes the last position a LOADER.
     */
    public boolean isLoading;
    private final Env env;
    private final RecyclerView recyclerView;
    /**
     * Once loadCompleted sets this, a null list produces one row (the placeholder) instead of zero
     * rows.
     */
    private boolean completed;
    private int total;


    public ReturnHistoryAdapter(Env env, List<ReturnData> my_order, SubCategoryItemClickListener listener, Context mContext, RecyclerView recyclerView) {
        this.listener = listener;
        this.list = my_order;
        this.env=env;
        this.mContext = mContext;
        this.recyclerView=recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            // The button text is empty because EmptyItem hides its button anyway.
            case EMPTY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_search_view, parent, false);
                return new EmptyItem(view, R.drawable.no_order_icon,
                        env.appAccountMyReturnsNoOrderHeading,
                        env.appAccountMyReturnsNoOrderText,
                        "");
            // Unknown view types fall through to the return-row layout; each case returns, so
            // nothing runs past it.
            default:
            case LIST:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.return_item, parent, false);
                return new ReturnViewHolder(view);
            case COUNT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_order_count, parent, false);
                return new CountType(view);
            case LOADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loader_layout, parent, false);
                return new Loader(view);
            // The Loader class serves here only as a plain wrapper, so onBindViewHolder binds
            // nothing to this layout.
            case INTERNET_ISSUE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_list_bag, parent, false);
                return new Loader(view);
        }
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Posting defers the insert until after the current layout or scroll pass. The flag is checked
     * again inside the runnable because several posts can be queued before the first one runs.
     * Example: with 5 items the count is 6, so the loader is inserted at 6, the new last position.
     */
    public void showLoader() {
        if (!isLoading) {
            recyclerView.post(()->{
                if (isLoading) return;
                int size = getItemCount();
                isLoading = true;
                notifyItemInserted(size);
            });
        }
    }

    /**
     * Does nothing if already completed and no loader is showing. Otherwise it drops the loader
     * and refreshes every row, because the row set can change shape, e.g. a null list going from 0
     * rows to 1.
     */
    public void loadCompleted() {
        if (isLoading || !completed) {
            completed = true;
            isLoading = false;
            notifyDataSetChanged();
        }
    }

    /**
     * The caller passes the item count from before the list grew, and the list must already hold
     * the new items. Example: old count 6, list grown to 10 items, new count 11, so 5 rows are
     * inserted from position 6.
     */
    public void changeFrom(int size) {
        isLoading = false;
        notifyItemRangeInserted(size, getItemCount() - size);
    }

    @Override
    public int getItemViewType(int position) {
        if (list == null || list.size() == 0) {
            return showEmpty ? INTERNET_ISSUE : EMPTY;
        }

        if (position == 0) {
            return COUNT;
        }

        // The loader is always the last row. With 3 items while loading the count is 5, so
        // position 4 is LOADER.
        if (position == getItemCount() - 1 && isLoading) {
            return LOADER;
        }

        return LIST;
    }




    /**
     * Sets fixed labels from Env once, when the holder is created. onBindViewHolder then
     * overwrites the date, number and status for each row.
     */
    public class ReturnViewHolder extends RecyclerView.ViewHolder {



        private final TextView returnStatus;
        private final TextView returnStatusDetail;
        private final TextView retrunNum;
        private final TextView orderReturnDate;
        private final TextView returnNumtxt;
        private final TextView returnDatetxt;
        public Button btnViewReturn;

        public ReturnViewHolder(@NonNull View itemView) {
            super(itemView);
            returnStatus = itemView.findViewById(R.id.return_status);
            returnStatusDetail = itemView.findViewById(R.id.return_status_detail);
            returnNumtxt = itemView.findViewById(R.id.tv_return);
            returnDatetxt = itemView.findViewById(R.id.return_date);

            orderReturnDate = itemView.findViewById(R.id.tv_return_date);
            retrunNum = itemView.findViewById(R.id.tv_return_number);
            btnViewReturn = itemView.findViewById(R.id.btn_view_return_detail);
            btnViewReturn.setText(env.appAccountMyOrdersView);
            returnNumtxt.setText(env.appOrderDetailReturnNumber);
            returnDatetxt.setText(env.appAccountMyOrdersCancel);
            returnStatus.setText(env.appAccountMyOrdersInProgressText);
            returnStatusDetail.setText(env.appAccountMyOrdersInProgressMessage);
            // In an Arabic locale the holder uses MainActivity's fonts, which requires mContext to
            // be that activity.
            if (Locale.getDefault().getLanguage().equals("ar")) {
                returnStatus.setTypeface(((MainActivity) mContext).vrFontBold);
                btnViewReturn.setTypeface(((MainActivity) mContext).vrFontBold);
                returnStatusDetail.setTypeface(((MainActivity) mContext).vrFont);
                returnDatetxt.setTypeface(((MainActivity) mContext).vrFont);
                returnNumtxt.setTypeface(((MainActivity) mContext).vrFont);
            }
        }
    }



    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // A tap leaves two screens by calling onBackPressed twice, but EmptyItem sets this button
        // GONE at creation.
        if (holder instanceof EmptyItem) {
            ((EmptyItem) holder).btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) mContext).onBackPressed();
                    ((MainActivity) mContext).onBackPressed();
                }
            });
        } else if (holder instanceof ReturnViewHolder) {
            ReturnViewHolder viewHolder = (ReturnViewHolder) holder;
            // Subtracting 1 turns the adapter position into a list index because position 0 is the
            // header, so position 1 shows item 0. The leading space separates the value from its
            // label.
            viewHolder.orderReturnDate.setText(" "+list.get(position - 1).getDate_requested());
            viewHolder.retrunNum.setText(" "+list.get(position - 1).getIncrement_id());
            viewHolder.returnStatus.setText(list.get(position - 1).getStatus());
            // Both tags hold the list index as a string.
            holder.itemView.setTag(position - 1 + "");

            viewHolder.btnViewReturn.setTag(position - 1 + "");

            viewHolder.returnStatusDetail.setVisibility(View.INVISIBLE);

            // The whole row and the button both open the detail fragment for the entry's entity
            // id, through MainActivity.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) mContext).replaceFragment(MyReturnDetailFragment.newInstance(list.get(position-1).getEntity_id()), true, true);
                }
            });

            viewHolder.btnViewReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) mContext).replaceFragment(MyReturnDetailFragment.newInstance(list.get(position-1).getEntity_id()), true, true);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // The count is the header plus one per item, plus the loader; 4 items while loading gives
        // 6. An empty non-null list gives 1, the placeholder. A null list gives 1 only after
        // completion, otherwise 0, so nothing shows before the first load.
        int size = 1;
        if (list != null) {
            size += list.size();
            if (isLoading) {
                size = size + 1;
            }
        } else if (completed) {
            size = 1;
        } else {
            size = 0;
        }
        return size;
    }

    /**
     * Swaps the data and the placeholder choice without notifying, so the caller must follow with
     * a notify or one of the methods above.
     */
    public void setList(List<ReturnData> ordersList, boolean showEmpty) {
        this.list = ordersList;
        this.showEmpty = showEmpty;
    }

    /**
     * Built entirely from its constructor arguments. The icon, title and message are set once, the
     * action button is hidden, and Arabic fonts come from MainActivity.
     */
    public class EmptyItem extends RecyclerView.ViewHolder {
        public ImageView plcaHolder;
        public TextView emptytextMessage;
        private TextView emptytextTile;
        private final Button btnAction;

        public EmptyItem(View inflate, int msg_placeholder, String title, String message, String btnText) {
            super(inflate);
            plcaHolder = itemView.findViewById(R.id.icon);
            plcaHolder.setImageResource(msg_placeholder);
            emptytextTile = itemView.findViewById(R.id.title);
            emptytextTile.setText(title);
            emptytextMessage = itemView.findViewById(R.id.message);
            emptytextMessage.setText(message);
            btnAction = itemView.findViewById(R.id.btnAction);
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
     * Only looks up the count view and sets its font; onBindViewHolder never sets its text.
     */
    public class CountType extends RecyclerView.ViewHolder {
        private TextView CountTile;

        public CountType(View inflate) {
            super(inflate);
            CountTile = itemView.findViewById(R.id.count);
            if (Locale.getDefault().getLanguage().equals("ar")) {
                CountTile.setTypeface(((MainActivity) mContext).vrFont);
            }
        }
    }

    /**
     * Carries no state or binding. It backs both the loader row and the internet-issue row.
     */
    public class Loader extends RecyclerView.ViewHolder {
        public Loader(View itemView) {
            super(itemView);
        }
    }
}
