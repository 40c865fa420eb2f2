/*
 * Displays a product list in a RecyclerView, either a category list (productData) or a search
 * result list (searchList) chosen by isSearch, and lets the user toggle each product's wishlist
 * state. getItemCount and getItemViewType lay out the rows: a count header at position 0 and
 * products from position 1, or a single empty-state row when the active list is null or empty.
 * onBindViewHolder fills each row from the active list at position - 1 and reads the saved state
 * from the local Realm store through DBController. Tapping the heart either deletes the saved
 * record at once or calls getDetailSaved, which fetches the full product detail and stores it. The
 * context must be a MainActivity, because rows, callbacks and snack/toast messages cast to it.
 */
package com.app.femi9.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.data.response.ProductDetail;
import com.app.femi9.data.response.ProductDetailSaved;
import com.app.femi9.interfaces.SubCategoryItemClickListener;
import com.app.femi9.models.Product;
import com.app.femi9.models.env.Env;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.CustomTypefaceSpan;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.useinsider.insider.Insider;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves three row types keyed by EMPTY, LIST and COUNT; which list backs the rows is fixed by the
 * constructor used, and only searchList can be swapped later through setSearchlist.
 */
public class ProductAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by all rows rather than held per row; the heart click handler overwrites it from the
     * database before each toggle, so it only carries the state of the most recent tap.
     */
    boolean isFavorite;

    /**
     * When true, the empty row is titled with a fixed text instead of the env placeholder strings.
     */
    boolean sender;
/**
 * When true, getItemCount caps the rows at three, whichever list is active.
 */
boolean isRelated;
    /**
     * Assigned in onCreateViewHolder, so it is null until the first view holder is created;
     * getDetailSaved depends on it, and it only runs from a bound row's click.
     */
    private TinyDB tinydb;
    private RecyclerView recyclerview;
    Context context;
    private Env env;
    private boolean isSearch;
    /**
     * Number shown in the count header; it is set only through setSearchTotal and is used in both
     * search and category modes.
     */
    private int searchTotal;
    private List<Product> searchList;
    private Fragment fragment;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int EMPTY = 0;
    public static final int LIST = 1;
    public static final int COUNT = 2;



    SubCategoryItemClickListener listener;
    List<Product> productData;
    /**
     * Category constructor: rows come from productData, and isSearch, isRelated and sender stay
     * false.
     */
    public ProductAdapter(RecyclerView rv,Fragment fragment, Context context, Env env, SubCategoryItemClickListener listener, List<Product> productData) {
        this.context = context;
        this.listener = listener;
        this.env = env;
        this.recyclerview = rv;
        this.productData = productData;
        this.fragment = fragment;
    }
    /**
     * Search constructor: rows come from searchList; recyclerview, fragment and productData stay
     * null, so isSearch must be true for rows to have data.
     */
    public ProductAdapter(Context context, Env env, SubCategoryItemClickListener listener, boolean isSerach, List<Product> searchList,boolean isRelated) {
        this.context = context;
        this.isRelated = isRelated;
        this.isSearch = isSerach;
        this.listener = listener;
        this.env = env;
        this.searchList = searchList;

    }
    /**
     * Same as the category constructor, plus sender, which switches the empty-state title to the
     * fixed text.
     */
    public ProductAdapter(RecyclerView rv,Fragment fragment, Context context, Env env, SubCategoryItemClickListener listener, List<Product> productData, boolean sender) {
        this.context = context;
        this.listener = listener;
        this.env = env;
        this.sender = sender;
        this.recyclerview = rv;
        this.productData = productData;
        this.fragment = fragment;
    }
    /**
     * Must be called before the header is bound, otherwise the header shows 0 with the singular
     * text.
     */
    public void setSearchTotal(int s) {
        searchTotal = s;
    }

    /**
     * Builds a holder for the type returned by getItemViewType; the empty holder gets its texts at
     * construction, and binding only hides parts of it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Fills the shared static TinyDB context with the application context when it is still
        // empty, before the instance is fetched.
        if (TinyDB.dbContext == null)
            TinyDB.dbContext = context.getApplicationContext();
        tinydb = TinyDB.getInstance();
        // Search mode shows the env search placeholder title, message and button label; the other
        // two empty cases pass null message and button text.
        if (viewType == EMPTY) {
            if (isSearch) {
                return new EmptyItem(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.no_search_view, parent, false), R.drawable.empty_search, env.appProductsPlaceholderSearchTitle, env.appProductsPlaceholderSearchMessage, env.appProductsPlaceholderSearchButton);
            } else if (sender){

                return new EmptyItem(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.no_search_view, parent, false), R.drawable.empty_search, "No products Found", null, null);
            }else {
                return new EmptyItem(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.no_search_view, parent, false), R.drawable.empty_search, env.appNoProducts, null, null);
            }
        } else if (viewType == COUNT) {
            // Header row whose text is set in onBindViewHolder from searchTotal.
            return new CountType(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_count, parent, false));
        }else {
            // Inflated with the adapter's context rather than the parent's.
            View view = LayoutInflater.from(this.context).inflate(
                    R.layout.product_item, parent, false);

            return new ProductViewHolder(view);
        }
    }




    @Override
    public int getItemViewType(int position) {
        // Position 0 holds the item count header; products follow from position 1
        if (isSearch) {
            // A null list is treated the same as an empty one, so there is one EMPTY row at
            // position 0.
            if (searchList != null && searchList.size() != 0) {
                if (position == 0) {
                    return COUNT;
                } else {
                    return LIST;
                }
            } else {
                return EMPTY;
            }
        } else {
            if (productData != null && productData.size() != 0) {
                if (position == 0) {
                    return COUNT;
                } else {

                    return LIST;
                }
            } else {
                return EMPTY;

            }
        }
    }



    /**
     * Both lists are indexed with position - 1 because the header takes position 0; for example,
     * position 3 binds element 2.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == EMPTY) {

            // Both branches hide the message and button, so every empty row shows only its icon
            // and title.
            if(sender){
                EmptyItem emptyItem = (EmptyItem) viewHolder;
                emptyItem.btnAction.setVisibility(View.GONE);
                emptyItem.emptytextMessage.setVisibility(View.GONE);

            }else {
                EmptyItem emptyItem = (EmptyItem) viewHolder;
                emptyItem.btnAction.setVisibility(View.GONE);
                emptyItem.emptytextMessage.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == COUNT) {
            // The plural text is chosen only when the count is above one, so 0 and 1 both use the
            // singular form; for 12 the result is "12 " plus the plural text.
            String s = String.valueOf(searchTotal);
            String result = searchTotal + " " + (searchTotal > 1 ? env.appProductsItemsText : env.appProductsItemsTextSingular);
            // In an Arabic locale the font span covers only the digits: for "12 items..." it spans
            // characters 0 to 2, the length of the number string s.
            if (java.util.Locale.getDefault().getLanguage().equals("ar")) {
                Typeface externalFont = Typeface.createFromAsset(context.getAssets(), "fonts/entury_gothic.ttf");
                SpannableString s1 = new SpannableString(result);
                s1.setSpan(new CustomTypefaceSpan("", externalFont), 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ((CountType) viewHolder).CountTile.setText(s1);
            } else {
                ((CountType) viewHolder).CountTile.setText(result);
            }
        } else {
            // The search and category branches below bind the same fields in the same way,
            // differing only in which list they read.
            if (isSearch) {
                ((ProductViewHolder) viewHolder).mItemTextView1.setText(searchList.get(position - 1).getName());
                // Only the first label of the list is shown; Color.parseColor throws
                // IllegalArgumentException if either color string cannot be parsed.
                if (searchList.get(position - 1).getShow_label() == true && searchList.get(position - 1).getLabel().size() != 0) {
                    ((ProductViewHolder) viewHolder).labelTextView.setVisibility(View.VISIBLE);
                    ((ProductViewHolder) viewHolder).labelTextView.setText(searchList.get(position - 1).getLabel().get(0).getText());
                    ((ProductViewHolder) viewHolder).labelTextView.setTextColor(Color.parseColor(searchList.get(position - 1).getLabel().get(0).getText_color()));
                    ((ProductViewHolder) viewHolder).labelTextView.setBackgroundColor(Color.parseColor(searchList.get(position - 1).getLabel().get(0).getBackground_color()));

                } else {
                    ((ProductViewHolder) viewHolder).labelTextView.setVisibility(View.GONE);
                }
                // A null or empty discount string hides the discount view, so a recycled row does
                // not keep an earlier product's value.
                if(searchList.get(position - 1).getDiscount_percentage()!=null && !searchList.get(position - 1).getDiscount_percentage().equals("")) {
                    ((ProductViewHolder) viewHolder).discount_percent.setVisibility(View.VISIBLE);
                    ((ProductViewHolder) viewHolder).discount_percent.setText(searchList.get(position - 1).getDiscount_percentage());
                }
                else{
                    ((ProductViewHolder) viewHolder).discount_percent.setVisibility(View.GONE);
                }
                // The saved-state lookup is keyed by product id and the email of the first stored
                // login record, or "" when none exists.
                LoginData loginDara = DBController.with((MainActivity) context).getRealm().where(LoginData.class).findFirst();
                String email = "";

                if (loginDara != null) {
                    email = loginDara.getEmail();
                }

                // Filled heart when a saved record exists for this product and email, outline
                // heart otherwise; both cases are set because views are reused.
                if (DBController.with((MainActivity) context).getSavedItem(searchList.get(position - 1).getProductId(),email)) {
                    ((ProductViewHolder)  viewHolder).ivHeart.setImageResource(R.drawable.ic_favorite_black_24dp);
                } else
                    ((ProductViewHolder)  viewHolder).ivHeart.setImageResource(R.drawable.ic_favorite_border_black_24dp);


                // A special value whose text is "0" means no special price: only the regular price
                // shows, and the strike text view goes INVISIBLE so it keeps its space. Any other
                // value shows the special price in a fixed color and the regular price struck
                // through.
                if (!searchList.get(position - 1).getSpecial().toString().equalsIgnoreCase("0")) {
                    ((ProductViewHolder) viewHolder).mItemTextView2.setText(searchList.get(position - 1).getCurrency() + " " + searchList.get(position - 1).getSpecial());
                    ((ProductViewHolder) viewHolder).mItemTextView2.setTextColor(Color.parseColor("#BD2E2B"));
                    ((ProductViewHolder) viewHolder).mItemTextView.setText(searchList.get(position - 1).getCurrency() + " " + searchList.get(position - 1).getPrice());
                    ((ProductViewHolder) viewHolder).mItemTextView.setBackgroundResource(R.drawable.strike_through);
                    ((ProductViewHolder) viewHolder).mItemTextView.setVisibility(View.VISIBLE);

                } else {
                    ((ProductViewHolder) viewHolder).mItemTextView.setVisibility(View.INVISIBLE);
                    ((ProductViewHolder) viewHolder).mItemTextView2.setText(searchList.get(position - 1).getCurrency() + " " + searchList.get(position - 1).getPrice());
                    ((ProductViewHolder) viewHolder).mItemTextView2.setTextColor(Color.parseColor("#000000"));
                }
            } else {
                ((ProductViewHolder) viewHolder).mItemTextView1.setText(productData.get(position - 1).getName());
                // Same label rule as the search branch: shown only when show_label is true and at
                // least one label exists.
                if (productData.get(position - 1).getShow_label() == true && productData.get(position - 1).getLabel().size() != 0) {
                    ((ProductViewHolder) viewHolder).labelTextView.setVisibility(View.VISIBLE);
                    ((ProductViewHolder) viewHolder).labelTextView.setText(productData.get(position - 1).getLabel().get(0).getText());
                    ((ProductViewHolder) viewHolder).labelTextView.setTextColor(Color.parseColor(productData.get(position - 1).getLabel().get(0).getText_color()));
                    ((ProductViewHolder) viewHolder).labelTextView.setBackgroundColor(Color.parseColor(productData.get(position - 1).getLabel().get(0).getBackground_color()));

                } else {
                    ((ProductViewHolder) viewHolder).labelTextView.setVisibility(View.GONE);
                }
                // Null or empty discount hides the view, as in the search branch.
                if(productData.get(position - 1).getDiscount_percentage()!=null && !productData.get(position - 1).getDiscount_percentage().equals("")) {
                    ((ProductViewHolder) viewHolder).discount_percent.setVisibility(View.VISIBLE);
                    ((ProductViewHolder) viewHolder).discount_percent.setText(productData.get(position - 1).getDiscount_percentage());
                }else{
                    ((ProductViewHolder) viewHolder).discount_percent.setVisibility(View.GONE);
                }

                // Same login lookup as the search branch; with no login, the empty email is used
                // as the key.
                LoginData loginDara = DBController.with((MainActivity) context).getRealm().where(LoginData.class).findFirst();
                String email = "";

                if ( loginDara != null) {
                     email = loginDara.getEmail();
                }

                // Heart icon reflects the stored record for this product and email.
                if (DBController.with((MainActivity) context).getSavedItem(productData.get(position - 1).getProductId(),email)) {
                    ((ProductViewHolder)  viewHolder).ivHeart.setImageResource(R.drawable.ic_favorite_black_24dp);
                } else
                    ((ProductViewHolder)  viewHolder).ivHeart.setImageResource(R.drawable.ic_favorite_border_black_24dp);


                // A special text of "0" shows the regular price alone; otherwise the special price
                // is highlighted and the regular price is struck through.
                if (!productData.get(position - 1).getSpecial().toString().equalsIgnoreCase("0")) {
                    ((ProductViewHolder) viewHolder).mItemTextView2.setText(productData.get(position - 1).getCurrency() + " " + productData.get(position - 1).getSpecial());
                    ((ProductViewHolder) viewHolder).mItemTextView2.setTextColor(Color.parseColor("#BD2E2B"));
                    ((ProductViewHolder) viewHolder).mItemTextView.setText(productData.get(position - 1).getCurrency() + " " + productData.get(position - 1).getPrice());
                    ((ProductViewHolder) viewHolder).mItemTextView.setBackgroundResource(R.drawable.strike_through);
                    ((ProductViewHolder) viewHolder).mItemTextView.setVisibility(View.VISIBLE);

                } else {
                    ((ProductViewHolder) viewHolder).mItemTextView.setVisibility(View.INVISIBLE);
                    ((ProductViewHolder) viewHolder).mItemTextView2.setText(productData.get(position - 1).getCurrency() + " " + productData.get(position - 1).getPrice());
                    ((ProductViewHolder) viewHolder).mItemTextView2.setTextColor(Color.parseColor("#000000"));

                }
            }

            ((ProductViewHolder) viewHolder).ivHeart.setOnClickListener(new View.OnClickListener() {
                // The click reads position as it was at bind time, so the list must not change
                // under the row without a rebind.
                @Override
                public void onClick(View view) {
                    // The saved state is read again from the database on every tap instead of from
                    // the icon.
                    LoginData loginDara = DBController.with((MainActivity) context).getRealm().where(LoginData.class).findFirst();
                    String email = "";

                    if (loginDara != null) {
                        email = loginDara.getEmail();
                    }
                    // The lookup uses the list that matches the current mode, with the same email
                    // key as binding.
                    if (isSearch) {
                        isFavorite = DBController.with((MainActivity) context).getSavedItem(searchList.get(position - 1).getProductId(),email);

                    } else {
                        isFavorite = DBController.with((MainActivity) context).getSavedItem(productData.get(position - 1).getProductId(),email);

                    }

                    // Saved: remove it. Not saved: add it. The icon and message change in the same
                    // tap.
                    if (isFavorite) {

                            // Removal logs an analytics event with the product name and SKU and
                            // the current time before deleting the record.
                            isFavorite = false;
                            Date currentTime = Calendar.getInstance().getTime();
                            Insider.Instance.tagEvent("item_removed_from_wishlist")
                                    .addParameterWithString("product_name", isSearch ? searchList.get(position - 1).getName() : productData.get(position - 1).getName())
                                    .addParameterWithDate("date", currentTime)
                                    .addParameterWithString("product_id", isSearch ? searchList.get(position - 1).getSku() : productData.get(position - 1).getSku())
                                    .build();

                            if (isSearch) {
                                // Deletion is by product id only, without the email used for the
                                // lookup.
                                DBController.with((MainActivity) context).deleteSavedItemById(searchList.get(position - 1).getProductId());
                            } else {
                                DBController.with((MainActivity) context).deleteSavedItemById(productData.get(position - 1).getProductId());
                            }

                        ((ProductViewHolder) viewHolder).ivHeart.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                        ((MainActivity) context).showSnack(env.appWishlistRemoveToast);

                    } else {

                            // Adding logs an analytics event and sets two user attributes before
                            // the detail request starts.
                            Date currentTime = Calendar.getInstance().getTime();
                            Insider.Instance.tagEvent("item_added_to_wishlist")
                                    .addParameterWithString("product_name", isSearch ? searchList.get(position - 1).getName() : productData.get(position - 1).getName())
                                    .addParameterWithDate("date", currentTime)
                                    .addParameterWithString("product_id", isSearch ? searchList.get(position - 1).getSku() : productData.get(position - 1).getSku())
                                    .build();
                            // The attribute value differs by mode: the product id in search mode,
                            // the product name otherwise.
                            Insider.Instance.getCurrentUser().setCustomAttributeWithString("last_favorited_product", isSearch ? searchList.get(position - 1).getProductId() : productData.get(position - 1).getName());
                            Insider.Instance.getCurrentUser().setCustomAttributeWithString("last_favorited_category", isSearch ? searchList.get(position - 1).getInsider_category_id() : productData.get(position - 1).getInsider_category_id());



                            // The filled icon is set at once, while the record is written only
                            // when getDetailSaved receives a valid response.
                            isFavorite = true;

                            ((ProductViewHolder) viewHolder).ivHeart.setImageResource(R.drawable.ic_favorite_black_24dp);
                            // Starts the network fetch that creates the local saved record.
                            getDetailSaved(isSearch ? searchList.get(position - 1).getProductId() : productData.get(position - 1).getProductId());

                    }



                }
            });

        }
    }

    /**
     * Returns the base adapter's default, RecyclerView.NO_ID, so rows have no stable ids.
     */
    @Override
    public long getItemId(int position) {
        // Returns the base implementation unchanged.
        return super.getItemId(position);
    }


    /**
     * Fetches full product detail and stores it as a ProductDetailSaved record tied to the current
     * user's email. Language is "en" when Util.getLanguage returns 1 and "ar" for any other value,
     * and the currency comes from the stored "current_currency" string.
     */
    private void getDetailSaved(String prod_id) {
        Call<CloudBaseResponse<ProductDetail>> call = ServerRequests.getInstance(context).getProductDetail(Util.getLanguage(tinydb)==1?"en":"ar", prod_id, tinydb.getString("current_currency"),Util.getVersion());

        // The call is built before the connectivity check but enqueued only when online; offline,
        // a dialog is shown and nothing is stored.
        if (Util.isOnline(context)) {
            call.enqueue(new Callback<CloudBaseResponse<ProductDetail>>() {

                @Override
                public void onResponse(Call<CloudBaseResponse<ProductDetail>> call, Response<CloudBaseResponse<ProductDetail>> response) {
                    // Any exception in the response handling, including a null body, ends in the
                    // generic error toast.
                    try {
                        // isSuccessful covers HTTP 2xx; the body's own status code must also be
                        // 200.
                        if (response.isSuccessful()) {
                                if (response.body().getStatus().getCode() == 200) {
                                    try {
                                        // A null data list stores nothing and shows nothing; an
                                        // empty list throws on get(0) and the inner catch shows
                                        // the generic error toast.
                                        if (response.body().getData() != null) {
                                            final ProductDetail productDetail = response.body().getData().get(0);




                                            ProductDetailSaved prod = new ProductDetailSaved();
                                            // The user id is the stored login email, and "" when
                                            // no login exists or the email is empty, so records
                                            // without a user share the "" key.
                                            LoginData user = DBController.getInstance().getRealm().where(LoginData.class).findFirst();
                                            if (user != null) {
                                                String userId = user.getEmail();
                                                if (!userId.equalsIgnoreCase("")) {
                                                    prod.setUserId(userId);
                                                } else {
                                                    prod.setUserId("");
                                                }
                                            } else {
                                                prod.setUserId("");
                                            }



                                            // Both the id and the full detail are stored in the
                                            // record, and the id is taken from the response rather
                                            // than from the tapped row.
                                            prod.setProductIdSaved(productDetail.getProductId());
                                            prod.setProductDetail(productDetail);



                                            // Only after the write succeeds is the wishlist
                                            // confirmation shown.
                                            DBController.with((MainActivity) context).addSavedItem(prod);
                                            ((MainActivity) context).showSnack(env.appWishlistToast);





                                        }
                                    } catch (Exception e) {
                                        ((MainActivity) context).showToast(env.appGenericProblemError);

                                    }
                                } else {
                                    ((MainActivity) context).showToast(response.body().getStatus().getMessage() + "");
                                }

                        } else {
                            ((MainActivity) context).showToast(response.body().getStatus().getMessage() + "");
                        }
                    } catch (Exception ex) {
                        ((MainActivity) context).showToast(env.appGenericProblemError);
                        // Prints the stack trace after the generic error toast.
                        ex.printStackTrace();
                    }

                }

                // Called for network errors or failures; the user sees only the generic error
                // toast.
                @Override
                public void onFailure(Call<CloudBaseResponse<ProductDetail>> call, Throwable t) {
                    ((MainActivity) context).showToast(env.appGenericProblemError);
                }
            });
        } else {
            // Offline case: the heart is already filled, but no record is written.
            Util.showDialog(context,env, env.appGeneralNetworkError);
        }



    }

    /**
     * One row more than the list size for the header, or a single EMPTY row when the list is null
     * or empty. For example, 5 products give 6 rows; in related mode min(6, 3) gives 3.
     */
    @Override
    public int getItemCount() {
        // Related mode reports at most three rows: the header and list items 0 and 1.
        if (isRelated) {
            // Related mode picks the active list the same way getItemViewType does.
            List<Product> list = isSearch ? searchList : productData;
            return list != null && list.size() > 0 ? Math.min(list.size() + 1, 3) : 1;
        } else {
            if (isSearch) {
                if (searchList != null && searchList.size() > 0) {
                    return searchList.size() + 1;
                } else {
                    return 1;
                }
            } else {
                if (productData != null && productData.size() > 0) {
                    return productData.size() + 1;
                } else {
                    return 1;
                }
            }
        }
    }

    /**
     * Replaces the search list and redraws all rows; searchTotal is not updated here, so the
     * header needs setSearchTotal.
     */
    public void setSearchlist(List<Product> searchList1) {
        searchList = searchList1;
        notifyDataSetChanged();
    }


    /**
     * Empty-state row; its icon and texts are fixed when it is created in onCreateViewHolder.
     */
    public class EmptyItem extends RecyclerView.ViewHolder {
        public ImageView plcaHolder;
        public TextView emptytextMessage;
        private TextView emptytextTile;
        private final Button btnAction;

        /**
         * A null message or button label is still passed to setText; binding then hides both
         * views.
         */
        public EmptyItem(View itemView, int icon, String title, String message, String btnLabel) {
            super(itemView);
            plcaHolder = (ImageView) itemView.findViewById(R.id.icon);
            plcaHolder.setImageResource(icon);
            emptytextTile = (TextView) itemView.findViewById(R.id.title);
            emptytextTile.setText(title);
            emptytextMessage = (TextView) itemView.findViewById(R.id.message);
            emptytextMessage.setText(message);
            btnAction = (Button) itemView.findViewById(R.id.btnAction);
            btnAction.setText(btnLabel);
            // Fonts are taken from fields on MainActivity, so the context must be one.
            if (java.util.Locale.getDefault().getLanguage().equals("ar")) {
                emptytextTile.setTypeface(((MainActivity) context).vrFontBold);
                emptytextMessage.setTypeface(((MainActivity) context).vrFont);
                btnAction.setTypeface(((MainActivity) context).vrFont);
            }


        }
    }
    /**
     * Header row holding only the count text.
     */
    public class CountType extends RecyclerView.ViewHolder {
        private TextView CountTile;
        public CountType(View itemView) {
            super(itemView);
            CountTile = (TextView) itemView.findViewById(R.id.count);

            // In an Arabic locale the whole header uses the activity font, and binding then
            // applies a span font to the digits.
            if (java.util.Locale.getDefault().getLanguage().equals("ar")) {
                CountTile.setTypeface(((MainActivity) context).vrFont);

            }

        }
    }



    /**
     * Product row; its views are looked up once here and reused on each bind.
     */
    public class ProductViewHolder
            extends RecyclerView.ViewHolder
    {
        /**
         * Holds the struck-through regular price when a special price exists.
         */
        public TextView mItemTextView;
        /**
         * Product name.
         */
        public TextView mItemTextView1;
        /**
         * Price shown to the user: the special price when there is one, otherwise the regular
         * price.
         */
        public TextView mItemTextView2;
        public TextView labelTextView;
        public TextView discount_percent;
        public ImageView iv;
        public CardView cardview;
        public ImageView ivHeart;

        public ProductViewHolder(View v)
        {
            super(v);

            mItemTextView = (TextView) v.findViewById(R.id.itemTextView);
            mItemTextView1 = (TextView) v.findViewById(R.id.itemTextView1);
            mItemTextView2 = (TextView) v.findViewById(R.id.itemTextView2);
            labelTextView = (TextView) v.findViewById(R.id.labelTextView);
            discount_percent = (TextView) v.findViewById(R.id.discount);

            cardview = (CardView) v.findViewById(R.id.orderTypeCard);
            iv = (ImageView) v.findViewById(R.id.iv);
            ivHeart = (ImageView) v.findViewById(R.id.iv_heart);

            // Only the name and label get the activity font; the price views keep the layout's
            // default.
            if (java.util.Locale.getDefault().getLanguage().equals("ar"))
            {
                mItemTextView1.setTypeface(((MainActivity)context).vrFont);
                labelTextView.setTypeface(((MainActivity)context).vrFont);

            }


        }
    }

}
