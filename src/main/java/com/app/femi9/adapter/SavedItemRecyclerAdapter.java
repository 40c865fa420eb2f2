/*
 * Shows the saved (wishlist) items as RecyclerView rows, or a single placeholder row when there
 * are none. The constructor loads the list through DBController and puts the item count in the
 * screen title. It picks the per-email list when the stored login has a non-empty email, and the
 * general list otherwise. Each bound row shows a price and stock state taken from the product's
 * first option, and offers a variant spinner. Its handlers delete the item, move it into the bag,
 * or open the product detail screen. Delete and add-to-bag both remove the saved entry in
 * DBController before calling removeItem, which only notifies the RecyclerView and refreshes the
 * title.
 */
package com.app.femi9.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.transition.Slide;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.app.femi9.data.response.ProductDetail;
import com.app.femi9.data.response.ProductDetailSaved;
import com.app.femi9.fragments.DashboardFragment;
import com.app.femi9.fragments.DetailsTransition;
import com.app.femi9.fragments.MyBagFragment;
import com.app.femi9.fragments.ProductDetailFragment;
import com.app.femi9.models.env.Env;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Vals;
import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderProduct;

import java.util.List;
import java.util.Locale;

/**
 * Uses two view types. EMPTY is a single placeholder row, produced because getItemCount reports 1
 * for an empty list. LIST rows map one-to-one onto productList positions.
 */
public class SavedItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type used when productList is null or empty. Exactly one row of this type is shown in
     * that case.
     */
    public static final int EMPTY = 0;
    /**
     * View type for real saved-item rows. getItemViewType returns it for every position once
     * productList has any entries.
     */
    public static final int LIST = 1;

    /**
     * Starts as the Activity passed to the constructor and is overwritten in onCreateViewHolder
     * with the parent's context. Every handler casts it to MainActivity or FragmentActivity, so it
     * must be that host activity.
     */
    public Context context;
    private final Env env;
    /**
     * Saved items shown by the adapter, loaded once in the constructor. Adapter positions index
     * straight into it, and its size decides both the row count and the title text.
     */
    List<ProductDetailSaved> productList;
    ViewGroup viewGroup;
    /**
     * Used by the click handlers to find the holder that contains the clicked view. From that
     * holder they read the row's current adapter position.
     */
    RecyclerView recyclerView;
    /**
     * Reset on every add-to-bag click, then set to the option id of the variant chosen in the
     * spinner. It stays "" for products without options. It is appended to the product id to form
     * the bag key.
     */
    String currentOptionId = "";
    String selectedOption = "";
    String[] colors = {"Red", "White", "Blue"};
    String[] size = {"Size", "US", "UK"};
    private int mHeight = 0;

    private final TinyDB tinydb;


    /**
     * The context must be a MainActivity, because it is cast to one here to reach DBController and
     * changeTitle. tinydb is kept for the vibration preference read when an item is added to the
     * bag.
     */
    public SavedItemRecyclerAdapter(Activity context, Env env, ViewGroup viewGroup, RecyclerView recyclerView, TinyDB tinydb) {
        this.recyclerView = recyclerView;
        this.viewGroup = viewGroup;
        this.env = env;
        this.context = context;

        // Reads the first LoginData row from Realm. A null result means no stored login, and the
        // general saved-item list is used.
        LoginData loginData = DBController.with((MainActivity) context).getRealm().where(LoginData.class).findFirst();
        if (loginData != null) {
            String loginEmail = loginData.getEmail();
            // A non-empty email selects that user's saved items. An empty email, like a missing
            // login, falls back to getSavedItemList.
            if (!loginEmail.equalsIgnoreCase(""))
                productList = DBController.with((MainActivity) context).getSavedItemListByEmail(loginEmail);
            else
                productList = DBController.with((MainActivity) context).getSavedItemList();
        } else
            productList = DBController.with((MainActivity) context).getSavedItemList();

        // With 3 items the title becomes the wishlist title followed by "- (3 ", the total-item
        // label and ")". With none it is the wishlist title alone.
        if (productList.size() != 0)
            ((MainActivity) context).changeTitle(env.appScreenWishlistTitle + "- (" + productList.size() + " " + env.appScreenTotalItem + ")");
        else
            ((MainActivity) context).changeTitle(env.appScreenWishlistTitle);

        this.tinydb = tinydb;
    }

    /**
     * The answer does not depend on position. Together with getItemCount returning 1 for an empty
     * list, this makes the lone row an EMPTY placeholder.
     */
    @Override
    public int getItemViewType(int position) {
        if (productList != null && productList.size() != 0)
            return LIST;
        return EMPTY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context replaces the constructor's. The holder constructors below read the
        // context field to apply fonts, so it is assigned before they run.
        context = parent.getContext();
        if (viewType == EMPTY) {
            View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_search_view, parent, false);
            // The placeholder's image and its title, message and button texts are passed in from
            // env.
            return new EmptyItem(emptyView, R.drawable.empty_wishlist_red, env.appSavedItemsEmptyListTitle, env.appSavedItemsEmptyListMessage, env.appSavedItemsEmptyListButton);
        } else {
            View lstItem = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.saved_items, parent, false);
            return new SaveItemViewHolder(lstItem);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Placeholder rows skip all of this and only get the button handler in the else branch at
        // the end.
        if (holder.getItemViewType() == LIST) {
            //In this block we are changing the price to reflect the selected option
            ((SaveItemViewHolder) holder).btnAddToBag.setText(env.appSavedItemsAddToBagButton);

            ((SaveItemViewHolder) holder).name.setText(productList.get(position).getProductDetail().getName());
            // A special price of exactly "0" (ignoring case) means no sale. That branch shows the
            // price in black and hides oldPrice. Any other value, including null, takes the sale
            // branch below, which shows the price in red and the regular price in oldPrice.
            if (productList.get(position).getProductDetail().getSpecial() != null && productList.get(position).getProductDetail().getSpecial().equalsIgnoreCase("0")) {
                // Prices come only from the first option's variants. Products with no options show
                // getPrice plus currency.
                if (productList.get(position).getProductDetail().getOptions().size() > 0) {
                    // Every variant is scanned and the last matching pass wins. With selected
                    // variant "12" and variant option ids "11" and "12", the price shown is
                    // variant 1's priceVariance followed by the currency.
                    for (int j = 0; j < productList.get(position).getProductDetail().getOptions().get(0).getVariants().size(); j++) {
                        // When no variant is selected, every pass writes the first variant's
                        // priceVariance. The result is that price regardless of how many variants
                        // there are.
                        if (productList.get(position).getProductDetail().getSelectedVariant() != null) {
                            if (productList.get(position).getProductDetail().getSelectedVariant().equals(productList.get(position).getProductDetail().getOptions().get(0).getVariants().get(j).getOptionId())) {
                                if (productList.get(position).getProductDetail().getOptions().get(0).getVariants().get(j) != null)
                                    ((SaveItemViewHolder) holder).price.setText((productList.get(position).getProductDetail().getOptions().get(0).getVariants().get(j).getPriceVariance()) + " " + productList.get(position).getProductDetail().getCurrency());
                                ((SaveItemViewHolder) holder).price.setTextColor(Color.parseColor("#000000"));
                                ((SaveItemViewHolder) holder).oldPrice.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            if (productList.get(position).getProductDetail().getOptions().size() > 0) {
                                if (productList.get(position).getProductDetail().getOptions().get(0).getVariants().get(0) != null)
                                    ((SaveItemViewHolder) holder).price.setText((productList.get(position).getProductDetail().getOptions().get(0).getVariants().get(0).getPriceVariance()) + " " + productList.get(position).getProductDetail().getCurrency());
                                ((SaveItemViewHolder) holder).price.setTextColor(Color.parseColor("#000000"));
                                ((SaveItemViewHolder) holder).oldPrice.setVisibility(View.INVISIBLE);
                            } else {
                                ((SaveItemViewHolder) holder).price.setText(productList.get(position).getProductDetail().getPrice() + " " + productList.get(position).getProductDetail().getCurrency());
                                ((SaveItemViewHolder) holder).price.setTextColor(Color.parseColor("#000000"));
                                ((SaveItemViewHolder) holder).oldPrice.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                } else {
                    ((SaveItemViewHolder) holder).price.setText(productList.get(position).getProductDetail().getPrice() + " " + productList.get(position).getProductDetail().getCurrency());
                    ((SaveItemViewHolder) holder).price.setTextColor(Color.parseColor("#000000"));
                    ((SaveItemViewHolder) holder).oldPrice.setVisibility(View.INVISIBLE);
                }
            } else {
                // The sale branch uses the same variant lookup as the non-sale one, but paints the
                // price red and fills oldPrice with getPrice plus currency.
                if (productList.get(position).getProductDetail().getOptions().size() > 0) {
                    for (int j = 0; j < productList.get(position).getProductDetail().getOptions().get(0).getVariants().size(); j++) {
                        if (productList.get(position).getProductDetail().getSelectedVariant() != null) {
                            if (productList.get(position).getProductDetail().getSelectedVariant().equals(productList.get(position).getProductDetail().getOptions().get(0).getVariants().get(j).getOptionId())) {
                                ((SaveItemViewHolder) holder).price.setText((productList.get(position).getProductDetail().getOptions().get(0).getVariants().get(j).getPriceVariance()) + " " + productList.get(position).getProductDetail().getCurrency());
                                ((SaveItemViewHolder) holder).price.setTextColor(Color.parseColor("#BD2E2B"));
                                ((SaveItemViewHolder) holder).oldPrice.setText(productList.get(position).getProductDetail().getPrice() + " " + productList.get(position).getProductDetail().getCurrency());
                                ((SaveItemViewHolder) holder).oldPrice.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // With no selected variant, each pass writes variant j's
                            // priceVariance. After the loop the last variant's price is the one
                            // left showing.
                            if (productList.get(position).getProductDetail().getOptions().size() > 0) {
                                ((SaveItemViewHolder) holder).price.setText((productList.get(position).getProductDetail().getOptions().get(0).getVariants().get(j).getPriceVariance()) + " " + productList.get(position).getProductDetail().getCurrency());
                                ((SaveItemViewHolder) holder).price.setTextColor(Color.parseColor("#BD2E2B"));
                                ((SaveItemViewHolder) holder).oldPrice.setText(productList.get(position).getProductDetail().getPrice() + " " + productList.get(position).getProductDetail().getCurrency());
                                ((SaveItemViewHolder) holder).oldPrice.setVisibility(View.VISIBLE);
                            } else {
                                ((SaveItemViewHolder) holder).price.setText(productList.get(position).getProductDetail().getSpecial() + " " + productList.get(position).getProductDetail().getCurrency());
                                ((SaveItemViewHolder) holder).price.setTextColor(Color.parseColor("#BD2E2B"));
                                ((SaveItemViewHolder) holder).oldPrice.setText(productList.get(position).getProductDetail().getPrice() + " " + productList.get(position).getProductDetail().getCurrency());
                                ((SaveItemViewHolder) holder).oldPrice.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    ((SaveItemViewHolder) holder).price.setText(productList.get(position).getProductDetail().getSpecial() + " " + productList.get(position).getProductDetail().getCurrency());
                    ((SaveItemViewHolder) holder).price.setTextColor(Color.parseColor("#BD2E2B"));
                    ((SaveItemViewHolder) holder).oldPrice.setText(productList.get(position).getProductDetail().getPrice() + " " + productList.get(position).getProductDetail().getCurrency());
                    ((SaveItemViewHolder) holder).oldPrice.setVisibility(View.VISIBLE);
                }
            }
            ((SaveItemViewHolder) holder).outOfStockTxt.setText(env.appProductStockEmpty);
            // Loads the product image into ivProduct, with the loading drawable as placeholder.
            Vals.setImage(context, productList.get(position).getProductDetail().getImage(), R.drawable.loading, ((SaveItemViewHolder) holder).ivProduct);
            ((SaveItemViewHolder) holder).ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is looked up at click time from the holder containing the
                    // clicked view. This keeps it correct after earlier rows were removed without
                    // this row being rebound.
                    final int pos = ((RecyclerView) recyclerView).findContainingViewHolder(view).getAdapterPosition();
                    // The saved entry is deleted by index before removeItem runs, because
                    // removeItem picks its notification and title from productList's size at that
                    // point.
                    DBController.with((MainActivity) context).deleteSavedItemByIndex(pos);
                    ((MainActivity) context).showSnack(env.appSavedItemsDeleted);
                    removeItem(pos);
                }
            });
            // The spinner is shown only when the product has at least one option, and it lists the
            // first option's variants. Otherwise the spinner is hidden with GONE.
            if (productList.get(position).getProductDetail().getOptions() != null && productList.get(position).getProductDetail().getOptions().size() != 0) {
                MyBagSpinnerAdapter ad;

                ad = new MyBagSpinnerAdapter(
                        context,
                        R.layout.bag_spinner_item,
                        productList.get(position).getProductDetail().getOptions().get(0).getVariants());

                ((SaveItemViewHolder) holder).variantSpinner.setVisibility(View.VISIBLE);
                ((SaveItemViewHolder) holder).variantSpinner.setAdapter(ad);
                // Looks for the variant whose option id equals selectedVariant, ignoring case. It
                // selects that variant in the spinner and repeats the price rules for it. The
                // break stops at the first match. If nothing matches, the spinner keeps its
                // default item and the price set above stays.
                for (int i = 0; i < productList.get(position).getProductDetail().getOptions().get(0).getVariants().size(); i++) {
                    if (productList.get(position).getProductDetail().getOptions().get(0).getVariants().get(i).getOptionId().equalsIgnoreCase(productList.get(position).getProductDetail().getSelectedVariant())) {
                        ((SaveItemViewHolder) holder).variantSpinner.setSelection(i);

                        // Repeats the same special-price test as above. "0" means black price and
                        // hidden oldPrice; anything else means red price with the regular price in
                        // oldPrice.
                        if (productList.get(position).getProductDetail().getSpecial() != null && productList.get(position).getProductDetail().getSpecial().equalsIgnoreCase("0")) {
                            if (productList.get(position).getProductDetail().getOptions().size() > 0) {
                                for (int j = 0; j < productList.get(position).getProductDetail().getOptions().get(0).getVariants().size(); j++) {
                                    if (productList.get(position).getProductDetail().getSelectedVariant() != null) {
                                        if (productList.get(position).getProductDetail().getSelectedVariant().equals(productList.get(position).getProductDetail().getOptions().get(0).getVariants().get(j).getOptionId())) {
                                            ((SaveItemViewHolder) holder).price.setText((productList.get(position).getProductDetail().getOptions().get(0).getVariants().get(j).getPriceVariance()) + " " + productList.get(position).getProductDetail().getCurrency());
                                            ((SaveItemViewHolder) holder).price.setTextColor(Color.parseColor("#000000"));
                                            ((SaveItemViewHolder) holder).oldPrice.setVisibility(View.INVISIBLE);
                                        }
                                    } else {
                                        if (productList.get(position).getProductDetail().getOptions().size() > 0) {
                                            ((SaveItemViewHolder) holder).price.setText((productList.get(position).getProductDetail().getOptions().get(0).getVariants().get(0).getPriceVariance()) + " " + productList.get(position).getProductDetail().getCurrency());
                                            ((SaveItemViewHolder) holder).price.setTextColor(Color.parseColor("#000000"));
                                            ((SaveItemViewHolder) holder).oldPrice.setVisibility(View.INVISIBLE);
                                        } else {
                                            ((SaveItemViewHolder) holder).price.setText(productList.get(position).getProductDetail().getPrice() + " " + productList.get(position).getProductDetail().getCurrency());
                                            ((SaveItemViewHolder) holder).price.setTextColor(Color.parseColor("#000000"));
                                            ((SaveItemViewHolder) holder).oldPrice.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            } else {
                                ((SaveItemViewHolder) holder).price.setText(productList.get(position).getProductDetail().getPrice() + " " + productList.get(position).getProductDetail().getCurrency());
                                ((SaveItemViewHolder) holder).price.setTextColor(Color.parseColor("#000000"));
                                ((SaveItemViewHolder) holder).oldPrice.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            if (productList.get(position).getProductDetail().getOptions().size() > 0) {
                                for (int j = 0; j < productList.get(position).getProductDetail().getOptions().get(0).getVariants().size(); j++) {
                                    if (productList.get(position).getProductDetail().getSelectedVariant() != null) {
                                        if (productList.get(position).getProductDetail().getSelectedVariant().equals(productList.get(position).getProductDetail().getOptions().get(0).getVariants().get(i).getOptionId())) {
                                            ((SaveItemViewHolder) holder).price.setText((productList.get(position).getProductDetail().getOptions().get(0).getVariants().get(j).getPriceVariance()) + " " + productList.get(position).getProductDetail().getCurrency());
                                            ((SaveItemViewHolder) holder).price.setTextColor(Color.parseColor("#BD2E2B"));
                                            ((SaveItemViewHolder) holder).oldPrice.setText(productList.get(position).getProductDetail().getPrice() + " " + productList.get(position).getProductDetail().getCurrency());
                                            ((SaveItemViewHolder) holder).oldPrice.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (productList.get(position).getProductDetail().getOptions().size() > 0) {
                                            ((SaveItemViewHolder) holder).price.setText((productList.get(position).getProductDetail().getOptions().get(0).getVariants().get(j).getPriceVariance()) + " " + productList.get(position).getProductDetail().getCurrency());
                                            ((SaveItemViewHolder) holder).price.setTextColor(Color.parseColor("#BD2E2B"));
                                            ((SaveItemViewHolder) holder).oldPrice.setText(productList.get(position).getProductDetail().getPrice() + " " + productList.get(position).getProductDetail().getCurrency());
                                            ((SaveItemViewHolder) holder).oldPrice.setVisibility(View.VISIBLE);
                                        } else {
                                            ((SaveItemViewHolder) holder).price.setText(productList.get(position).getProductDetail().getSpecial() + " " + productList.get(position).getProductDetail().getCurrency());
                                            ((SaveItemViewHolder) holder).price.setTextColor(Color.parseColor("#BD2E2B"));
                                            ((SaveItemViewHolder) holder).oldPrice.setText(productList.get(position).getProductDetail().getPrice() + " " + productList.get(position).getProductDetail().getCurrency());
                                            ((SaveItemViewHolder) holder).oldPrice.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            } else {
                                ((SaveItemViewHolder) holder).price.setText(productList.get(position).getProductDetail().getSpecial() + " " + productList.get(position).getProductDetail().getCurrency());
                                ((SaveItemViewHolder) holder).price.setTextColor(Color.parseColor("#BD2E2B"));
                                ((SaveItemViewHolder) holder).oldPrice.setText(productList.get(position).getProductDetail().getPrice() + " " + productList.get(position).getProductDetail().getCurrency());
                                ((SaveItemViewHolder) holder).oldPrice.setVisibility(View.VISIBLE);
                            }
                        }
                        // Ends the search after the first variant whose id matches, so later
                        // variants with the same id are ignored.
                        break;
                    }
                }
            } else {
                ((SaveItemViewHolder) holder).variantSpinner.setVisibility(View.GONE);
            }

            // Simple products take stock from the product's own quantity string, and only "0"
            // counts as out of stock. Every other type uses the first variant of the first option.
            if (productList.get(position).getProductDetail().getProductType().equalsIgnoreCase("simple")) {
                if (productList.get(position).getProductDetail().getQuantity().equalsIgnoreCase("0")) {
                    ((SaveItemViewHolder) holder).btnAddToBag.setVisibility(View.GONE);
                    ((SaveItemViewHolder) holder).outOfStockTxt.setVisibility(View.VISIBLE);
                } else {
                    ((SaveItemViewHolder) holder).btnAddToBag.setVisibility(View.VISIBLE);
                    ((SaveItemViewHolder) holder).outOfStockTxt.setVisibility(View.GONE);
                }
            } else {
                // Example: an availableQuantity of "3" gives 3 and shows the add button. A null
                // value keeps 0 and shows the out-of-stock text instead.
                int intAvailableQuantity = 0;
                if (productList.get(position).getProductDetail().getOptions().get(0).getVariants().size() != 0
                        && productList.get(position).getProductDetail().getOptions().get(0).getVariants().get(0).getAvailableQuantity() != null) {
                    // A missing quantity counts as 0. Integer.parseInt throws on non-numeric text.
                    intAvailableQuantity = Integer.parseInt(productList.get(position).getProductDetail().getOptions().get(0).getVariants().get(0).getAvailableQuantity());
                }

                // Zero stock hides the add button and shows the out-of-stock text. Any other
                // number does the reverse.
                if (intAvailableQuantity == 0) {
                    ((SaveItemViewHolder) holder).btnAddToBag.setVisibility(View.GONE);
                    ((SaveItemViewHolder) holder).outOfStockTxt.setVisibility(View.VISIBLE);
                } else {
                    ((SaveItemViewHolder) holder).btnAddToBag.setVisibility(View.VISIBLE);
                    ((SaveItemViewHolder) holder).outOfStockTxt.setVisibility(View.GONE);
                }
            }

            ((SaveItemViewHolder) holder).variantSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The Variant the user picked in the spinner. Its stock decides the button
                    // state below.
                    Variant mSize = (Variant) adapterView.getAdapter().getItem(i);
                    // Read at selection time: earlier removals shift the rows without rebinding.
                    final int position = holder.getAdapterPosition();

                    // Only configurable products react to a selection. For them the price text
                    // becomes the variant's priceVariance alone, with no currency appended.
                    if (productList.get(position).getProductDetail().getProductType().equals("configurable")) {

                        ((SaveItemViewHolder) holder).price.setText(productList.get(position).getProductDetail().getOptions().get(0).getVariants().get(i).getPriceVariance());
                        // A null or non-positive availableQuantity counts as out of stock. For
                        // example, "0" hides the add button. Integer.parseInt throws on
                        // non-numeric text.
                        if (mSize.getAvailableQuantity() == null || Integer.parseInt(mSize.getAvailableQuantity()) <= 0) {
                            ((SaveItemViewHolder) holder).btnAddToBag.setVisibility(View.GONE);
                            ((SaveItemViewHolder) holder).outOfStockTxt.setVisibility(View.VISIBLE);
                        } else {
                            ((SaveItemViewHolder) holder).btnAddToBag.setVisibility(View.VISIBLE);
                            ((SaveItemViewHolder) holder).outOfStockTxt.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            ((SaveItemViewHolder) holder).btnAddToBag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Vibrates for 400 ms only when the VIBRATE preference is set. API 26 and
                    // later use a one-shot VibrationEffect at default amplitude, and older
                    // versions use the millisecond overload.
                    if (tinydb.getBoolean(Vals.VIBRATE)) {
                        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= 26) {
                            v.vibrate(VibrationEffect.createOneShot(400, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            v.vibrate(400);
                        }
                    }
                    // Resolves the row's current position, as the delete handler does, and reads
                    // its ProductDetail.
                    final int pos = ((RecyclerView) recyclerView).findContainingViewHolder(view).getAdapterPosition();
                    ProductDetail product = productList.get(pos).getProductDetail();
                    // Cleared first so that a product without options is keyed in the bag by its
                    // product id alone.
                    currentOptionId = "";
                    if (product.getOptions() != null && product.getOptions().size() != 0) {
                        // The chosen variant is matched back to the product's variants by label,
                        // ignoring case, to recover its option id. The first label match wins.
                        String selectedOptionLabel = ((Variant) ((SaveItemViewHolder) holder).variantSpinner.getSelectedItem()).getLabel();
                        for (int i = 0; i < product.getOptions().get(0).getVariants().size(); i++) {
                            String refinedLabel = product.getOptions().get(0).getVariants().get(i).getLabel();
                            if (refinedLabel.equalsIgnoreCase(selectedOptionLabel)) {
                                currentOptionId = product.getOptions().get(0).getVariants().get(i).getOptionId();
                                break;
                            }
                        }
                    }
                    // Builds the bag entry as a field-by-field copy of the saved ProductDetail.
                    GetCart bag = new GetCart();
                    // Looks up the login again at click time. loginEmail is also the key passed to
                    // the bag lookups below.
                    LoginData loginData = DBController.getInstance().getRealm().where(LoginData.class).findFirst();
                    // Stays "" when there is no login, so bag lookups then use an empty email.
                    String loginEmail = "";
                    if (loginData != null) {
                        loginEmail = loginData.getEmail();
                        if (!loginEmail.equalsIgnoreCase(""))
                            bag.setEmail(loginEmail);
                        else
                            bag.setEmail("");
                    } else
                        bag.setEmail("");

                    bag.setCategory_name(product.getCategory_name());
                    // The bag key is the product id with the option id appended and no separator.
                    // For example, product "105" with option "32" gives "10532".
                    bag.setProductVariantId(product.getProductId() + currentOptionId);
                    bag.setSelectedVariant(product.getSelectedVariant());
                    bag.setAttributes(product.getAttributes());
                    bag.setBrandImage(product.getManufacturer());
                    bag.setBrandName(product.getManufacturer());
                    bag.setCurrency(product.getCurrency());
                    bag.setDescription(product.getDescription());
                    bag.setExclusive(product.isExclusive());
                    bag.setFreeShipping(product.getFreeShipping());
                    bag.setImage(product.getImage());
                    bag.setImages(product.getImages());
                    bag.setName(product.getName());
                    bag.setIsReturnable(product.getIsReturnable());

                    bag.setOptions(product.getOptions());
                    bag.setNew(product.isNew());
                    bag.setPrice(product.getPrice());
                    bag.setSpecial(product.getSpecial());
                    bag.setPriceWithoutVat(product.getPriceWithoutVat());
                    bag.setProductId(product.getProductId());
                    bag.setQuantity(product.getQuantity());
                    bag.setShippingCountry(product.getShippingCountry());
                    bag.setManufacturer(product.getManufacturer());
                    bag.setProductType(product.getProductType());
                    bag.setSku(product.getSku());
                    bag.setBase_currency_price(product.getBase_currency_price());
                    bag.setBase_currency_special_price(product.getBase_currency_special_price());
                    bag.setBase_currency(product.getBase_currency());
                    bag.setInsider_category_id(product.getInsider_category_id());

                    //Add Label
                    bag.setInsider_category_label(product.getInsider_category_label());
                    // Configurable products replace the product quantity with the chosen variant's
                    // availableQuantity. A plain product keeps its own quantity.
                    if (product.getProductType().equals("configurable")) {

                        for (int i = 0; i < product.getOptions().get(0).getVariants().size(); i++) {
                            if (currentOptionId.equals(product.getOptions().get(0).getVariants().get(i).getOptionId())) {
                                bag.setQuantity(product.getOptions().get(0).getVariants().get(i).getAvailableQuantity());
                                break;
                            }

                        }
                    }
                    bag.setShippingCountry(product.getShippingCountry());

                    // If this product and variant are already in the bag for this email, the
                    // selected quantity is raised by one, within the limits below. Otherwise the
                    // new entry starts at 1.
                    if (DBController.getInstance().bagIfExist(loginEmail, product.getProductId() + currentOptionId)) {
                        List<GetCart> bagList = DBController.getInstance().updateQuantitiyIfExist(loginEmail, product.getProductId() + currentOptionId);
                        // Reads the existing entry's selected and maximum quantity.
                        // Integer.valueOf throws on non-numeric text.
                        int cartQuantity = Integer.valueOf(bagList.get(0).getSelectedQuantity());
                        int maxQuantity = Integer.valueOf(bagList.get(0).getQuantity());

                        // For configurable products, the limit comes from the chosen variant's
                        // current availableQuantity rather than from the stored bag entry.
                        if (product.getProductType().equals("configurable")) {
                            for (int i = 0; i < product.getOptions().get(0).getVariants().size(); i++) {
                                if (currentOptionId.equals(product.getOptions().get(0).getVariants().get(i).getOptionId())) {
                                    maxQuantity = Integer.valueOf(product.getOptions().get(0).getVariants().get(i).getAvailableQuantity());
                                    break;
                                }
                            }
                        }
                        // The quantity grows only while it is below both 5 and the stock limit.
                        // Cart 2 with limit 4 becomes 3. Cart 4 with limit 4 stays 4. Cart 5 stays
                        // 5 whatever the stock.
                        if (cartQuantity < 5) {
                            if (cartQuantity < maxQuantity)
                                bag.setSelectedQuantity(String.valueOf(cartQuantity + 1));
                            else
                                bag.setSelectedQuantity(String.valueOf(cartQuantity));
                        } else
                            bag.setSelectedQuantity(String.valueOf(cartQuantity));
                    } else {
                        // A product and variant not yet in the bag starts at quantity 1.
                        bag.setSelectedQuantity("1");
                    }
                    // Insider integration
                    String categories[];
                    // Insider receives a one-element category array holding the category id, or ""
                    // when the id is null.
                    if (bag.getInsider_category_id() != null) {
                        categories = new String[]{bag.getInsider_category_id()};
                    } else {
                        categories = new String[]{""};
                    }
                    // Reports the base-currency special price, unless that price equals "0", in
                    // which case it uses the base regular price. Double.parseDouble throws if the
                    // chosen text is not a number.
                    InsiderProduct product_insider = Insider.Instance.createNewProduct(bag.getSku(), bag.getName(), categories, bag.getImage(),
                            Double.parseDouble(
                                    bag.getBase_currency_special_price()
                                            .equals("0")
                                            ? bag.getBase_currency_price() : bag.getBase_currency_special_price()
                            ), bag.getBase_currency());
                    // The quantity sent to Insider is the one just settled, either the incremented
                    // count or 1.
                    product_insider.setQuantity(Integer.parseInt(bag.getSelectedQuantity()));
                    Insider.Instance.itemAddedToCart(product_insider);
                    // Writes to the bag first, then deletes the saved entry by its current index,
                    // shows the toast, and updates the list. removeItem relies on that deletion
                    // having already happened.
                    DBController.with((MainActivity) context).addToBagRealm(bag, currentOptionId);
                    DBController.with((MainActivity) context).deleteSavedItemByIndex(pos);
                    ((MainActivity) context).showSnack(env.appBagToast);
                    removeItem(pos);
                    // Moving the last saved item to the bag switches the screen to MyBagFragment.
                    if (productList.size() == 0) {
                        ((MainActivity) context).replaceFragment(new MyBagFragment(), false, true);
                    }
                }
            });

            ((SaveItemViewHolder) holder).itemView.setOnClickListener(view -> {
                // Tapping anywhere on a row opens that product's detail screen, found by the row's
                // current position.
                int position1 = recyclerView.findContainingViewHolder(view).getAdapterPosition();
                ProductDetailFragment productDetailFrag = new ProductDetailFragment();
                Bundle mBundle = new Bundle();
                // The detail screen gets the saved item's product id and an empty "getThumb"
                // value.
                mBundle.putString("ProductID", productList.get(position1).getProductId());
                mBundle.putString("getThumb", "");
                productDetailFrag.setArguments(mBundle);
                // The product name is used as the shared-element transition name for the image.
                String image = productList.get(position1).getProductDetail().getName();
                // Transitions are set only on API 21 (LOLLIPOP) and later. Older versions get a
                // plain replace.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    productDetailFrag.setSharedElementEnterTransition(new DetailsTransition());
                    productDetailFrag.setEnterTransition(new DetailsTransition());
                    productDetailFrag.setReturnTransition(new Slide(Gravity.END));
                    // The image is used as a shared element only when the name is non-null.
                    // Otherwise the fragment is replaced without one.
                    if (image != null) {
                        ((SaveItemViewHolder) holder).ivProduct.setTransitionName(image);

                        ((FragmentActivity) context).getSupportFragmentManager()
                                .beginTransaction()
                                .setReorderingAllowed(true)
                                .addSharedElement(
                                        ((SaveItemViewHolder) holder).ivProduct,
                                        ((SaveItemViewHolder) holder).ivProduct.getTransitionName())
                                .replace(R.id.fragment, productDetailFrag, ProductDetailFragment.class.getSimpleName())
                                .addToBackStack(null).commit();
                    } else {
                        ((FragmentActivity) context).getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.fragment, productDetailFrag, ProductDetailFragment.class.getSimpleName())
                                .addToBackStack(null).commit();
                    }
                } else {
                    ((FragmentActivity) context).getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment, productDetailFrag, ProductDetailFragment.class.getSimpleName())
                            .addToBackStack(null).commit();
                }
            });
        } else {

            ((EmptyItem) holder).btnAction.setOnClickListener(new View.OnClickListener() {
                // The empty-state button pops the back stack twice, then replaces the current
                // fragment with DashboardFragment.
                @Override
                public void onClick(View view) {
                    ((MainActivity) context).onBackPressed();
                    ((MainActivity) context).onBackPressed();
                    ((MainActivity) context).replaceFragment(new DashboardFragment(), false, true);
                }
            });
        }

    }

    /**
     * Returns 1 for a null or empty list, so the EMPTY placeholder row gets drawn. Otherwise it
     * returns one row per saved item.
     */
    @Override
    public int getItemCount() {
        if (productList == null || productList.size() == 0)
            return 1;
        else
            return productList.size();
    }

    /**
     * Holds the views of one saved-item row. Inner (non-static) so that it can reach the adapter's
     * context for fonts.
     */
    public class SaveItemViewHolder extends RecyclerView.ViewHolder {
        public TextView manufacturer;
        public Spinner variantSpinner;
        public ImageView ivProduct;
        public ImageView ivDelete;
        public Button btnAddToBag;
        private TextView name, price, oldPrice;
        public TextView outOfStockTxt;

        public SaveItemViewHolder(View itemView) {
            super(itemView);
            manufacturer = (TextView) itemView.findViewById(R.id.manufacturer);
            variantSpinner = (Spinner) itemView.findViewById(R.id.sizeSpinner);
            ivProduct = (ImageView) itemView.findViewById(R.id.productImg);
            ivDelete = itemView.findViewById(R.id.btn_delete);
            btnAddToBag = itemView.findViewById(R.id.btn_add);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
            oldPrice = itemView.findViewById(R.id.oldPrice);
            outOfStockTxt = itemView.findViewById(R.id.outOfStockTxt);
            // In an Arabic locale the name, manufacturer and add button use MainActivity's vrFont.
            // This reads the adapter's context, which onCreateViewHolder sets before building the
            // holder.
            if (Locale.getDefault().getLanguage().equals("ar")) {
                name.setTypeface(((MainActivity) context).vrFont);
                manufacturer.setTypeface(((MainActivity) context).vrFont);
                btnAddToBag.setTypeface(((MainActivity) context).vrFont);
            }
        }
    }

    /**
     * Placeholder row shown when there are no saved items. Its image and texts are filled in once
     * when it is constructed.
     */
    public class EmptyItem extends RecyclerView.ViewHolder {
        public ImageView plcaHolder;
        private TextView emptytextTile;
        public TextView emptytextMessage;
        private final Button btnAction;

        /**
         * msg_placeholder is a drawable resource id. txt, msg and btnTxt become the title, message
         * and button text.
         */
        public EmptyItem(View inflate, int msg_placeholder, String txt, String msg, String btnTxt) {
            super(inflate);
            plcaHolder = itemView.findViewById(R.id.icon);
            plcaHolder.setImageResource(msg_placeholder);
            emptytextTile = (TextView) itemView.findViewById(R.id.title);
            emptytextTile.setText(txt);
            emptytextMessage = (TextView) itemView.findViewById(R.id.message);
            emptytextMessage.setText(msg);
            btnAction = (Button) itemView.findViewById(R.id.btnAction);
            btnAction.setText(btnTxt);

            // In an Arabic locale the title uses vrFontBold, and the message and button use
            // vrFont.
            if (Locale.getDefault().getLanguage().equals("ar")) {
                emptytextTile.setTypeface(((MainActivity) context).vrFontBold);
                emptytextMessage.setTypeface(((MainActivity) context).vrFont);
                btnAction.setTypeface(((MainActivity) context).vrFont);
            }
        }
    }

    /**
     * Only notifies and updates the title; productList is not touched here. The notification is
     * chosen by the list's current size. A non-empty list removes the row. An empty list changes
     * that position, which then rebinds as the placeholder, since getItemCount still reports 1.
     */
    public void removeItem(int position) {
        // The last row turns into the empty placeholder rather than leaving the list.
        if (productList.size() != 0)
            notifyItemRemoved(position);
        else
            notifyItemChanged(position);
        // Refreshes the count in the title. An empty list shows the wishlist title alone.
        if (productList.size() != 0)
            ((MainActivity) context).changeTitle(env.appScreenWishlistTitle + "- (" + productList.size() + " " + env.appScreenTotalItem + " )");
        else
            ((MainActivity) context).changeTitle(env.appScreenWishlistTitle);
    }
}
