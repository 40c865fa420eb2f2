/*
 * Drives the address book screens of MainActivity under Robolectric, checking both what the views
 * show and what the server then returns through RestAPI. setUp starts Backend, launches the
 * activity, caches the location lists in TinyDB, signs in and puts the account in a known
 * three-address state; tearDown trims it back. The helpers chain: openAddressBook clicks through
 * the account menu, waitForList polls until the list holds a given row count, row and rowAt scroll
 * a holder into view, and openForm and pick drive the add and edit form and its SearchListDialog
 * pickers. Most waits go through Backend.waitFor, so each test's steps only proceed once the
 * screen it needs is shown.
 */
package com.app.femi9;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.request.CreateAddressRequest;
import com.app.femi9.data.request.DeleteRequest;
import com.app.femi9.data.request.LoginRequest;
import com.app.femi9.data.request.RegisterRequest;
import com.app.femi9.data.request.SetDefaultRequest;
import com.app.femi9.data.response.Address;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.dialog.SearchListDialog;
import com.app.femi9.fragments.AddAddressFragment;
import com.app.femi9.fragments.AddressBookFragment;
import com.app.femi9.fragments.CheckoutFragment;
import com.app.femi9.fragments.MyAccountFragment;
import com.app.femi9.interfaces.RestAPI;
import com.app.femi9.models.env.Env;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.EnvUtil;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Vals;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address book: list, add, edit, delete and default, reached from the account menu
 * of the app started by its splash, against the back end's stand-in. The seeded demo account
 * starts each test with its seeded default address (Sara Ahmed, Riyadh) and two more added here.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    // Arabic is the app's default language, so the stand-in answers the location names in Arabic.
    private static final String SAUDI = "المملكة العربية السعودية", MAKKAH = "منطقة مكة المكرمة", JEDDAH = "جدة";
    /**
     * Kuwait is the country-without-states case and Oman the post-code case in the tests below.
     */
    private static final String OMAN = "عُمان", KUWAIT = "الكويت";

    /**
     * All four fields are set in setUp for each test; token is replaced by every signIn or store
     * call, so API calls that pass it act on the most recently stored account.
     */
    private MainActivity activity;
    /**
     * Holds the screen texts and the account menu list that the assertions compare against.
     */
    private Env env;
    private RestAPI api;
    private String token;

    @Before
    public void setUp() throws Exception {
        // Started before the activity and the API client, so the requests made below have a server
        // to reach.
        Backend.start();
        TinyDB tinydb = TinyDB.getInstance();
        activity = Backend.launch();
        env = EnvUtil.getEnv(activity);
        api = ServerRequests.getInstance(activity);
        // the location lists, as the first launch's onboarding caches them
        tinydb.putObject(Vals.LOCATION, api.getLocation("ar").execute().body().getData().get(0));
        signIn("demo@shop.test", "Demo1234");
        // resetAddresses signs in again and removes leftovers from an earlier run, so the two adds
        // below leave exactly three addresses: the seeded default at server index 0 and these two
        // at indexes 1 and 2, which the tests read by position.
        resetAddresses();
        // The tests treat both added addresses as non-default rows, so the seeded one keeps first
        // place in the list.
        api.addAddress("ar", new CreateAddressRequest(token, "Huda", "Saleh", "7 Palm Street", "Villa 3", "Dubai", "", "AE", "", "", "971501112233", "0", "", "")).execute();
        api.addAddress("ar", new CreateAddressRequest(token, "Omar", "Nasser", "3 Gulf Road", "", "Hawalli", "", "KW", "", "", "96550123456", "0", "", "")).execute();
    }

    @After
    public void tearDown() throws Exception {
        // Leaves the server as the next test's setUp expects it, including after a test moved the
        // default or switched accounts.
        resetAddresses();
    }

    /** The demo account keeps only its seeded address "1", as its default. */
    private void resetAddresses() throws Exception {
        // Signs back into the demo account first, because a test may have stored another account's
        // token, and the deletes below act on the account of the current token.
        signIn("demo@shop.test", "Demo1234");
        // Keeps only id "1"; when that is the only address, nothing is deleted.
        for (Address a : serverAddresses()) {
            if (!a.getAddressId().equals("1")) {
                api.deleteAddress("ar", new DeleteRequest(token, a.getAddressId())).execute();
            }
        }
        // Makes address "1" the default again, undoing tests that moved the default elsewhere.
        api.setDefault("ar", new SetDefaultRequest("1", "1")).execute();
    }

    /** Signs in the way LoginFragment stores a login. */
    private void signIn(String email, String password) throws Exception {
        LoginRequest request = new LoginRequest();
        request.setEmail(email);
        request.setPassword(password);
        // Uses the first LoginData of the response; a refused login gives no body under Retrofit,
        // so this line throws and setUp fails.
        store(api.login("ar", request).execute().body().getData().get(0));
    }

    /**
     * Keeps the token in this field for direct API calls and under Vals.CUSTOMER_TOKEN in TinyDB,
     * then clears the Realm store before adding the user so only this account's details stay
     * stored.
     */
    private void store(LoginData user) {
        token = user.getCustomerToken();
        TinyDB.getInstance().putString(Vals.CUSTOMER_TOKEN, token);
        DBController.with(activity).clearAll();
        DBController.with(activity).addUserDetails(user);
    }

    /**
     * Returned in the server's order, which the tests index into (0 seeded, 1 and 2 added in
     * setUp, 3 the next add).
     */
    private List<Address> serverAddresses() throws Exception {
        return api.getAddresses("ar").execute().body().getData();
    }

    /**
     * The fragment currently in the R.id.fragment container, or null if none is there.
     */
    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /** Account menu -> its "address" row, as the app opens the address book; waits for the rows. */
    private RecyclerView openAddressBook(int rows) throws Exception {
        activity.replaceFragment(new MyAccountFragment(), true, true);
        Backend.waitFor(() -> current() instanceof MyAccountFragment && current().getView() != null);
        RecyclerView menu = current().getView().findViewById(R.id.my_account_rv);
        // Finds the menu entry keyed "address"; it scrolls to it first because a RecyclerView only
        // binds the rows it lays out, and the holder for that position is null until then.
        for (int i = 0; i < env.appMyAccountList.size(); i++) {
            if (env.appMyAccountList.get(i).getKey().equals("address")) {
                // Final copy of the index so the lambda below can capture it.
                final int row = i;
                menu.scrollToPosition(row);
                Backend.waitFor(() -> menu.findViewHolderForAdapterPosition(row) != null);
                menu.findViewHolderForAdapterPosition(row).itemView.performClick();
            }
        }
        return waitForList(rows);
    }

    /** The address book's list once it holds the given number of rows. */
    private RecyclerView waitForList(int rows) throws Exception {
        // Waits for the fragment and its view before looking up the list, since findViewById on a
        // missing view would fail.
        Backend.waitFor(() -> current() instanceof AddressBookFragment && current().getView() != null);
        RecyclerView list = current().getView().findViewById(R.id.address_book_rv);
        // A child count above zero means a layout pass has run, so an empty adapter never
        // satisfies this; the empty-account test therefore waits for one row, the placeholder.
        Backend.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0 && list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** The row at this position, scrolled into view. */
    private View rowAt(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        // Scrolling is posted work, so the holder is polled for until the position is bound.
        Backend.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Fails with the list of names it saw when the name is missing; with duplicates, indexOf picks
     * the first.
     */
    private View row(RecyclerView list, String name) throws Exception {
        List<String> names = names(list);
        assertTrue(name + " in " + names, names.contains(name));
        return rowAt(list, names.indexOf(name));
    }

    /**
     * Scrolls to each position in turn to read its name, so the list ends scrolled to its last
     * row.
     */
    private List<String> names(RecyclerView list) throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) rowAt(list, i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /**
     * Returns the add or edit form after the click; the main looper is idled so work the fragment
     * posted to the main thread has run before the test reads its fields.
     */
    private AddAddressFragment openForm(View button) throws Exception {
        button.performClick();
        Backend.waitFor(() -> current() instanceof AddAddressFragment && current().getView() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return (AddAddressFragment) current();
    }

    private View view(int id) {
        return current().getView().findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * TextInputLayout returns null when no error is set, which the no-states test asserts.
     */
    private CharSequence error(int layoutId) {
        return ((TextInputLayout) view(layoutId)).getError();
    }

    /** Taps a field that opens a SearchListDialog and picks the entry with this text. */
    private void pick(int field, String entry) throws Exception {
        // The dialog's list is filled after it opens, so the wait is on a non-empty list, not just
        // the dialog.
        view(field).performClick();
        Backend.waitFor(() -> pickList() != null && pickList().getCount() > 0);
        ListView list = pickList();
        for (int i = 0; i < list.getCount(); i++) {
            // The adapter item must equal the given text exactly; no trimming or case folding is
            // done.
            if (list.getItemAtPosition(i).equals(entry)) {
                list.performItemClick(list.getChildAt(i), i, i);
                // Waits for the dialog to close so the next step sees the form with the picked
                // value.
                Backend.waitFor(() -> pickList() == null);
                return;
            }
        }
        // Reached only when no entry matched, after scanning the whole list.
        throw new AssertionError("no entry " + entry);
    }

    /**
     * Null when no SearchListDialog with a created view is attached.
     */
    private ListView pickList() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchListDialog && f.getView() != null) {
                return f.getView().findViewById(R.id.search_list_items);
            }
        }
        return null;
    }

    @Test
    public void listShowsTheAccountsAddressesDefaultFirst() throws Exception {
        RecyclerView list = openAddressBook(3);

        // The default address sorts first even though the other two were added later.
        assertEquals("Sara Ahmed", names(list).get(0));
        View sara = row(list, "Sara Ahmed"), huda = row(list, "Huda Saleh");
        // The default row shows the default label and hides its checkbox, while a non-default row
        // shows the checkbox.
        assertEquals(View.VISIBLE, sara.findViewById(R.id.ship_add).getVisibility());
        assertEquals(env.appAccountAddressbookAddDefaultShipping, ((TextView) sara.findViewById(R.id.ship_add)).getText().toString());
        assertEquals(View.GONE, sara.findViewById(R.id.ship_add_check).getVisibility());
        // The address text is address1 and address2 joined by a comma with no space; the country
        // view holds zone then city and the city view holds the country name.
        assertEquals("12 Tahlia Street,Building 4, flat 7", ((TextView) sara.findViewById(R.id.address)).getText().toString());
        assertEquals("Riyadh Region, Riyadh", ((TextView) sara.findViewById(R.id.country)).getText().toString());
        assertEquals(SAUDI, ((TextView) sara.findViewById(R.id.city)).getText().toString());
        assertEquals("966501234567", ((TextView) sara.findViewById(R.id.phone)).getText().toString());
        assertEquals(View.VISIBLE, huda.findViewById(R.id.ship_add_check).getVisibility());
        // An address added with an empty zone shows "N/A" in the zone's place, so the Dubai
        // address reads "N/A, Dubai".
        assertEquals("N/A, Dubai", ((TextView) huda.findViewById(R.id.country)).getText().toString());
    }

    @Test
    public void addSavesAnAddressPickedFromTheCountryStateAndCityLists() throws Exception {
        openAddressBook(3);
        openForm(view(R.id.btn_add));
        // The add form starts filled from the stored user: the first-name field holds a full name
        // and the phone field the number without its country code.
        assertEquals("Sara Ahmed", text(R.id.address_user_name));
        assertEquals("501234567", text(R.id.phone_et));
        // the email field is a guest's
        assertEquals(View.GONE, view(R.id.email_address_guest).getVisibility());

        pick(R.id.address_country_et, SAUDI);
        pick(R.id.address_State_et, MAKKAH);
        pick(R.id.address_city_et, JEDDAH);
        type(R.id.address_last_name_et, "Khan");
        type(R.id.address_one_et, "5 Corniche Road");
        ((android.widget.CheckBox) view(R.id.ship_add_check)).setChecked(false);
        view(R.id.btn_save).performClick();

        RecyclerView list = waitForList(4);
        // The row name is the prefilled first-name text plus the typed last name.
        View added = row(list, "Sara Ahmed Khan");
        assertEquals(MAKKAH + ", " + JEDDAH, ((TextView) added.findViewById(R.id.country)).getText().toString());
        // A new address is appended after the three from setUp, at server index 3.
        Address saved = serverAddresses().get(3);
        assertEquals(SAUDI, saved.getCountry());
        assertEquals(MAKKAH, saved.getZone());
        assertEquals(JEDDAH, saved.getCity());
        assertEquals("501234567", saved.getNumber());
        assertFalse(saved.getDefault());
    }

    /** A country without states (Kuwait) picked over the first one saves with its typed city and that country. */
    @Test
    public void addSavesACountryWithoutStatesAndATypedCity() throws Exception {
        openAddressBook(3);
        openForm(view(R.id.btn_add));
        pick(R.id.address_country_et, KUWAIT);
        type(R.id.address_last_name_et, "Khan");
        type(R.id.address_city_et, "حولي");
        type(R.id.address_one_et, "1 Gulf Road");
        view(R.id.btn_save).performClick();
        // Kuwait has no states list, so no state is asked for
        assertNull(error(R.id.address_State));

        waitForList(4);
        Address saved = serverAddresses().get(3);
        assertEquals(KUWAIT, saved.getCountry());
        assertEquals("حولي", saved.getCity());
        assertEquals("1 Gulf Road", saved.getAddress1());
    }

    @Test
    public void addRefusesEmptyFieldsWithTheCodesMessages() throws Exception {
        openAddressBook(3);
        openForm(view(R.id.btn_add));
        type(R.id.address_user_name, "");
        view(R.id.btn_save).performClick();
        assertEquals(env.appAccountAddressbookAddValidFname, error(R.id.address_user_nametxt));
        type(R.id.address_user_name, "Sara");
        view(R.id.btn_save).performClick();
        assertEquals(env.appAccountAddressbookAddValidLname, error(R.id.address_last_name_txt));
        type(R.id.address_last_name_et, "Ahmed");
        // A single space counts as empty for the phone check.
        type(R.id.phone_et, " ");
        view(R.id.btn_save).performClick();
        assertEquals(env.appRegisterValidPhone, error(R.id.phone_txt));
        type(R.id.phone_et, "501234567");
        view(R.id.btn_save).performClick();
        assertEquals(env.appAccountAddressbookAddCountryRequired, error(R.id.address_country));
        pick(R.id.address_country_et, SAUDI);
        view(R.id.btn_save).performClick();
        assertEquals(env.appAccountAddressbookStateRequired, error(R.id.address_State));
        pick(R.id.address_State_et, MAKKAH);
        view(R.id.btn_save).performClick();
        assertEquals(env.appAccountAddressbookCityRequired, error(R.id.address_city));
        pick(R.id.address_city_et, JEDDAH);
        view(R.id.btn_save).performClick();
        assertEquals(env.appAccountAddressbookAddValidAddress, error(R.id.address_one));
        // Oman asks for a post code (postcode_required 1).
        pick(R.id.address_country_et, OMAN);
        // Oman's state is typed into the state field rather than picked.
        view(R.id.address_State_et).performClick();
        type(R.id.address_State_et, "Muscat");
        pick(R.id.address_city_et, "مسقط");
        type(R.id.address_one_et, "1 Sultan Qaboos Street");
        view(R.id.btn_save).performClick();
        assertEquals(env.appAccountAddressbookAddAddressPostal, error(R.id.post_code));
        // No failing save reached the server, so the count stays at three.
        assertEquals(3, serverAddresses().size());

        // A number the shop refuses: the stand-in's message comes back as a toast.
        type(R.id.post_code_et, "113");
        type(R.id.phone_et, "12");
        view(R.id.btn_save).performClick();
        // The toast appears only after the server replies, so it is polled for.
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The form stays open when the server refuses the address.
        assertTrue(current() instanceof AddAddressFragment);
        assertEquals("يرجى إدخال رقم جوال صحيح.", ShadowToast.getTextOfLatestToast());
        assertEquals(3, serverAddresses().size());
    }

    @Test
    public void editChangesAnAddress() throws Exception {
        RecyclerView list = openAddressBook(3);

        openForm(row(list, "Huda Saleh").findViewById(R.id.edit_btn));
        assertEquals("Huda", text(R.id.address_user_name));
        // The stored number 971501112233 is split back into code 971 and local number 501112233.
        assertEquals("971", text(R.id.code_et));
        assertEquals("501112233", text(R.id.phone_et));
        assertEquals("Dubai", text(R.id.address_city_et));
        // The delete option is hidden when editing a non-default address.
        assertEquals(View.GONE, view(R.id.want_to_delete).getVisibility());
        type(R.id.address_one_et, "9 Creek Road");
        view(R.id.btn_save).performClick();

        list = waitForList(3);
        assertEquals("9 Creek Road,Villa 3", ((TextView) row(list, "Huda Saleh").findViewById(R.id.address)).getText().toString());
        // Server index 1 is the first address added in setUp.
        assertEquals("9 Creek Road", serverAddresses().get(1).getAddress1());

        openForm(row(list, "Omar Nasser").findViewById(R.id.edit_btn));
        // A blank first name is refused on edit too, and the server keeps the old name.
        type(R.id.address_user_name, " ");
        view(R.id.btn_save).performClick();
        assertEquals(env.appAccountAddressbookAddValidFname, error(R.id.address_user_nametxt));
        assertEquals("Omar", serverAddresses().get(2).getFirstname());
    }

    @Test
    public void deleteFromTheListAndFromTheEditForm() throws Exception {
        RecyclerView list = openAddressBook(3);
        row(list, "Huda Saleh").findViewById(R.id.delete_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(env.appScreenAddressbookEditAddressDeleteMessage, shadowOf(dialog).getMessage().toString());
        // Confirming removes one address, leaving two rows.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        list = waitForList(2);
        assertEquals(2, serverAddresses().size());

        openForm(row(list, "Omar Nasser").findViewById(R.id.edit_btn));
        // On a non-default address's form this button deletes it without a dialog for the test to
        // confirm.
        view(R.id.btn_edit).performClick();
        list = waitForList(1);
        // Only the seeded default remains.
        assertEquals("Sara Ahmed", names(list).get(0));
        assertEquals(1, serverAddresses().size());
    }

    @Test
    public void theDefaultAddressIsNotDeleted() throws Exception {
        RecyclerView list = openAddressBook(3);
        row(list, "Sara Ahmed").findViewById(R.id.delete_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(env.appAccountAddressbookAddDeleteMessage, shadowOf(dialog).getMessage().toString());
        // For the default address the dialog offers no cancel; its single button just closes it.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Still three rows: the default was not deleted.
        list = waitForList(3);
        openForm(row(list, "Sara Ahmed").findViewById(R.id.edit_btn));
        // On the default's form the delete option is shown, but tapping it only brings up the same
        // refusal.
        assertEquals(View.VISIBLE, view(R.id.want_to_delete).getVisibility());
        view(R.id.btn_edit).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(env.appAccountAddressbookAddDeleteMessage, shadowOf(dialog).getMessage().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // The form stays open after the refusal.
        assertTrue(current() instanceof AddAddressFragment);
        assertEquals(3, serverAddresses().size());
    }

    @Test
    public void setDefaultFromTheList() throws Exception {
        RecyclerView list = openAddressBook(3);
        ((android.widget.CheckBox) row(list, "Omar Nasser").findViewById(R.id.ship_add_check)).setChecked(true);
        RecyclerView reloaded = waitForList(3);
        reloaded.scrollToPosition(0);
        // Waits on the first row's name rather than the count, since the count is three both
        // before and after the change.
        Backend.waitFor(() -> reloaded.findViewHolderForAdapterPosition(0) != null && ((TextView) reloaded.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.name)).getText().toString().equals("Omar Nasser"));
        assertTrue(serverAddresses().get(2).getDefault());
        assertEquals(View.VISIBLE, rowAt(reloaded, 0).findViewById(R.id.ship_add).getVisibility());
        assertEquals(View.VISIBLE, row(reloaded, "Sara Ahmed").findViewById(R.id.ship_add_check).getVisibility());
        // Only one address is the default: the previous one lost the flag.
        assertFalse(serverAddresses().get(0).getDefault());
    }

    @Test
    public void theCheckoutsAddressBookSetsTheDefaultAndReturnsToCheckout() throws Exception {
        // The bag's checkout button opens this screen; its address card shows the default address.
        activity.replaceFragment(new CheckoutFragment(), true, true);
        // The card's name is polled for because the default address loads after the view is
        // created.
        Backend.waitFor(() -> current() instanceof CheckoutFragment && current().getView() != null && text(R.id.name).equals("Sara Ahmed"));

        view(R.id.changeDeliveryAddress).performClick();
        RecyclerView list = waitForList(3);
        // A row tap in the list opened from checkout makes that address the default and returns to
        // checkout.
        row(list, "Huda Saleh").performClick();

        Backend.waitFor(() -> current() instanceof CheckoutFragment && current().getView() != null && text(R.id.name).equals("Huda Saleh"));
        // Server index 1 is the address whose row was tapped.
        assertTrue(serverAddresses().get(1).getDefault());
    }

    @Test
    public void anAccountWithoutAddressesSeesTheEmptyRowAndTheFormsInfoText() throws Exception {
        RegisterRequest request = new RegisterRequest();
        request.setFirstname("Lina");
        request.setLastname("Fahad");
        // nanoTime makes each run's email new, so registering never collides with an account from
        // an earlier run.
        request.setEmail("lina" + System.nanoTime() + "@shop.test");
        request.setPassword("Lina1234");
        request.setCountryCode("966");
        request.setTelephone("502223344");
        // Switches the token to the new account; tearDown's reset signs back into the demo
        // account.
        store(api.register("ar", request).execute().body().getData().get(0));

        // With no addresses the list shows one placeholder row holding the info text.
        RecyclerView list = openAddressBook(1);
        assertEquals(env.appAccountAddressbookAddAddressinfo, ((TextView) rowAt(list, 0).findViewById(R.id.emptytext)).getText().toString());
        openForm(view(R.id.btn_add));
        // The add form shows the same info text for an account with no addresses.
        assertEquals(View.VISIBLE, view(R.id.info_text).getVisibility());
        assertEquals(env.appAccountAddressbookAddAddressinfo, text(R.id.info_text));
    }
}
