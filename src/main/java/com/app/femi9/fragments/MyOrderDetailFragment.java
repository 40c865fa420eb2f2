/*
 * Shows the details of one order: header fields, a row for each product, amount rows built at
 * runtime, and actions to return items or cancel the order. newInstance stores the order under the
 * "order" key, and onCreateView reads it back before building the screen. For returns,
 * onCreateView collects the returnable products into a list whose indices match the labels of a
 * multi-choice dialog, and the chosen products go to AddReturnFragmentCopy. For cancelling, a
 * confirmation dialog calls cancelOrder, which sends the request and goes back a screen on
 * success. All labels come from env, and fonts switch when the device language is Arabic.
 */
package com.app.femi9.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.femi9.R;
import com.app.femi9.customviews.OrderItemsLayout;
import com.app.femi9.data.TotalAmount;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.Order;
import com.app.femi9.models.OrderProduct;
import com.app.femi9.models.ReturnItemModel;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.Util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * env, the font fields, replaceFragment, changeTitle and the progress and toast helpers are not
 * declared here and are inherited.
 */
public class MyOrderDetailFragment extends CoreFragment {

    TextView totalHeadingTxt;
    /**
     * Set from the fragment arguments in onCreateView and read later by the return and cancel
     * handlers.
     */
    Order order;
    TextView subtotalTxt, totalTxt, address, promoTxt, vatTxt, codTxt, addressTxt, productCountTxt, statusTxt, orderNoTxt, orderDateTxt, paymentTxt, orderNo, orderDate, subtotal, delivery, promoAmount, vat, codAmount, total, payment;
    LinearLayout productList;
    OrderProduct orderProduct;
    /**
     * Holds one RelativeLayout row for each entry of the order totals.
     */
    private LinearLayout layoutAmount;
    private RelativeLayout llh;
    TextView deliveryTxt, return_txt, cancel_txt, return_vedio_url;
    /**
     * Captured when the view is created so the cancel confirmation can pass it to cancelOrder.
     */
    String orderID;
    /**
     * Products ticked in the return dialog. It is cleared each time the dialog opens and is handed
     * to ReturnItemModel.
     */
    private List<OrderProduct> list;
    /**
     * Returnable products, in the same order as items, so dialog index i always maps to
     * names.get(i).
     */
    List<OrderProduct> names;
    /**
     * Dialog labels, built only when at least one product is returnable.
     */
    String items[];
    /**
     * Ends up holding the video URL of the last returnable product found, because each match
     * overwrites it.
     */
    String videoURL;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order_detail, container, false);
        changeTitle(env.appScreenMyOrdersDetailsTitle.toUpperCase());

        // The rest of the method needs the order to be present. newInstance puts it under this
        // key.
        if (getArguments() != null)
            order = getArguments().getParcelable("order");

        hideAppBar(false);
        setBack(true);

        orderID = order.getActual_order_id();

        list = new ArrayList<>();
        return_txt = (TextView) view.findViewById(R.id.return_txt);
        cancel_txt = (TextView) view.findViewById(R.id.cancel_txt);
        return_vedio_url = (TextView) view.findViewById(R.id.return_vedio_url);
        return_vedio_url.setText(env.appReturnVideo);
        return_txt.setText(env.appReturnTxt);
        cancel_txt.setText(env.appOrderCancelText);
        return_txt.setTypeface(vrFont);
        cancel_txt.setTypeface(vrFont);
        return_vedio_url.setTypeface(vrFont);
        names = new ArrayList<>();
        // Only products with can_return equal to 1 and a remaining quantity above 0 are offered.
        // For example, a returnable product with 0 remaining is skipped.
        for (int i = 0; i < order.getProducts().size(); i++) {
            if (order.getProducts().get(i).getCan_return() == 1) {
                if(order.getProducts().get(i).getRemain_qty()>0){
                    names.add(order.getProducts().get(i));
                    videoURL = order.getProducts().get(i).getVideo_url();

                }
            }
        }
        // getCan_cancel is compared with null, so it is a reference type. The null check stops the
        // == 1 unboxing from throwing.
        if(order.getCan_cancel()!=null && order.getCan_cancel()==1){
            cancel_txt.setVisibility(View.VISIBLE);
        }else {
            cancel_txt.setVisibility(View.GONE);
        }
        // When nothing is returnable, both return controls are hidden. This means the return
        // dialog can only open when items has been built.
        if (names.size() == 0) {
            return_txt.setVisibility(View.GONE);
            return_vedio_url.setVisibility(View.GONE);
        } else {
            return_txt.setVisibility(View.VISIBLE);
            return_vedio_url.setVisibility(View.VISIBLE);
            items = new String[names.size()];
            for (int i = 0; i < names.size(); i++) {
                items[i] = names.get(i).getName();
            }
        }
        // This refines the visibility set above. A null URL leaves it unchanged, and an empty URL
        // hides the video link even when returnable items exist.
        if (videoURL != null) {
            if (!videoURL.equals("")) {
                return_vedio_url.setVisibility(View.VISIBLE);
            } else {
                return_vedio_url.setVisibility(View.GONE);
            }
        }
        return_vedio_url.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                replaceFragment(ShowVideoFragment.newInstance(videoURL), true, true);
            }
        });
        return_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemsSelected tracks the ticked indices and list holds the matching products.
                // Both start empty on each opening, so earlier picks do not carry over.
                final ArrayList itemsSelected = new ArrayList();
                list.clear();
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(env.appSelectNewReturn);
                // Passing null as the checked array makes every entry start unticked.
                builder.setMultiChoiceItems(items, null, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedItemId, boolean isSelected) {
                        if (isSelected) {
                            itemsSelected.add(selectedItemId);
                            list.add(names.get(selectedItemId));
                        } else if (itemsSelected.contains(selectedItemId)) {
                            list.remove(names.get(selectedItemId));
                            itemsSelected.remove(Integer.valueOf(selectedItemId));
                        }
                    }
                })
                        // Set the action buttons
                        .setPositiveButton(env.appDialogNext, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Pressing Next with nothing ticked only closes the dialog.
                                // Otherwise it builds a ReturnItemModel with an empty id and opens
                                // the return screen for this order.
                                if (list.isEmpty()) {
                                    dialog.dismiss();
                                } else {
                                    ReturnItemModel returnIemModel = new ReturnItemModel();
                                    returnIemModel.setOrderProduct(list);
                                    returnIemModel.setId("");
                                    replaceFragment(AddReturnFragmentCopy.newInstance(returnIemModel, order.getActual_order_id()), true, true);
                                }
                            }
                        }).setNegativeButton(env.appDialogCancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                AlertDialog mDialog = builder.create();
                mDialog.show();
            }
        });

        cancel_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button, labelled appCancelTxt, only dismisses the dialog. The
                // negative button, labelled appOrderCancelTitle, sends the cancellation.
                final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
                alertDialog.setTitle(env.appOrderCancelText);
                alertDialog.setCancelable(true);
                alertDialog.setMessage(env.appOrderCancelMessage);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCancelTxt,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        });
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, env.appOrderCancelTitle,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelOrder(orderID);
                            }
                        });
                alertDialog.show();
            }
        });

        statusTxt = (TextView) view.findViewById(R.id.statusTxt);
        orderNoTxt = (TextView) view.findViewById(R.id.orderNoTxt);
        orderNo = (TextView) view.findViewById(R.id.orderNo);
        orderDateTxt = (TextView) view.findViewById(R.id.orderDateTxt);
        orderDate = (TextView) view.findViewById(R.id.orderDate);
        productCountTxt = (TextView) view.findViewById(R.id.productCountTxt);
        totalTxt = (TextView) view.findViewById(R.id.totalTxt);
        total = (TextView) view.findViewById(R.id.total);
        totalHeadingTxt = (TextView) view.findViewById(R.id.totalHeadingTxt);
        addressTxt = (TextView) view.findViewById(R.id.addressTxt);
        address = (TextView) view.findViewById(R.id.address);
        paymentTxt = (TextView) view.findViewById(R.id.paymentTxt);
        payment = (TextView) view.findViewById(R.id.payment);
        promoTxt = (TextView) view.findViewById(R.id.promoTxt);
        deliveryTxt = (TextView) view.findViewById(R.id.deliveryTxt);
        layoutAmount = (LinearLayout) view.findViewById(R.id.layout_amount);
        // This is only a placeholder; each totals row below replaces it with a new layout.
        llh = new RelativeLayout(getActivity());
        productList = (LinearLayout) view.findViewById(R.id.productList);

        orderNoTxt.setText(env.appOrderDetailOrderNumber);
        orderDateTxt.setText(env.appOrderDetailOrderDate);

        // The count is the number of product lines, not the sum of their quantities. For example,
        // three products give "3 " followed by the uppercased item label.
        productCountTxt.setText(order.getProducts().size() + " " + env.appOrderDetailItem.toUpperCase());
        statusTxt.setText(env.appOrderDetailOrderStatus + " " + order.getStatus());
        orderNo.setText(order.getOrderId());
        orderDate.setText(order.getDateAdded());
        address.setText(order.getDeliveryAddress());
        payment.setText(order.getPaymentMethod());

        totalHeadingTxt.setText(env.appOrderDetailTotalTitle);
        addressTxt.setText(env.appCheckoutDeliverAddress.toUpperCase());
        paymentTxt.setText(env.appCheckoutPaymentMethod.toUpperCase());

        if (order.getTotals() != null) {
            llh.removeAllViews();
            layoutAmount.removeAllViews();
            // the tax row is shown after all other total rows
            ArrayList<TotalAmount> tempArray = new ArrayList<>();
            TotalAmount tmpTax = null;
            // Every non-tax row keeps its order. If several rows have the code "tax", only the
            // last one is kept. For example, [sub_total, tax, shipping, total] becomes [sub_total,
            // shipping, total, tax].
            for (int i = 0; i < order.getTotals().size(); i++) {
                if (!order.getTotals().get(i).getCode().equals("tax")) {
                    tempArray.add(order.getTotals().get(i));
                } else {
                    tmpTax = order.getTotals().get(i);
                }
            }
            if (tmpTax != null) {
                tempArray.add(tmpTax);
            }
            for (int i = 0; i < tempArray.size(); i++) {
                // Each row is a new layout with the title (ncart) on the left/start side and the
                // amount (hcart) on the right/end side.
                llh = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView hcart = new TextView(getActivity());
                TextView ncart = new TextView(getActivity());
                // The loop index becomes the amount view's id so the LEFT_OF rule can refer to it.
                // The same ids repeat across rows, but each rule only resolves inside its own row
                // layout.
                hcart.setId(i);
                llh.addView(ncart);
                llh.addView(hcart);
                // The views are added before this cast because addView gives them default
                // RelativeLayout params. Reading the params before adding would not return the
                // type this cast expects.
                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) ncart.getLayoutParams();
                params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params3.setMargins(30, 30, 30, 0);
                params3.setMarginStart(30);
                params3.setMarginEnd(30);
                params3.addRule(RelativeLayout.ALIGN_PARENT_START);
                if (Locale.getDefault().getLanguage().equals("ar")) {
                    ncart.setTypeface(vrFont);
                } else {
                    ncart.setTypeface(gothicFont);
                }
                // For codes containing "cod", the title is placed left of the amount, so a long
                // title wraps instead of running under the amount.
                if(tempArray.get(i).getCode().contains("cod")){
                    params3.addRule(RelativeLayout.LEFT_OF, hcart.getId());
                }
                // Titles of 30 characters or more reserve two lines.
                if(tempArray.get(i).getTitle().length()>=30) {
                    ncart.setMinLines(2);
                }
                ncart.setText(tempArray.get(i).getTitle());
                RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) hcart.getLayoutParams();
                params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params4.setMargins(30, 30, 30, 0);
                params4.setMarginStart(30);
                params4.setMarginEnd(30);
                params4.addRule(RelativeLayout.ALIGN_PARENT_END);
                if (Locale.getDefault().getLanguage().equals("ar")) {
                    hcart.setTypeface(vrFont);
                } else {
                    hcart.setTypeface(gothicFont);
                }
                hcart.setText(tempArray.get(i).getText());
                // The row whose code is "total", matched without regard to case, is drawn bold in
                // the font for the current language.
                if (tempArray.get(i).getCode().equalsIgnoreCase("total")) {
                    if (Locale.getDefault().getLanguage().equals("ar")) {
                        hcart.setTypeface(vrFontBold, Typeface.BOLD);
                        ncart.setTypeface(vrFontBold, Typeface.BOLD);
                    } else {
                        ncart.setTypeface(gothicFontbo, Typeface.BOLD);
                        hcart.setTypeface(gothicFontbo, Typeface.BOLD);
                    }
                }
                // Each row fills the container width and is only as tall as its text.
                layoutAmount.addView(llh, layoutParams2);
            }
        }

        if (order.getProducts().size() > 0) {
            for (int i = 0; i < order.getProducts().size(); i++) {
                final OrderProduct product = order.getProducts().get(i);
                OrderItemsLayout orderItemsLayout = new OrderItemsLayout(getContext(), product, env);
                // Only products with a non-empty configurable product id are clickable. A click
                // opens ProductDetailFragment with that id and the product image.
                if (!product.getConfigurable_product_id().equals("")) {
                orderItemsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductDetailFragment newFragment = new ProductDetailFragment();
                        Bundle args = new Bundle();
                        args.putString("ProductID", product.getConfigurable_product_id());
                        newFragment.setArguments(args);
                        replaceFragment(ProductDetailFragment.newInstance(product.getConfigurable_product_id(), product.getImage()), true, true);
                    }
                });
                }
                productList.addView(orderItemsLayout);
            }
        }
        // The amount rows already chose their fonts per language above; this call restyles only
        // the header and address fields.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            applyArabicFonts();
        }
        return view;
    }

    /**
     * Headings get the bold Arabic font and values get the regular one.
     */
    private void applyArabicFonts() {
        statusTxt.setTypeface(vrFontBold);
        orderNoTxt.setTypeface(vrFont);
        orderNo.setTypeface(vrFont);
        orderDateTxt.setTypeface(vrFont);
        orderDate.setTypeface(vrFont);
        productCountTxt.setTypeface(vrFontBold);
        addressTxt.setTypeface(vrFontBold);
        address.setTypeface(vrFont);
        paymentTxt.setTypeface(vrFontBold);
        payment.setTypeface(vrFont);
        totalHeadingTxt.setTypeface(vrFontBold);
    }

    /**
     * The "order" key must match the one onCreateView reads.
     */
    public static MyOrderDetailFragment newInstance(Order data) {
        MyOrderDetailFragment pageFragment = new MyOrderDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("order", data);
        pageFragment.setArguments(arguments);
        return pageFragment;
    }

    /**
     * The double is turned into its exact binary BigDecimal value and rounded half-up. For
     * example, round(1.25, 1) gives 1.3. A negative places value throws IllegalArgumentException.
     */
    public static double round(double value, int places) {
        if (places < 0) {
            throw new IllegalArgumentException();
        }
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * The call object is created first but only enqueued when the device is online. Otherwise only
     * the network error dialog is shown.
     */
    private void cancelOrder(String order_id){
        Call<CloudBaseResponse> cloudBaseResponseCall = ServerRequests.getInstance(getActivity()).cancelOrder(order_id);
        if (Util.isOnline(getActivity())) {
            showProgress();
            cloudBaseResponseCall.enqueue(new Callback<CloudBaseResponse>() {
                @Override
                public void onResponse(Call<CloudBaseResponse> call, Response<CloudBaseResponse> response) {
                    // Progress is hidden as soon as any response arrives, whatever its outcome.
                    hideProgress();
                    try {
                        // An HTTP success whose body status code is 200 goes back to the previous
                        // screen. Any other status code shows the first error message from the
                        // body in a dialog that cannot be cancelled.
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {
                                getActivity().onBackPressed();
                            } else {
                                hideProgress();
                                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));
                                alertDialog.setButton(alertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }
                        } else {
                            hideProgress();
                            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));
                            alertDialog.setButton(alertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                    } catch (Exception e) {
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse> call, Throwable t) {
                    // A transport failure, such as no connection or a timeout, shows the same
                    // network error dialog as being offline.
                    hideProgress();
                    Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
                }
            });
        }else {
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }
}
