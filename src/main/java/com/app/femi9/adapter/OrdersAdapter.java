/*
 * Shows a user's orders in a RecyclerView: a header row with the order total at position 0, one
 * row per order after it, and a trailing loader row while the next page is being fetched. With an
 * empty list it shows a single placeholder instead, either the no-orders view or the
 * internet-issue layout depending on the flag given to setList. Callers supply data through
 * setList and setTotal, call showLoader before fetching more, then call changeFrom or
 * loadCompleted to drop the loader and refresh. All visible text comes from Env. In an Arabic
 * locale the fonts come from MainActivity, so mContext is cast to MainActivity throughout.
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
import com.app.femi9.data.response.Order;
import com.app.femi9.fragments.MyOrderDetailFragment;
import com.app.femi9.interfaces.SubCategoryItemClickListener;
import com.app.femi9.models.OrderProduct;
import com.app.femi9.models.env.Env;
import com.app.femi9.utils.Vals;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder to pick
     * the layout and holder class.
     */
    public static final int EMPTY = 0;
    public static final int LIST = 1;
    public static final int COUNT = 2;
    public static final int LOADER = 3;
    //internet_issue
    public static final int INTERNET_ISSUE = 4;
    SubCategoryItemClickListener listener;
    private final Context mContext;
    /**
     * While true, getItemCount counts one extra trailing row and getItemViewType reports the last
     * position as LOADER; showLoader sets it, and loadCompleted and changeFrom clear it.
     */
    public boolean isLoading;
    private List<Order> list;
    private final RecyclerView recyclerView;
    /**
     * Only consulted when there are no orders, to choose INTERNET_ISSUE over EMPTY.
     */
    private boolean showEmpty;

    /**
     * Set separately from the list through setTotal, so the header shows whatever number the
     * caller passes rather than the list size.
     */
    private int total;

    private final Env env;
    /**
     * Once loadCompleted has run, a null list yields one placeholder row instead of zero rows.
     */
    private boolean completed;

    public OrdersAdapter(Env env, List<Order> orderList, SubCategoryItemClickListener listener,
                         Context mContext, RecyclerView recyclerView) {
        this.listener = listener;
        this.list = orderList;
        this.env = env;
        this.mContext = mContext;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case EMPTY:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.no_search_view, parent, false);
                // The placeholder icon, heading, message and button label are all set once here,
                // so onBindViewHolder only has to attach the button's click handler.
                return new EmptyItem(view, R.drawable.no_order_icon, env.appAccountMyOrdersNoOrderHeading, env.appAccountMyOrdersNoOrderText, env.appAccountMyOrdersStart);
            // The internet-issue layout gets a plain Loader holder, so it is never bound and shows
            // only what the layout itself contains.
            case INTERNET_ISSUE:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.empty_list_bag, parent, false);
                return new Loader(view);
            case LOADER:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.loader_layout, parent, false);
                return new Loader(view);
            case COUNT:
                //init CountType view holder
                return new CountType(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.layout_order_count, parent, false));
            // Any unrecognised view type falls through to an order row.
            case LIST:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.order_item, parent, false);
                return new OrdersViewHolder(view);

        }
    }

    //set methods
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Posting to the RecyclerView delays the insert notification until after the current layout
     * pass. The flag is checked again inside the runnable so two quick calls add only one row. pos
     * is read before the flag flips, so it is the new row's index: with 5 orders the count is 6,
     * the loader goes in at 6, and the count becomes 7.
     */
    public void showLoader() {

        if (!isLoading) {
            recyclerView.post(() -> {
                if (isLoading) return;
                int pos = getItemCount();
                isLoading = true;
                notifyItemInserted(pos);
            });
        }
    }

    /**
     * Runs while a loader is showing or on the first completion; any later call does nothing until
     * showLoader runs again. A full refresh is used because both the loader row and the data may
     * have changed.
     */
    public void loadCompleted() {
        if (isLoading || !completed) {
            completed = true;
            isLoading = false;
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the flag before computing the range, so getItemCount no longer includes the loader
     * row when it reports pos through the end as inserted.
     */
    public void changeFrom(int pos) {
        isLoading = false;
        notifyItemRangeInserted(pos, getItemCount() - pos);
    }

    /**
     * With orders present: 0 is the header, the last position is the loader while loading, and
     * everything else is an order. For example, 3 orders while loading gives a count of 5: 0 is
     * COUNT, 1–3 are LIST, 4 is LOADER. With an empty list, every position gets the placeholder
     * type.
     */
    @Override
    public int getItemViewType(int position) {
        if (list != null && list.size() != 0) {
            if (position == 0) {
                return COUNT;
            } else if (position == getItemCount() - 1 && isLoading) {
                return LOADER;
            } else {
                return LIST;
            }


        } else {
            if (showEmpty) {
                return INTERNET_ISSUE;
            } else {
                return EMPTY;
            }

        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int pos) {

        if (holder instanceof EmptyItem) {
            final EmptyItem vh = (EmptyItem) holder;
            vh.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ((MainActivity) mContext).onBackPressed();
                    ((MainActivity) mContext).onBackPressed();
                }
            });
        } else if (holder instanceof CountType) {
            //cast holder to countviewholder and set data
            CountType countViewHolder = (CountType) holder;
            // The plural label is used only when total is above 1, so 0 and 1 both take the
            // singular. For example, a total of 3 gives "3 " plus the plural text.
            countViewHolder.CountTile.setText(total > 1 ? total + " " + env.appAccountMyOrdersOrderCountPlural : total + " " + env.appAccountMyOrdersOrderCount);

        } else if (holder instanceof OrdersViewHolder) {
            //cast holder to orderviewholder and set data
            OrdersViewHolder orderHolder = (OrdersViewHolder) holder;
            // Adapter positions are one ahead of list indexes because the header occupies position
            // 0, so position 1 shows list.get(0).
            orderHolder.orderCancelDate.setText(" " + list.get(pos - 1).getDateAdded());
            orderHolder.orderNum.setText(" " + list.get(pos - 1).getOrderId());
            // The image is loaded from the order's first product, and only if it has any products.
            if (list.get(pos - 1).getProducts().size() > 0)
                Vals.setImage(mContext, list.get(pos - 1).getProducts().get(0).getImage(), R.drawable.loading, orderHolder.ivProduct);
            orderHolder.orderStatus.setText(list.get(pos - 1).getStatus());
            // The list index is stored as a string tag on both the row and the button; the click
            // handlers parse it back with Integer.parseInt.
            orderHolder.itemView.setTag(pos - 1 + "");
            orderHolder.btnViewOrder.setTag(pos - 1 + "");
            // INVISIBLE hides the status detail while still keeping its space in the layout.
            orderHolder.orderStatusDetail.setVisibility(View.INVISIBLE);

            //set onclick listener for  ordersViewholder
            orderHolder.itemView.setOnClickListener(new View.OnClickListener() {
                // Both the row click and the button click open MyOrderDetailFragment for the order
                // through MainActivity.replaceFragment.
                @Override
                public void onClick(View v) {
                    int tagPos = Integer.parseInt(v.getTag().toString());

                    List<OrderProduct> orderProductList = new ArrayList<>();
                    for (int i = 0; i < list.get(tagPos).getProducts().size(); i++) {
                        orderProductList.add(list.get(tagPos).getProducts().get(i));
                    }

                    ((MainActivity) mContext).replaceFragment(MyOrderDetailFragment.newInstance(list.get(pos - 1)), true, true);

                }
            });

            //set onclick listener for viewOrder button
            orderHolder.btnViewOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tagPos = Integer.parseInt(v.getTag().toString());

                    List<OrderProduct> orderProductList = new ArrayList<>();
                    for (int i = 0; i < list.get(tagPos).getProducts().size(); i++) {
                        orderProductList.add(list.get(tagPos).getProducts().get(i));
                    }

                    ((MainActivity) mContext).replaceFragment(MyOrderDetailFragment.newInstance(list.get(pos - 1)), true, true);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With a non-null list the count is header, plus orders, plus the loader if present. An
        // empty list therefore gives 1, or 2 while loading. A null list gives 1 after
        // loadCompleted and 0 before it.
        return list != null ? list.size() + 1 + (isLoading ? 1 : 0) : (completed ? 1 : 0);
    }

    /**
     * This sends no change notification, so a caller must follow it with loadCompleted, changeFrom
     * or another notify call before the view updates.
     */
    public void setList(List<Order> list, boolean showEmpty) {
        this.list = list;
        this.showEmpty = showEmpty;
    }

    //countviewholder class initialization which extends recyclerview viewholder
    public class CountType extends RecyclerView.ViewHolder {

        /**
         * Receives the order total text in onBindViewHolder.
         */
        private final TextView CountTile;

        public CountType(View view) {
            super(view);
            this.CountTile = (TextView) itemView.findViewById(R.id.count);

            // The Arabic check uses the device default locale at holder creation, so a locale
            // change affects only holders created afterwards.
            if (Locale.getDefault().getLanguage().equals("ar")) {
                CountTile.setTypeface(((MainActivity) mContext).vrFont);
            }
        }
    }

    // Loader viewholder which extends recyclerview viewholder
    public class Loader extends RecyclerView.ViewHolder {

        public Loader(View itemView) {
            super(itemView);
        }
    }

    // Orders viewholder  which extends recyclerview viewholder
    public class OrdersViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivProduct;
        private final TextView orderStatus;
        private final TextView orderStatusDetail;
        private final TextView orderNumtxt;
        private final TextView orderCanceltxt;
        private final TextView orderCancelDate;
        private final TextView orderNum;
        public Button btnViewOrder;

        /**
         * Static labels are filled from Env once per holder; binding then only writes per-order
         * values over them.
         */
        public OrdersViewHolder(View itemView) {
            super(itemView);
            ivProduct = (ImageView) itemView.findViewById(R.id.iv);
            orderStatus = (TextView) itemView.findViewById(R.id.order_status);
            orderStatusDetail = itemView.findViewById(R.id.order_status_detail);
            orderNumtxt = (TextView) itemView.findViewById(R.id.tv_order);
            orderCanceltxt = (TextView) itemView.findViewById(R.id.tv_cancel);
            orderCancelDate = (TextView) itemView.findViewById(R.id.tv_cancel_date);
            orderNum = (TextView) itemView.findViewById(R.id.tv_order_number);
            btnViewOrder = (Button) itemView.findViewById(R.id.btn_view_order_detail);
            btnViewOrder.setText(env.appAccountMyOrdersView);
            orderNumtxt.setText(env.appAccountMyOrdersOrder);
            orderCanceltxt.setText(env.appAccountMyOrdersCancel);
            orderStatus.setText(env.appAccountMyOrdersInProgressText);
            orderStatusDetail.setText(env.appAccountMyOrdersInProgressMessage);
            if (Locale.getDefault().getLanguage().equals("ar")) {
                orderStatus.setTypeface(((MainActivity) mContext).vrFontBold);
                btnViewOrder.setTypeface(((MainActivity) mContext).vrFontBold);
                orderStatusDetail.setTypeface(((MainActivity) mContext).vrFont);
                orderNumtxt.setTypeface(((MainActivity) mContext).vrFont);
                orderCanceltxt.setTypeface(((MainActivity) mContext).vrFont);

            }

        }
    }

    // EmptyItem viewholder which extends recyclerview viewholder
    public class EmptyItem extends RecyclerView.ViewHolder {
        public ImageView plcaHolder;
        private TextView emptytextTile;
        public TextView emptytextMessage;
        private final Button btnAction;

        /**
         * The icon resource and the three strings are passed in by onCreateViewHolder and applied
         * immediately to the placeholder's views.
         */
        public EmptyItem(View itemView, int msg_placeholder, String txt, String msg, String whishlist_start) {
            super(itemView);
            this.plcaHolder = (ImageView) itemView.findViewById(R.id.icon);
            this.plcaHolder.setImageResource(msg_placeholder);
            this.emptytextTile = (TextView) itemView.findViewById(R.id.title);
            this.emptytextTile.setText(txt);
            this.emptytextMessage = (TextView) itemView.findViewById(R.id.message);
            this.emptytextMessage.setText(msg);
            this.btnAction = (Button) itemView.findViewById(R.id.btnAction);
            this.btnAction.setText(whishlist_start);
            if (Locale.getDefault().getLanguage().equals("ar")) {
                emptytextTile.setTypeface(((MainActivity) mContext).vrFontBold);
                emptytextMessage.setTypeface(((MainActivity) mContext).vrFont);
                btnAction.setTypeface(((MainActivity) mContext).vrFont);
            }

        }
    }
}
