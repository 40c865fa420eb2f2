/*
 * Binds a list of products: each row shows the name, an optional label and discount, the price
 * with an optional special price, an image and a wishlist heart. The heart reads and writes the
 * local Realm wishlist through DBController, keyed by product id and the signed-in user's email,
 * and adding fetches the full product detail from the server before saving it. Tapping a row opens
 * ProductDetailFragment with the product in its arguments. The context must be a MainActivity,
 * which the adapter casts it to for database access, fonts and messages.
 */
package com.app.femi9.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.data.response.ProductDetail;
import com.app.femi9.data.response.ProductDetailSaved;
import com.app.femi9.data.response.label;
import com.app.femi9.fragments.DetailsTransition;
import com.app.femi9.fragments.ProductDetailFragment;
import com.app.femi9.interfaces.SubCategoryItemClickListener;
import com.app.femi9.models.Product;
import com.app.femi9.models.env.Env;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.useinsider.insider.Insider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RelatedProductAdapter extends RecyclerView.Adapter<RelatedProductAdapter.ProductViewHolder> {
    /**
     * Supplies the user-facing strings used for the toasts, the snackbar and the network dialog.
     */
    private final Env env;
    SubCategoryItemClickListener listener;
    Context context;
    private boolean isFavorite;
    ArrayList<Product> productData = new ArrayList<>();
    public static boolean IsFromRelated = false;

    public RelatedProductAdapter(Context context, SubCategoryItemClickListener listener, ArrayList<Product> subCategoryProductResponse, Env env) {
        this.context = context;
        this.listener = listener;
        // The list is held as given, not copied.
        this.productData = subCategoryProductResponse;
        this.env = env;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.related_item_layout, parent, false);


        return new ProductViewHolder(view, context);
    }


    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder viewHolder, int position) {



        viewHolder.mItemTextView1.setText(productData.get(position).getName());
        // A label shows only when show_label is true and the list has entries; only the first
        // label is used, and its colours go through Color.parseColor, which throws
        // IllegalArgumentException on a malformed colour string.
        if (productData.get(position).getShow_label() && productData.get(position).getLabel().size()!=0){
            viewHolder.labelTextView.setVisibility(View.VISIBLE);
            viewHolder.labelTextView.setText(((label) productData.get(position).getLabel().get(0)).getText());
            viewHolder.labelTextView.setTextColor(Color.parseColor(((label) productData.get(position).getLabel().get(0)).getText_color()));
            viewHolder.labelTextView.setBackgroundColor(Color.parseColor(((label) productData.get(position).getLabel().get(0)).getBackground_color()));
        }

        else {
            // GONE is set explicitly because holders are recycled and may still show a previous
            // product's label.
            viewHolder.labelTextView.setVisibility(View.GONE);
        }
        // The discount text is shown as given; null or empty hides it.
        if(productData.get(position).getDiscount_percentage()!=null && !(productData.get(position).getDiscount_percentage().equals(""))){
            viewHolder.discount_percent.setVisibility(View.VISIBLE);
            viewHolder.discount_percent.setText(productData.get(position).getDiscount_percentage());
        }
        else {
            // Hidden explicitly so a recycled row drops a previous product's discount.
            viewHolder.discount_percent.setVisibility(View.GONE);
        }

        final String email;
        // The first stored LoginData gives the email; with no login it is the empty string, and
        // the wishlist check uses that value.
        LoginData data = DBController.with((MainActivity) context).getRealm().where(LoginData.class).findFirst();
        email = data != null ? data.getEmail() : "";
        // The heart reflects whether this product id and email pair is in the local wishlist at
        // bind time.
        if (DBController.with((MainActivity) context).getSavedItem(productData.get(position).getProductId(), email)) {
            viewHolder.ivHeart.setImageResource(R.drawable.ic_favorite_black_24dp);
        } else {
            viewHolder.ivHeart.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        }

        // Same rule as the carousel: price 50 with special 40 shows "40" plus currency in red and
        // "50" struck through; with special null or "0", only the price shows, in black.
        if (productData.get(position).getSpecial() != null && !productData.get(position).getSpecial().toString().equalsIgnoreCase("0")) {
            viewHolder.mItemTextView2.setText(productData.get(position).getSpecial() + " " + productData.get(position).getCurrency());
            viewHolder.mItemTextView2.setTextColor(Color.parseColor("#BD2E2B"));
            viewHolder.mItemTextView.setText(productData.get(position).getPrice() + " " + productData.get(position).getCurrency());
            viewHolder.mItemTextView.setBackgroundResource(R.drawable.strike_through);
            viewHolder.mItemTextView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the old-price line's space in the layout.
            viewHolder.mItemTextView.setVisibility(View.INVISIBLE);
            viewHolder.mItemTextView2.setText(productData.get(position).getPrice() + " " + productData.get(position).getCurrency());
            viewHolder.mItemTextView2.setTextColor(Color.parseColor("#000000"));
        }


        viewHolder.ivHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An unsaved product is fetched and saved through getDetailSaved; a saved one is
                // deleted by product id, as ProductAdapter2 does.
                if(!DBController.with((MainActivity) context).getSavedItem(productData.get(position).getProductId(), email)) {

                    //Insider Integration
                    isFavorite = true;
                    // The wishlist event carries the product name, the current time and the SKU as
                    // product_id, and the user's last favourited product and category attributes
                    // are updated.
                    Date date = Calendar.getInstance().getTime();
                    Insider.Instance.tagEvent("item_added_to_wishlist").addParameterWithString("product_name", productData.get(position).getName()).addParameterWithDate("date",date).addParameterWithString("product_id",productData.get(position).getSku()).build();
                    Insider.Instance.getCurrentUser().setCustomAttributeWithString("last_favorited_product", productData.get(position).getName());
                    Insider.Instance.getCurrentUser().setCustomAttributeWithString("last_favorited_category", productData.get(position).getInsider_category_id());
                    // The filled icon is set before the request returns; the next bind redraws it
                    // from what is actually stored.
                    viewHolder.ivHeart.setImageResource(R.drawable.ic_favorite_black_24dp);
                    getDetailSaved(productData.get(position).getProductId());
                }
                else{
                    Date date = Calendar.getInstance().getTime();
                    Insider.Instance.tagEvent("item_removed_from_wishlist").addParameterWithString("product_name", productData.get(position).getName()).addParameterWithDate("date",date).addParameterWithString("product_id",productData.get(position).getSku()).build();
                    // Removal is local and by product id alone, without the email.
                    DBController.with((MainActivity) context).deleteSavedItemById(productData.get(position).getProductId());
                    isFavorite = false;
                    viewHolder.ivHeart.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                }
            }
        });
        try {
            // The application context keeps the load independent of the activity; the placeholder
            // and centerCrop options are applied in turn, and any exception is ignored so the row
            // still binds.
            Glide.with(context.getApplicationContext())
                    .load(productData.get(position).getImage())
                    .apply(new RequestOptions().placeholder(R.drawable.loading))
                    .apply(new RequestOptions().centerCrop()).
                    into(viewHolder.iv);

        } catch (Exception ignored) {

        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductDetailFragment fragment = new ProductDetailFragment();
                Bundle bundle = new Bundle();
                // The bundle carries the id, an empty getThumb and the whole Product under
                // "images", which putSerializable accepts because Product is Serializable.
                bundle.putString("ProductID", productData.get(position).getProductId());
                bundle.putString("getThumb", "");
                bundle.putSerializable("images", productData.get(position));
                fragment.setArguments(bundle);


                // The product name doubles as the shared-element transition name; with a null name
                // the fragment opens without a shared element.
                String transitionName = productData.get(position).getName();

                int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                if (currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {

                    fragment.setSharedElementEnterTransition(new DetailsTransition());
                    fragment.setEnterTransition(new DetailsTransition());
                    // On return the detail screen slides out to the right.
                    fragment.setReturnTransition(new Slide(Gravity.RIGHT));

                    if (transitionName != null) {
                        // The name is set on the image right before addSharedElement, which pairs
                        // views by that name.
                        viewHolder.iv.setTransitionName(transitionName);
                        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().setReorderingAllowed(true)
                                .addSharedElement(viewHolder.iv, viewHolder.iv.getTransitionName())
                                .replace(R.id.fragment, fragment, ProductDetailFragment.class.getSimpleName()).addToBackStack(null).commit();
                    } else {
                        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment, ProductDetailFragment.class.getSimpleName()).addToBackStack(null).commit();
                    }

                } else {

                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment, ProductDetailFragment.class.getSimpleName()).addToBackStack(null).commit();

                }


            }
        });
    }

    // Fetches the product detail and stores it in the local wishlist
    private void getDetailSaved(String productId) {
        // A language code of 1 maps to "en" and any other value to "ar"; the stored currency and
        // the app version go with the request.
        String lang = Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar";
        String currency = TinyDB.getInstance().getString("current_currency");
        String versionName = Util.getVersion();
        // The call is built before the connectivity check but enqueued only when online; offline,
        // a network error dialog is shown and nothing is sent.
        Call<CloudBaseResponse<ProductDetail>> call = ServerRequests.getInstance(context).getProductDetail(lang, productId,currency,versionName);

        if (Util.isOnline(context)) {

            // Retrofit delivers these callbacks on the main thread on Android, so the UI calls
            // below run directly.
            call.enqueue(new Callback<CloudBaseResponse<ProductDetail>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<ProductDetail>> callback, Response<CloudBaseResponse<ProductDetail>> response) {
                    try {

                        if (response.isSuccessful()) {

                            // Only status code 200 in the body counts as success; any other code
                            // shows the body's message as a toast.
                            if (response.body().getStatus().getCode() == 200) {

                                try {
                                    if (response.body().getData() != null) {
                                        ProductDetailSaved productInfo = new ProductDetailSaved();
                                        // Only the first detail is stored; an empty data list
                                        // throws here and is caught below as the generic error.
                                        ProductDetail productDetail = response.body().getData().get(0);
                                        String email;
                                        // The user id is the stored login email, or the empty
                                        // string when there is no login or the email is empty.
                                        LoginData data = DBController.getInstance().getRealm().where(LoginData.class).findFirst();
                                        if (data != null) {
                                            email = data.getEmail();
                                            if (!email.equalsIgnoreCase("")) {
                                                productInfo.setUserId(email);

                                            } else {
                                                productInfo.setUserId("");
                                            }
                                        } else {
                                            productInfo.setUserId("");

                                        }

                                        // The saved record is keyed by the id returned in the
                                        // detail, which the bind-time and click-time checks
                                        // compare against.
                                        productInfo.setProductIdSaved(productDetail.getProductId());
                                        productInfo.setProductDetail(productDetail);

                                        // Saving and the wishlist snackbar happen only after a
                                        // successful response, so a failed fetch leaves nothing
                                        // stored.
                                        DBController.with((MainActivity) context).addSavedItem(productInfo);
                                        ((MainActivity) context).showSnack(env.appWishlistToast);
                                    }
                                } catch (final Exception e) {
                                    ((MainActivity) context).showToast(env.appGenericProblemError);
                                }
                            } else {
                                ((MainActivity) context).showToast("" + response.body().getStatus().getMessage());
                            }
                        } else {
                            ((MainActivity) context).showToast("" + response.body().getStatus().getMessage());
                        }
                    } catch (Exception e) {
                        ((MainActivity) context).showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }
                }

                // A transport failure, such as a timeout, shows the generic error toast.
                @Override
                public void onFailure(Call<CloudBaseResponse<ProductDetail>> callback, Throwable t) {
                    ((MainActivity) context).showToast(env.appGenericProblemError);
                }
            });
        } else {
            Util.showDialog(context, env, env.appGeneralNetworkError);
        }

    }

    @Override
    public int getItemCount() {

            return productData.size();

    }

    // Product view holder


    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        public TextView mItemTextView1, mItemTextView, mItemTextView2, labelTextView,discount_percent;
        public CardView cardview;
        public ImageView iv, ivHeart;

        /**
         * The context is used here only to reach MainActivity's vrFont in an Arabic locale, so it
         * must be a MainActivity in that case.
         */
        public ProductViewHolder(View parent, Context context) {
            super(parent);

            // Views are looked up once per holder and reused across binds.
            mItemTextView = parent.findViewById(R.id.itemTextView);
            mItemTextView1 = parent.findViewById(R.id.itemTextView1);
            mItemTextView2 = parent.findViewById(R.id.itemTextView2);
            cardview = parent.findViewById(R.id.orderTypeCard);
            iv = parent.findViewById(R.id.iv);
            ivHeart = parent.findViewById(R.id.iv_heart);
            discount_percent = parent.findViewById(R.id.discount);
            labelTextView = parent.findViewById(R.id.labelTextView);
            if (Locale.getDefault().getLanguage().equals("ar")) {
                mItemTextView1.setTypeface(((MainActivity) context).vrFont);
                labelTextView.setTypeface(((MainActivity) context).vrFont);
            }
        }


    }

}
