/*
 * Shows the shopping bag stored locally, lists it through MyBagAdapter in a RecyclerView and keeps
 * a running total in the footer and in TinyDB under "TOTAL". onCreateView picks the stored bag (by
 * login email when one exists, otherwise the general bag) and hands it to populateViews.
 * populateViews fills static maps and parallel lists keyed by product variant id, and
 * makeUpdateRequest later reads them to build the cart JSON. Swiping a row toward END moves it to
 * saved items and removes the same index from the lists, so they must stay aligned with bagListDB
 * and the adapter. Checkout sends guests to CompleteCheckoutFragment; for a signed-in customer it
 * posts the cart and opens CheckoutFragment when the server answers with status code 200.
 */
package com.app.femi9.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.adapter.MyBagAdapter;
import com.app.femi9.data.FingerPrintAuth;
import com.app.femi9.data.GetCart;
import com.app.femi9.data.request.Cart;
import com.app.femi9.data.response.BagData;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.GuestToken;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.data.response.ProductDetail;
import com.app.femi9.data.response.ProductDetailSaved;
import com.app.femi9.dialog.GuestCheckoutDialog;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.CustomTypefaceSpan;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;
import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderProduct;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.KeyStore;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The static collections below are recreated in every onCreateView, so the most recently created
 * bag screen owns their contents and other classes reading them see that screen's rows.
 */
public class MyBagFragment extends CoreFragment implements DialogInterface.OnDismissListener {
    LoginData loginResponse;
    TextView title, message, totalTxt, total, deliveryTxt;
    LinearLayout bagEmptyLayout;
    /**
     * productOptionIdList maps variant id to the first option's productOptionId ("" when the row
     * has no options). optionIdList maps variant id to the selected variant. quantityList maps
     * variant id to a quantity string, starting at "1" and changed by updateQuantity.
     * selectedQuantityList is keyed by product id, not variant id.
     */
    public static HashMap<String, String> productOptionIdList, optionIdList, quantityList, selectedQuantityList;
    /**
     * productIdList holds variant ids in bag order and is the loop source for makeUpdateRequest;
     * each index matches the same row in the two lists below and in bagListDB.
     */
    public static List<String> productIdList;
    /**
     * Product ids parsed to Integer, parallel to productIdList; this is the value sent as
     * "product_id".
     */
    public static List<Integer> productIdOnlyList;
    /**
     * SKUs parallel to productIdList; a swipe removes the same index from all three lists.
     */
    public static List<String> productSKUOnlyList;
    Button btnSavedItems, btnStartShopping;
    List<BagData> bagDataList;
    RecyclerView recyclerView;
    RelativeLayout footer;
    MyBagAdapter adapter;
    HomeFragment homeFragment;
    Button checkout;
    private Button guestCheckout;
    List<GetCart> bagListDB;
    FragmentManager fm;
    FragmentTransaction ft;
    String formattedDate, quantity;
    DateFormat dateFormat;
    Spannable spannable;
    FingerPrintAuthHelper mFingerPrintAuthHelper;
    private static final String KEY_NAME = "yourKey";
    private Cipher cipher;
    private android.hardware.fingerprint.FingerprintManager.CryptoObject cryptoObject;
    FingerPrintAuth isOff;
    private KeyStore keyStore;
    private FingerprintManager fingerprintManager;
    private KeyGenerator keyGenerator;
    /**
     * Static store choice, reset to 0 whenever the view is created and otherwise changed only
     * through setSelection.
     */
    public static int storeSelection;

    /**
     * Guest timestamp read from TinyDB key "guest_time_stemp_l" (0 when absent) and compared by
     * compareTime against the current time in minutes.
     */
    Long oldTime;


    String image = "https://static2.shop.example/image/cache/data/products/28996/" +
            "2b655312234c4a8aca10a4dad228dfdf-296x333.png";

    /**
     * Sum of price times selected quantity over the bag; populateViews adds to it, while
     * changeTotal and updateTotal reset it to 0 and recompute it from bagListDB.
     */
    double totalPrice = 0.0;
    private boolean add = false;
    private Paint p = new Paint();

    List<Cart> cart = null;

    /**
     * Only isFirst starts true; isEdited starts false and is set false again in onCreateView,
     * while onDetach sets isFirst back to true.
     */
    public static boolean isEdited, isFirst = true;
    /**
     * Position of the row most recently swiped into saved items.
     */
    private int edit_position;
    private GuestCheckoutDialog guestCheckoutDialog;
    /**
     * Row count captured by populateViews; changeTotalCount decrements it once per removed row to
     * rebuild the screen title.
     */
    int count = 0;
    /**
     * Stays "" unless a LoginData row exists; it selects the bag query in onCreateView and is
     * passed to getBagById in makeUpdateRequest.
     */
    String email = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_bag, container, false);

        // First stored login record, or null when nobody is signed in.
        loginResponse = realm.where(LoginData.class).findFirst();
        storeSelection = 0;
        // Reads the stored guest timestamp before any view work so compareTime can set
        // "removeAddress" for later guest checkout steps.
        oldTime = tinydb.getLong("guest_time_stemp_l", 0);

        // The guest timer is checked only while no guest order has been placed, passing the
        // current time converted to minutes.
        if (!tinydb.getBoolean("guest_order_placed")) {
            compareTime(oldTime, TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis()));
        }
        setBack(true);
        hideFab(true);
        hideAppBar(false);
        changeTitle(env.appScreenBagTitle);
        // Per-screen state is reset here; totalPrice must start at 0 because populateViews only
        // adds to it.
        isEdited = false;
        totalPrice = 0.0;
        tinydb.putString("TOTAL", "");
        bagEmptyLayout = view.findViewById(R.id.bagEmptyLayout);
        footer = view.findViewById(R.id.footer);
        title = view.findViewById(R.id.title);
        message = view.findViewById(R.id.message);
        totalTxt = view.findViewById(R.id.totalTxt);
        total = view.findViewById(R.id.total);
        deliveryTxt = view.findViewById(R.id.deliveryTxt);
        bagDataList = new ArrayList<>();
        cart = new ArrayList<>();
        btnSavedItems = view.findViewById(R.id.btnSavedItems);
        btnStartShopping = view.findViewById(R.id.btnStartShopping);
        checkout = view.findViewById(R.id.checkout);
        recyclerView = view.findViewById(R.id.myBagRecyclerView);

        // The empty-bag layout starts hidden and is shown only by the null or empty branches below
        // or after the last row is swiped away.
        bagEmptyLayout.setVisibility(View.GONE);
        title.setText(env.appBagEmptyMessage);
        message.setText(env.appBagInfoMessage);
        btnSavedItems.setText(env.appBagSavedItems);
        btnStartShopping.setText(env.appBagShopping);
        total.setText(env.appBagTotal);
        deliveryTxt.setText(env.appBagDeliveryTxt);
        checkout.setText(env.appBagCheckoutBtn);
        // Fresh collections on every view creation, so entries from an earlier bag screen are gone
        // before populateViews fills them.
        productOptionIdList = new HashMap<>();
        optionIdList = new HashMap<>();
        quantityList = new HashMap<>();
        productIdList = new ArrayList<>();
        productIdOnlyList = new ArrayList<>();
        productSKUOnlyList = new ArrayList<>();
        selectedQuantityList = new HashMap<>();


        btnSavedItems.setOnClickListener(view1 -> {
            replaceFragment(new SavedItemFragment(), true, true);
        });


        btnStartShopping.setOnClickListener(view1 -> {
            replaceFragment(new DashboardFragment(), true, true);
            // Back navigation is turned off after moving to the dashboard.
            setBack(false);
        });


        // Checkout builds and sends the cart from the current static lists.
        checkout.setOnClickListener(view1 -> {
            makeUpdateRequest();
        });


        // A signed-in user with a non-empty email gets the bag stored for that email; a user with
        // an empty email, or nobody signed in, gets the general bag. In each case a null or empty
        // result hides the footer and shows the empty layout, and any other result goes to
        // populateViews.
        if (loginResponse != null) {
            email = loginResponse.getEmail();
            if (!email.equalsIgnoreCase("")) {
                bagListDB = DBController.with(((MainActivity) getContext())).getBagRealmEmail(email);


                if (bagListDB != null) {
                    if (bagListDB.size() > 0) {
                        populateViews(bagListDB);
                    } else {
                        footer.setVisibility(View.GONE);
                        bagEmptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    footer.setVisibility(View.GONE);
                    bagEmptyLayout.setVisibility(View.VISIBLE);
                }

            } else {
                bagListDB = DBController.with(((MainActivity) getContext())).getBagRealm();


                if (bagListDB != null) {
                    if (bagListDB.size() > 0) {
                        populateViews(bagListDB);
                    } else {
                        footer.setVisibility(View.GONE);
                        bagEmptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    footer.setVisibility(View.GONE);
                    bagEmptyLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            bagListDB = DBController.with(((MainActivity) getContext())).getBagRealm();


            if (bagListDB != null) {
                if (bagListDB.size() > 0) {
                    populateViews(bagListDB);
                } else {
                    footer.setVisibility(View.GONE);
                    bagEmptyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                footer.setVisibility(View.GONE);
                bagEmptyLayout.setVisibility(View.VISIBLE);
            }
        }

        // Only the Arabic locale switches the labels to the vrFont typefaces.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            applyArabicFonts();
        }

        // These checkout keys, including TOTAL just written by populateViews, are blanked so no
        // earlier promo, payment or delivery choice is left set. TOTAL is written again only by
        // changeTotal or updateTotal.
        tinydb.putString("TOTAL", "");
        tinydb.putString("UPDATED_SUBTOTAL", "");
        tinydb.putString("UPDATED_COUPON_TOTAL", "");
        tinydb.putString("UPDATED_TOTAL", "");
        tinydb.putBoolean("IS_PROMO", false);
        tinydb.putString("promo_code", "");
        tinydb.putString("selected_payment_method", "");
        tinydb.putString("selected_delivery_method", "");


        return view;
    }

    /**
     * Bold face for the empty-bag title and the total label, regular face for the other labels and
     * buttons.
     */
    private void applyArabicFonts() {
        title.setTypeface(vrFontBold);
        message.setTypeface(vrFont);
        btnSavedItems.setTypeface(vrFont);
        btnStartShopping.setTypeface(vrFont);
        total.setTypeface(vrFontBold);
        deliveryTxt.setTypeface(vrFont);
        checkout.setTypeface(vrFont);

    }

    /**
     * Attaches swipe handling to the bag list; populateViews calls it each time it binds a new
     * adapter.
     */
    private void initSwipe() {
        // Zero drag directions, so rows cannot be reordered; swipes are allowed toward START and
        // END.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START | ItemTouchHelper.END) {

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // The static MainActivity.position decides the directions: when it is 0 only RIGHT
                // swipes are allowed, otherwise START and END.
                int position = MainActivity.position;

                if (position == 0) {
                    return ItemTouchHelper.RIGHT;
                } else {
                    return super.getSwipeDirs(recyclerView, viewHolder);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The adapter position is the shared index into bagListDB, the three parallel
                // lists and the adapter rows.
                int position = viewHolder.getAdapterPosition();
                // Every swipe not toward START saves the item. A START swipe only puts the row back
                // in place but still reaches the empty check below.
                if (direction != ItemTouchHelper.START) {

                    // Move the swiped bag item to the saved items
                    GetCart getCart = bagListDB.get(position);
                    ProductDetailSaved productSaved = new ProductDetailSaved();

                    // The saved item takes the signed-in email as its user id, or "" when there is
                    // no login record or its email is empty.
                    LoginData data = DBController.getInstance().getRealm().where(LoginData.class).findFirst();
                    if (data != null) {
                        String userId = data.getEmail();
                        if (!userId.equalsIgnoreCase("")) {
                            productSaved.setUserId(userId);
                        } else {
                            productSaved.setUserId("");
                        }
                    } else {
                        productSaved.setUserId("");
                    }
                    productSaved.setProductIdSaved(getCart.getProductId());

                    // The bag row's product fields are copied into a ProductDetail so the saved
                    // item keeps the full product data after the row leaves the bag.
                    ProductDetail detail = new ProductDetail();

                    detail.setSelectedVariant(getCart.getSelectedVariant());
                    detail.setAttributes(getCart.getAttributes());
                    detail.setBrandImage(getCart.getBrandImage());
                    detail.setBrandName(getCart.getBrandName());
                    detail.setManufacturer(getCart.getManufacturer());
                    detail.setCurrency(getCart.getCurrency());
                    detail.setDescription(getCart.getDescription());
                    detail.setExclusive(getCart.isExclusive());
                    detail.setFreeShipping(getCart.getFreeShipping());
                    detail.setImage(getCart.getImage());
                    detail.setImages(getCart.getImages());
                    detail.setName(getCart.getName());
                    detail.setIsReturnable(getCart.getIsReturnable());
                    detail.setOptions(getCart.getOptions());
                    detail.setNew(getCart.isNew());
                    detail.setPrice(getCart.getPrice());
                    detail.setSpecial(getCart.getSpecial());
                    detail.setPriceWithoutVat(getCart.getPriceWithoutVat());
                    detail.setProductId(getCart.getProductId());
                    detail.setQuantity(getCart.getQuantity());
                    detail.setShippingCountry(getCart.getShippingCountry());
                    detail.setProductType(getCart.getProductType());

                    productSaved.setProductDetail(detail);

                    // Order matters: the row is added to saved items, then deleted from the stored
                    // bag and removed from each parallel list at the same position before the
                    // adapter drops it, so every list shifts together. The variant-keyed maps keep
                    // their entries, but makeUpdateRequest iterates productIdList, so a removed
                    // row is not sent.
                    DBController.with(((MainActivity) getContext())).addSavedItem(productSaved);
                    DBController.with(getActivity()).deleteBagRealm(position);
                    productIdList.remove(position);
                    productIdOnlyList.remove(position);
                    productSKUOnlyList.remove(position);
                    showSnack(env.appWishlistToast);
                    adapter.removeItem(position);
                    // Decrements count and rebuilds the title with the new item count.
                    changeTotalCount();
                    edit_position = position;

                    // updateTotal reads bagListDB.get(0) for the currency, so it runs only while
                    // rows remain.
                    if (bagListDB.size() > 0) {
                        updateTotal();
                    }
                } else {
                    // A START swipe removes nothing; redrawing the row slides it back into place.
                    adapter.notifyItemChanged(position);
                }

                // Checked after either branch, so the empty layout appears once the adapter has no
                // rows left.
                if (adapter.getItemCount() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    bagEmptyLayout.setVisibility(View.VISIBLE);
                    footer.setVisibility(View.GONE);
                }

            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // Custom drawing happens only during a swipe, not during a drag.
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    View itemView = viewHolder.itemView;
                    float height = (float) itemView.getBottom() - (float) itemView.getTop();

                    // A positive dX means the row is moving right; the revealed strip from the
                    // row's left edge to dX is filled, and that strip is the area used to centre
                    // the icon and label.
                    if (dX > 0) {
                        p.setColor(Color.parseColor("#B3B2B1"));
                        RectF background = new RectF((float) itemView.getLeft(), (float) itemView.getTop(), dX, (float) itemView.getBottom());
                        c.drawRect(background, p);
                        // The heart icon is decoded from resources on every drawn frame of the
                        // swipe.
                        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_heart);


                        String text = env.appBagSave.toUpperCase();

                        float width = p.measureText(text);


                        p.setColor(Color.BLACK);
                        p.setAntiAlias(true);
                        p.setTextSize(40);

                        Rect bounds = new Rect();
                        p.getTextBounds(text, 0, text.length(), bounds);

                        // Icon and label are stacked and centred vertically in the revealed area
                        float totalHeight = icon.getHeight() + 10.0F + bounds.height();

                        c.drawBitmap(icon, background.centerX() - icon.getWidth() / 2, background.centerY() - totalHeight / 2, null);
                        c.drawText(text, background.centerX() - width / 2, background.centerY() + totalHeight / 2, p);


                    }
                }

                // The superclass call still moves the row itself by dX.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

        };
        new ItemTouchHelper(simpleCallback).attachToRecyclerView(recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Sends the customer cart JSON as a UTF-8 "application/json" body to the cart update endpoint,
     * with language "en" when Util.getLanguage returns 1 and "ar" otherwise.
     */
    private void updateCart(JSONObject cart) {
        String cartData = cart.toString();
        RequestBody cartDataBody = null;
        try {
            // If UTF-8 encoding were refused, the body would stay null and the request would go
            // out without one.
            cartDataBody = RequestBody.create(MediaType.parse("application/json"), cartData.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String language = Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar";
        Call<CloudBaseResponse> updateCartResponseCall = ServerRequests.getInstance(getActivity()).updateCart(language, cartDataBody);
        // The call object is built before the online check; when offline it is never enqueued and
        // only the network dialog is shown.
        if (Util.isOnline(getActivity())) {
            showProgress();
            updateCartResponseCall.enqueue(new Callback<CloudBaseResponse>() {
                @Override
                public void onResponse(Call<CloudBaseResponse> call, Response<CloudBaseResponse> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            // HTTP success alone is not enough: the status code inside the body
                            // must be 200 before CheckoutFragment opens; any other code shows the
                            // first server error message in a dialog that cannot be cancelled.
                            if (response.body().getStatus().getCode() == 200) {
                                replaceFragment(new CheckoutFragment(), true, true);
                            } else {
                                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }
                        } else {
                            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                    } catch (Exception e) {
                        // Any exception while reading the response (for example a missing status
                        // or an empty error list) signs the customer out locally: the token and
                        // stored bag data are cleared, the drawer list is rebuilt and
                        // LoginFragment opens.
                        tinydb.putString(Vals.CUSTOMER_TOKEN, "");
                        tinydb.putString(Vals.CURRENT_BAG_DATA, "");
                        ((MainActivity) getActivity()).getAdapter().setList(Util.getNavList(env));
                        replaceFragment(new LoginFragment(), true, true);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse> call, Throwable t) {
                    // Transport failures only hide the progress indicator and show the generic
                    // error toast.
                    hideProgress();
                    showToast(env.appGenericProblemError);
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /**
     * Builds {"guest_token" or "customer_token", "cart": [{"product_id", "quantity", "option":
     * [{productOptionId: selectedVariant}]}]}. With no stored customer token, the JSON goes to
     * CompleteCheckoutFragment (sign in, or the guest's mobile); otherwise updateCart sends it.
     * When productIdList is empty, nothing is sent and the screen stays as it is.
     */
    public void makeUpdateRequest() {

        List<Integer> quant = new ArrayList<>();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // An empty stored customer token means a guest, so the request carries "guest_token"
            // instead of "customer_token".
            if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase(""))
                jsonObject.put("guest_token", tinydb.getString("guest_token"));
            else
                jsonObject.put("customer_token", tinydb.getString(Vals.CUSTOMER_TOKEN));
            JSONArray cartObject = new JSONArray();
            if (productIdList.size() > 0) {

                for (int i = 0; i < productIdList.size(); i++) {
                    JSONObject object = new JSONObject();
                    String key = productIdList.get(i);

                    // Reads the stored bag row for this variant id and the screen's email, which
                    // is "" for guests.
                    GetCart getCart =DBController.with((MainActivity) getContext()).getBagById(key,email);

                    // Fields are added only when the variant id is in quantityList; a missing key
                    // would leave an empty object at index i.
                    if (quantityList.containsKey(key)) {
                        object.put("product_id", productIdOnlyList.get(i));

                        // The quantity sent is the stored row's selected quantity, defaulting to
                        // "1" when it is null; the strings kept in quantityList are not what is
                        // sent.
                        if (getCart.getSelectedQuantity() != null) {
                            quantity = getCart.getSelectedQuantity();
                        } else {
                            quantity = "1";
                        }

                        object.put("quantity", quantity);
                        // An option is added only when the variant has an optionIdList entry, a
                        // non-empty productOptionId and at least one stored option. For example,
                        // productOptionId "12" with selected variant "345" becomes "option":
                        // [{"12": "345"}].
                        if (optionIdList.containsKey(key)) {
                            JSONObject optionsObject = new JSONObject();
                            if (!productOptionIdList.get(key).equalsIgnoreCase("")) {

                                if (getCart.getOptions().size()>0) {
                                    optionsObject.put(getCart.getOptions().get(0).getProductOptionId(), getCart.getSelectedVariant());
                                    JSONArray optionArray = new JSONArray();
                                    optionArray.put(optionsObject);

                                    object.put("option", optionArray);
                                }
                            }
                        }
                    }


                    // Writing at index i keeps the JSON array in the same order as productIdList.
                    cartObject.put(i, object);
                }


                jsonObject.put("cart", cartObject);

                // Guests do not reach updateCart here; the finished JSON string travels as the
                // "cart" argument to CompleteCheckoutFragment.
                if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                    CompleteCheckoutFragment completeCheckoutFragment = new CompleteCheckoutFragment();
                    Bundle args = new Bundle();
                    args.putString("cart", jsonObject.toString());
                    completeCheckoutFragment.setArguments(args);
                    replaceFragment(completeCheckoutFragment, true, true);
                } else {
                    updateCart(jsonObject);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the rows to a new adapter, enables swiping, shows the footer, then fills the static
     * lookup collections for each row and adds its line price to totalPrice.
     */
    public void populateViews(List<GetCart> getCarts) {
        adapter = new MyBagAdapter(getActivity(), getCarts, env, this,recyclerView);
        count = getCarts.size();
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(false);
        // Caching as many off-screen row views as there are rows means rows are not rebound while
        // scrolling.
        recyclerView.setItemViewCacheSize(getCarts.size());
        recyclerView.setAdapter(adapter);
        initSwipe();
        footer.setVisibility(View.VISIBLE);

        for (int i = 0; i < getCarts.size(); i++) {
            String productId = getCarts.get(i).getProductVariantId();
            String optionId = getCarts.get(i).getSelectedVariant();
            String optionProductId = "";
            if (getCarts.get(i).getOptions() != null &&
                    getCarts.get(i).getOptions().size() > 0) {
                optionProductId = getCarts.get(i).getOptions().get(0).getProductOptionId();
            }
            productOptionIdList.put(productId, optionProductId);
            optionIdList.put(productId, optionId);
            // Every quantity entry starts at "1" until updateQuantity overwrites it.
            quantityList.put(productId, "1");
            productIdList.add(productId);
            // Integer.parseInt throws NumberFormatException for a product id that is not a plain
            // integer.
            productIdOnlyList.add(Integer.parseInt(getCarts.get(i).getProductId()));
            productSKUOnlyList.add(getCarts.get(i).getSku());
            selectedQuantityList.put(getCarts.get(i).getProductId(), "1");


            // A null or "0" special means the regular price is used. Otherwise a row with options
            // adds the price variance of the variant matching the selected one, and a row without
            // options adds the special price. Commas are stripped before parsing, so price
            // "1,250.00" with selected quantity "2" adds 2500.0.
            if (getCarts.get(i).getSpecial() != null) {
                if (getCarts.get(i).getSpecial().equalsIgnoreCase("0")) {
                    totalPrice += Double.valueOf(getCarts.get(i).getPrice().replace(",", "")) * Double.valueOf(getCarts.get(i).getSelectedQuantity());
                } else {
                    // The special-price branches index bagListDB rather than getCarts, which
                    // agrees only because onCreateView passes bagListDB itself.
                    if (bagListDB.get(i).getOptions().size() > 0) {
                        for (int j = 0; j < bagListDB.get(i).getOptions().get(0).getVariants().size(); j++) {
                            if (bagListDB.get(i).getSelectedVariant().equals(bagListDB.get(i).getOptions().get(0).getVariants().get(j).getOptionId())) {
                                totalPrice += Double.parseDouble(bagListDB.get(i).getOptions().get(0).getVariants().get(j).getPriceVariance().replace(",", "")) *  Double.valueOf(bagListDB.get(i).getSelectedQuantity());
                            }
                        }
                    } else {
                        totalPrice += Double.parseDouble(bagListDB.get(i).getSpecial().replace(",", ""))*  Double.valueOf(bagListDB.get(i).getSelectedQuantity());
                    }
                }
            } else {
                totalPrice += Double.valueOf(getCarts.get(i).getPrice().replace(",", "")) * Double.valueOf(getCarts.get(i).getSelectedQuantity());
            }

            /*** report the cart page to Insider for products that have an Insider category ***/

            if (getCarts.get(i).getInsider_category_id()!=null){
                String [] catId;
                if (getCarts.get(i).getInsider_category_id()!=null){
                   catId = new String[]{getCarts.get(i).getInsider_category_id()};
                }else {
                   catId = new String[]{""};

                }
                InsiderProduct insiderProduct = Insider.Instance.createNewProduct(
                        getCarts.get(i).getSku(),
                        getCarts.get(i).getName(),catId,
                        getCarts.get(i).getImage(),
                        Double.parseDouble(getCarts.get(i).getBase_currency_special_price().equals("0")?
                                getCarts.get(i).getBase_currency_price() :
                                getCarts.get(i).getBase_currency_special_price()
                        ),
                        getCarts.get(i).getBase_currency()


                );
                insiderProduct.setQuantity(Integer.parseInt(getCarts.get(i).getSelectedQuantity()));
                InsiderProduct[] insiderProducts = new InsiderProduct[]{insiderProduct};
                Insider.Instance.visitCartPage(insiderProducts);
            }



        }
        // The rounded total is shown with the first row's currency and stored as a string under
        // "TOTAL".
        totalTxt.setText(round(totalPrice, 2) + " " + getCarts.get(0).getCurrency());
        tinydb.putString("TOTAL", "" + round(totalPrice, 2));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // isFirst goes back to true when the fragment leaves its activity.
        isFirst = true;


    }

    /**
     * Recomputes the whole bag total from bagListDB, using each row's stored selected quantity, so
     * a new quantity must already be saved to the row before this runs. The row matching productId
     * and the other rows follow the same pricing rules.
     */
    public void changeTotal(String productId, int quantity) {
        totalPrice = 0;
        for (int i = 0; i < bagListDB.size(); i++) {
            if (bagListDB.get(i).getProductId().equalsIgnoreCase(productId)) {
                if (bagListDB.get(i).getSpecial() != null) {
                    if (bagListDB.get(i).getSpecial().equalsIgnoreCase("0")) {
                        totalPrice += Double.parseDouble(bagListDB.get(i).getPrice().replace(",", "")) *  Double.valueOf(bagListDB.get(i).getSelectedQuantity());
                    } else {
                        if (bagListDB.get(i).getOptions().size() > 0) {
                            for (int j = 0; j < bagListDB.get(i).getOptions().get(0).getVariants().size(); j++) {
                                if (bagListDB.get(i).getSelectedVariant().equals(bagListDB.get(i).getOptions().get(0).getVariants().get(j).getOptionId())) {
                                    totalPrice += Double.parseDouble(bagListDB.get(i).getOptions().get(0).getVariants().get(j).getPriceVariance().replace(",", "")) *  Double.valueOf(bagListDB.get(i).getSelectedQuantity());
                                }
                            }
                        } else {
                            totalPrice += Double.parseDouble(bagListDB.get(i).getSpecial().replace(",", "")) *  Double.valueOf(bagListDB.get(i).getSelectedQuantity());
                        }
                    }
                } else if (bagListDB.get(i).getProductType().equals("configurable")) {
                    for (int j = 0; j < bagListDB.get(i).getOptions().get(0).getVariants().size(); j++) {
                        if (bagListDB.get(i).getSelectedVariant().equals(bagListDB.get(i).getOptions().get(0).getVariants().get(j).getOptionId())) {
                            totalPrice += Double.parseDouble(bagListDB.get(i).getOptions().get(0).getVariants().get(j).getPriceVariance().replace(",", "")) *  Double.valueOf(bagListDB.get(i).getSelectedQuantity());
                        }
                    }

                } else {
                    totalPrice += Double.parseDouble(bagListDB.get(i).getPrice().replace(",", "")) *  Double.valueOf(bagListDB.get(i).getSelectedQuantity());
                }
            } else {
                if (bagListDB.get(i).getSpecial() != null) {
                    if (bagListDB.get(i).getSpecial().equalsIgnoreCase("0")) {
                        totalPrice += Double.parseDouble(bagListDB.get(i).getPrice().replace(",", "")) *  Double.valueOf(bagListDB.get(i).getSelectedQuantity());
                    } else {
                        if (bagListDB.get(i).getOptions().size() > 0) {
                            for (int j = 0; j < bagListDB.get(i).getOptions().get(0).getVariants().size(); j++) {
                                if (bagListDB.get(i).getSelectedVariant() != null) {
                                    if (bagListDB.get(i).getSelectedVariant().equals(bagListDB.get(i).getOptions().get(0).getVariants().get(j).getOptionId())) {
                                        totalPrice += Double.parseDouble(bagListDB.get(i).getOptions().get(0).getVariants().get(j).getPriceVariance().replace(",", "")) *  Double.valueOf(bagListDB.get(i).getSelectedQuantity());
                                    }
                                } else {
                                    // A null selected variant adds the special price once and
                                    // breaks, so with three variants, special "50" and quantity 2
                                    // it adds 100, not 300.
                                    totalPrice += Double.parseDouble(bagListDB.get(i).getSpecial().replace(",", "")) *  Double.valueOf(bagListDB.get(i).getSelectedQuantity());
                                    break;
                                }
                            }
                        } else {
                            totalPrice += Double.parseDouble(bagListDB.get(i).getSpecial().replace(",","")) *  Double.valueOf(bagListDB.get(i).getSelectedQuantity());
                        }
                    }
                } else if (bagListDB.get(i).getProductType().equals("configurable")) {
                    for (int j = 0; j < bagListDB.get(i).getOptions().get(0).getVariants().size(); j++) {
                        if (bagListDB.get(i).getSelectedVariant().equals(bagListDB.get(i).getOptions().get(0).getVariants().get(j).getOptionId())) {
                            totalPrice += Double.parseDouble(bagListDB.get(i).getOptions().get(0).getVariants().get(j).getPriceVariance().replace(",", "")) *  Double.valueOf(bagListDB.get(i).getSelectedQuantity());
                        }
                    }
                } else {
                    totalPrice += Double.parseDouble(bagListDB.get(i).getPrice().replace(",", "")) *  Double.valueOf(bagListDB.get(i).getSelectedQuantity());
                }
            }
        }


        // The currency comes from the first row, so bagListDB must not be empty here.
        totalTxt.setText(round(totalPrice, 2) + " " + bagListDB.get(0).getCurrency());
        tinydb.putString("TOTAL", "" + round(totalPrice, 2));
    }


    /**
     * Rebuilds the total from every row after a swipe removal, using the same special and variant
     * rules as changeTotal; rows without a special always use the regular price.
     */
    public void updateTotal() {
        totalPrice = 0;
        for (int i = 0; i < bagListDB.size(); i++) {
            int priceOfItem = Integer.parseInt(bagListDB.get(i).getSelectedQuantity());

            if (bagListDB.get(i).getSpecial() != null) {
                if (bagListDB.get(i).getSpecial().equalsIgnoreCase("0")) {
                    totalPrice += Double.parseDouble(bagListDB.get(i).getPrice().replace(",", "")) *  Double.valueOf(bagListDB.get(i).getSelectedQuantity());
                } else {
                    if (bagListDB.get(i).getOptions().size() > 0) {
                        for (int j = 0; j < bagListDB.get(i).getOptions().get(0).getVariants().size(); j++) {
                            if (bagListDB.get(i).getSelectedVariant() != null) {
                                if (bagListDB.get(i).getSelectedVariant().equals(bagListDB.get(i).getOptions().get(0).getVariants().get(j).getOptionId())) {
                                    totalPrice += Double.parseDouble(bagListDB.get(i).getOptions().get(0).getVariants().get(j).getPriceVariance().replace(",", "")) *  Double.valueOf(bagListDB.get(i).getSelectedQuantity());
                                }
                            } else {
                                totalPrice += Double.parseDouble(bagListDB.get(i).getSpecial().replace(",", "")) *  Double.valueOf(bagListDB.get(i).getSelectedQuantity());
                                break;
                            }
                        }
                    } else {
                        totalPrice += Double.parseDouble(bagListDB.get(i).getSpecial().replace(",", "")) *  Double.valueOf(bagListDB.get(i).getSelectedQuantity());
                    }
                }
            } else {
                totalPrice += Double.parseDouble(bagListDB.get(i).getPrice().replace(",", "")) *  Double.valueOf(bagListDB.get(i).getSelectedQuantity());
            }
        }


        totalTxt.setText(round(totalPrice, 2) + " " + bagListDB.get(0).getCurrency());
        tinydb.putString("TOTAL", "" + round(totalPrice, 2));
    }

    /**
     * Rounds half up at the given number of decimal places and rejects negative places with
     * IllegalArgumentException.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        // new BigDecimal(double) keeps the exact binary value, so 2.675 (stored as 2.67499999…)
        // rounds to 2.67, not 2.68.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Hides the list and the footer and shows the empty-bag message, the same state a swipe
     * reaches when the last row goes.
     */
    public void showEmptyBagLayout() {
        recyclerView.setVisibility(View.GONE);
        bagEmptyLayout.setVisibility(View.VISIBLE);
        footer.setVisibility(View.GONE);
    }

    /**
     * Lowers the row count by one and retitles the screen: at 0 only the bag title is shown.
     * Otherwise the title reads, for example, "My Bag- (3 Items)" when the count is 3 and the item
     * word is "Items".
     */
    public void changeTotalCount() {
        count--;
        if (count == 0) {
            ((MainActivity) getContext()).changeTitle(env.appScreenBagTitle);
        } else {
            String text = env.appScreenBagTitle + "- (" + count + " " + env.appScreenTotalItem + ")";
            // In the Arabic locale a CustomTypefaceSpan with a font from the app's assets is set
            // on the text, and changeTitle receives the String form of that spannable.
            if (Locale.getDefault().getLanguage().equals("ar")) {
                CustomTypefaceSpan tf = new CustomTypefaceSpan("", Typeface.createFromAsset(getContext().getAssets(), "fonts/century_gothic.ttf"));
                spannable = new SpannableString(text);
                Log.d("TotalItemFullText = ", "" + text.length());
                int lasIndexOfItem = text.indexOf('(');
                int lastIndexOfI = text.indexOf('I');
                Log.d("index of (", " = " + lasIndexOfItem);
                Log.d("index of I", " = " + lastIndexOfI);

                spannable.setSpan(tf, lasIndexOfItem + 2, lasIndexOfItem + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                Log.d("My bag", " = " + spannable);
                ((MainActivity) getContext()).changeTitle(String.valueOf(spannable));
            } else {
                ((MainActivity) getContext()).changeTitle(text);
            }

        }
    }


    /**
     * Requests a guest token for this device; on a response it stores the first data item's token
     * under "guest_token" and reruns makeUpdateRequest.
     */
    private void getGuestToken() {
        String language = Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar";
        Call<CloudBaseResponse<GuestToken>> getCustomerInfo = ServerRequests.getInstance(getActivity()).getGuestToken(language, Util.getDeviceId(getContext()));
        if (Util.isOnline(getActivity())) {
            showProgress();
            getCustomerInfo.enqueue(new Callback<CloudBaseResponse<GuestToken>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<GuestToken>> call, Response<CloudBaseResponse<GuestToken>> response) {
                    hideProgress();
                    // Any exception while reading the token is swallowed, so the stored token
                    // stays as it was and no cart request follows.
                    try {
                        tinydb.putString("guest_token", response.body().getData().get(0).getGuestToken());
                        makeUpdateRequest();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<GuestToken>> call, Throwable t) {
                    hideProgress();
                    Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }


    /**
     * Posts the guest cart JSON to the guest cart endpoint, using the same body and language
     * handling as updateCart.
     */
    private void updateGuestCart(JSONObject cart) {
        String cartData = cart.toString();
        RequestBody cartDataBody = null;
        try {
            cartDataBody = RequestBody.create(MediaType.parse("application/json"), cartData.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String language = Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar";
        Call<CloudBaseResponse> updateCartResponseCall = ServerRequests.getInstance(getActivity()).setGuestCart(language, cartDataBody);
        if (Util.isOnline(getActivity())) {
            showProgress();
            updateCartResponseCall.enqueue(new Callback<CloudBaseResponse>() {
                @Override
                public void onResponse(Call<CloudBaseResponse> call, Response<CloudBaseResponse> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            // On status 200 the bag is flagged "first_time_bag", and the guest
                            // timer is checked again so that a timed-out session clears the stored
                            // address and contact keys before MobileGuestFragment opens.
                            if (response.body().getStatus().getCode() == 200) {
                                tinydb.putBoolean("first_time_bag", true);
                                oldTime = tinydb.getLong("guest_time_stemp_l", 0);
                                compareTime(oldTime, TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis()));
                                if (tinydb.getBoolean("removeAddress")) {
                                    tinydb.putString("zone_id", "");
                                    tinydb.putString("city", "");
                                    tinydb.putString("address_2", "");
                                    tinydb.putString("email", "");
                                    tinydb.putString("country", "");
                                    tinydb.putString("phone_code", "");
                                    tinydb.putString("country_id", "");
                                    tinydb.putString("user_state", "");
                                    tinydb.putString("optional", "");
                                    tinydb.putString("street_name", "");
                                    tinydb.putString("firstname", "");
                                    tinydb.putString("address1", "");
                                    tinydb.putString("phone", "");
                                }
                                replaceFragment(new MobileGuestFragment(), true, true);
                            } else {
                                hideProgress();
                                // A status error containing "No such entity with cartId" drops the
                                // guest token and the stored address, so a new guest cart can be
                                // requested next time; the error is shown in either case.
                                if (response.body().getStatus().getErrorMessages().get(0).contains("No such entity with cartId")) {
                                    tinydb.putString("guest_token", "");
                                    tinydb.putString("zone_id", "");
                                    tinydb.putString("city", "");
                                    tinydb.putString("address_2", "");
                                    tinydb.putString("email", "");
                                    tinydb.putString("country", "");
                                    tinydb.putString("phone_code", "");
                                    tinydb.putString("country_id", "");
                                    tinydb.putString("user_state", "");
                                    tinydb.putString("optional", "");
                                    tinydb.putString("street_name", "");
                                    tinydb.putString("firstname", "");
                                    tinydb.putString("address1", "");
                                    tinydb.putString("phone", "");
                                }
                                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }
                        } else {
                            hideProgress();
                            // For a non-successful HTTP response the message must equal that text
                            // exactly, ignoring case, and only the guest token is cleared.
                            if (response.body().getStatus().getErrorMessages().get(0).equalsIgnoreCase("No such entity with cartId")) {
                                tinydb.putString("guest_token", "");
                            }
                            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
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
                    hideProgress();
                    showToast(env.appGenericProblemError);
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /**
     * pos is a zero-based choice index, so pos 2 stores quantity "3" for that variant in
     * quantityList and in the shared quantity field.
     */
    public void updateQuantity(int pos, String id) {
        int p = pos + 1;
        quantity = String.valueOf(p);
        quantityList.put(id, "" + quantity);
    }

    /**
     * Sets "removeAddress" when the absolute gap exceeds env.appCheckouttime parsed as an int. For
     * example, start 1000, end 1045 and a limit of "30" give 45 > 30, so it becomes true; a gap
     * equal to the limit leaves it false. A non-numeric limit throws NumberFormatException.
     */
    public void compareTime(long startTimeStr, long endTimeStr) {
        long differenceTime = Math.abs(endTimeStr - startTimeStr);
        int mounitForCheckout = Integer.valueOf(env.appCheckouttime);
        if (differenceTime > mounitForCheckout) {
            tinydb.putBoolean("removeAddress", true);
        } else
            tinydb.putBoolean("removeAddress", false);

    }
    /**
     * Static setter for the store choice that onCreateView resets to 0.
     */
    public static void setSelection(int selected) {
        storeSelection = selected;
    }

    public static int getSelection() {
        return storeSelection;
    }


    @Override
    public void onDismiss(DialogInterface dialogInterface) {


    }


    /**
     * Wraps another exception as its cause.
     */
    private class FingerprintException extends Exception {
        public FingerprintException(Exception e) {
            super(e);
        }
    }
}
