/*
 * Robolectric tests of the signed-in account screens: My orders with paging, order detail with
 * cancel and returns, the return form, My returns, store credit, the information pages and the
 * stores list and map. Each test first prepares its data by calling the local back end directly
 * over HTTP through send and post (newCustomer, demo, placeOrder, cancel, addReturn), then signs
 * in by writing the token and customer as the login screen does. A single MainActivity built in
 * setUp is driven through the side menu with drawer and through My account with account, and each
 * step waits with until, which runs the app and its frames until a condition holds. Expected
 * values come from the back end's own answers or from the Env strings, and the tall screen
 * qualifier lets whole lists lay out at once.
 */
package com.app.femi9;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.activities.MainActivity;
import com.app.femi9.adapter.OrdersAdapter;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.dialog.SearchListDialog;
import com.app.femi9.fragments.AddReturnFragmentCopy;
import com.app.femi9.fragments.CmsPagesFragment;
import com.app.femi9.fragments.MapFragment;
import com.app.femi9.fragments.MyAccountFragment;
import com.app.femi9.fragments.MyOrderDetailFragment;
import com.app.femi9.fragments.MyOrdersFragment;
import com.app.femi9.fragments.MyReturnDetailFragment;
import com.app.femi9.fragments.MyReturnsFragment;
import com.app.femi9.fragments.MyStoreCreditFragment;
import com.app.femi9.fragments.ShowVideoFragment;
import com.app.femi9.fragments.StoresFragment;
import com.app.femi9.fragments.WebViewFragment;
import com.app.femi9.models.AppAccountMenu;
import com.app.femi9.models.env.Env;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.EnvUtil;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Vals;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders, returns, store credit, information pages and stores, opened in MainActivity the way the
 * app opens them, against the back end's stand-in (the app asks in Arabic, its default).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class OrdersTest {
    /**
     * The one activity every helper reads from; built in setUp and used for the whole test.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // the splash's setting of the product grid, which the dashboard reads
        TinyDB.getInstance().putInt("grid_count", 2);
        // Built directly, without the splash, so no home data or onboarding steps are involved.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // until with a condition that already holds is the settling step used between actions
        // throughout this class.
        until(() -> true);
    }

    @Test
    public void myOrdersListsTheCustomersOrders() throws Exception {
        LoginData buyer = newCustomer();
        // The first order has no option; the second is placed with an option id for its product.
        String first = placeOrder(buyer, "2006", null);
        String second = placeOrder(buyer, "1004", "10041");
        signIn(buyer);

        RecyclerView list = openOrders(3);
        // Row 0 is the count header: the number of orders, then the plural label.
        assertEquals("2 " + env().appAccountMyOrdersOrderCountPlural, rowText(list, 0, R.id.count));
        // The newest order comes first, in row 1, and order numbers are shown with a leading
        // space.
        assertEquals(" " + second, rowText(list, 1, R.id.tv_order_number));
        assertEquals(" " + first, rowText(list, 2, R.id.tv_order_number));
        // The status shown is the one the back end reports for that order.
        assertEquals(orderDetails(buyer, first).get("status").getAsString(), rowText(list, 2, R.id.order_status));
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void myOrdersLoadsTheNextPageOnScrolling() throws Exception {
        LoginData buyer = newCustomer();
        String oldest = null;
        // Eleven orders, one more than the first page holds: page 1 gives the header plus ten
        // orders, 11 items, and page 2 adds the oldest as item 12, at position 11.
        for (int i = 0; i < 11; i++) {
            String number = placeOrder(buyer, "2001", "20012");
            // cancelled at once, so that the stock goes back
            cancel(buyer, number);
            // Keeps the first order placed, which as the oldest is the one page 2 must bring.
            oldest = oldest == null ? number : oldest;
        }
        signIn(buyer);

        account("orders", MyOrdersFragment.class);
        RecyclerView list = activity.findViewById(R.id.order_recycler);
        until(() -> list.getAdapter().getItemCount() == 11 && laidOut(list));
        assertEquals("11 " + env().appAccountMyOrdersOrderCountPlural, rowText(list, 0, R.id.count));
        // without a network page 2 does not come: the network error shows and the loader row goes again
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be given back after the offline attempt.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Scrolling far past the end reaches the last row, which asks for the next page.
        list.scrollBy(0, 100_000);
        // The failed request must both raise the alert and clear the adapter's isLoading flag.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !((OrdersAdapter) list.getAdapter()).isLoading);
        assertEquals(env().appGeneralNetworkError, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Still 11 items: the loader row is gone again and no order was added.
        assertEquals(11, list.getAdapter().getItemCount());
        // the network back, scrolling to the end again (from a little above it) asks for page 2 again
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Moving up a little first lets the following scroll to the end be seen as a new arrival
        // at the end, which asks for page 2 again.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100_000);
        // the loader row shows until page 2 arrives
        until(() -> list.getAdapter().getItemCount() == 12 && !((OrdersAdapter) list.getAdapter()).isLoading);
        // Position 11 may sit off screen, so it is scrolled in and bound before its text is read.
        list.scrollToPosition(11);
        until(() -> list.findViewHolderForAdapterPosition(11) != null);
        assertEquals(" " + oldest, rowText(list, 11, R.id.tv_order_number));
    }

    @Test
    public void orderDetailShowsTheOrderAndCancelsAnOpenOne() throws Exception {
        LoginData buyer = newCustomer();
        String number = placeOrder(buyer, "2006", null);
        placeOrder(buyer, "1004", "10041");
        signIn(buyer);

        // With all rows attached, child 2 is adapter position 2, the older of the two orders.
        openOrders(3).getChildAt(2).findViewById(R.id.btn_view_order_detail).performClick();
        until(() -> current() instanceof MyOrderDetailFragment && current().getView() != null);
        JsonObject order = orderDetails(buyer, number);
        // The detail shows the order number without the list's leading space.
        assertEquals(number, screenText(R.id.orderNo));
        assertEquals(order.get("delivery_address").getAsString(), screenText(R.id.address));
        List<String> totals = texts(current().getView().findViewById(R.id.layout_amount));
        // Each total is shown as a label and a value, so the texts are twice the totals' count: 3
        // totals give 6 texts.
        assertEquals(2 * order.getAsJsonArray("totals").size(), totals.size());
        assertTrue(texts(current().getView().findViewById(R.id.productList)).contains(
                order.getAsJsonArray("products").get(0).getAsJsonObject().get("name").getAsString()));
        // An order that can still be cancelled offers no return.
        assertEquals(View.GONE, screenView(R.id.return_txt).getVisibility());

        screenView(R.id.cancel_txt).performClick();
        // The confirm dialog's cancel button is found by its label, whichever side it is on.
        cancelButton(ShadowAlertDialog.getLatestAlertDialog()).performClick();
        until(() -> current() instanceof MyOrdersFragment);
        // The back end now reports the order as no longer cancellable.
        assertEquals(0, orderDetails(buyer, number).get("can_cancel").getAsInt());
    }

    @Test
    public void cancellingAnOrderNoLongerOpenShowsTheServersMessage() throws Exception {
        LoginData buyer = newCustomer();
        String number = placeOrder(buyer, "2006", null);
        signIn(buyer);
        // With only one order, row 1 is that order, and a tap on the row itself opens the detail.
        openOrders(2).getChildAt(1).performClick();
        until(() -> current() instanceof MyOrderDetailFragment && current().getView() != null);
        assertEquals(View.VISIBLE, screenView(R.id.cancel_txt).getVisibility());

        // Cancelling on the back end while the screen still shows the cancel link sets up the
        // refusal.
        cancel(buyer, number);
        // A second cancel fetches the refusal's first error message to compare with what the app
        // shows.
        String refused = cancel(buyer, number).getAsJsonObject("status").getAsJsonArray("error_messages").get(0).getAsString();
        screenView(R.id.cancel_txt).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        cancelButton(ask).performClick();
        // Waits until a new dialog has replaced the confirm dialog, then reads its message.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != ask);
        assertEquals(refused, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(current() instanceof MyOrderDetailFragment);
    }

    @Test
    public void completeOrderOffersOnlyItsReturnableItemsAndTheReturnVideo() throws Exception {
        LoginData demo = demo();
        signIn(demo);
        // The order's products are fetched before the screen opens, to count what it offers.
        JsonArray products = orderDetails(demo, "100000001").getAsJsonArray("products");
        openDemoOrder();
        // A complete order hides cancel and offers a return.
        assertEquals(View.GONE, screenView(R.id.cancel_txt).getVisibility());
        assertEquals(View.VISIBLE, screenView(R.id.return_txt).getVisibility());

        screenView(R.id.return_txt).performClick();
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(env().appSelectNewReturn, shadowOf(choose).getTitle().toString());
        // the shirt is offered, the watch (not returnable) is not
        assertEquals(2, products.size());
        // The order has two products, but the dialog lists only the returnable one.
        assertEquals(1, choose.getListView().getAdapter().getCount());
        assertEquals(products.get(0).getAsJsonObject().get("name").getAsString(), choose.getListView().getAdapter().getItem(0));
        // OK with nothing ticked leaves the order detail in place.
        choose.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> true);
        assertTrue(current() instanceof MyOrderDetailFragment);

        // The return video link is shown and opens the video screen.
        assertEquals(View.VISIBLE, screenView(R.id.return_vedio_url).getVisibility());
        screenView(R.id.return_vedio_url).performClick();
        until(() -> current() instanceof ShowVideoFragment);
    }

    @Test
    public void returnRequestFromTheOrderDetailIsSent() throws Exception {
        LoginData demo = demo();
        signIn(demo);
        // The return count before the request, to tell the new return apart.
        int before = returnsOf(demo).size();
        int remaining = orderDetails(demo, "100000001").getAsJsonArray("products").get(0).getAsJsonObject().get("remain_qty").getAsInt();
        // Sent with no body, so a GET; the first return option's first resolution carries the note
        // the app must show.
        JsonObject refund = send("orders/1/return-options?lang=ar&customer_token=" + demo.getCustomerToken(), null).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("items_resolution").get(0).getAsJsonObject();
        View row = openReturnForm();

        row.findViewById(R.id.quantity_et).performClick();
        // The quantity list offers one entry for each unit still returnable, so its length equals
        // remain_qty.
        assertEquals(remaining, pickList().getAdapter().getCount());
        // Position 0 is a quantity of one, which the remaining count after submitting bears out.
        pick(0);
        row.findViewById(R.id.resolution_et).performClick();
        // Choosing the first resolution, the refund, shows the server's note in an alert.
        pick(0);
        // the refund's note from the server
        assertEquals(refund.get("message").getAsString(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        row.findViewById(R.id.reason_to_return_et).performClick();
        pick(1);
        current().getView().findViewById(R.id.btn_submit).performClick();

        // The list shows a header row plus every return, so one new return makes before + 2 rows.
        until(() -> current() instanceof MyReturnsFragment && current().getView() != null
                && ((RecyclerView) current().getView().findViewById(R.id.order_recycler)).getChildCount() == before + 2);
        JsonArray returns = returnsOf(demo);
        assertEquals(before + 1, returns.size());
        // The newest return is listed first, in row 1 under the header.
        assertEquals(" " + returns.get(0).getAsJsonObject().get("increment_id").getAsString(),
                rowText(current().getView().findViewById(R.id.order_recycler), 1, R.id.tv_return_number));
        // The returned unit comes off the item's remaining quantity.
        assertEquals(remaining - 1, orderDetails(demo, "100000001").getAsJsonArray("products").get(0).getAsJsonObject().get("remain_qty").getAsInt());
    }

    @Test
    public void returnFormAsksForEachChoiceBeforeSending() throws Exception {
        LoginData demo = demo();
        signIn(demo);
        int before = returnsOf(demo).size();
        View row = openReturnForm();
        View submit = current().getView().findViewById(R.id.btn_submit);

        // Each submit reports only the first missing choice, in the order quantity, resolution,
        // reason.
        submit.performClick();
        assertEquals(env().appReturnOptionQuantity, ((TextInputLayout) row.findViewById(R.id.quantity)).getError().toString());
        row.findViewById(R.id.quantity_et).performClick();
        pick(0);
        submit.performClick();
        assertEquals(env().appReturnOption, ((TextInputLayout) row.findViewById(R.id.resolution)).getError().toString());
        row.findViewById(R.id.resolution_et).performClick();
        pick(1);
        submit.performClick();
        assertEquals(env().appReturnOption, ((TextInputLayout) row.findViewById(R.id.reason_to_return)).getError().toString());
        until(() -> true);
        // With the reason still missing, the form stays open and nothing is sent.
        assertTrue(current() instanceof AddReturnFragmentCopy);
        assertEquals(before, returnsOf(demo).size());
    }

    /** A product ticked, the dialog cancelled, then ticked again reaches the return form once. */
    @Test
    public void returnDialogReopenedAfterCancelOffersTheProductOnce() throws Exception {
        signIn(demo());
        openDemoOrder();
        screenView(R.id.return_txt).performClick();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // Ticks the shirt, then cancels the dialog without confirming.
        shadowOf(first).clickOnItem(0);
        first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        screenView(R.id.return_txt).performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(again).clickOnItem(0);
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The progress being hidden means the form's reasons and resolutions have arrived.
        until(() -> current() instanceof AddReturnFragmentCopy && current().getView() != null
                && activity.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
        // The form has exactly one row: the tick from the cancelled dialog did not add the shirt a
        // second time.
        assertEquals(1, ((ViewGroup) current().getView().findViewById(R.id.main_container)).getChildCount());
    }

    @Test
    public void myReturnsListsTheReturnsAndOpensOne() throws Exception {
        LoginData demo = demo();
        signIn(demo);
        // Adds returns only as far as needed for at least two, since the seeded account keeps its
        // returns between tests.
        for (int i = returnsOf(demo).size(); i < 2; i++) {
            addReturn(demo);
        }
        JsonArray returns = returnsOf(demo);
        account("my_returns", MyReturnsFragment.class);
        RecyclerView list = activity.findViewById(R.id.order_recycler);
        // One row for each return plus the header row.
        until(() -> list.getChildCount() == returns.size() + 1 && laidOut(list));
        for (int i = 0; i < returns.size(); i++) {
            // Rows follow the back end's order, return i in row i + 1.
            assertEquals(" " + returns.get(i).getAsJsonObject().get("increment_id").getAsString(), rowText(list, i + 1, R.id.tv_return_number));
        }

        // Child 2 is the second return, so the detail is fetched for returns[1].
        list.getChildAt(2).performClick();
        until(() -> current() instanceof MyReturnDetailFragment && current().getView() != null
                && ((ViewGroup) current().getView().findViewById(R.id.productList)).getChildCount() > 0);
        // The detail is fetched by the return's entity_id, with the token in the body.
        JsonObject detail = post("customer/returns/" + returns.get(1).getAsJsonObject().get("entity_id").getAsString() + "?lang=ar",
                "{\"customer_token\":\"" + demo.getCustomerToken() + "\"}").getAsJsonArray("data").get(0).getAsJsonObject();
        View screen = current().getView();
        assertEquals(detail.get("id").getAsString(), ((TextView) screen.findViewById(R.id.returnNo)).getText().toString());
        assertEquals("100000001", ((TextView) screen.findViewById(R.id.orderNo)).getText().toString());
        JsonObject product = detail.getAsJsonArray("products").get(0).getAsJsonObject();
        List<String> shown = texts(screen.findViewById(R.id.productList));
        assertTrue(shown.contains(product.get("name").getAsString()));
        // Every attribute label of the product appears on the screen.
        for (JsonElement attribute : product.getAsJsonArray("attribute")) {
            assertTrue(shown.contains(attribute.getAsJsonObject().get("attribute_label").getAsString()));
        }
    }

    @Test
    public void storeCreditListsTheHistory() throws Exception {
        LoginData demo = demo();
        signIn(demo);
        // an order paid with the credit, then cancelled: the credit is used, then given back
        post("cart", "{\"customer_token\":\"" + demo.getCustomerToken() + "\",\"cart\":[{\"product_id\":\"2006\",\"quantity\":1}]}");
        send("customer/store-credit/apply", "{\"customer_token\":\"" + demo.getCustomerToken() + "\"}");
        cancel(demo, order(demo));
        JsonArray history = post("customer/store-credit/history?lang=ar", "{\"customer_token\":\"" + demo.getCustomerToken() + "\"}").getAsJsonArray("data");

        account("storeCredit", MyStoreCreditFragment.class);
        RecyclerView list = activity.findViewById(R.id.order_recycler);
        // The history rows plus one header row.
        until(() -> list.getAdapter().getItemCount() == history.size() + 1 && laidOut(list));
        // Only the first three entries are checked, so the history must hold at least three.
        for (int i = 0; i < 3; i++) {
            JsonObject entry = history.get(i).getAsJsonObject();
            assertEquals(entry.get("action").getAsString(), rowText(list, i + 1, R.id.tv_store_status));
            assertEquals(entry.get("balance_change").getAsString(), rowText(list, i + 1, R.id.tv_change_number));
            // The balance is shown with a leading space.
            assertEquals(" " + entry.get("balance").getAsString(), rowText(list, i + 1, R.id.tv_store_balance));
        }
    }

    @Test
    public void emptyHistoriesShowTheirEmptyRows() throws Exception {
        signIn(newCustomer());
        // With no orders, My orders has a single row, the empty heading.
        RecyclerView orders = openOrders(1);
        assertEquals(env().appAccountMyOrdersNoOrderHeading, rowText(orders, 0, R.id.title));

        account("my_returns", MyReturnsFragment.class);
        RecyclerView returns = activity.findViewById(R.id.order_recycler);
        until(() -> returns.getChildCount() == 1);
        assertEquals(env().appAccountMyReturnsNoOrderHeading, rowText(returns, 0, R.id.title));

        account("storeCredit", MyStoreCreditFragment.class);
        RecyclerView credit = activity.findViewById(R.id.order_recycler);
        until(() -> credit.getChildCount() == 1);
        // The empty store-credit row uses the same Env heading as the empty returns row.
        assertEquals(env().appAccountMyReturnsNoOrderHeading, rowText(credit, 0, R.id.title));
    }

    @Test
    public void informationPagesOpenFromTheDrawer() throws Exception {
        // The "pages" entry of the side menu opens the information pages list.
        drawer("pages");
        until(() -> current() instanceof CmsPagesFragment && current().getView() != null
                && ((RecyclerView) current().getView().findViewById(R.id.address_book_rv)).getChildCount() > 1);
        JsonArray pages = send("cms/pages?lang=ar", null).getAsJsonObject().getAsJsonArray("data");
        RecyclerView list = current().getView().findViewById(R.id.address_book_rv);
        // The tall screen lays out every page, so the attached rows match the pages one for one.
        assertEquals(pages.size(), list.getChildCount());
        assertEquals(pages.get(1).getAsJsonObject().get("label").getAsString(), texts(list.getChildAt(1)).get(0));

        list.getChildAt(1).performClick();
        // The progress being hidden means the page content has been loaded into the web view.
        until(() -> current() instanceof WebViewFragment && activity.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
        JsonObject page = send("cms/pages/" + pages.get(1).getAsJsonObject().get("identifier").getAsString() + "?lang=ar", null)
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(page.get("title").getAsString(), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        WebView web = current().getView().findViewById(R.id.web_view);
        // The page's content is passed to loadDataWithBaseURL, and only containment is checked.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(page.get("content").getAsString()));
    }

    @Test
    public void storesOpenFromTheDrawerWithListAndMap() throws Exception {
        drawer("location");
        until(() -> current() instanceof StoresFragment && current().getView() != null
                && ((RecyclerView) current().getView().findViewById(R.id.stores_rv)).getChildCount() > 1);
        JsonArray stores = send("stores?lang=ar", null).getAsJsonObject().getAsJsonArray("data");
        RecyclerView list = current().getView().findViewById(R.id.stores_rv);
        assertEquals(stores.size(), list.getChildCount());
        JsonObject second = stores.get(1).getAsJsonObject();
        assertEquals(second.get("title").getAsString(), rowText(list, 1, R.id.title));
        assertEquals(second.get("phone_number").getAsString(), rowText(list, 1, R.id.phone));

        // Tapping a store starts a VIEW intent for directions, built from that store's latitude
        // and longitude.
        list.getChildAt(1).performClick();
        Intent directions = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("http://maps.google.com/maps?daddr=" + second.get("latitude").getAsString() + "," + second.get("longitude").getAsString(),
                directions.getDataString());

        Fragment stores2 = current();
        // The map fragment is not created until the map tab is tapped.
        assertNull(stores2.getChildFragmentManager().findFragmentById(R.id.stores_map_container));
        stores2.getView().findViewById(R.id.stores_map_tab).performClick();
        until(() -> stores2.getChildFragmentManager().findFragmentById(R.id.stores_map_container) instanceof MapFragment);
        // The map tab hides the list and shows the map container; the list tab brings the list
        // back and leaves the map not shown.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, stores2.getView().findViewById(R.id.stores_map_container).getVisibility());
        stores2.getView().findViewById(R.id.stores_list_tab).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertFalse(stores2.getView().findViewById(R.id.stores_map_container).isShown());
    }

    // ---------- helpers ----------

    /** Opens My orders and waits for the given number of rows (the count header, then one an order). */
    private RecyclerView openOrders(int rows) throws Exception {
        account("orders", MyOrdersFragment.class);
        RecyclerView list = activity.findViewById(R.id.order_recycler);
        // All three must hold: the adapter count, a settled layout, and as many attached children
        // as rows, so getChildAt(i) is adapter position i.
        until(() -> list.getAdapter().getItemCount() == rows && laidOut(list) && list.getChildCount() == rows);
        return list;
    }

    /** The demo account's complete order, opened from My orders (the oldest, so the last row). */
    private void openDemoOrder() throws Exception {
        account("orders", MyOrdersFragment.class);
        RecyclerView list = activity.findViewById(R.id.order_recycler);
        until(() -> list.getAdapter().getItemCount() > 1);
        // The demo order is the oldest, so it is the last position, and it is scrolled in and
        // bound before it is read.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        until(() -> list.findViewHolderForAdapterPosition(last) != null);
        View row = list.findViewHolderForAdapterPosition(last).itemView;
        // The oldest row must be the seeded order 100000001.
        assertEquals(" 100000001", ((TextView) row.findViewById(R.id.tv_order_number)).getText().toString());
        row.performClick();
        until(() -> current() instanceof MyOrderDetailFragment && current().getView() != null);
    }

    /** From the demo order's detail to the return form of its shirt; returns the shirt's row of the form. */
    private View openReturnForm() throws Exception {
        openDemoOrder();
        screenView(R.id.return_txt).performClick();
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // Ticks the first item, the shirt, then confirms.
        shadowOf(choose).clickOnItem(0);
        choose.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the return reasons and resolutions have arrived when the progress is hidden again
        until(() -> current() instanceof AddReturnFragmentCopy && current().getView() != null
                && activity.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
        ViewGroup rows = current().getView().findViewById(R.id.main_container);
        // The form has one row for each product ticked, here one.
        assertEquals(1, rows.getChildCount());
        return rows.getChildAt(0);
    }

    /** The list of the list dialog that a return form field opened. */
    private ListView pickList() throws Exception {
        until(() -> true);
        SearchListDialog dialog = null;
        // Keeps the last SearchListDialog found; with none open, dialog stays null and the next
        // line throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchListDialog) dialog = (SearchListDialog) f;
        }
        return dialog.getView().findViewById(R.id.search_list_items);
    }

    private void pick(int position) throws Exception {
        // The shadow's performItemClick finds the row by position and clicks it as a tap would.
        shadowOf(pickList()).performItemClick(position);
        until(() -> true);
    }

    /** Clicks an entry of the side menu by its key, as the user does. */
    private void drawer(String key) throws Exception {
        // The entries ListView is looked up in the whole activity, not through the nav list's
        // rows.
        ListView menu = activity.findViewById(R.id.nav_view_list);
        List<AppAccountMenu> entries = env().appAccountMenu;
        int position = -1;
        for (int i = 0; i < entries.size(); i++) {
            // The position is that of the last entry with the key, so the key must be in the menu.
            if (entries.get(i).getKey().equals(key)) position = i;
        }
        // Position and id are both the entry's index, as a tap on it would pass.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        until(() -> true);
    }

    /** Opens a row of My account (reached from the side menu when signed in) by its key. */
    private void account(String key, Class<? extends Fragment> screen) throws Exception {
        // Signed in, the "account" entry opens My account.
        drawer("account");
        // Waits for the account list to lay out, so its view holders can be found by position.
        until(() -> current() instanceof MyAccountFragment && laidOut(current().getView().findViewById(R.id.my_account_rv)));
        List<AppAccountMenu> entries = env().appMyAccountList;
        int position = -1;
        for (int i = 0; i < entries.size(); i++) {
            // The index in appMyAccountList is taken as the row's adapter position.
            if (entries.get(i).getKey().equals(key)) position = i;
        }
        Fragment account = current();
        ((RecyclerView) account.getView().findViewById(R.id.my_account_rv)).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Waits until the requested screen is current and its view is created.
        until(() -> screen.isInstance(current()) && current().getView() != null);
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /** A view of the order detail's own layout (its product rows reuse some ids). */
    private View screenView(int id) {
        // The parent of cancel_txt is the detail's own layout; searching only its direct children
        // skips product rows that reuse the same ids, and gives null when none matches.
        ViewGroup parent = (ViewGroup) current().getView().findViewById(R.id.cancel_txt).getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getId() == id) return parent.getChildAt(i);
        }
        return null;
    }

    private String screenText(int id) {
        return ((TextView) screenView(id)).getText().toString();
    }

    /** Runs the app (its frames too) until the condition holds, as Backend.waitFor does. */
    private static void until(BooleanSupplier condition) throws Exception {
        // Delegates to Backend.waitForFrames, which also runs the frame callbacks that
        // RecyclerView layouts wait for.
        Backend.waitForFrames(condition);
    }

    /** The order-cancel dialog's button whose label says cancel (إلغاء: the app speaks Arabic here). */
    private static Button cancelButton(AlertDialog dialog) {
        // Checks the positive button first, then the negative, and returns the first whose label
        // contains the cancel word.
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            if (dialog.getButton(which).getText().toString().contains("إلغاء")) {
                return dialog.getButton(which);
            }
        }
        throw new AssertionError("no button says cancel");
    }

    private static boolean laidOut(RecyclerView list) {
        // Laid out means rows are attached, no adapter update is pending and no layout is
        // requested.
        return list.getChildCount() > 0 && !list.hasPendingAdapterUpdates() && !list.isLayoutRequested();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // The row must be bound; a position not laid out gives null and this throws.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private Env env() {
        return EnvUtil.getEnv(activity);
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // The same walk as HomeTest's: invisible subtrees are skipped, and only non-empty texts
        // are kept, in depth-first order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    // ---------- the stand-in's state ----------

    /** Signs in as LoginFragment stores a login: the customer token in TinyDB, the customer in Realm. */
    private void signIn(LoginData customer) {
        // The token in TinyDB decides what the menu and the requests treat as signed in.
        TinyDB.getInstance().putString(Vals.CUSTOMER_TOKEN, customer.getCustomerToken());
        // The customer details stored in Realm are the ones the account screens read.
        DBController.with(activity).addUserDetails(customer);
    }

    /** The seeded account (its complete order 100000001: a returnable shirt and a watch that is not). */
    private static LoginData demo() throws Exception {
        // Logs in to the seeded account and reads the first entry of the answer's data as
        // LoginData.
        return first(post("customer/login?lang=ar", "{\"email\":\"demo@shop.test\",\"password\":\"Demo1234\"}"), LoginData.class);
    }

    /** A new account of its own (no orders, returns or store credit). */
    private static LoginData newCustomer() throws Exception {
        // A random UUID in the email registers a new account on each call, so no two tests share
        // its orders.
        return first(post("customer/register?lang=ar", "{\"firstname\":\"Test\",\"lastname\":\"Buyer\",\"email\":\""
                + UUID.randomUUID() + "@shop.test\",\"password\":\"Secret123\",\"country_code\":\"966\",\"telephone\":\"501112233\"}"), LoginData.class);
    }

    /** Places a cash-on-delivery order of one product collected from a store (it stays open); returns its number. */
    private static String placeOrder(LoginData customer, String productId, String optionId) throws Exception {
        // The option is added only when optionId is given, under the option key "1".
        post("cart", "{\"customer_token\":\"" + customer.getCustomerToken() + "\",\"cart\":[{\"product_id\":\"" + productId + "\",\"quantity\":1"
                + (optionId == null ? "" : ",\"option\":[{\"1\":\"" + optionId + "\"}]") + "}]}");
        return order(customer);
    }

    /** Orders the customer's bag as above. */
    private static String order(LoginData customer) throws Exception {
        // Store pickup from store 1 with cash on delivery, returning the real_order_id of the
        // first data entry.
        return post("orders?lang=ar", "{\"customer_token\":\"" + customer.getCustomerToken() + "\",\"shipping_code\":\"storepickup_storepickup\","
                + "\"storepickup_storeId\":\"1\",\"payment_code\":\"cashondelivery\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("real_order_id").getAsString();
    }

    private static JsonObject cancel(LoginData customer, String number) throws Exception {
        // as the app asks (no language)
        return post("orders/" + number + "/cancel?customer_token=" + customer.getCustomerToken(), "{}");
    }

    /** A return of one shirt of the demo order. */
    private static void addReturn(LoginData demo) throws Exception {
        // The shirt's order item id, as the first product of the demo order.
        String item = orderDetails(demo, "100000001").getAsJsonArray("products").get(0).getAsJsonObject().get("actual_order_item_id").getAsString();
        // Gson's toJson of a String quotes and escapes it, so request_items goes out as a JSON
        // string holding the array, not as an array.
        post("returns?lang=ar", "{\"customer_token\":\"" + demo.getCustomerToken() + "\",\"order_id\":\"1\",\"request_items\":"
                + new Gson().toJson("[{\"order_item_id\":" + item + ",\"qty_requested\":1,\"reason\":1,\"resolution\":2}]") + "}");
    }

    private static JsonArray returnsOf(LoginData customer) throws Exception {
        // The customer's returns, with the newest first as the My returns list shows them.
        return post("customer/returns?lang=ar", "{\"customer_token\":\"" + customer.getCustomerToken() + "\"}").getAsJsonArray("data");
    }

    /** The order as the server answers orders/details. */
    private static JsonObject orderDetails(LoginData customer, String number) throws Exception {
        // The order sits under "order" in the first entry of the answer's data.
        return post("orders/details?lang=ar", "{\"customer_token\":\"" + customer.getCustomerToken() + "\",\"orderId\":\"" + number + "\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("order");
    }

    private static <T> T first(JsonObject answer, Class<T> type) {
        // Converts the first entry of the answer's data array to the given type with Gson.
        return new Gson().fromJson(answer.getAsJsonArray("data").get(0), type);
    }

    private static JsonObject post(String path, String json) throws Exception {
        // For endpoints whose answer is a JSON object; Gson's getAsJsonObject throws on anything
        // else.
        return send(path, json).getAsJsonObject();
    }

    /** A request to the stand-in: POST with a JSON body, or GET without one. */
    private static JsonElement send(String path, String json) throws Exception {
        // Each request goes to the loopback port of the running back end.
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.start().port() + "/" + path).openConnection();
        // A null body leaves the connection's default GET.
        if (json != null) {
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Status 400 and above is read from the error stream, so refusals such as a second cancel
        // still come back as parsed JSON.
        try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
