/*
 * Shows the order-placed screen after checkout: it clears the locally stored bag, asks for an app
 * rating, fills its texts from env with the order id, and requests the order's details from the
 * server. When those details arrive, the callback logs guest buyers into Insider with their email,
 * phone and name. It then reports each purchased product and the order total as purchase events
 * and user attributes. The order id and email come only from the arguments written by newInstance.
 * The Start Shopping button returns to the dashboard.
 */
package com.app.femi9.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.femi9.R;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.Order;
import com.app.femi9.data.response.OrderDetails;
import com.app.femi9.models.OrderProduct;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderIdentifiers;
import com.useinsider.insider.InsiderProduct;

import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuccessFragment extends CoreFragment {
    LinearLayout bagEmptyLayout;

    TextView title;

    TextView message;

    Button btnStartShopping;

    Button btnSavedItems;

    TextView totalTxt;

    /**
     * Empty defaults apply only when the fragment has no arguments at all; with arguments, each
     * field takes whatever getString returns for its key.
     */
    String order_id = "", email = "";


    /**
     * Stores both values under the "order_id" and "email" keys that onCreateView reads back; an
     * empty email makes the screen clear every stored bag rather than one account's bag.
     */
    public static SuccessFragment newInstance(String order_id, String email) {
        SuccessFragment fragment = new SuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_id", order_id);
        bundle.putString("email", email);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.success_view, container, false);
        setBack(false);
        hideFab(true);
        hideAppBar(true);
        // Built and shown on every creation of this view; both listeners are empty, so a chosen
        // rating or submitted feedback triggers nothing in this fragment.
        new RatingDialog.Builder(getActivity())
                .icon(getResources().getDrawable(R.drawable.femi_logo))
                .session(3)
                .title(getString(R.string.new_rate_dialog_title))
                .titleTextColor(R.color.black)
                .positiveButtonText(getString(R.string.new_rate_dialog_later))
                .positiveButtonTextColor(R.color.grey_500)
                .negativeButtonTextColor(R.color.grey_500)
                .ratingBarColor(R.color.yellow_color_picker)
                .ratingBarBackgroundColor(R.color.grey_500)
                .onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                    @Override
                    public void onRatingSelected(float rating, boolean thresholdCleared) {

                    }
                })
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {

                    }
                })
                .build()
                .show();

        bagEmptyLayout = (LinearLayout) view.findViewById(R.id.bagEmptyLayout);
        title = (TextView) view.findViewById(R.id.title);
        message = (TextView) view.findViewById(R.id.message);
        btnStartShopping = (Button) view.findViewById(R.id.btnStartShopping);

        if (getArguments() != null) {
            order_id = getArguments().getString("order_id");
            email = getArguments().getString("email");
        }

        // A non-empty email removes only the bag rows stored for that account; an empty one clears
        // all bag rows.
        if (!email.equals("")) {
            DBController.with(getActivity()).deleteBagEmail(email);
        } else {
            DBController.getInstance().deleteBagAll();
        }

        // Runs asynchronously, so the texts below are set at once and do not wait for the order
        // details.
        getOrder(order_id);

        // The placeholder 0000 in the configured title is swapped for the order id, e.g. "Order
        // #0000 placed" with id 123 becomes "Order #123 placed"; as a regex, 0000 matches only
        // that literal digit run.
        title.setText(env.appSuccessTitle.replaceAll("0000", order_id));
        message.setText(env.successMessage);
        btnStartShopping.setText(env.appSuccessShopping);

        // Opens a new DashboardFragment and keeps the back arrow hidden afterwards.
        btnStartShopping.setOnClickListener(view1 -> {
            replaceFragment(new DashboardFragment(), false, true);
            setBack(false);
        });
        // Arabic-language devices get CoreFragment's vrFont typefaces on the title, message and
        // button.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            applyArabicFonts();
        }
        return view;
    }

    private void applyArabicFonts() {
        title.setTypeface(vrFontBold);
        message.setTypeface(vrFont);
        btnStartShopping.setTypeface(vrFont);
    }

    /**
     * Posts {"orderId": id} as a UTF-8 JSON body, together with a language code and the stored
     * current currency. The callback acts only on a successful response with status code 200 and
     * at least one data entry. Any exception inside the callback is caught and printed.
     */
    private void getOrder(String order_id) {

        JSONObject parameter = new JSONObject();
        // If creating the body throws, requestBody stays null and is passed on to the request
        // unchanged.
        RequestBody requestBody = null;
        try {
            parameter.put("orderId", order_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String finalParent = parameter.toString();
        try {
            requestBody = RequestBody.create(MediaType.parse("application/json"), finalParent.getBytes("UTF-8"));
        } catch (Exception e) {
        }
        // A stored language of 1 sends "en"; any other value sends "ar".
        Call<CloudBaseResponse<OrderDetails>> orders = ServerRequests.getInstance(getActivity()).getOrdersDetails(Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar",
                requestBody, tinydb.getString("current_currency"));

        // Offline devices never enqueue the call, so no purchase is reported for this order.
        if (Util.isOnline(getActivity()))
            orders.enqueue(new Callback<CloudBaseResponse<OrderDetails>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<OrderDetails>> call, Response<CloudBaseResponse<OrderDetails>> response) {
                    try {
                        if (response.isSuccessful() && response.body().getStatus().getCode() == 200) {
                            if (response.body().getData().size() != 0) {
                                // Only the first data entry's order is read.
                                Order order = response.body().getData().get(0).getOrder();
                                // Only guest orders (flag value 1) log a user into Insider; other
                                // orders go straight to the product events.
                                if (order.getCustomer_is_guest() == 1) {
                                    InsiderIdentifiers id = new InsiderIdentifiers();
                                    id.addEmail(order.getEmail());
                                    id.addPhoneNumber("+" + order.getTelephone()); // "+" according to the country code.
                                    Insider.Instance.getCurrentUser().login(id);
                                    String name = order.getName();
                                    // The first name is the text before the first space, so "Jane
                                    // Ann Doe" gives "Jane"; a name with no space is used whole.
                                    if (name.contains(" ")) {
                                        String FirstName = name.substring(0, name.indexOf(" "));
                                        Insider.Instance.getCurrentUser().setName(FirstName);
                                    } else {
                                        Insider.Instance.getCurrentUser().setName(name);
                                    }
                                    // The surname is everything after the first space, so "Jane
                                    // Ann Doe" gives "Ann Doe". With no space, indexOf returns -1,
                                    // substring(0) returns the full name, and name and surname
                                    // come out equal.
                                    String LastName = order.getName().substring(order.getName().indexOf(' ') + 1);
                                    Insider.Instance.getCurrentUser().setSurname(LastName);
                                    Insider.Instance.getCurrentUser().setEmailOptin(true);
                                    Insider.Instance.getCurrentUser().setSMSOptin(true);
                                    Insider.Instance.getCurrentUser().setWhatsappOptin(true);

                                }
                                // Each product becomes one itemPurchased event tied to this order
                                // id, priced from its base-currency price and labeled "SAR". The
                                // price and quantity strings must parse as numbers; otherwise the
                                // exception ends the loop and the total below is never sent.
                                for (int i = 0; i < order.getProducts().size(); i++) {
                                    OrderProduct orderProducts = order.getProducts().get(i);
                                    String[] categories;
                                    // Insider takes an array of categories, so a product without a
                                    // category id still sends one entry, the empty string.
                                    if (orderProducts.getInsider_category_id() != null) {
                                        categories = new String[1];
                                        categories[0] = orderProducts.getInsider_category_id();
                                    } else {
                                        categories = new String[1];
                                        categories[0] = "";
                                    }
                                    InsiderProduct itemPurchased = Insider.Instance.createNewProduct(orderProducts.getSku(), orderProducts.getName(), categories, orderProducts.getImage(), Double.parseDouble(orderProducts.getBase_currency_price()), "SAR");
                                    itemPurchased.setQuantity(Integer.parseInt(orderProducts.getQuantity()));
                                    Insider.Instance.itemPurchased(order_id, itemPurchased);
                                    // Only the first product's name is stored as
                                    // last_purchase_product.
                                    if (i == 0) {
                                        Insider.Instance.getCurrentUser().setCustomAttributeWithString("last_purchase_product", orderProducts.getName());
                                    }
                                }
                                // The base-currency total must be a plain integer string such as
                                // "150"; any other form throws and lands in the catch below.
                                Insider.Instance.getCurrentUser().setCustomAttributeWithInt("last_purchase_amount", Integer.parseInt(order.getBase_currency_total()));
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<OrderDetails>> call, Throwable t) {
                    // Network failures are only logged; the success screen stays as shown.
                    Log.e("eeeeeeee", "" + t.toString());
                }
            });
    }


}
