/*
 * Exercises the bag screens end to end against the local shop server. Each test launches the app
 * through the splash and may sign a customer in straight through the API. It then writes bag rows
 * into the local Realm database and clicks through MyBagFragment to the checkout, promo and
 * voucher screens. Assertions compare shown texts and dialog messages with the app's Env strings,
 * read the Realm bag back, and ask the server for the totals of the bag it keeps for a customer or
 * guest token. setUp resets tokens and local data before each test, while the static server stays
 * up for the whole JVM.
 */
package com.app.femi9;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.GetCart;
import com.app.femi9.data.TotalAmount;
import com.app.femi9.data.Variant;
import com.app.femi9.data.request.LoginRequest;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.data.response.ProductDetail;
import com.app.femi9.data.response.ProductDetailSaved;
import com.app.femi9.fragments.AddPromoFragment;
import com.app.femi9.fragments.AddVoucherFragment;
import com.app.femi9.fragments.CheckoutFragment;
import com.app.femi9.fragments.CompleteCheckoutFragment;
import com.app.femi9.fragments.DashboardFragment;
import com.app.femi9.fragments.LoginFragment;
import com.app.femi9.fragments.MyBagFragment;
import com.app.femi9.fragments.ViewBagFragment;
import com.app.femi9.models.env.Env;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.EnvUtil;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Vals;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bag (MyBagFragment, ViewBagFragment), leaving it for checkout, promo codes and vouchers.
 */
@RunWith(RobolectricTestRunner.class)
public class BagTest {

    /**
     * Rows written while this customer is signed in carry this email, and getBagRealmEmail looks
     * them up by it.
     */
    private static final String EMAIL = "demo@shop.test";

    /**
     * Runs before every test: blank tokens leave the app signed out with no guest cart, and the
     * two DBController calls reset the local data, so that no test sees another's rows or sign-in.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        TinyDB.getInstance().putString(Vals.CUSTOMER_TOKEN, "");
        TinyDB.getInstance().putString("guest_token", "");
        DBController.with(RuntimeEnvironment.getApplication()).clearAll();
        DBController.with(RuntimeEnvironment.getApplication()).deleteBagAll();
    }

    @Test
    public void bagListsRowsChangesQuantityAndSizeAndSendsTheBagAtCheckout() throws Exception {
        MainActivity activity = launch();
        String token = logIn(activity);
        // The row id joins product and option, giving "100110012"; 2006 has no sizes, so its
        // option id is empty.
        addToBag(activity, "1001", "10012");
        addToBag(activity, "2006", "");
        activity.findViewById(R.id.bag_icon).performClick();
        RecyclerView list = openBag(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        // Two rows at quantity 1 give 1199.0, where 2006 costs 950 (as a later test shows) and the
        // first row therefore costs 249.
        assertEquals("1199.0 SAR", text(activity, R.id.totalTxt));

        // Spinner positions start at quantity 1, so position 2 means quantity 3.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        ((Spinner) row.findViewById(R.id.quantitySpinner)).setSelection(2);
        // The spinner's listener stores the change through the looper, so the test polls the Realm
        // row rather than asserting at once.
        Backend.waitFor(() -> "3".equals(DBController.getInstance().getBagRealmEmail(EMAIL).get(0).getSelectedQuantity()));
        // 3 × 249 + 950 = 1697.0.
        assertEquals("1697.0 SAR", text(activity, R.id.totalTxt));
        ((Spinner) row.findViewById(R.id.sizeSpinner)).setSelection(0);
        // Size position 0 switches the stored variant to option 10011; the price does not change.
        Backend.waitFor(() -> "10011".equals(DBController.getInstance().getBagRealmEmail(EMAIL).get(0).getSelectedVariant()));

        // Checkout sends the local bag to the server, so a server sub_total of 1697 shows that the
        // new quantity reached it.
        activity.findViewById(R.id.checkout).performClick();
        Backend.waitFor(() -> current(activity) instanceof CheckoutFragment);
        assertEquals(1697.0, serverTotals(activity, "customer_token", token).get("sub_total"), 0.001);
    }

    /** A discounted product without sizes counts its special price times the new quantity. */
    @Test
    public void quantityOfASpecialPricedProductWithoutSizesChangesTheTotal() throws Exception {
        MainActivity activity = launch();
        logIn(activity);
        addToBag(activity, "1008", "");
        activity.findViewById(R.id.bag_icon).performClick();
        RecyclerView list = openBag(activity);
        // 550 is product 1008's special price at quantity 1.
        assertEquals("550.0 SAR", text(activity, R.id.totalTxt));

        ((Spinner) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.quantitySpinner)).setSelection(1);
        // Position 1 means quantity 2, so the total becomes 2 × 550 = 1100.
        Backend.waitFor(() -> "2".equals(DBController.getInstance().getBagRealmEmail(EMAIL).get(0).getSelectedQuantity()));
        assertEquals("1100.0 SAR", text(activity, R.id.totalTxt));
    }

    @Test
    public void checkoutShowsTheBagReadOnly() throws Exception {
        MainActivity activity = launch();
        logIn(activity);
        addToBag(activity, "1004", "10042");
        addToBag(activity, "2006", "");
        checkoutFromTheBag(activity);
        Backend.waitFor(() -> current(activity) instanceof CheckoutFragment);

        // On the checkout screen the bag summary opens ViewBagFragment, which shows the rows
        // without editing controls.
        activity.findViewById(R.id.myBagLayout).performClick();
        Backend.waitFor(() -> current(activity) instanceof ViewBagFragment);
        RecyclerView list = activity.findViewById(R.id.myBagRecyclerView);
        Backend.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2 " + env(activity).appScreenTotalItem, text(activity, R.id.total));
        // The first row costs 1090 − 950 = 140; option 10042 is shown as size M.
        assertEquals("1090.0 SAR", text(activity, R.id.totalPrice));
        assertTrue(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_bag_size)).getText().toString().endsWith(" M"));

        // Coming back to the read-only bag from the bag shows the same total, not a doubled one.
        activity.findViewById(R.id.bag_icon).performClick();
        Backend.waitFor(() -> current(activity) instanceof MyBagFragment);
        // Back returns to the read-only bag, which must recompute 1090 rather than add to its
        // earlier sum, which would give 2180.
        activity.onBackPressed();
        Backend.waitFor(() -> current(activity) instanceof ViewBagFragment);
        assertEquals("1090.0 SAR", text(activity, R.id.totalPrice));
    }

    @Test
    public void removingRowsSavesSwipedOnesAsksBeforeDeletingAndEndsEmpty() throws Exception {
        MainActivity activity = launch();
        // A row stored under another email, which the last assertion requires to survive the
        // removals below.
        GetCart formerAccountsRow = new GetCart();
        formerAccountsRow.setEmail("former@shop.test");
        formerAccountsRow.setProductVariantId("former-row");
        DBController.with(activity).addToBagRealm(formerAccountsRow, "");
        addToBag(activity, "1001", "10012");
        addToBag(activity, "2006", "");
        // The count of saved products before the swipe, so that the swipe's save can be checked as
        // exactly one more.
        int saved = DBController.getInstance().getRealm().where(ProductDetailSaved.class).findAll().size();
        activity.findViewById(R.id.fab).performClick();
        RecyclerView list = openBag(activity);

        // Swiping the first row (1001) right removes it from the bag and stores it as a saved
        // product.
        swipeRight(list, list.findViewHolderForAdapterPosition(0).itemView);
        Backend.waitFor(() -> DBController.getInstance().getBagRealm().size() == 1);
        assertEquals("2006", DBController.getInstance().getBagRealm().get(0).getProductId());
        assertEquals(saved + 1, DBController.getInstance().getRealm().where(ProductDetailSaved.class).findAll().size());
        // Only 2006 is left, so the total falls to 950.
        assertEquals("950.0 SAR", text(activity, R.id.totalTxt));

        Env env = env(activity);
        Backend.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(env.appBagRemoveMessage, shadowOf(ask).getMessage().toString());
        // In this dialog the positive button leaves the row in place; the negative one below is
        // the one that deletes.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(1, DBController.getInstance().getBagRealm().size());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idles the looper once, so that the UI update posted by the delete has run before the
        // checks.
        Backend.waitFor(() -> true);
        assertEquals(0, DBController.getInstance().getBagRealm().size());
        // With no rows, the empty layout replaces the list and the footer is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bagEmptyLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.footer).getVisibility());
        assertEquals(1, DBController.getInstance().getBagRealmEmail("former@shop.test").size());
    }

    @Test
    public void emptyBagShowsItsMessageAndStartShoppingGoesHome() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.bag_icon).performClick();
        Backend.waitFor(() -> current(activity) instanceof MyBagFragment);

        Env env = env(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bagEmptyLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.footer).getVisibility());
        assertEquals(env.appBagEmptyMessage, text(activity, R.id.title));
        assertEquals(env.appBagInfoMessage, text(activity, R.id.message));
        // Start shopping replaces the bag with the dashboard.
        activity.findViewById(R.id.btnStartShopping).performClick();
        Backend.waitFor(() -> current(activity) instanceof DashboardFragment);
    }

    @Test
    public void promoCodeIsCheckedByTheServerAgainstTheBag() throws Exception {
        MainActivity activity = launch();
        String token = logIn(activity);
        addToBag(activity, "1001", "10012");
        checkoutFromTheBag(activity);
        Backend.waitFor(() -> current(activity) instanceof CheckoutFragment && text(activity, R.id.name).length() > 0);
        activity.findViewById(R.id.promoLayout).performClick();
        Backend.waitFor(() -> current(activity) instanceof AddPromoFragment);

        Env env = env(activity);
        // The error line starts hidden; applying with an empty field shows it at once, without a
        // server call.
        assertEquals(View.GONE, activity.findViewById(R.id.error).getVisibility());
        activity.findViewById(R.id.applyPromoBtn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error).getVisibility());
        assertEquals(env.appPromoError, text(activity, R.id.error));

        // SAVE50 and NOPE are refused, and the dialog carries the server's own message, naming an
        // amount or the quoted code.
        assertTrue(applyPromo(activity, "SAVE50").contains("300.00 SAR"));
        assertTrue(applyPromo(activity, "NOPE").contains("\"NOPE\""));
        assertEquals(env.promoSuccessMessage, applyPromo(activity, "vip15"));
        // An accepted code is stored locally under promo_code, exactly as typed.
        assertEquals("vip15", TinyDB.getInstance().getString("promo_code"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> current(activity) instanceof CheckoutFragment);
        // 15 % of the 249 row is 37.35, and the server keeps the discount as a negative line.
        assertEquals(-37.35, serverTotals(activity, "customer_token", token).get("discount"), 0.001);
    }

    @Test
    public void guestPromoGoesToTheGuestBagAndAnUnknownGuestBagIsRefused() throws Exception {
        MainActivity activity = launch();
        addToBag(activity, "2006", "");
        checkoutFromTheBag(activity);
        // A guest's checkout opens the sign-in tab first; the wait also requires its guest button
        // to be inflated.
        Backend.waitFor(() -> current(activity) instanceof CompleteCheckoutFragment && activity.findViewById(R.id.sign_as_guest) != null);
        activity.findViewById(R.id.sign_as_guest).performClick();
        Backend.waitFor(() -> current(activity) instanceof CheckoutFragment);
        String guest = TinyDB.getInstance().getString("guest_token");

        // Opens the promo screen directly, since the guest token it needs is already stored.
        activity.replaceFragment(new AddPromoFragment(), true, true);
        Backend.waitFor(() -> current(activity) instanceof AddPromoFragment);
        assertEquals(env(activity).promoSuccessMessage, applyPromo(activity, "WELCOME10"));
        // 10 % of the 950 guest bag gives −95.
        assertEquals(-95.0, serverTotals(activity, "guest_token", guest).get("discount"), 0.001);

        // A token the server does not know makes it refuse the cart, and the app shows that
        // message under the guest checkout title.
        TinyDB.getInstance().putString("guest_token", "gone");
        String refused = applyPromo(activity, "WELCOME10");
        assertTrue(refused.startsWith("No such entity with cartId"));
        assertEquals(env(activity).guestCheckout, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void voucherScreenAsksForACode() throws Exception {
        MainActivity activity = launch();
        activity.replaceFragment(new AddVoucherFragment(), true, true);
        Backend.waitFor(() -> current(activity) instanceof AddVoucherFragment);

        ((TextView) activity.findViewById(R.id.voucherEdit)).setText("  ");
        activity.findViewById(R.id.applyVoucherBtn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error).getVisibility());
        assertEquals("Oops, this field can't be left empty.", text(activity, R.id.error));
        ((TextView) activity.findViewById(R.id.voucherEdit)).setText("GIFT-100");
        activity.findViewById(R.id.applyVoucherBtn).performClick();
        // A non-blank code hides the error again.
        assertEquals(View.GONE, activity.findViewById(R.id.error).getVisibility());
    }

    @Test
    public void guestLeavesTheBagThroughTheSignInTabAndGoesOnAsAGuest() throws Exception {
        MainActivity activity = launch();
        addToBag(activity, "1001", "10011");
        addToBag(activity, "2006", "");
        checkoutFromTheBag(activity);
        Backend.waitFor(() -> current(activity) instanceof CompleteCheckoutFragment && activity.findViewById(R.id.sign_as_guest) != null);
        assertEquals(env(activity).GuestCheckoutTitle, text(activity, R.id.sign_as_guest));

        activity.findViewById(R.id.sign_as_guest).performClick();
        Backend.waitFor(() -> current(activity) instanceof CheckoutFragment);
        // Continuing as a guest creates a guest cart on the server and stores its token.
        String guest = TinyDB.getInstance().getString("guest_token");
        assertTrue(guest.length() > 0);
        // 249 (option 10011) + 950 = 1199, the same as the first test's bag.
        assertEquals(1199.0, serverTotals(activity, "guest_token", guest).get("sub_total"), 0.001);
    }

    @Test
    public void guestWhoSignsInFromTheBagTakesTheBagAlong() throws Exception {
        MainActivity activity = launch();
        addToBag(activity, "1004", "10041");
        addToBag(activity, "1008", "");
        checkoutFromTheBag(activity);
        Backend.waitFor(() -> current(activity) instanceof CompleteCheckoutFragment && activity.findViewById(R.id.sign_as_guest) != null);

        ((TextView) activity.findViewById(R.id.login_user_name)).setText(EMAIL);
        ((TextView) activity.findViewById(R.id.login_user_pass)).setText("Demo1234");
        // Signs in through the sign-in tab rather than logIn, so the app's own sign-in path runs.
        activity.findViewById(R.id.btn_login).performClick();
        Backend.waitFor(() -> current(activity) instanceof CheckoutFragment);
        // The two rows, written with an empty email while signed out, are found under the
        // customer's email after sign-in.
        assertEquals(2, DBController.getInstance().getBagRealmEmail(EMAIL).size());
        // 140 + 550 = 690, the server's sub_total for the bag carried over.
        assertEquals(690.0, serverTotals(activity, "customer_token", TinyDB.getInstance().getString(Vals.CUSTOMER_TOKEN)).get("sub_total"), 0.001);
    }

    @Test
    public void checkoutRefusalsShowTheServerMessageOrAskToSignInAgain() throws Exception {
        MainActivity activity = launch();
        logIn(activity);
        addToBag(activity, "1001", "10013");
        activity.findViewById(R.id.bag_icon).performClick();
        openBag(activity);
        // Drops earlier dialogs, so the wait ends only on the one this checkout raises.
        ShadowAlertDialog.reset();
        activity.findViewById(R.id.checkout).performClick();
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The server refuses the option 10013 row at checkout; its message, containing "(L)", is
        // shown and the bag screen stays.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("(L)"));
        assertTrue(current(activity) instanceof MyBagFragment);

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A token the server rejects sends the app to LoginFragment, which also clears the stored
        // token.
        TinyDB.getInstance().putString(Vals.CUSTOMER_TOKEN, "expired");
        activity.findViewById(R.id.checkout).performClick();
        Backend.waitFor(() -> current(activity) instanceof LoginFragment);
        assertEquals("", TinyDB.getInstance().getString(Vals.CUSTOMER_TOKEN));
    }

    // ---------- helpers ----------

    /** The app as the launcher starts it: the splash, then MainActivity with the dashboard. */
    private static MainActivity launch() throws Exception {
        // One more idle runs the work posted during MainActivity's setup.
        MainActivity activity = Backend.launch();
        Backend.waitFor(() -> true);
        return activity;
    }

    /** Signs the seeded customer in as LoginFragment stores it; answers the customer token. */
    private static String logIn(MainActivity activity) throws Exception {
        LoginRequest request = new LoginRequest();
        request.setEmail(EMAIL);
        request.setPassword("Demo1234");
        // Calls the login endpoint synchronously on the test thread and takes the first data
        // entry; a refused login leaves body() null and fails the test with a
        // NullPointerException.
        LoginData data = ServerRequests.getInstance(activity).login("en", request).execute().body().getData().get(0);
        TinyDB.getInstance().putString(Vals.CUSTOMER_TOKEN, data.getCustomerToken());
        DBController.with(activity).addUserDetails(data);
        return data.getCustomerToken();
    }

    /** A bag row as ProductDetailFragment.addToCart writes it, from the server's product detail. */
    private static void addToBag(MainActivity activity, String productId, String optionId) throws Exception {
        // Synchronous fetch of the product; the row copies its fields from the first data entry.
        ProductDetail p = ServerRequests.getInstance(activity).getProductDetail("en", productId, "", "110")
                .execute().body().getData().get(0);
        // The email comes from the first stored LoginData, so rows added after logIn belong to the
        // customer and rows added while signed out get an empty email.
        LoginData login = DBController.getInstance().getRealm().where(LoginData.class).findFirst();
        GetCart cart = new GetCart();
        cart.setEmail(login == null ? "" : login.getEmail());
        cart.setProductVariantId(productId + optionId);
        cart.setProductId(p.getProductId());
        cart.setName(p.getName());
        cart.setManufacturer(p.getManufacturer());
        cart.setPrice(p.getPrice());
        cart.setSpecial(p.getSpecial());
        cart.setCurrency(p.getCurrency());
        cart.setOptions(p.getOptions());
        cart.setQuantity(p.getQuantity());
        cart.setProductType(p.getProductType());
        cart.setSku(p.getSku());
        cart.setImage(p.getImage());
        // Only the first option group's variants are searched; if optionId is empty or matches
        // none, the product's own quantity set above stays. The size check guards products with no
        // options.
        for (int i = 0; p.getOptions().size() > 0 && i < p.getOptions().get(0).getVariants().size(); i++) {
            Variant v = p.getOptions().get(0).getVariants().get(i);
            if (v.getOptionId().equals(optionId)) {
                cart.setQuantity(v.getAvailableQuantity());
            }
        }
        // Every row starts at quantity 1, the spinner's first position.
        cart.setSelectedQuantity("1");
        DBController.with(activity).addToBagRealm(cart, optionId);
    }

    /** The toolbar's bag icon, then the bag's checkout button. */
    private static void checkoutFromTheBag(MainActivity activity) throws Exception {
        activity.findViewById(R.id.bag_icon).performClick();
        openBag(activity);
        activity.findViewById(R.id.checkout).performClick();
    }

    /**
     * Waits for the bag screen and for its first row to be bound, so an empty bag here ends in
     * waitFor's ten-second timeout.
     */
    private static RecyclerView openBag(MainActivity activity) throws Exception {
        Backend.waitFor(() -> current(activity) instanceof MyBagFragment);
        RecyclerView list = activity.findViewById(R.id.myBagRecyclerView);
        Backend.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    /** Types a code on the promo screen, applies it and answers the message of the dialog it gets. */
    private static String applyPromo(MainActivity activity, String code) throws Exception {
        // Clears earlier dialogs, so the wait below returns only on the dialog this click raises.
        ShadowAlertDialog.reset();
        ((TextView) activity.findViewById(R.id.promoEdit)).setText(code);
        activity.findViewById(R.id.applyPromoBtn).performClick();
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The server's totals of the bag it keeps for a customer or guest token, by line code. */
    private static Map<String, Double> serverTotals(MainActivity activity, String key, String token) throws Exception {
        // The body is a one-field JSON object such as {"guest_token": "…"}, the key choosing whose
        // bag the server totals.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new JSONObject().put(key, token).toString());
        Map<String, Double> lines = new HashMap<>();
        // A guest_token key goes to the guest totals call and any other key to the customer's,
        // both in SAR; a later line with the same code overwrites an earlier one in the map.
        for (TotalAmount line : ("guest_token".equals(key)
                ? ServerRequests.getInstance(activity).getTotalsGuest(body, "en", "SAR")
                : ServerRequests.getInstance(activity).getTotals(body, "en", "SAR")).execute().body().getData()) {
            lines.put(line.getCode(), line.getValue());
        }
        return lines;
    }

    private static void swipeRight(RecyclerView list, View row) {
        // Builds a drag at the row's vertical centre from x = 10 to the list's right edge: on a
        // 1080-wide list the moves land at 118, 226, … 1090, 10 ms apart.
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Advancing the looper clock between moves lets the swipe handling see time pass
            // between touch events.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10 + i * list.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, list.getWidth(), y, 0));
        // The last second lets the swipe animation end and its removal callback run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Fragment current(MainActivity activity) {
        // The fragment currently in the R.id.fragment container, or null if it holds none.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private static String text(MainActivity activity, int id) {
        // Throws if the view is missing or is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Env env(MainActivity activity) {
        // The Env whose strings the screens show, read through EnvUtil so that assertions follow
        // the app's texts.
        return EnvUtil.getEnv(activity);
    }
}
