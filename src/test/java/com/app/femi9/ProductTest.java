/*
 * Drives the product screens of the app end to end under Robolectric, with every test calling
 * Backend.start first and then opening MainActivity through openApp. Each test opens a product
 * detail, taps its size list, bag button, heart, gallery or retry button, and then checks the
 * views, the local Realm store reached through DBController, or the server's cart. Tests that
 * depend on an empty bag or wishlist clear it themselves, because the database is not assumed to
 * be fresh. The private helpers at the end wrap the repeated steps: sign in, open a detail, open
 * the size list, lay out a list row and run posted main-looper work.
 */
package com.app.femi9;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.femi9.activities.EnlargeActivity;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.activities.ProductDetailActivity;
import com.app.femi9.data.GetCart;
import com.app.femi9.data.Variant;
import com.app.femi9.data.response.ProductDetailSaved;
import com.app.femi9.fragments.CheckoutFragment;
import com.app.femi9.fragments.ImagePagerFragment;
import com.app.femi9.fragments.LoginFragment;
import com.app.femi9.fragments.ProductDetailFragment;
import com.app.femi9.fragments.SavedItemFragment;
import com.app.femi9.models.env.Env;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.Vals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Product detail (price, sizes, stock, related and look rows), adding to the bag from it, the
 * gallery, and the wishlist.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts only after Backend.start has returned.
        Backend.start();
    }

    @Test
    public void detailShowsPriceSizesStockAndOpensARelatedProduct() throws Exception {
        MainActivity activity = openApp();
        // The expected labels are taken from env instead of being typed as literals, so the checks
        // follow whatever texts the app has loaded.
        Env env = activity.env;
        openDetail(activity, "1001");

        // 1001 has a special price: 249.00 against 320.00 is 249/320 = 0.778, which is 22% off and
        // is shown as "-22%".
        assertEquals("249.00 SAR", text(activity, R.id.tv_item_price));
        assertEquals("320.00 SAR", text(activity, R.id.tv_item_old_price));
        assertEquals("-22%", text(activity, R.id.discount));
        // No size is chosen yet, so the size field shows only its hint.
        assertEquals(env.appProductDetailSize, ((TextView) activity.findViewById(R.id.spinner_size)).getHint().toString());
        // The related and look lists are filled by separate answers that arrive later, so both
        // adapters must exist before their counts are read.
        Backend.waitFor(() -> list(activity, R.id.recycler_detail_might_like) != null && list(activity, R.id.recycler_new_look) != null);
        assertEquals("2 " + env.appProductDetailItem, text(activity, R.id.items_count_might_like));
        assertEquals(2, list(activity, R.id.recycler_detail_might_like).getItemCount());
        assertEquals("2 " + env.appProductDetailItem, text(activity, R.id.items_count));
        assertEquals(2, list(activity, R.id.recycler_new_look).getItemCount());

        ListPopupWindow sizes = openSizes(activity);
        // 1001 has three sizes, and the third (L, index 2) is labelled as out of stock.
        assertEquals(3, sizes.getListView().getAdapter().getCount());
        assertEquals("L - " + env.appProductStockEmpty, ((TextView) sizes.getListView().getAdapter()
                .getView(2, null, sizes.getListView()).findViewById(R.id.tv_size_guide)).getText().toString());
        // Index 1 is M, which is in stock: the price stays the same and the add button is shown.
        sizes.performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("M", text(activity, R.id.spinner_size));
        assertEquals("249.00 SAR", text(activity, R.id.tv_item_price));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_add_to_bag).getVisibility());
        // Choosing L, which has no stock, hides the add button and shows the out-of-stock text in
        // its place.
        openSizes(activity).performItemClick(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.btn_add_to_bag).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.outOfStockTxt).getVisibility());
        assertEquals(env.appProductStockEmpty, text(activity, R.id.outOfStockTxt));

        // the related row opens that product (1002: no special price)
        row(activity.findViewById(R.id.recycler_detail_might_like), 0).performClick();
        // The related product replaces the detail in place, so the test waits for 1002's price
        // instead of checking at once.
        Backend.waitFor(() -> "450.00 SAR".equals(text(activity, R.id.tv_item_price)));
        // Without a special price, the old price view is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_item_old_price).getVisibility());
        assertTrue(current(activity) instanceof ProductDetailFragment);

        // a product with neither related products nor a look (2006) hides both sections
        openDetail(activity, "2006");
        // The view is taken once, so the wait below reads this product's fragment and not a later
        // one.
        View detail = current(activity).getView();
        Backend.waitFor(() -> detail.findViewById(R.id.rl_might_like).getVisibility() == View.GONE
                && detail.findViewById(R.id.rl_new_look).getVisibility() == View.GONE);
    }

    @Test
    public void unknownProductShowsTheErrorLayoutAndTriesAgain() throws Exception {
        MainActivity activity = openApp();
        // 9999 is a product the server does not know, so the detail shows its error layout.
        activity.replaceFragment(ProductDetailFragment.newInstance("9999", ""), true, true);
        Backend.waitFor(() -> activity.findViewById(R.id.bagEmptyLayout) != null
                && activity.findViewById(R.id.bagEmptyLayout).getVisibility() == View.VISIBLE);
        // The error layout replaces the content; it does not sit on top of it.
        assertEquals(View.GONE, activity.findViewById(R.id.main_content).getVisibility());
        assertEquals(activity.env.appHomePlaceholderTitle, text(activity, R.id.title1));
        // Tapping retry asks again; the product is still unknown, so once loading ends the error
        // layout is back.
        activity.findViewById(R.id.btnAction).performClick();
        Backend.waitFor(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bagEmptyLayout).getVisibility());
    }

    @Test
    public void addToBagFromTheDetailCountsOnTheBadgeAndReachesTheServerCart() throws Exception {
        MainActivity activity = openApp();
        // Logging out, emptying the bag and then signing in makes the lines added next belong to
        // the account and not to the guest.
        asGuest(activity);
        DBController.with(activity).deleteBagAll();
        signIn(activity);
        openDetail(activity, "1001");
        openSizes(activity).performItemClick(1);
        // Two taps on the same size merge into one line with quantity 2, not two lines.
        activity.findViewById(R.id.btn_add_to_bag).performClick();
        activity.findViewById(R.id.btn_add_to_bag).performClick();
        List<GetCart> bag = DBController.with(activity).getBagRealmEmail("demo@shop.test");
        assertEquals(1, bag.size());
        // The line's id is the product id 1001 followed by the chosen variant 10012.
        assertEquals("100110012", bag.get(0).getProductVariantId());
        assertEquals("10012", bag.get(0).getSelectedVariant());
        assertEquals("2", bag.get(0).getSelectedQuantity());

        // On the home screen, the badge counts bag lines (1), not units (2).
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(activity, R.id.bag_count));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bag_count).getVisibility());

        // the bag hands the line to the server's cart on checkout
        activity.findViewById(R.id.bag_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.checkout).performClick();
        Backend.waitFor(() -> current(activity) instanceof CheckoutFragment);
        // 2 × 249.00 = 498.00, so the server cart received the line with its quantity.
        assertEquals("498.00 SAR", serverSubtotal(activity.tinydb.getString(Vals.CUSTOMER_TOKEN)));
        // Logs out again, leaving no customer token behind.
        activity.logout();
    }

    @Test
    public void addToBagAsksForASizeAndStepsTheQuantityUpToTheStockAndFive() throws Exception {
        MainActivity activity = openApp();
        asGuest(activity);
        DBController.with(activity).deleteBagAll();
        // several sizes and none chosen: the size list opens and nothing is added
        openDetail(activity, "1001");
        // With several sizes and none chosen, tapping add opens the size list instead of adding.
        activity.findViewById(R.id.btn_add_to_bag).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowListPopupWindow.getLatestListPopupWindow().isShowing());
        assertTrue(DBController.with(activity).getBagRealm().isEmpty());

        // a simple product (no sizes, 3 in stock unless orders took some) is added without choosing
        String stock = ServerRequests.getInstance(activity).getProductDetail("en", "2006", "", "110")
                .execute().body().getData().get(0).getQuantity();
        openDetail(activity, "2006");
        // A product with a single size shows a different hint.
        assertEquals(activity.env.appProductDetailSizeOne, ((TextView) activity.findViewById(R.id.spinner_size)).getHint().toString());
        // The loop runs stock + 1 times because of <=: with 3 in stock that is 4 taps, and the
        // quantity must stop at 3.
        for (int i = 0; i <= Integer.parseInt(stock); i++) {
            activity.findViewById(R.id.btn_add_to_bag).performClick();
        }
        // A simple product is stored under its own id, with an empty variant argument.
        assertEquals(stock, DBController.with(activity).getBagById("2006", "").getSelectedQuantity());
        // size M of 1004 has 8 in stock: five at most
        openDetail(activity, "1004");
        openSizes(activity).performItemClick(1);
        // Six taps against 8 in stock: the limit of five is reached first, so the quantity is "5".
        for (int i = 0; i < 6; i++) {
            activity.findViewById(R.id.btn_add_to_bag).performClick();
        }
        assertEquals("5", DBController.with(activity).getBagById("100410042", "").getSelectedQuantity());
        // 1001 was never added, so only the lines for 2006 and 1004 are in the bag.
        assertEquals(2, DBController.with(activity).getBagRealm().size());
    }

    @Test
    public void galleryOpensFromTheDetailImagesAndGoesBackToTheImageShown() throws Exception {
        MainActivity activity = openApp();
        openDetail(activity, "1001");
        // The detail's image carousel is a RecyclerView holding 1001's two images; its click
        // listener is set at bind time, so the test waits for the first child to have one.
        RecyclerView pager = activity.findViewById(R.id.viewpager_product_detail);
        assertEquals(2, pager.getAdapter().getItemCount());
        Backend.waitFor(() -> pager.getChildCount() > 0 && pager.getChildAt(0).hasOnClickListeners());
        pager.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ImagePagerFragment gallery = (ImagePagerFragment) current(activity);
        ViewPager pages = (ViewPager) gallery.getView();
        assertEquals(2, pages.getAdapter().getCount());
        // The gallery opens on the image that was tapped, index 0.
        assertEquals(0, pages.getCurrentItem());
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Paging the gallery writes the static MainActivity.position, which the detail reads when
        // the gallery closes.
        assertEquals(1, MainActivity.position);
        // The ViewPager also creates neighbouring pages, so the page on screen is the one that is
        // resumed.
        Fragment page = gallery.getChildFragmentManager().getFragments().stream().filter(Fragment::isResumed).findFirst().get();
        // Waits until the shown page's image has loaded before using its close button.
        Backend.waitFor(() -> ((ImageView) page.getView().findViewById(R.id.image1)).getDrawable() != null);

        // closing goes back to the detail, on the image last shown
        page.getView().findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof ProductDetailFragment);
        RecyclerView back = activity.findViewById(R.id.viewpager_product_detail);
        // The detail's carousel comes back on image 1, and MainActivity.position is back to 0 once
        // the detail has used it.
        assertEquals(1, ((LinearLayoutManager) back.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(0, MainActivity.position);

        // the enlarged view (EnlargeActivity) pages the same images and closes itself
        EnlargeActivity enlarge = Robolectric.buildActivity(EnlargeActivity.class).setup().get();
        ViewPager enlarged = enlarge.findViewById(R.id.viewpager_product_image);
        assertEquals(2, enlarged.getAdapter().getCount());
        enlarged.getChildAt(0).findViewById(R.id.btn_close).performClick();
        // The close button finishes the activity itself.
        assertTrue(enlarge.isFinishing());
    }

    @Test
    public void wishlistAddsAndRemovesFromTheDetailAndListsTheSavedItems() throws Exception {
        MainActivity activity = openApp();
        asGuest(activity);
        DBController.with(activity).deleteBagAll();
        clearWishlist(activity);
        // This item belongs to another account's email; it must survive the guest's deletes and
        // stay out of the guest's list.
        ProductDetailSaved formerAccountsItem = new ProductDetailSaved();
        formerAccountsItem.setUserId("former@shop.test");
        formerAccountsItem.setProductIdSaved("former-item");
        DBController.with(activity).addSavedItem(formerAccountsItem);
        openDetail(activity, "1001");
        openSizes(activity).performItemClick(1);
        View heart = activity.findViewById(R.id.fab_fav);
        // The heart toggles: save, remove, save again, each checked against the guest's entry
        // (email "").
        heart.performClick();
        assertTrue(DBController.with(activity).getSavedItem("1001", ""));
        heart.performClick();
        assertFalse(DBController.with(activity).getSavedItem("1001", ""));
        heart.performClick();
        assertTrue(DBController.with(activity).getSavedItem("1001", ""));

        // the heart of a related product (1003) saves it from the server's detail
        Backend.waitFor(() -> list(activity, R.id.recycler_detail_might_like) != null);
        RecyclerView related = activity.findViewById(R.id.recycler_detail_might_like);
        // Row 1 of the related list is 1003; its heart saves the product without opening it, and
        // the wait covers the server request that the save goes through.
        row(related, 1).findViewById(R.id.iv_heart).performClick();
        Backend.waitFor(() -> DBController.with(activity).getSavedItem("1003", ""));
        // the other (1002) is opened, sized S and saved
        row(related, 0).performClick();
        Backend.waitFor(() -> "450.00 SAR".equals(text(activity, R.id.tv_item_price)));
        openSizes(activity).performItemClick(1);
        activity.findViewById(R.id.fab_fav).performClick();

        activity.replaceFragment(new SavedItemFragment(), true, true);
        shadowOf(Looper.getMainLooper()).idle();
        Env env = activity.env;
        // The title joins the wishlist title, "- (", the count and the item word, so with three
        // saved items it reads "<title>- (3 <items>)".
        assertEquals(env.appScreenWishlistTitle + "- (3 " + env.appScreenTotalItem + ")", text(activity, R.id.toolbar_title));
        RecyclerView saved = activity.findViewById(R.id.saved_item_recycler);
        assertEquals(3, saved.getAdapter().getItemCount());
        // each row shows its own product with the size chosen on the detail
        assertEquals("M", size(row(saved, 0)));
        assertEquals("S", size(row(saved, 2)));
        assertTrue(((TextView) row(saved, 2).findViewById(R.id.price)).getText().toString().startsWith("450.00"));

        // moving one to the bag takes it off the list, in its size
        row(saved, 2).findViewById(R.id.btn_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", DBController.with(activity).getBagById("100210022", "").getSelectedQuantity());
        assertFalse(DBController.with(activity).getSavedItem("1002", ""));
        assertEquals(2, saved.getAdapter().getItemCount());

        // deleting the others leaves the empty wishlist's placeholder
        row(saved, 0).findViewById(R.id.btn_delete).performClick();
        row(saved, 0).findViewById(R.id.btn_delete).performClick();
        assertTrue(DBController.with(activity).getSavedItemList().isEmpty());
        // The other account's saved item is left alone.
        assertEquals(1, DBController.with(activity).getSavedItemListByEmail("former@shop.test").size());
        // An empty wishlist still has a row at position 0, which shows the empty-list title.
        assertEquals(env.appSavedItemsEmptyListTitle, ((TextView) row(saved, 0).findViewById(R.id.title)).getText().toString());
    }

    /**
     * Saved rows act on their own product after earlier rows leave the list, and after a row is
     * reused for another product.
     */
    @Test
    public void savedItemsActOnTheirOwnProductAfterRowsLeaveOrAreReused() throws Exception {
        MainActivity activity = openApp();
        asGuest(activity);
        DBController.with(activity).deleteBagAll();
        clearWishlist(activity);
        // 1001 in M, then 1008 (no sizes) and 1003
        openDetail(activity, "1001");
        openSizes(activity).performItemClick(1);
        activity.findViewById(R.id.fab_fav).performClick();
        for (String id : new String[]{"1008", "1003"}) {
            openDetail(activity, id);
            activity.findViewById(R.id.fab_fav).performClick();
        }
        activity.replaceFragment(new SavedItemFragment(), true, true);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView saved = activity.findViewById(R.id.saved_item_recycler);

        // the row of 1008 has no size spinner; reused for 1001 (as scrolling does) it shows it again
        RecyclerView.ViewHolder simpleRow = saved.findContainingViewHolder(row(saved, 1));
        // Row 1 holds 1008, which has no sizes, so its spinner is hidden.
        assertEquals(View.GONE, simpleRow.itemView.findViewById(R.id.sizeSpinner).getVisibility());
        // Rebinding that holder to 1001 must show the spinner again, or a reused row would keep it
        // hidden; rebinding to 1 then restores the row.
        saved.getAdapter().bindViewHolder(simpleRow, 0);
        assertEquals(View.VISIBLE, simpleRow.itemView.findViewById(R.id.sizeSpinner).getVisibility());
        saved.getAdapter().bindViewHolder(simpleRow, 1);

        // with the row of 1003 laid out, 1001 goes to the bag: a size picked in that row, now
        // second, shows the price of 1003
        row(saved, 2);
        // 1001 leaves the list, so 1008 moves to position 0 and 1003 to position 1.
        row(saved, 0).findViewById(R.id.btn_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) row(saved, 1).findViewById(R.id.sizeSpinner)).setSelection(3);
        assertEquals("XL", size(row(saved, 1)));
        assertEquals("590.00", ((TextView) row(saved, 1).findViewById(R.id.price)).getText().toString());

        // 1008 then goes to the bag under its own id, without 1001's size
        row(saved, 0).findViewById(R.id.btn_add).performClick();
        assertEquals("1", DBController.with(activity).getBagById("1008", "").getSelectedQuantity());
    }

    /** After one related product is saved by its heart, the heart of another saves that one too. */
    @Test
    public void relatedHeartsSaveEachProductTheyAreTappedOn() throws Exception {
        MainActivity activity = openApp();
        asGuest(activity);
        clearWishlist(activity);
        openDetail(activity, "1001");
        Backend.waitFor(() -> list(activity, R.id.recycler_detail_might_like) != null);
        RecyclerView related = activity.findViewById(R.id.recycler_detail_might_like);
        // row 1 holds 1003, row 0 holds 1002
        row(related, 1).findViewById(R.id.iv_heart).performClick();
        Backend.waitFor(() -> DBController.with(activity).getSavedItem("1003", ""));
        // The second heart must still save its own product after the first one has saved, and 1003
        // must stay saved.
        row(related, 0).findViewById(R.id.iv_heart).performClick();
        Backend.waitFor(() -> DBController.with(activity).getSavedItem("1002", ""));
        assertTrue(DBController.with(activity).getSavedItem("1003", ""));
    }

    @Test
    public void guestWishlistMovesToTheAccountOnLogin() throws Exception {
        MainActivity activity = openApp();
        asGuest(activity);
        clearWishlist(activity);
        openDetail(activity, "1008");
        activity.findViewById(R.id.fab_fav).performClick();
        // The item is saved under the guest's email "".
        assertTrue(DBController.with(activity).getSavedItem("1008", ""));

        signIn(activity);
        // Signing in moves the guest's item to the account's email, which leaves the guest list
        // empty and the account with exactly one item.
        assertTrue(DBController.with(activity).getSavedItem("1008", "demo@shop.test"));
        assertTrue(DBController.with(activity).getSavedItemList().isEmpty());
        assertEquals(1, DBController.with(activity).getSavedItemListByEmail("demo@shop.test").size());
        activity.logout();
    }

    @Test
    public void productDetailActivityShowsTheDescriptionItIsGiven() {
        // The description arrives as HTML under "prod_detail"; it is shown with the tags removed,
        // and trim drops the whitespace left after the rendered paragraph.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("prod_detail", "<p>A light linen wrap dress.</p>");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        assertEquals("A light linen wrap dress.", ((TextView) detail.findViewById(R.id.tv_product_description)).getText().toString().trim());
        // The toolbar title comes from env and not from the intent.
        assertEquals(detail.env.appProductDetailText, ((androidx.appcompat.widget.Toolbar) detail.findViewById(R.id.toolbar_product)).getTitle().toString());
    }

    // ---------- helpers ----------

    /** Signs the seeded customer in through the login screen. */
    private static void signIn(MainActivity activity) throws Exception {
        // Runs the posted fragment transaction before the fields are looked up, because they do
        // not exist until then.
        activity.replaceFragment(new LoginFragment(), true, true);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.login_user_name)).setText("demo@shop.test");
        ((EditText) activity.findViewById(R.id.login_user_pass)).setText("Demo1234");
        activity.findViewById(R.id.btn_login).performClick();
        // A non-empty customer token means the login answer has arrived and been stored.
        Backend.waitFor(() -> !activity.tinydb.getString(Vals.CUSTOMER_TOKEN).equals(""));
        // Runs any main-thread work the login posted, such as moving the guest's data, before the
        // caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** No one signed in: the bag and wishlist rows in use are the guest's (email ""). */
    private static void asGuest(MainActivity activity) {
        // After logout, queries that pass "" as the email reach the guest's bag and wishlist rows.
        activity.logout();
    }

    private static void clearWishlist(MainActivity activity) {
        // Removes the saved items of every user, not only the guest's; Realm only allows the
        // delete inside a write transaction.
        Realm realm = DBController.with(activity).getRealm();
        realm.beginTransaction();
        realm.delete(ProductDetailSaved.class);
        realm.commitTransaction();
    }

    /** Launches the app as the launcher does: the splash prefetches, then MainActivity opens. */
    private static MainActivity openApp() {
        // Backend.launch returns the MainActivity; idling runs the work it posted while starting.
        MainActivity main = Backend.launch();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Opens a product's detail the way the order detail does, and waits for its answer. */
    private static void openDetail(MainActivity activity, String productId) throws Exception {
        // The detail is added to the back stack, so onBackPressed later returns to the screen
        // underneath it.
        activity.replaceFragment(ProductDetailFragment.newInstance(productId, ""), true, true);
        // The detail counts as loaded once the name view exists and shows text.
        Backend.waitFor(() -> activity.findViewById(R.id.tv_item_name) != null && text(activity, R.id.tv_item_name).length() > 0);
    }

    /** The subtotal of the signed-in customer's cart on the server. */
    private static String serverSubtotal(String customerToken) throws Exception {
        // The server's address comes from the "femi9.base_url" system property, and the token
        // picks the customer's cart.
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("femi9.base_url")
                + "checkout/totals?customer_token=" + customerToken).openConnection();
        // A POST with an empty body: closing the output stream sends it before the answer is read.
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.getOutputStream().close();
        // The subtotal is the "text" of the first entry in the answer's "data" array, for example
        // "498.00 SAR".
        JsonObject totals = new JsonParser().parse(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        return totals.getAsJsonArray("data").get(0).getAsJsonObject().get("text").getAsString();
    }

    private static ListPopupWindow openSizes(MainActivity activity) {
        // Clicking the size field opens its popup once the looper is idle, and the most recently
        // created ListPopupWindow is that popup.
        activity.findViewById(R.id.spinner_size).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowListPopupWindow.getLatestListPopupWindow();
    }

    private static String text(MainActivity activity, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not on screen.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView.Adapter<?> list(MainActivity activity, int id) {
        // Returns null until the list has an adapter, which the waits in the tests rely on.
        return ((RecyclerView) activity.findViewById(id)).getAdapter();
    }

    /** The row of a list at that position, scrolled into view and laid out (posted work run). */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list is scrolled and the looper idled first.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String size(View savedRow) {
        // The saved row's spinner holds Variant items, and its label is the size name, such as
        // "M".
        return ((Variant) ((Spinner) savedRow.findViewById(R.id.sizeSpinner)).getSelectedItem()).getLabel();
    }

    private static Fragment current(MainActivity activity) {
        // Returns whichever fragment is in the R.id.fragment container at the moment of the call.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }
}
