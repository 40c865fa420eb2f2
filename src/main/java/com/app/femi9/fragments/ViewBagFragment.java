/*
 * Shows the locally stored shopping bag for the signed-in email in a vertical list, with an item
 * count and a price total in SAR. When nobody is logged in, the bag stored under the empty email
 * is shown instead. The total adds up each bag entry's price, special price or selected variant
 * price, multiplied by the selected quantity. A stored UPDATED_TOTAL string, if present, is
 * displayed in place of that sum. With an empty bag the list is never set up and both total texts
 * keep their layout text.
 */
package com.app.femi9.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.adapter.ViewBagAdapter;
import com.app.femi9.data.GetCart;
import com.app.femi9.data.Variant;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.data.response.Options;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.CustomTypefaceSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;

public class ViewBagFragment extends CoreFragment {

    RecyclerView recyclerView;
    ViewBagAdapter adapter;

    LinearLayout bagEmptyLayout;
    RelativeLayout footer;
    /**
     * Public, so code outside the fragment can set these texts directly.
     */
    public TextView totalPriceTxt;
    public TextView totalItemTxt;
    int count = 1;
    Spannable spannable;
    /**
     * Reset to zero before each summing pass in onCreateView.
     */
    double totalPrice = 0.00;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_bag, container, false);
        bagEmptyLayout = (LinearLayout) view.findViewById(R.id.bagEmptyLayout);
        totalPriceTxt = (TextView) view.findViewById(R.id.totalPrice);
        totalItemTxt = (TextView) view.findViewById(R.id.total);

        setBack(true);
        changeTitle(env.appScreenBagTitle);

        // The first stored LoginData decides whose bag is shown; without one, the email stays
        // empty.
        LoginData loginData = realm.where(LoginData.class).findFirst();

        String email = "";
        if (loginData != null)
            email = loginData.getEmail();

        List<GetCart> cartData = DBController.with(getActivity()).getBagRealmEmail(email);
        // The list, the item count and the total are set up only when the bag has entries.
        if (cartData.size() > 0) {
            recyclerView = (RecyclerView) view.findViewById(R.id.myBagRecyclerView);

            adapter = new ViewBagAdapter(getActivity(), cartData);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);

            // The count is the number of bag entries, not the sum of their quantities: two entries
            // of 3 units each show 2.
            bagViewTotalItem(cartData.size());

            totalPrice = 0.00;
            // A special of "0" means the list price is used. Any other special uses the matching
            // variant price when the first option exists, and the special itself otherwise. A null
            // special uses variant prices for configurable products and the list price for the
            // rest. Commas are stripped before parsing, so "1,250" reads as 1250.
            for (int i = 0; i < cartData.size(); i++) {
                if (cartData.get(i).getSpecial() != null) {
                    if (cartData.get(i).getSpecial().equalsIgnoreCase("0")) {
                        totalPrice = totalPrice + (Double.valueOf(cartData.get(i).getPrice().replace(",", "")) * Double.valueOf(cartData.get(i).getSelectedQuantity()));
                    } else {
                        // Only the first option's variants are searched for the selected option
                        // id; a selected id that matches none of them adds nothing for that entry.
                        if (cartData.get(i).getOptions().size() > 0) {
                            for (int j = 0; j < cartData.get(i).getOptions().get(0).getVariants().size(); j++) {
                                if (cartData.get(i).getSelectedVariant() != null) {
                                    if (cartData.get(i).getSelectedVariant().equals(cartData.get(i).getOptions().get(0).getVariants().get(j).getOptionId())) {
                                        // E.g. a variant price of "99.50" with quantity "2" adds
                                        // 199.0 to the total.
                                        totalPrice = totalPrice + (Double.parseDouble(cartData.get(i).getOptions().get(0).getVariants().get(j).getPriceVariance().replace(",", "")) * Double.valueOf(cartData.get(i).getSelectedQuantity()));
                                    }
                                } else {
                                    // No variant selected: the first variant's price counts once
                                    totalPrice = totalPrice + (Double.parseDouble(cartData.get(i).getOptions().get(0).getVariants().get(0).getPriceVariance().replace(",", "")) * Double.valueOf(cartData.get(i).getSelectedQuantity()));
                                    break;
                                }
                            }
                        } else {
                            totalPrice = totalPrice + (Double.parseDouble(cartData.get(i).getSpecial().replace(",", "")) * Double.valueOf(cartData.get(i).getSelectedQuantity()));
                        }
                    }
                } else {
                    // Configurable products take the matching variant price from the first option,
                    // as in the special-price branch above.
                    if (cartData.get(i).getProductType().equals("configurable")) {
                        for (int j = 0; j < cartData.get(i).getOptions().get(0).getVariants().size(); j++) {
                            if (cartData.get(i).getSelectedVariant() != null) {
                                if (cartData.get(i).getSelectedVariant().equals(cartData.get(i).getOptions().get(0).getVariants().get(j).getOptionId())) {
                                    totalPrice = totalPrice + (Double.parseDouble(cartData.get(i).getOptions().get(0).getVariants().get(j).getPriceVariance().replace(",", "")) * Double.valueOf(cartData.get(i).getSelectedQuantity()));
                                }
                            } else {
                                // No variant selected: the first variant's price counts once
                                totalPrice = totalPrice + (Double.parseDouble(cartData.get(i).getOptions().get(0).getVariants().get(0).getPriceVariance().replace(",", "")) * Double.valueOf(cartData.get(i).getSelectedQuantity()));
                                break;
                            }
                        }
                    } else {
                        totalPrice = totalPrice + (Double.parseDouble(cartData.get(i).getPrice().replace(",", "")) * Double.valueOf(cartData.get(i).getSelectedQuantity()));
                    }

                }
            }
            try {
                // A non-empty UPDATED_TOTAL in TinyDB replaces the computed sum. Both paths round
                // to two places and append " SAR", and a parse failure is printed and leaves the
                // layout text in place.
                if (tinydb.getString("UPDATED_TOTAL").equalsIgnoreCase(""))
                    totalPriceTxt.setText(round(totalPrice, 2) + " SAR");
                else
                    totalPriceTxt.setText(round(Double.parseDouble((tinydb.getString("UPDATED_TOTAL")).replace(",", "")), 2) + " SAR");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    private void applyArbicFonts() {
        totalItemTxt.setTypeface(vrFont);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * On Arabic devices the whole text uses vrFont, and a span gives century_gothic to the first
     * character only. That character is the count's first digit, so for 12 items only the "1" gets
     * that font.
     */
    public void bagViewTotalItem(int totalItem) {

        String total = String.valueOf(totalItem) + " " + env.appScreenTotalItem;
        if (Locale.getDefault().getLanguage().equals("ar")) {
            Typeface externalFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/century_gothic.ttf");
            spannable = new SpannableString(total);
            CustomTypefaceSpan addAll = new CustomTypefaceSpan("", externalFont);
            spannable.setSpan(addAll, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            Log.d("My bag", " = " + spannable);
            totalItemTxt.setTypeface(vrFont);
            totalItemTxt.setText(spannable);
        } else {
            totalItemTxt.setText(total);
        }
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, so HALF_UP works on it: 2.675 is stored
     * slightly below 2.675 and rounds to 2.67, and 1.005 likewise gives 1.0.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }
}
