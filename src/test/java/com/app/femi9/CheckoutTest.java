/*
 * Runs checkout end to end in Robolectric. MainActivity talks to a local HTTP back end started by
 * Backend.start(), and each screen's result is checked against that back end's own JSON, fetched
 * directly through call(). setUp signs everyone out, empties the Realm bag, and hooks
 * CheckoutFragment's views so each redraw of three of its lists is counted. Tests wait on those
 * counts through loaded() instead of fixed delays. Helpers fill the bag, reach checkout by signing
 * in or by the guest mobile and code steps, and read the totals rows back out of the view tree.
 */
package com.app.femi9;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.GetCart;
import com.app.femi9.data.response.CountryData;
import com.app.femi9.dialog.SearchListDialog;
import com.app.femi9.fragments.AddAddressFragment;
import com.app.femi9.fragments.CheckoutFragment;
import com.app.femi9.fragments.CompleteCheckoutFragment;
import com.app.femi9.fragments.LoginFragment;
import com.app.femi9.fragments.MobileGuestFragment;
import com.app.femi9.fragments.MobileGuestOtpFragment;
import com.app.femi9.fragments.MyBagFragment;
import com.app.femi9.fragments.PaymentWebViewFragment;
import com.app.femi9.fragments.SuccessFragment;
import com.app.femi9.fragments.ViewPickupPointsFragment;
import com.app.femi9.models.env.Env;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.EnvUtil;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Vals;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import io.realm.RealmList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checkout against the back end's stand-in: signed-in and guest checkout, store credit, card and
 * instalment payments (never approved here), store pickup, pickup points, the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * The seeded account. signInToCheckout signs it in with its own password, and the store-credit
     * test relies on it having a positive balance.
     */
    private static final String USER = "demo@shop.test";

    /**
     * Reassigned when the rotation test recreates the activity, so current() then reads the new
     * activity's fragment manager.
     */
    private MainActivity activity;
    /**
     * The same singleton the app reads and writes, so values put here are what the app sees and
     * the other way round.
     */
    private TinyDB tinydb;
    private Env env;
    /** How often the open checkout view has drawn each list (a draw empties it and adds rows). */
    private final Map<Integer, Integer> draws = new HashMap<>();
    /**
     * Static, so it keeps counting across tests in the same JVM; newCustomer pairs it with
     * System.nanoTime to keep registered emails distinct.
     */
    private static int customers;

    @Before
    public void setUp() throws Exception {
        // The back end must be running before the activity launches. Backend.start() is also
        // called later to reach the running back end's port and its last sent codes.
        Backend.start();
        activity = Backend.launch();
        tinydb = TinyDB.getInstance();
        env = EnvUtil.getEnv(activity);
        // Blank customer and guest tokens make every test start signed out and without a guest
        // session.
        tinydb.putString(Vals.CUSTOMER_TOKEN, "");
        tinydb.putString("guest_token", "");
        tinydb.putString("firstname", "");
        // Reset to false so the card test can show that accepting the permission prompt sets it.
        tinydb.putBoolean("IS_FIRST_TIME_PERMISSION", false);
        // Both Realm calls run, so bag rows added by the helpers are the only ones present.
        DBController.with(activity).clearAll();
        DBController.with(activity).deleteBagAll();
        // The trailing false limits the callback to fragments in the activity's own manager, not
        // to child fragments.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                if (f instanceof CheckoutFragment) {
                    // Counts start again for every new checkout view, so after going back to
                    // checkout a count of 1 means that view's first draw.
                    draws.clear();
                    for (int id : new int[]{R.id.deliveryOptionsList, R.id.paymentMethodsListLinear, R.id.layout_amount}) {
                        ((ViewGroup) v.findViewById(id)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                            @Override
                            public void onChildViewAdded(View parent, View child) {
                                // A draw empties the list and then adds rows, so only the first
                                // row added after emptying sees one child. Three delivery rows
                                // added in one draw therefore bump the count once, not three
                                // times.
                                if (((ViewGroup) parent).getChildCount() == 1) {
                                    // merge starts the key at 1 on the first draw and adds 1 after
                                    // that.
                                    draws.merge(id, 1, Integer::sum);
                                }
                            }

                            // Removals are ignored; emptying alone does not count as a draw.
                            @Override
                            public void onChildViewRemoved(View parent, View child) {
                            }
                        });
                    }
                }
            }
        }, false);
    }

    // ---------- jobs ----------

    @Test
    public void signedInCashOnDeliveryPlacesTheOrderAndShowsSuccess() throws Exception {
        // A fresh account has a default address and no store credit, so checkout draws its totals
        // once.
        String email = newCustomer();
        // Subtotal 140.00 + 210.00 = 350.00 SAR, which is above the free-delivery threshold.
        View view = signInToCheckout(email, line("1004", "10042", "140.00"), line("2001", "20011", "210.00"));
        assertEquals("Lina Omar", text(view, R.id.name));
        // standard, express and store pickup deliver in Saudi Arabia; every payment method takes 350 SAR
        assertEquals(3, childCount(view, R.id.deliveryOptionsList));
        // Five payment rows. Later tests use position 1 for card and positions 2 and 4 for the two
        // instalment options.
        assertEquals(5, childCount(view, R.id.paymentMethodsListLinear));
        assertEquals(env.appCheckoutConfirmOrder, text(view, R.id.placeOrderBtn));
        // free standard delivery above 300 SAR, 15 SAR for cash on delivery
        assertEquals(365.0, grandTotal(view), 0.001);

        view.findViewById(R.id.placeOrderBtn).performClick();
        // waitFor polls the condition while the app and back end answer.
        Backend.waitFor(() -> current() instanceof SuccessFragment && current().getView() != null);
        String orderId = current().getArguments().getString("order_id");
        // The title template carries "0000", which is replaced by the order id from the fragment's
        // arguments.
        assertEquals(env.appSuccessTitle.replaceAll("0000", orderId), text(current().getView(), R.id.title));
        // After success the signed-in email's bag rows are gone from Realm.
        assertEquals(0, DBController.with(activity).getBagRealmEmail(email).size());
        JSONObject order = order(orderId);
        // the success screen names the order by the number My orders shows
        assertEquals(order.getString("order_id"), orderId);
        assertEquals("Pending", order.getString("status"));
        assertEquals(2, order.getJSONArray("products").length());
        // The back end gives the total as the string "365": 350 plus the 15 SAR cash-on-delivery
        // fee.
        assertEquals("365", order.getString("base_currency_total"));
    }

    @Test
    public void storeCreditTakesItsShareOffTheTotalAndComesOffAgain() throws Exception {
        // the seeded account has store credit
        View view = signInToCheckout(USER, line("1004", "10042", "140.00"), line("2001", "20011", "210.00"));
        // call sends the customer token that sign-in stored, so this is the seeded account's own
        // credit.
        JSONObject credit = data(call("GET", "customer/store-credit", null));
        assertTrue(credit.getInt("balance") > 0);
        assertEquals(View.VISIBLE, view.findViewById(R.id.customerBalance).getVisibility());
        // The label shows total_balance as the back end formats it, while the int balance is used
        // for the arithmetic below.
        assertEquals(credit.getString("total_balance"), text(view, R.id.balanceTxt));
        double grand = grandTotal(view);
        CheckBox useCredit = view.findViewById(R.id.customer_balance_radio);

        useCredit.performClick();
        // Each toggle makes checkout redraw its totals once more. draws.get is non-null here
        // because signInToCheckout already waited for at least one draw.
        loaded(draws.get(R.id.layout_amount) + 1);
        assertTrue(totals(view).contains("رصيد المتجر"));
        // The total drops by the credit but not below zero. With a 350 grand total and a 500
        // balance, the expected value is 0.
        assertEquals(Math.max(0, grand - credit.getInt("balance")), grandTotal(view), 0.001);

        // A second click clears the box, and the totals must return exactly to the value read
        // before.
        useCredit.performClick();
        loaded(draws.get(R.id.layout_amount) + 1);
        assertFalse(totals(view).contains("رصيد المتجر"));
        assertEquals(grand, grandTotal(view), 0.001);
    }

    @Test
    public void cardPaymentIsNotApprovedAndTheOrderIsCancelled() throws Exception {
        String email = newCustomer();
        View view = signInToCheckout(email, line("1004", "10042", "140.00"), line("2001", "20011", "210.00"));
        // Choosing the card row changes the button text and redraws the totals, which
        // choosePayment waits for.
        choosePayment(view, 1);
        assertEquals(env.appCheckoutAddCard, text(view, R.id.placeOrderBtn));

        view.findViewById(R.id.placeOrderBtn).performClick();
        // The permission prompt is matched by its exact message. Its positive button opens the
        // card form.
        AlertDialog permission = waitForDialog(env.appCheckoutAddCardPopupPermission);
        permission.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The card form is a DialogFragment added under the tag "TAG".
        Backend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG") != null);
        DialogFragment card = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG");
        Backend.waitFor(() -> card.getView() != null);
        // 350 SAR, with no cash-on-delivery fee, because card was chosen.
        assertEquals("350 SAR", text(card.getView(), R.id.amountTV));

        card.getView().findViewById(R.id.btnPay).performClick();
        // The payment answer is a dialog reading "failed"; the order id is read only after it,
        // once the order exists.
        waitForDialog("failed");
        String orderId = lastOrderId();
        // The cancellation can land after the dialog, so its status is polled.
        Backend.waitFor(() -> "Canceled".equals(status(orderId)));
        assertTrue(tinydb.getBoolean("IS_FIRST_TIME_PERMISSION"));
        // A failed payment leaves both bag rows for this email in place.
        assertEquals(2, DBController.with(activity).getBagRealmEmail(email).size());
    }

    @Test
    public void guestChecksOutWithAVerifiedMobileAndADeliveryAddress() throws Exception {
        // The leading 966 is the country code; substring(3) gives the local number typed into the
        // phone field.
        String mobile = "966501112233";
        View checkout = guestToCheckout(mobile);
        // nothing is asked for on opening; no saved card, store pickup or "add card" shows
        for (int hidden : new int[] {R.id.requiredAddressTxt, R.id.requiredShippingTxt, R.id.requiredPaymentTxt, R.id.defaultPaymentMethodLayout,
                R.id.storePickupLayout, R.id.addCard}) {
            assertEquals(View.GONE, checkout.findViewById(hidden).getVisibility());
        }
        // no address yet: the order can't be placed
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.addDeliveryAddress).getVisibility());
        // With no address, clicking place order only reveals the required-address text.
        checkout.findViewById(R.id.placeOrderBtn).performClick();
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.requiredAddressTxt).getVisibility());
        assertEquals(env.appCheckoutRequiredAddress, text(checkout, R.id.requiredAddressTxt));

        // the address form reads the country list that the first launch's country choice keeps
        tinydb.putObject(Vals.LOCATION, new Gson().fromJson(data(call("GET", "locations?lang=ar", null)).toString(), CountryData.class));
        checkout.findViewById(R.id.addDeliveryAddress).performClick();
        Backend.waitFor(() -> current() instanceof AddAddressFragment && current().getView() != null);
        View form = current().getView();
        form.findViewById(R.id.address_country_et).performClick();
        pick("المملكة العربية السعودية");
        setText(form, R.id.address_user_name, "Huda");
        setText(form, R.id.address_last_name_et, "Saleh");
        setText(form, R.id.code_et, "966");
        // The same local number that was verified is given as the address phone.
        setText(form, R.id.phone_et, mobile.substring(3));
        setText(form, R.id.address_State_et, "Riyadh Region");
        setText(form, R.id.address_city_et, "Riyadh");
        setText(form, R.id.address_one_et, "7 King Fahd Road");
        setText(form, R.id.et_guest_email, "huda@example.test");
        form.findViewById(R.id.btn_save).performClick();

        Backend.waitFor(() -> current() instanceof CheckoutFragment && current().getView() != null);
        // The checkout view is new, so its draw count starts from zero and 1 is its first totals
        // draw.
        loaded(1);
        View view = current().getView();
        assertEquals("Huda", text(view, R.id.name));
        assertEquals(3, childCount(view, R.id.deliveryOptionsList));
        // 550 + 950 = 1500 SAR, delivered free, plus 15 SAR for cash on delivery gives 1515.
        assertEquals(1515.0, grandTotal(view), 0.001);
        view.findViewById(R.id.placeOrderBtn).performClick();
        AlertDialog placed = waitForDialog(env.guestCheckoutDialogSuccess);
        // The guest token is already cleared while the success dialog is still open.
        assertEquals("", tinydb.getString("guest_token"));
        placed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> current() instanceof SuccessFragment && current().getView() != null);
        // getBagRealm reads all rows regardless of email; the guest's rows were stored with email
        // "".
        assertEquals(0, DBController.with(activity).getBagRealm().size());
        JSONObject order = order(current().getArguments().getString("order_id"));
        // The back end records the order as a guest's, under the email typed in the form.
        assertEquals(1, order.getInt("customer_is_guest"));
        assertEquals("huda@example.test", order.getString("email"));
        assertEquals(2, order.getJSONArray("products").length());
        assertEquals("Pending", order.getString("status"));
    }

    @Test
    public void storePickupSendsTheChosenStoreAsTheDelivery() throws Exception {
        View view = signInToCheckout(newCustomer(), line("1004", "10042", "140.00"), line("2001", "20011", "210.00"));
        ViewGroup rows = view.findViewById(R.id.deliveryOptionsList);
        // The payment list's draw count is read before the click, so the wait below is for a
        // redraw caused by choosing pickup.
        int paymentDraws = draws.get(R.id.paymentMethodsListLinear);
        // Row 2 is store pickup. Selecting it shows the pickup fields and redraws the payment
        // list.
        rows.getChildAt(2).findViewById(R.id.select).performClick();
        Backend.waitFor(() -> draws.get(R.id.paymentMethodsListLinear) > paymentDraws);
        assertEquals(View.VISIBLE, view.findViewById(R.id.storePickupLayout).getVisibility());

        // no city or no store chosen: the order is held and the field says what's missing
        view.findViewById(R.id.placeOrderBtn).performClick();
        // The missing city is reported as the TextInputLayout error. The button stays enabled, so
        // nothing was sent.
        assertEquals(env.appClickCollectCity, String.valueOf(((TextInputLayout) view.findViewById(R.id.pickup_city)).getError()));
        assertTrue(view.findViewById(R.id.placeOrderBtn).isEnabled());

        view.findViewById(R.id.pickup_city_et).performClick();
        pick("الرياض");
        view.findViewById(R.id.placeOrderBtn).performClick();
        // With a city chosen, the next missing field is the store.
        assertEquals(env.appClickCollectStore, String.valueOf(((TextInputLayout) view.findViewById(R.id.pickup_store)).getError()));
        view.findViewById(R.id.pickup_store_et).performClick();
        pick("فرع رياض بارك");
        assertEquals(View.VISIBLE, view.findViewById(R.id.defaultDeliveryPickupLayout).getVisibility());
        // Choosing a store fills its details, including the store's email.
        assertEquals("riyadhpark@shop.test", text(view, R.id.emailPickupTxt));

        view.findViewById(R.id.placeOrderBtn).performClick();
        Backend.waitFor(() -> current() instanceof SuccessFragment && current().getView() != null);
        JSONObject order = order(current().getArguments().getString("order_id"));
        // The chosen store's name heads the order's delivery address.
        assertTrue(order.getString("delivery_address").startsWith("Riyadh Park store"));
    }

    @Test
    public void pickupPointsOfAProductByCity() throws Exception {
        // Opens the pickup-points screen directly for one product code, without going through a
        // bag.
        activity.replaceFragment(ViewPickupPointsFragment.newInstance(env.appClickCollectViewPickupPoints, "W-BAG-1008"), true, true);
        Backend.waitFor(() -> current() instanceof ViewPickupPointsFragment && current().getView() != null);
        View view = current().getView();
        view.findViewById(R.id.pickup_city_et).performClick();
        pick("جدة");
        assertEquals("جدة", text(view, R.id.pickup_city_et));
        WebView page = view.findViewById(R.id.web_view);
        // The screen renders its list as HTML through loadDataWithBaseURL, so the shadow's last
        // call is awaited and its data read.
        Backend.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        // Only the picked city's stores appear: one expected name is in the page and another is
        // not.
        assertTrue(html.contains("فرع رد سي مول"));
        assertFalse(html.contains("فرع شارع العليا"));
    }

    // ---------- rules and error paths ----------

    @Test
    public void instalmentPaymentsComeBackCancelledAndCancelTheirOrders() throws Exception {
        View view = signInToCheckout(newCustomer(), line("1004", "10042", "140.00"), line("2001", "20011", "210.00"));
        // the bag has the promo code WELCOME10
        call("POST", "cart/coupon", new JSONObject().put("coupon", "WELCOME10"));
        // Tamara: its checkout answers cancelled
        choosePayment(view, 2);
        assertEquals(env.appPaymentTamaraButton, text(view, R.id.placeOrderBtn));
        view.findViewById(R.id.placeOrderBtn).performClick();
        // The first instalment option's cancelled answer shows as the app's payment_cancel toast.
        Backend.waitFor(() -> activity.getString(R.string.payment_cancel).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // the reply is in, but the 4 seconds have not passed: the button is still held
        assertFalse(view.findViewById(R.id.placeOrderBtn).isEnabled());
        // Read only once cancelled, when the order exists; the newest order on the first page is
        // taken.
        String tamaraOrder = lastOrderId();
        Backend.waitFor(() -> "Canceled".equals(status(tamaraOrder)));

        // Tabby: its page opens in a web view; leaving it unpaid cancels the order (the button is
        // held for 4 seconds after an order is sent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Position 4 is the second instalment option.
        choosePayment(view, 4);
        // the bag came back with its promo code
        assertTrue(totals(view), totals(view).contains("WELCOME10"));
        view.findViewById(R.id.placeOrderBtn).performClick();
        Backend.waitFor(() -> current() instanceof PaymentWebViewFragment && current().getView() != null);
        String tabbyOrder = lastOrderId();
        // A different id shows the second payment created its own order.
        assertFalse(tabbyOrder.equals(tamaraOrder));
        assertTrue(shadowOf((WebView) current().getView().findViewById(R.id.webViewLinkContent)).getLastLoadedUrl().contains("/tabby/checkout/"));
        // going back, the checkout loads again while the Tabby page is still closing (frames paced
        // one clock millisecond apart), its order still open: it draws its totals
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
        activity.onBackPressed();
        Backend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            // The new checkout view starts from a count of zero, so at least one draw means it has
            // drawn its totals.
            return draws.getOrDefault(R.id.layout_amount, 0) >= 1;
        });
        // waitForFrames polls until the second provider's cancel toast shows.
        Backend.waitForFrames(() -> env.appTabbyCancel.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Backend.waitFor(() -> "Canceled".equals(status(tabbyOrder)));
        Backend.waitFor(() -> current() instanceof CheckoutFragment);
        // those totals are the bag's, its coupon's discount too, and Tamara and Tabby are offered again
        View back = current().getView();
        // The coupon's discount is 35.00 SAR, a tenth of the 350.00 subtotal, shown under the
        // coupon's code.
        assertTrue(totals(back), totals(back).contains("المجموع الفرعي | 350.00 SAR\nالخصم (WELCOME10) | -35.00 SAR\n"));
        // All five payment methods, both instalment options among them, are listed again.
        assertEquals(5, childCount(back, R.id.paymentMethodsListLinear));
    }

    /** Turning the device on the Tabby page brings the page back with its order still open to be paid. */
    @Test
    public void instalmentPageComesBackAfterARotationWithItsOrderOpen() throws Exception {
        View view = signInToCheckout(newCustomer(), line("1004", "10042", "140.00"), line("2001", "20011", "210.00"));
        choosePayment(view, 4);
        view.findViewById(R.id.placeOrderBtn).performClick();
        Backend.waitFor(() -> current() instanceof PaymentWebViewFragment && current().getView() != null);
        String tabbyOrder = lastOrderId();
        // the activity is recreated as on a rotation (its controller marks it changing configurations)
        ActivityController<MainActivity> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
        // The field must point at the new activity, or current() would search the destroyed one's
        // fragments.
        activity = controller.recreate().get();
        Backend.waitFor(() -> current() instanceof PaymentWebViewFragment && current().getView() != null);
        // a second for anything the app sent on the way to reach the back end
        long settled = System.currentTimeMillis() + 1000;
        Backend.waitFor(() -> System.currentTimeMillis() > settled);
        // Still Pending: recreating the activity did not cancel the payment's order.
        assertEquals("Pending", status(tabbyOrder));
    }

    @Test
    public void guestMobileStepsCheckTheirFields() throws Exception {
        // One row is enough here; this test stops before checkout.
        bagRow("1008", "550.00");
        openBagCheckoutAsGuest();
        View page = guestPage();
        // The empty form reports the missing country code first, before the phone.
        page.findViewById(R.id.btnAction).performClick();
        assertEquals(env.appRegisterCode, String.valueOf(((TextInputLayout) page.findViewById(R.id.code_txt)).getError()));
        setText(page, R.id.code_et, "966");
        page.findViewById(R.id.btnAction).performClick();
        assertEquals(env.appRegisterValidPhone, String.valueOf(((TextInputLayout) page.findViewById(R.id.phone_txt)).getError()));

        String mobile = "966501112244";
        setText(page, R.id.phone_et, mobile.substring(3));
        page.findViewById(R.id.btnAction).performClick();
        Backend.waitFor(() -> current() instanceof MobileGuestOtpFragment && current().getView() != null);
        View otp = current().getView();
        otp.findViewById(R.id.btnAction).performClick();
        // Submitting an empty code is caught on the page, with no request to the back end.
        assertEquals(env.appForgottenPasswordMobileOtp, String.valueOf(((TextInputLayout) otp.findViewById(R.id.phone_txt)).getError()));
        String code = Backend.start().lastOtp(mobile);
        // Types a code that cannot match the one sent: 4321 if the real code is 1234, otherwise
        // 1234.
        setText(otp, R.id.phone_et, code.equals("1234") ? "4321" : "1234");
        otp.findViewById(R.id.btnAction).performClick();
        // The back end's wrong-code message is shown in a dialog, and the OTP page stays current.
        waitForDialog("رمز التحقق غير صحيح.");
        assertTrue(current() instanceof MobileGuestOtpFragment);
    }

    @Test
    public void itemsSoldOutMeanwhileAreNamedAndTheOrderIsHeld() throws Exception {
        String email = newCustomer();
        // Product 2005 is bought in size 20051 at 510.00 SAR, together with a second product.
        View view = signInToCheckout(email, line("2005", "20051", "510.00"), line("1004", "10042", "140.00"));
        // meanwhile a guest buys what is left in that size
        int left = 0;
        // Takes available_quantity of variant 20051 from the first option's variants. If no
        // variant matches, left stays 0.
        JSONArray sizes = data(call("GET", "products/detail?product_id=2005", null)).getJSONArray("options").getJSONObject(0).getJSONArray("variants");
        for (int i = 0; i < sizes.length(); i++) {
            if (sizes.getJSONObject(i).getString("option_id").equals("20051")) {
                left = sizes.getJSONObject(i).getInt("available_quantity");
            }
        }
        // A separate guest session buys every remaining unit through the guest cart, address and
        // order calls, so the signed-in bag's size is sold out.
        String guest = data(call("POST", "guest/token", new JSONObject())).getString("guest_token");
        call("POST", "guest/cart", new JSONObject().put("guest_token", guest)
                .put("cart", new JSONArray().put(cartLine("2005", "20051").put("quantity", String.valueOf(left)))));
        call("POST", "guest/address", new JSONObject().put("guest_token", guest).put("address", new JSONObject()
                .put("firstname", "Nora").put("lastname", "Ali").put("email", "nora@example.test")
                .put("shipping_telephone", "501230000").put("country_id", "SA").put("city", "Riyadh")));
        String bought = data(call("POST", "guest/orders", new JSONObject().put("guest_token", guest)
                .put("payment_code", "cashondelivery").put("shipping_code", "flatrate_flatrate"))).getString("order_id");
        try {
            view.findViewById(R.id.placeOrderBtn).performClick();
            // The dialog names the sold-out item by the name bagRow gave it, "Product " plus its
            // id.
            waitForDialog("هذه المنتجات لم تعد متوفرة:[\nProduct 2005]");
            assertTrue(current() instanceof CheckoutFragment);
            // The order is held: checkout stays current and both bag rows remain.
            assertEquals(2, DBController.with(activity).getBagRealmEmail(email).size());
        } finally {
            // In finally, so the guest's order is cancelled whether or not the checks above pass.
            call("POST", "orders/" + bought + "/cancel", new JSONObject().put("guest_token", guest));
        }
    }

    // ---------- helpers ----------

    private Fragment current() {
        // R.id.fragment is the activity's main container; its current fragment is the screen on
        // show.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void setText(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static int childCount(View root, int id) {
        return ((ViewGroup) root.findViewById(id)).getChildCount();
    }

    /** The texts of the totals rows, one row a line. */
    private static String totals(View view) {
        // Each row's first child is its title, followed by " | ". Every later child ends a line. A
        // row with a title and an amount gives "title | amount\n".
        StringBuilder out = new StringBuilder();
        ViewGroup rows = view.findViewById(R.id.layout_amount);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                out.append(((TextView) row.getChildAt(j)).getText()).append(j == 0 ? " | " : "\n");
            }
        }
        return out.toString();
    }

    /** The amount of the totals row titled as the back end titles the grand total. */
    private static double grandTotal(View view) {
        ViewGroup rows = view.findViewById(R.id.layout_amount);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            // Rows are matched by the exact text of their first child, the title the back end
            // gives the grand total.
            if ("المجموع الكلي".equals(((TextView) row.getChildAt(0)).getText().toString())) {
                // The second child is parsed after dropping " SAR", so "365.00 SAR" gives 365.0.
                // Any other format throws NumberFormatException.
                return Double.parseDouble(((TextView) row.getChildAt(1)).getText().toString().replace(" SAR", ""));
            }
        }
        // When no row matches, the error lists every row that was drawn.
        throw new AssertionError("no grand total in " + totals(view));
    }

    /** Waits until the checkout has drawn its totals n times (each address chain ends with one). */
    private void loaded(int n) throws InterruptedException {
        // getOrDefault gives 0 before the view's first draw.
        Backend.waitFor(() -> draws.getOrDefault(R.id.layout_amount, 0) >= n);
    }

    private void choosePayment(View view, int position) throws InterruptedException {
        // The count is read before the click, so the wait is for the redraw that this choice
        // causes.
        int before = draws.getOrDefault(R.id.layout_amount, 0);
        ViewGroup rows = view.findViewById(R.id.paymentMethodsListLinear);
        rows.getChildAt(position).findViewById(R.id.select).performClick();
        loaded(before + 1);
    }

    private AlertDialog waitForDialog(String message) throws InterruptedException {
        // The message is compared exactly. String.valueOf turns a null message into "null", which
        // matches nothing expected.
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps the entry of the open pick list (SearchListDialog) that reads text. */
    private void pick(String text) throws InterruptedException {
        // Waits until a pick list is added and has a view, since opening it happens after the
        // click.
        Backend.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof SearchListDialog && f.getView() != null && f.isAdded()) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchListDialog && f.getView() != null) {
                ListView list = f.getView().findViewById(R.id.search_list_items);
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    if (text.equals(list.getAdapter().getItem(i))) {
                        // Clicks the entry by position with no row view. The following wait
                        // returns only once the dialog has been removed.
                        list.performItemClick(null, i, i);
                        Backend.waitFor(() -> !f.isAdded());
                        return;
                    }
                }
            }
        }
        // Reached when no open list has an entry equal to the text.
        throw new AssertionError("no pick list entry " + text);
    }

    /** One row of the bag as the product screen stores it (not yet a user's: email ""). */
    private void bagRow(String productId, String price) {
        GetCart row = new GetCart();
        // The variant id is set to the product id, since bag rows hold no size.
        row.setProductVariantId(productId);
        row.setProductId(productId);
        // The email is blank: the row belongs to no signed-in user yet, which addToBagRealm also
        // receives.
        row.setEmail("");
        row.setName("Product " + productId);
        row.setPrice(price);
        row.setSpecial("0");
        row.setCurrency("SAR");
        row.setSelectedQuantity("1");
        // Stock of 3 with one unit selected.
        row.setQuantity("3");
        row.setImage("");
        row.setOptions(new RealmList<>());
        DBController.with(activity).addToBagRealm(row, "");
    }

    /** A bag row in a size, and its cart line. */
    private JSONObject line(String productId, String optionId, String price) throws Exception {
        bagRow(productId, price);
        return cartLine(productId, optionId);
    }

    /** A cart line in a size as the bag sends it. */
    private static JSONObject cartLine(String productId, String optionId) throws Exception {
        // product_id is an int but quantity is a string. option is a one-entry array keyed "142"
        // with the size's option id.
        return new JSONObject().put("product_id", Integer.parseInt(productId)).put("quantity", "1")
                .put("option", new JSONArray().put(new JSONObject().put("142", optionId)));
    }

    /** A new account with a default address in Riyadh and no store credit; answers its email. */
    private String newCustomer() throws Exception {
        // Example: the first call in a run gives buyer1-<nanoTime>@shop.test.
        String email = "buyer" + (++customers) + "-" + System.nanoTime() + "@shop.test";
        // The registration token is used directly for the address call, because the stored
        // customer token is blank at this point.
        String token = data(call("POST", "customer/register", new JSONObject().put("firstname", "Lina").put("lastname", "Omar")
                .put("email", email).put("password", "Secret123").put("country_code", "966").put("telephone", "501234999")))
                .getString("customer_token");
        call("POST", "customer/addresses", new JSONObject().put("customer_token", token).put("firstname", "Lina").put("lastname", "Omar")
                .put("address_1", "3 Olaya Street").put("city", "Riyadh").put("zone_id", "Riyadh Region").put("country_id", "SA")
                .put("telephone", "501234999").put("default", "1"));
        return email;
    }

    /**
     * A guest's checkout from the bag offers to sign in, with the cart; signing in sends it and
     * opens checkout, which loads once more when it takes store credit off.
     */
    private View signInToCheckout(String email, JSONObject... lines) throws Exception {
        JSONArray array = new JSONArray();
        for (JSONObject l : lines) {
            array.put(l);
        }
        // The cart goes to the sign-in screen as JSON with a blank guest token; signing in sends
        // it to the back end.
        String cart = new JSONObject().put("guest_token", "").put("cart", array).toString();
        activity.replaceFragment(LoginFragment.newInstance("", cart), true, true);
        Backend.waitFor(() -> current() instanceof LoginFragment && current().getView() != null);
        View login = current().getView();
        setText(login, R.id.login_user_name, email);
        // The seeded account has its own password; every account newCustomer creates uses
        // Secret123.
        setText(login, R.id.login_user_pass, USER.equals(email) ? "Demo1234" : "Secret123");
        login.findViewById(R.id.btn_login).performClick();
        Backend.waitFor(() -> current() instanceof CheckoutFragment && current().getView() != null);
        // Once signed in, call() carries the stored token. A positive balance means checkout
        // redraws its totals a second time, so two draws are awaited instead of one.
        loaded(data(call("GET", "customer/store-credit", null)).getInt("balance") > 0 ? 2 : 1);
        return current().getView();
    }

    /** The bag's checkout for someone not signed in: the sign-in and guest tabs. */
    private void openBagCheckoutAsGuest() throws InterruptedException {
        // The bag icon belongs to the activity's own layout, not to a fragment's view.
        activity.findViewById(R.id.bag_icon).performClick();
        Backend.waitFor(() -> current() instanceof MyBagFragment && current().getView() != null);
        current().getView().findViewById(R.id.checkout).performClick();
        Backend.waitFor(() -> current() instanceof CompleteCheckoutFragment && current().getView() != null);
    }

    private View guestPage() throws InterruptedException {
        View tabs = current().getView();
        ((TabLayout) tabs.findViewById(R.id.main_tabs)).getTabAt(1).select();
        ViewPager pager = tabs.findViewById(R.id.fragment_main);
        Backend.waitFor(() -> pager.getCurrentItem() == 1);
        // The guest page lives in the checkout screen's child fragment manager, which the
        // lifecycle callback does not watch.
        for (Fragment f : current().getChildFragmentManager().getFragments()) {
            if (f instanceof MobileGuestFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no guest page");
    }

    /** Bag of two products, checkout as a guest: mobile, its code, then the guest's checkout. */
    private View guestToCheckout(String mobile) throws Exception {
        bagRow("1008", "550.00");
        bagRow("2006", "950.00");
        openBagCheckoutAsGuest();
        View page = guestPage();
        setText(page, R.id.code_et, "966");
        setText(page, R.id.phone_et, mobile.substring(3));
        page.findViewById(R.id.btnAction).performClick();
        Backend.waitFor(() -> current() instanceof MobileGuestOtpFragment && current().getView() != null);
        View otp = current().getView();
        // The code the back end last sent to this mobile is typed, so verification succeeds.
        setText(otp, R.id.phone_et, Backend.start().lastOtp(mobile));
        otp.findViewById(R.id.btnAction).performClick();
        Backend.waitFor(() -> current() instanceof CheckoutFragment && current().getView() != null);
        // A guest token was stored on verification, but setUp left it blank.
        assertFalse(tinydb.getString("guest_token").isEmpty());
        return current().getView();
    }

    /** The newest order of the signed-in customer, as the back end lists them. */
    private String lastOrderId() throws Exception {
        // Posts the stored customer token and takes the first order on page 1, which the back end
        // lists newest first.
        JSONObject page = data(call("POST", "customer/orders", new JSONObject().put("customer_token", tinydb.getString(Vals.CUSTOMER_TOKEN)).put("page", 1)));
        return page.getJSONArray("orders").getJSONObject(0).getString("actual_order_id");
    }

    private JSONObject order(String orderId) throws Exception {
        return data(call("POST", "orders/details", new JSONObject().put("orderId", orderId))).getJSONObject("order");
    }

    private String status(String orderId) {
        // Failures become an AssertionError, so the waitFor conditions that call this need not
        // handle checked exceptions.
        try {
            return order(orderId).getString("status");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JSONObject data(JSONObject answer) throws Exception {
        // Every answer wraps its payload as the first element of a "data" array.
        return answer.getJSONArray("data").getJSONObject(0);
    }

    /** Asks the back end's stand-in directly (English answers), as the signed-in customer if any. */
    private JSONObject call(String method, String path, JSONObject body) throws Exception {
        // ?lang=en is appended only when the path has no query of its own.
        // "products/detail?product_id=2005" is therefore sent without any lang parameter.
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.start().port() + "/" + path + (path.contains("?") ? "" : "?lang=en")).openConnection();
        http.setRequestMethod(method);
        // With no one signed in, the header is just "Bearer " with an empty token.
        http.setRequestProperty("Authorization", "Bearer " + tinydb.getString(Vals.CUSTOMER_TOKEN));
        if (body != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // The \A delimiter makes next() return the whole body as one token. getInputStream throws
        // IOException on HTTP error statuses.
        try (InputStream in = http.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(s.next());
        }
    }
}
