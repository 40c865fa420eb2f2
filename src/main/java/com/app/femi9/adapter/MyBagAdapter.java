/*
 * Binds each GetCart entry into a bag row showing name, price, an optional old price, image, a
 * quantity spinner, and a size spinner when the product has options. Spinner edits are written
 * through DBController, recorded in MyBagFragment's static maps, and passed to the fragment so it
 * can recompute totals. Tapping a row opens ProductDetailFragment. The delete icon asks for
 * confirmation, then removes the entry from the store and from MyBagFragment's static lists, which
 * are indexed by the same positions as the rows. The context is cast to MainActivity and
 * FragmentActivity, so it must be that activity.
 */
package com.app.femi9.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.GetCart;
import com.app.femi9.data.Variant;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.data.response.Options;
import com.app.femi9.fragments.DetailsTransition;
import com.app.femi9.fragments.MyBagFragment;
import com.app.femi9.fragments.ProductDetailFragment;
import com.app.femi9.models.env.Env;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.Vals;
import com.useinsider.insider.Insider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
 * This class shows the MyBag Data.
 * */

public class MyBagAdapter extends RecyclerView.Adapter<MyBagAdapter.BagViewHolder> {

    /**
     * Supplies the localized labels used for the title, quantity entries and delete dialog.
     */
    Env env;
    String[] colors = {"Red", "White", "Blue"};

    //Quantity for Array.
    String[] quantity = {"QTY: 1", "QTY: 2", "QTY: 3", "QTY: 4", "QTY: 5", "QTY: 6", "QTY: 7",
            "QTY: 8", "QTY: 9", "QTY: 10"};
    String[] size = {"Size Guide", "US", "UK"};
    /**
     * Rows are bound from this list in order. The delete handler reads its size after a removal to
     * choose between updating totals and showing the empty layout.
     */
    List<GetCart> bagDataList;
    RecyclerView recyclerView;
    MyBagFragment fragment;
    Context context;
    MyBagFragment myBagFragment;

    /**
     * The title is changed only for a non-empty list; for 3 entries it reads "<bag title>- (3
     * <total item label>)".
     */
    public MyBagAdapter(Context context, List<GetCart> bagDataList,
                        Env env, MyBagFragment fragment, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.bagDataList = bagDataList;
        this.env = env;
        this.fragment = fragment;
        if(bagDataList.size() != 0){
            ((MainActivity) context).changeTitle(env.appScreenBagTitle + "- (" + bagDataList.size() + " "+ env.appScreenTotalItem+")");
        }
    }

    @NonNull
    @Override
    public BagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bag_item,
                parent, false);
        return new BagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BagViewHolder viewHolder, final int position) {
        // Pricing: a special of exactly "0" means no discount, so the price is black and the old
        // price is hidden. A null or any other special gives a red price with the regular price
        // shown as the old price.
        final GetCart product = bagDataList.get(position);
        viewHolder.name.setText(product.getName() + "");
        viewHolder.name.setTag(product.getProductId());

        if (product.getSpecial() != null && product.getSpecial().equalsIgnoreCase("0")) {
            if (product.getOptions().size() > 0) {
                // With options, the price comes from the first option's variant whose option id
                // equals the selected variant. If none matches, the price views are left as they
                // were.
                for (int i = 0; i < product.getOptions().get(0).getVariants().size(); i++) {
                    if (product.getSelectedVariant().equals(product.getOptions().get(0).getVariants().get(i).getOptionId())) {
                        viewHolder.price.setText(product.getOptions().get(0).getVariants().get(i).getPriceVariance() + " " + product.getCurrency());
                        viewHolder.price.setTextColor(Color.parseColor("#000000"));
                        viewHolder.oldPrice.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                viewHolder.price.setText(product.getPrice() + " " + product.getCurrency());
                viewHolder.price.setTextColor(Color.parseColor("#000000"));
                viewHolder.oldPrice.setVisibility(View.INVISIBLE);
            }
        } else {
            if (product.getOptions().size() > 0) {
                for (int i = 0; i < product.getOptions().get(0).getVariants().size(); i++) {
                    if (product.getSelectedVariant().equals(product.getOptions().get(0).getVariants().get(i).getOptionId())) {
                        viewHolder.price.setText(product.getOptions().get(0).getVariants().get(i).getPriceVariance() + " " + product.getCurrency());
                        viewHolder.price.setTextColor(Color.parseColor("#BD2E2B"));
                        viewHolder.oldPrice.setText(product.getPrice() + " " + product.getCurrency());
                        viewHolder.oldPrice.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                viewHolder.price.setText(product.getSpecial() + " " + product.getCurrency());
                viewHolder.price.setTextColor(Color.parseColor("#BD2E2B"));
                viewHolder.oldPrice.setText(product.getPrice() + " " + product.getCurrency());
                viewHolder.oldPrice.setVisibility(View.VISIBLE);
            }
        }

        // An image-loading failure is only logged, so the rest of the row is still bound.
        try {
            String thumBnailBag = product.getImage();
            Vals.setImage(context, thumBnailBag, R.drawable.loading, viewHolder.productImg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The spinner offers at most five entries: a quantity of 8 yields "<qty label> 1" through
        // "<qty label> 5", and a quantity of 3 yields three entries. A non-numeric quantity throws
        // here.
        int qty = Integer.parseInt(product.getQuantity());
        List<String> qunatity = new ArrayList<>();


        if (qty >= 5) {
            for (int i = 0; i < 5; i++) {
                qunatity.add(env.appBagQty + " " + (i + 1));
            }
        } else {
            for (int i = 0; i < qty; i++) {
                qunatity.add(env.appBagQty + " " + (i + 1));
            }
        }
        StringSpinnerAdapter quantityAdapter = new StringSpinnerAdapter(context, R.layout.bag_spinner_item, qunatity, true);

        viewHolder.quantitySpinner.setAdapter(quantityAdapter);
        // The stored selected quantity is one-based, so "2" selects index 1.
        viewHolder.quantitySpinner.setSelection(Integer.parseInt(bagDataList.get(position).getSelectedQuantity()) - 1);
        // Only the first option's variants feed the size spinner. Without options, the spinner is
        // removed from the layout.
        if (product.getOptions() != null && product.getOptions().size() > 0) {
            viewHolder.sizeSpinner.setVisibility(View.VISIBLE);


            MyBagSpinnerAdapter sizeAdapter = new MyBagSpinnerAdapter(context, R.layout.bag_spinner_item, product.getOptions().get(0).getVariants());
            viewHolder.sizeSpinner.setAdapter(sizeAdapter);

            // The match here ignores case. On the first match the spinner is set to it, the same
            // pricing rules are applied again, and the loop stops.
            for (int i = 0; i < product.getOptions().get(0).getVariants().size(); i++) {
                if (product.getOptions().get(0).getVariants().get(i).getOptionId().equalsIgnoreCase(product.getSelectedVariant())) {
                    viewHolder.sizeSpinner.setSelection(i);
                    // The options list is known to be non-empty at this point, so only the
                    // variant-based branches can run.
                    if (product.getSpecial() != null && product.getSpecial().equalsIgnoreCase("0")) {
                        if (product.getOptions().size() > 0) {
                            for (int j = 0; j < product.getOptions().get(0).getVariants().size(); j++) {
                                if (product.getSelectedVariant().equals(product.getOptions().get(0).getVariants().get(j).getOptionId())) {
                                    viewHolder.price.setText(product.getOptions().get(0).getVariants().get(j).getPriceVariance() + " " + product.getCurrency());
                                    viewHolder.price.setTextColor(Color.parseColor("#000000"));
                                    viewHolder.oldPrice.setVisibility(View.INVISIBLE);
                                }
                            }
                        } else {
                            viewHolder.price.setText(product.getPrice() + " " + product.getCurrency());
                            viewHolder.price.setTextColor(Color.parseColor("#000000"));
                            viewHolder.oldPrice.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (product.getOptions().size() > 0) {
                            for (int j = 0; j < product.getOptions().get(0).getVariants().size(); j++) {
                                if (product.getSelectedVariant().equals(product.getOptions().get(0).getVariants().get(j).getOptionId())) {
                                    viewHolder.price.setText(product.getOptions().get(0).getVariants().get(j).getPriceVariance() + " " + product.getCurrency());
                                    viewHolder.price.setTextColor(Color.parseColor("#BD2E2B"));
                                    viewHolder.oldPrice.setText(product.getPrice() + " " + product.getCurrency());
                                    viewHolder.oldPrice.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            viewHolder.price.setText(product.getSpecial() + " " + product.getCurrency());
                            viewHolder.price.setTextColor(Color.parseColor("#BD2E2B"));
                            viewHolder.oldPrice.setText(product.getPrice() + " " + product.getCurrency());
                            viewHolder.oldPrice.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                }
            }
        } else {
            viewHolder.sizeSpinner.setVisibility(View.GONE);
        }
        // Quantity selection
        viewHolder.quantitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // A new listener, and so a new counter, is created on every bind. That means the
            // skipped first call happens again after each rebind.
            int count = 0;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The first call comes from the initial selection and is ignored
                if (count >= 1) {


                    // The map is updated only when it already holds entries.
                    if (MyBagFragment.quantityList.size() != 0) {

                        if (MyBagFragment.quantityList.containsKey(product.getProductId())) {
                            MyBagFragment.quantityList.remove(product.getProductVariantId());
                            MyBagFragment.quantityList.put(product.getProductVariantId(), parent.getSelectedItem().toString());
                        } else {
                            MyBagFragment.quantityList.put(product.getProductVariantId(), parent.getSelectedItem().toString());
                        }
                    }
                    // The email comes from the first stored login. It stays empty when no login is
                    // stored.
                    LoginData loginData = DBController.with((MainActivity) context).getRealm().where(LoginData.class).findFirst();
                    String email = "";
                    if (loginData != null) {
                        email = loginData.getEmail();
                    }
                    // The stored quantity is one-based: choosing the third entry saves "3" for
                    // this variant.
                    DBController.with((MainActivity) context).updateBagByQuantity(String.valueOf(pos + 1), email, product.getProductVariantId());
                    MyBagFragment.isEdited = true;

                    // changeTotal gets the one-based quantity, while updateQuantity gets the
                    // zero-based spinner position.
                    fragment.changeTotal(product.getProductId(), pos + 1);
                    fragment.updateQuantity(pos, product.getProductVariantId());
                    bagDataList.size();
                }
                count++;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Size selection
        viewHolder.sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            int count = 0;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The first call comes from the initial selection and is ignored
                if (count >= 1) {
                    // Only the price text changes; its color and the old price keep the values set
                    // at bind time.
                    viewHolder.price.setText(product.getOptions().get(0).getVariants().get(pos).getPriceVariance()
                            + " " + product.getCurrency());
                    // The closed spinner view is the TextView that MyBagSpinnerAdapter.getView
                    // tagged with the variant's option id, so the tag holds the chosen option id.
                    TextView name = parent.findViewById(R.id.name);
                    if (MyBagFragment.optionIdList.size() != 0) {
                        if (MyBagFragment.optionIdList.containsKey(product.getProductVariantId())) {
                            MyBagFragment.optionIdList.remove(product.getProductVariantId());
                            MyBagFragment.optionIdList.put(product.getProductVariantId(), name.getTag().toString());
                        } else {
                            MyBagFragment.optionIdList.put(product.getProductVariantId(), name.getTag().toString());
                        }
                    }


                    MyBagFragment.isEdited = true;

                    LoginData loginData = DBController.with((MainActivity) context).getRealm().where(LoginData.class).findFirst();
                    String email = "";
                    if (loginData != null) {
                        email = loginData.getEmail();
                    }
                    // Persists the chosen option id for this cart variant.
                    DBController.with((MainActivity) context).updateBagBySize(name.getTag().toString(), email, product.getProductVariantId());
                    // Recomputes totals using the quantity currently shown, converted to
                    // one-based.
                    fragment.changeTotal(product.getProductId(), viewHolder.quantitySpinner.getSelectedItemPosition() + 1);
                }
                count++;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Opens the product detail with the product id, an empty thumbnail and the selected
        // variant. It uses the position captured at bind time, and any exception is swallowed.
        viewHolder.itemView.setOnClickListener(view -> {
            try {
                ProductDetailFragment productFragment;
                productFragment = new ProductDetailFragment();
                Bundle b = new Bundle();
                b.putString("ProductID", bagDataList.get(position).getProductId());
                b.putString("getThumb", "");
                b.putString("variant", bagDataList.get(position).getSelectedVariant());
                productFragment.setArguments(b);

                String nametrans = bagDataList.get(position).getName();

                // Transitions are set only on Lollipop and later. The shared-element image
                // animation is added only when the product has a name, which becomes the image's
                // transition name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    productFragment.setSharedElementEnterTransition(new DetailsTransition());
                    productFragment.setEnterTransition(new DetailsTransition());
                    productFragment.setReturnTransition(new Slide(Gravity.RIGHT));

                    if (nametrans != null) {
                        viewHolder.productImg.setTransitionName(nametrans);
                        ((FragmentActivity) context).getSupportFragmentManager()
                                .beginTransaction()
                                .setReorderingAllowed(true)
                                .addSharedElement(viewHolder.productImg,
                                        viewHolder.productImg.getTransitionName())
                                .replace(R.id.fragment,
                                        productFragment,
                                        ProductDetailFragment.class.getSimpleName())
                                .addToBackStack(null)
                                .commit();
                    } else {
                        ((FragmentActivity) context).getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.fragment,
                                        productFragment,
                                        ProductDetailFragment.class.getSimpleName())
                                .addToBackStack(null)
                                .commit();
                    }
                } else {
                    ((FragmentActivity) context).getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment,
                                    productFragment,
                                    ProductDetailFragment.class.getSimpleName())
                            .addToBackStack(null)
                            .commit();
                }

            } catch (Exception ignore) {

            }
        });

        // In the dialog, the positive "keep" button only dismisses it, and the negative button
        // performs the removal.
        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                alertDialog.setTitle(env.appBagRemoveTitle);
                alertDialog.setCancelable(true);
                alertDialog.setMessage(env.appBagRemoveMessage);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appBagKeepButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, env.appBagRemoveButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            // The position is looked up from the holder at click time, not taken
                            // from the bound position. Earlier removals shift rows, so the
                            // captured value can point at the wrong item. Any exception ends the
                            // handler and is logged, and steps already done stay done.
                            int pos = recyclerView.findContainingViewHolder(v).getAdapterPosition();
                            // The product id and SKU are read at this position before the lists
                            // are shortened below. Otherwise they would belong to the next row.
                            Integer prodID = 0;
                            prodID = MyBagFragment.productIdOnlyList.get(pos);
                            //INSIDER bagDeleted
                            Insider.Instance.itemRemovedFromCart(MyBagFragment.productSKUOnlyList.get(pos));
                            // The stored entry is deleted by position, which relies on the store's
                            // order matching the rows.
                            DBController.with((MainActivity) context).deleteBagRealm(pos);
                            // These three parallel lists are removed at the same index so that
                            // their positions stay aligned with the rows.
                            MyBagFragment.productIdList.remove(pos);
                            MyBagFragment.productIdOnlyList.remove(pos);
                            MyBagFragment.productSKUOnlyList.remove(pos);
                            // This only notifies the RecyclerView; the list checked next is not
                            // changed by this adapter.
                            removeItem(pos);
                            fragment.changeTotalCount();
                            if (bagDataList.size() > 0) {
                                fragment.updateTotal();
                            } else {
                                //INSIDER
                                Insider.Instance.cartCleared();
                                //INSIDER
                                fragment.showEmptyBagLayout();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                alertDialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count always follows the current size of bagDataList.
        return bagDataList.size();
    }

    public void removeItem(int position) {
        // Notifies the RecyclerView only. bagDataList is left unchanged here, so it has to have
        // been shortened elsewhere for the count to agree.
        notifyItemRemoved(position);
    }

    public class BagViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView price;
        public TextView oldPrice;
        ImageView productImg;
        public TextView desc;
        public TextView manufacturer;
        public Spinner quantitySpinner, sizeSpinner;

        public ImageView ivDelete;

        /**
         * The views are looked up once per holder and reused across binds.
         */
        public BagViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.name);
            price = v.findViewById(R.id.price);
            oldPrice = v.findViewById(R.id.oldPrice);
            desc = v.findViewById(R.id.desc);
            manufacturer = v.findViewById(R.id.manufacturer);
            quantitySpinner = v.findViewById(R.id.quantitySpinner);
            sizeSpinner = v.findViewById(R.id.sizeSpinner);
            productImg = v.findViewById(R.id.productImg);
            ivDelete = itemView.findViewById(R.id.btn_delete);
            // For an Arabic default locale, the name and manufacturer use MainActivity's vrFont.
            // The enclosing adapter's context is cast for that.
            if (Locale.getDefault().getLanguage().equals("ar")) {
                name.setTypeface(((MainActivity) context).vrFont);
                manufacturer.setTypeface(((MainActivity) context).vrFont);
            }
        }
    }

}
