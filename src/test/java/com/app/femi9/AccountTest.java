/*
 * Drives the account screens through Robolectric against a running backend. Each test clicks real
 * views of MainActivity and lets the main looper run. It then checks the device state (the
 * LoginData row in Realm, the customer token in TinyDB, toasts and dialogs) and also the server's
 * answers, fetched directly over HTTP. setUp puts every test in a signed-out state first. SEQ
 * numbers keep the emails and phones made by different tests and runs apart.
 */
package com.app.femi9;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.GetCart;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.data.response.ProductDetailSaved;
import com.app.femi9.fragments.ChangePasswordFragment;
import com.app.femi9.fragments.ChangePasswordMobileFragment;
import com.app.femi9.fragments.ForgetPassEmailFragment;
import com.app.femi9.fragments.ForgetPassMobileFragment;
import com.app.femi9.fragments.ForgetPassMobileOtpFragment;
import com.app.femi9.fragments.ForgetPasswordFragment;
import com.app.femi9.fragments.LoginFragment;
import com.app.femi9.fragments.MyAccountFragment;
import com.app.femi9.fragments.MyDetailsFragment;
import com.app.femi9.fragments.RegisterFragment;
import com.app.femi9.models.env.Env;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.EnvUtil;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Vals;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account: log in, register, log out, passwords, my account, my details.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Seeded from the clock so that repeated runs against the same backend start at different
     * numbers; incrementAndGet keeps them distinct within a run. Example: a seed of 41234 makes
     * the first registration phone "5" + (10000000 + 41235), that is 510041235.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 100000));

    private MainActivity activity;
    private Env env;
    private TinyDB tinydb;

    @Before
    public void setUp() throws Exception {
        // The backend is started before the activity is launched and before env is read from it.
        Backend.start();
        activity = Backend.launch();
        shadowOf(Looper.getMainLooper()).idle();
        // env holds the texts and menu lists the assertions compare with, so the tests don't
        // hard-code messages or menu order.
        env = EnvUtil.getEnv(activity);
        tinydb = TinyDB.getInstance();
        // Clearing the token and the Realm data, then redrawing the drawer, puts every test in a
        // signed-out state, whatever the previous test left.
        tinydb.putString(Vals.CUSTOMER_TOKEN, "");
        DBController.with(activity).clearAll();
        activity.updateLeftMenu();
        // Forgets dialogs from earlier steps so that waitForDialog only finds ones shown by this
        // test.
        ShadowDialog.reset();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logInFromTheDrawer() throws Exception {
        // a guest's bag row and saved item, kept on the device
        GetCart row = new GetCart();
        // A guest row has an empty email and a variant id made of the product id plus an
        // underscore. The getBagById lookup below uses this same id.
        row.setProductVariantId("1008_");
        row.setProductId("1008");
        row.setEmail("");
        DBController.with(activity).addToBagRealm(row, "");
        ProductDetailSaved saved = new ProductDetailSaved();
        saved.setProductIdSaved("2006");
        saved.setUserId("");
        DBController.with(activity).addSavedItem(saved);

        // the sign-in header of the signed-out drawer opens the login screen
        navRow(0).findViewById(R.id.nav_signin).performClick();
        // Lets the fragment transaction run so that current() sees the new screen.
        idle();
        assertTrue(current() instanceof LoginFragment);

        // logIn waits for both the stored token and the LoginData row, so the checks below see a
        // finished login.
        logIn("demo@shop.test", "Demo1234");

        LoginData user = user();
        assertEquals("demo@shop.test", user.getEmail());
        assertEquals("966", user.getCountry_code());
        // The welcome toast is the env text followed directly by the user's name.
        assertEquals(env.appLoginToast + user.getName(), ShadowToast.getTextOfLatestToast());
        // the drawer now greets the user
        assertTrue(((TextView) navRow(0).findViewById(R.id.name)).getText().toString().endsWith(user.getName()));
        // the guest's bag and wishlist are now the account's
        assertEquals("1008", DBController.with(activity).getBagById("1008_", "demo@shop.test").getProductId());
        // After login, the guest's saved item is found under the account's email, and the guest's
        // bag row is found under that email too.
        assertTrue(DBController.with(activity).getSavedItem("2006", "demo@shop.test"));
        assertTrue(DBController.with(activity).getBagRealm().isEmpty());
        // Removes what this test placed under the shared demo account, so other tests start from
        // an empty bag and wishlist.
        DBController.with(activity).deleteBagEmail("demo@shop.test");
        DBController.with(activity).deleteSavedItemById("2006");
    }

    @Test
    public void logInChecksItsFieldsAndShowsTheServersRefusal() throws Exception {
        activity.replaceFragment(new LoginFragment(), true, true);
        idle();
        // Each press fixes one more field, which shows the order of the checks: email first, then
        // password, then the server.
        click(R.id.btn_login);
        assertEquals(env.appLoginValidEmail, error(R.id.login_user_nametxt));

        text(R.id.login_user_name, "demo@shop.test");
        click(R.id.btn_login);
        assertEquals(env.appLoginValidPassword, error(R.id.login_user_passtxt));

        text(R.id.login_user_pass, "Wrong123");
        click(R.id.btn_login);
        // With input that passes the local checks, the server's refusal shows in a dialog, and
        // nothing is stored: the token stays empty and no LoginData row exists.
        assertEquals("البريد الإلكتروني أو كلمة المرور غير صحيحة.", shadowOf(waitForDialog()).getMessage().toString());
        assertEquals("", tinydb.getString(Vals.CUSTOMER_TOKEN));
        assertNull(user());
    }

    @Test
    public void registerFromTheLoginScreen() throws Exception {
        // A fresh n gives a phone and email that no other test or run has used, so the server does
        // not refuse the registration as a duplicate.
        int n = SEQ.incrementAndGet();
        activity.replaceFragment(new LoginFragment(), true, true);
        idle();
        click(R.id.sign_up_today);
        assertTrue(current() instanceof RegisterFragment);
        // The country code field starts on the first code of env's list.
        assertEquals(env.appRegisterCodes.get(0), textOf(R.id.register_code));

        text(R.id.register_first_name, "Sara");
        text(R.id.register_last_name, "Nasser");
        text(R.id.register_phone, "5" + (10000000 + n));
        text(R.id.register_email, "sara" + n + "@shop.test");
        text(R.id.register_password, "Sara1234");
        click(R.id.btn_register);
        // Registration signs the user in, so the test waits for the LoginData row rather than for
        // a screen change.
        Backend.waitFor(() -> user() != null);

        assertEquals("Sara Nasser", user().getName());
        assertEquals("sara" + n + "@shop.test", user().getEmail());
        // Logs in over HTTP, outside the app, to show that the account exists on the server with
        // this password.
        assertTrue(post("customer/login", login("sara" + n + "@shop.test", "Sara1234")).contains("\"code\":200"));
        // both the register and the login screens are left
        idle();
        assertTrue(!(current() instanceof RegisterFragment) && !(current() instanceof LoginFragment));
    }

    @Test
    public void registerChecksItsFieldsAndShowsTheServersRefusal() throws Exception {
        activity.replaceFragment(new LoginFragment(), true, true);
        idle();
        click(R.id.sign_up_today);
        // Pressed on an empty form, only the first-name error is checked. Each later press fixes
        // the previous field and leaves the next one invalid.
        click(R.id.btn_register);
        assertEquals(env.appRegisterValidName, error(R.id.register_first_name_txt));
        text(R.id.register_first_name, "Sara");
        text(R.id.register_last_name, "Nasser");
        // A phone containing a letter fails the phone check.
        text(R.id.register_phone, "50x");
        click(R.id.btn_register);
        assertEquals(env.appRegisterValidPhone, error(R.id.register_phone_txt));
        text(R.id.register_phone, "501112233");
        text(R.id.register_email, "sara@");
        click(R.id.btn_register);
        assertEquals(env.appRegisterValidEmail, error(R.id.register_email_txt));
        // The demo account's email passes the local check but already exists on the server, which
        // the final press relies on.
        text(R.id.register_email, "demo@shop.test");
        text(R.id.register_password, "abc");
        click(R.id.btn_register);
        assertEquals(env.appRegisterValidPassword, error(R.id.register_password_txt));

        // an email that has an account already: the server's message
        text(R.id.register_password, "Sara1234");
        // Only this press, with every field valid, reaches the server.
        click(R.id.btn_register);
        assertEquals("هذا البريد الإلكتروني مستخدم في حساب آخر.", shadowOf(waitForDialog()).getMessage().toString());
        assertNull(user());
    }

    @Test
    public void logOutFromTheDrawer() throws Exception {
        // The token is kept to show after logout that the server no longer accepts it.
        String token = logInAs("demo@shop.test", "Demo1234");
        // signed in, the drawer's fourth row signs out
        navRow(3).performClick();
        // The token is cleared asynchronously, so the test waits for that before looking at the
        // drawer.
        Backend.waitFor(() -> tinydb.getString(Vals.CUSTOMER_TOKEN).isEmpty());
        idle();

        assertNull(user());
        // The drawer's header shows the sign-in text again.
        assertEquals(env.appSideMenuSignIn, ((TextView) navRow(0).findViewById(R.id.nav_signin)).getText().toString());
        // the server ended the token
        assertTrue(get("customer/store-credit", token).contains("\"code\":401"));
    }

    @Test
    public void logOutFromMyAccount() throws Exception {
        String token = logInAs("demo@shop.test", "Demo1234");
        openMyAccount();
        // accountRow finds the row by its env key, so the test does not depend on the list order.
        accountRow("signout").performClick();
        Backend.waitFor(() -> tinydb.getString(Vals.CUSTOMER_TOKEN).isEmpty());
        idle();

        assertNull(user());
        // Signing out leaves the account screen.
        assertTrue(!(current() instanceof MyAccountFragment));
        assertTrue(get("customer/store-credit", token).contains("\"code\":401"));
    }

    @Test
    public void myAccountShowsTheBalanceAndOpensEachScreen() throws Exception {
        // signed out, the drawer's "My Account" asks to log in first, then opens the account
        openMyAccount();
        // While signed out, opening My Account shows the login screen first. After logging in, the
        // app goes on to My Account by itself.
        assertTrue(current() instanceof LoginFragment);
        logIn("demo@shop.test", "Demo1234");
        Backend.waitFor(() -> current() instanceof MyAccountFragment);
        RecyclerView list = activity.findViewById(R.id.my_account_rv);
        // There is one row per entry of env's account list.
        assertEquals(env.appMyAccountList.size(), list.getAdapter().getItemCount());
        assertTrue(((android.widget.ImageView) activity.findViewById(R.id.name_initials)).getDrawable() instanceof TextDrawable);
        // the store credit of the account shows on its row
        Backend.waitFor(() -> accountRow("storeCredit").findViewById(R.id.balance).getVisibility() == View.VISIBLE);
        // The balance shown must contain 150, the credit the demo account carries on the backend.
        assertTrue(((TextView) accountRow("storeCredit").findViewById(R.id.balance)).getText().toString().contains("150"));

        // Pairs of account-list key and the fragment class that row opens. Both help and
        // make_return open a web view.
        String[][] rows = {{"details", "MyDetailsFragment"}, {"password", "ChangePasswordFragment"},
                {"address", "AddressBookFragment"}, {"orders", "MyOrdersFragment"}, {"my_returns", "MyReturnsFragment"},
                {"storeCredit", "MyStoreCreditFragment"}, {"help", "WebViewFragment"}, {"make_return", "WebViewFragment"}};
        for (String[] row : rows) {
            accountRow(row[0]).performClick();
            idle();
            // The key is passed as the message, so a failure names the row whose screen did not
            // match.
            assertEquals(row[0], row[1], current().getClass().getSimpleName());
            // Pops and idles before the next row so that each click starts again from My Account.
            activity.getSupportFragmentManager().popBackStack();
            idle();
        }
    }

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        // Uses a fresh account, so changing its password leaves the demo account's password
        // untouched.
        String email = newAccount("Old12345");
        logInAs(email, "Old12345");
        openMyAccount();
        accountRow("password").performClick();
        idle();
        assertTrue(current() instanceof ChangePasswordFragment);

        click(R.id.btn_save);
        assertEquals(env.appLoginValidPassword, error(R.id.change_pass_current));
        text(R.id.change_pass_current_et, "Wrong123");
        click(R.id.btn_save);
        // A wrong current password still passes the local check. The empty new-password field is
        // flagged next, before any request is sent.
        assertEquals(env.appLoginValidPassword, error(R.id.change_pass_new));

        text(R.id.change_pass_new_et, "New12345");
        click(R.id.btn_save);
        // Only the server knows the current password is wrong, and its message shows in a dialog.
        assertEquals("كلمة المرور الحالية غير صحيحة.", shadowOf(waitForDialog()).getMessage().toString());
        // Dismissed so that the next waitForDialog does not find this dialog again.
        waitForDialog().dismiss();

        text(R.id.change_pass_current_et, "Old12345");
        click(R.id.btn_save);
        Backend.waitFor(() -> env.appRenewPasswordSuccess.equals(ShadowToast.getTextOfLatestToast()));
        // Both logins go over HTTP: the new password is accepted, and the old one is refused with
        // 401.
        assertTrue(post("customer/login", login(email, "New12345")).contains("\"code\":200"));
        assertTrue(post("customer/login", login(email, "Old12345")).contains("\"code\":401"));
    }

    @Test
    public void forgotPasswordByEmail() throws Exception {
        activity.replaceFragment(new LoginFragment(), true, true);
        idle();
        click(R.id.login_forget);
        assertTrue(current() instanceof ForgetPasswordFragment);
        // The email page is found among the pager's child fragments, and its views are looked up
        // inside that page rather than through the activity.
        View page = page(ForgetPassEmailFragment.class);

        page.findViewById(R.id.btnAction).performClick();
        idle();
        assertEquals(env.appForgottenPasswordValidEmail, ((TextInputLayout) page.findViewById(R.id.register_email_txt)).getError().toString());

        ((EditText) page.findViewById(R.id.register_email)).setText("nobody@shop.test");
        page.findViewById(R.id.btnAction).performClick();
        // An unknown email reaches the server, and its refusal shows in a dialog.
        assertEquals("لا يوجد حساب بهذا البريد الإلكتروني.", shadowOf(waitForDialog()).getMessage().toString());

        ((EditText) page.findViewById(R.id.register_email)).setText("demo@shop.test");
        page.findViewById(R.id.btnAction).performClick();
        // The success toast names the email the link went to, and the app then returns to the
        // login screen.
        Backend.waitFor(() -> "أرسلنا رابط إعادة تعيين كلمة المرور إلى demo@shop.test.".equals(ShadowToast.getTextOfLatestToast()));
        // back to the login screen
        idle();
        assertTrue(current() instanceof LoginFragment);
    }

    @Test
    public void forgotPasswordByMobile() throws Exception {
        int n = SEQ.incrementAndGet();
        // A phone unique to this test, registered below, so the OTP and the reset touch only this
        // account.
        String phone = "5" + (20000000 + n);
        String email = newAccount("Old12345", phone);
        activity.replaceFragment(new LoginFragment(), true, true);
        idle();
        click(R.id.login_forget);
        View page = page(ForgetPassMobileFragment.class);

        page.findViewById(R.id.btnAction).performClick();
        idle();
        // An empty code field fails first, and its error is env's code text itself.
        assertEquals(env.appRegisterCode, ((TextInputLayout) page.findViewById(R.id.code_txt)).getError().toString());
        // the code comes from the country picker, opened on Saudi Arabia
        page.findViewById(R.id.code_et).performClick();
        idle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Typing in the picker's search field filters the list, so row 0 is the wanted country.
        find(picker, EditText.class).setText("Saudi");
        RecyclerView countries = find(picker, RecyclerView.class);
        assertTrue(((TextView) row(countries, 0)).getText().toString().startsWith("Saudi Arabia"));
        row(countries, 0).performClick();
        idle();
        // Picking a country fills the code field with its dialling code alone, with no plus sign.
        assertEquals("966", ((EditText) page.findViewById(R.id.code_et)).getText().toString());
        page.findViewById(R.id.btnAction).performClick();
        idle();
        assertEquals(env.appRegisterValidPhone, ((TextInputLayout) page.findViewById(R.id.phone_txt)).getError().toString());

        ((EditText) page.findViewById(R.id.phone_et)).setText(phone);
        page.findViewById(R.id.btnAction).performClick();
        Backend.waitFor(() -> current() instanceof ForgetPassMobileOtpFragment);
        // Reads back the code the backend last issued for the dialling code joined with the phone
        // number.
        String otp = Backend.start().lastOtp("966" + phone);

        // Chooses a wrong code that surely differs from the real one: 2222 when the real code is
        // 1111, and 1111 otherwise.
        text(R.id.phone_et, otp.equals("1111") ? "2222" : "1111");
        click(R.id.btnAction);
        // The OTP screen reuses the phone_et and btnAction ids, so the activity-wide helpers reach
        // it.
        assertEquals("رمز التحقق غير صحيح.", shadowOf(waitForDialog()).getMessage().toString());
        waitForDialog().dismiss();
        text(R.id.phone_et, otp);
        click(R.id.btnAction);
        Backend.waitFor(() -> current() instanceof ChangePasswordMobileFragment);

        // The mobile reset screen reuses the change-password field ids; here both fields hold the
        // new password.
        text(R.id.change_pass_current_et, "New12345");
        text(R.id.change_pass_new_et, "New12345");
        click(R.id.btn_save);
        Backend.waitFor(() -> env.appRenewPasswordSuccess.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(post("customer/login", login(email, "New12345")).contains("\"code\":200"));
        idle();
        // After a successful reset, the app returns to the login screen.
        assertTrue(current() instanceof LoginFragment);
    }

    @Test
    public void myDetailsSavesNamePhoneAndBirthday() throws Exception {
        String email = newAccount("Pass1234");
        logInAs(email, "Pass1234");
        openMyAccount();
        accountRow("details").performClick();
        idle();
        assertTrue(current() instanceof MyDetailsFragment);
        assertEquals(email, textOf(R.id.my_details_email_et));
        // Save starts disabled while nothing has changed.
        assertTrue(!activity.findViewById(R.id.btn_save).isEnabled());

        // the account's one name shows split at its first space, and the two fields are sent joined
        assertEquals("Test", textOf(R.id.my_details_fist_name_et));
        // newAccount always registers with the first name Test and last name User, which is why
        // these two values are expected.
        assertEquals("User", textOf(R.id.my_details_last_name_et));
        text(R.id.my_details_fist_name_et, "Huda");
        text(R.id.my_details_last_name_et, "Salem");
        text(R.id.phone_et, "555123456");
        // The code is set as plain text here, not through the picker as in the reset test.
        text(R.id.code_et, "971");
        activity.findViewById(R.id.my_details__dob_et).performClick();
        idle();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May. The field shows day-month-year with
        // two-digit parts, while the account stores year-month-day.
        picker.updateDate(1995, 4, 20);
        picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("20-05-1995", textOf(R.id.my_details__dob_et));
        click(R.id.btn_save);
        // The save is asynchronous, so the test waits on the stored name before checking the other
        // fields.
        Backend.waitFor(() -> "Huda Salem".equals(user().getName()));

        assertEquals("555123456", user().getTelephone());
        assertEquals("971", user().getCountry_code());
        assertEquals("1995-05-20", user().getDateOfBirth());
        // Checks that the server kept the changes, not only the device.
        String answer = post("customer/login", login(email, "Pass1234"));
        assertTrue(answer, answer.contains("\"name\":\"Huda Salem\"") && answer.contains("\"telephone\":\"555123456\"")
                && answer.contains("\"date_of_birth\":\"1995-05-20\""));

        // signed in again, the birthday comes from the account; a second save leaves it as it is
        activity.getSupportFragmentManager().popBackStack();
        idle();
        // Signs out on the device only, by clearing the token and user data, so the next login
        // loads the details again from the server.
        tinydb.putString(Vals.CUSTOMER_TOKEN, "");
        DBController.with(activity).clearUserData();
        logInAs(email, "Pass1234");
        openMyAccount();
        accountRow("details").performClick();
        idle();
        assertEquals("20-05-1995", textOf(R.id.my_details__dob_et));
        assertEquals("Salem", textOf(R.id.my_details_last_name_et));
        text(R.id.my_details_last_name_et, "Saleh");
        click(R.id.btn_save);
        Backend.waitFor(() -> "Huda Saleh".equals(user().getName()));
        // Changing only the last name leaves the birthday the server already had.
        assertEquals("1995-05-20", user().getDateOfBirth());
        answer = post("customer/login", login(email, "Pass1234"));
        assertTrue(answer, answer.contains("\"name\":\"Huda Saleh\"") && answer.contains("\"date_of_birth\":\"1995-05-20\""));
    }

    @Test
    public void myDetailsShowsTheServersRefusal() throws Exception {
        String email = newAccount("Pass1234");
        logInAs(email, "Pass1234");
        openMyAccount();
        accountRow("details").performClick();
        idle();
        // Another account's email: the server refuses, and the stored user keeps its own email.
        text(R.id.my_details_email_et, "demo@shop.test");
        click(R.id.btn_save);
        AlertDialog dialog = waitForDialog();
        assertEquals("هذا البريد الإلكتروني مستخدم في حساب آخر.", shadowOf(dialog).getMessage().toString());
        assertEquals(email, user().getEmail());

        // with its own email back, a new name and mobile are saved, though a new account has no birthday
        text(R.id.my_details_email_et, email);
        text(R.id.my_details_fist_name_et, "Huda");
        text(R.id.my_details_last_name_et, "Salem");
        text(R.id.phone_et, "555123456");
        click(R.id.btn_save);
        // Waits on both the name and the phone, since either could be stored first.
        Backend.waitFor(() -> "Huda Salem".equals(user().getName()) && "555123456".equals(user().getTelephone()));
    }

    /**
     * Fills and submits the login screen that is already shown. It waits until both the token and
     * the LoginData row exist, then idles again so that screen changes queued after login have
     * run.
     */
    private void logIn(String email, String password) throws Exception {
        text(R.id.login_user_name, email);
        text(R.id.login_user_pass, password);
        click(R.id.btn_login);
        Backend.waitFor(() -> !tinydb.getString(Vals.CUSTOMER_TOKEN).isEmpty() && user() != null);
        idle();
    }

    // ---------- helpers ----------

    /** Logs in through the login screen as the drawer opens it; returns the customer token. */
    private String logInAs(String email, String password) throws Exception {
        // Login is opened directly, not through the drawer, so this helper works whether or not
        // the drawer shows the sign-in header.
        activity.replaceFragment(new LoginFragment(), true, true);
        idle();
        logIn(email, password);
        return tinydb.getString(Vals.CUSTOMER_TOKEN);
    }

    /** The drawer's "My Account" entry. */
    private void openMyAccount() {
        // Row 1 of the drawer holds the menu ListView. The account entry's position comes from
        // env's list by its key; if no key is "account", get throws IndexOutOfBoundsException.
        ListView entries = navRow(1).findViewById(R.id.nav_view_list);
        int position = 0;
        while (!env.appAccountMenu.get(position).getKey().equals("account")) position++;
        // performItemClick needs a row view, so one is built from the adapter for that position.
        entries.performItemClick(entries.getAdapter().getView(position, null, entries), position, position);
        idle();
    }

    private View accountRow(String key) {
        int position = 0;
        while (!env.appMyAccountList.get(position).getKey().equals(key)) position++;
        // Same key search over env's account list. The position is valid only because the list
        // shows one row per env entry.
        return row(activity.findViewById(R.id.my_account_rv), position);
    }

    /** The view of the reset page of this class inside ForgetPasswordFragment's pager. */
    private View page(Class<? extends Fragment> type) {
        // Searches the current fragment's children, so ForgetPasswordFragment must be the current
        // fragment and the page must already be created.
        for (Fragment f : current().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Depth-first search that returns the first view, the starting view included, that is an
     * instance of type, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A new account on the stand-in (set-up, not the job under test); returns its email. */
    private static String newAccount(String password) throws Exception {
        // Phones made here use a 30000000 base, the tests use 10000000 and 20000000, and every
        // number also draws a fresh SEQ value.
        return newAccount(password, "5" + (30000000 + SEQ.incrementAndGet()));
    }

    private static String newAccount(String password, String phone) throws Exception {
        String email = "user" + SEQ.incrementAndGet() + "@shop.test";
        // Each account is registered as Test User with country code 966 and the given password.
        String answer = post("customer/register", "{\"firstname\":\"Test\",\"lastname\":\"User\",\"email\":\"" + email
                + "\",\"password\":\"" + password + "\",\"country_code\":\"966\",\"telephone\":\"" + phone + "\"}");
        assertTrue(answer, answer.contains("\"code\":200"));
        return email;
    }

    private static String login(String email, String password) {
        return "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}";
    }

    private static String post(String path, String json) throws Exception {
        // The base URL comes from a system property, and lang=en is added to every request.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("femi9.base_url") + path + "?lang=en").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private static String get(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("femi9.base_url") + path + "?lang=en").openConnection();
        c.setRequestProperty("Customer-Token", token);
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        // For codes of 400 and up the body is on the error stream, so 401 answers can still be
        // read and checked for their code.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private String textOf(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }


    private LoginData user() {
        // The first LoginData row in Realm, or null when nobody is signed in. The tests treat it
        // as the signed-in user.
        return DBController.with(activity).getRealm().where(LoginData.class).findFirst();
    }

    private Fragment current() {
        // The fragment currently in the activity's main container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drawer's row at this position, laid out. */
    private View navRow(int position) {
        RecyclerView nav = activity.findViewById(R.id.nav_list);
        return row(nav, position);
    }

    private static View row(RecyclerView list, int position) {
        // Measures the list at 1080 wide and up to 20000 tall, then lays it out so that view
        // holders exist. findViewHolderForAdapterPosition gives null for a position that has no
        // holder, and itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The message dialog the screen shows (the dashboard's image popup, which has none, aside). */
    private AlertDialog waitForDialog() throws Exception {
        AlertDialog[] found = new AlertDialog[1];
        // Scans every shown dialog and keeps the last AlertDialog that is showing a non-empty
        // message. Dialogs with no message are passed over.
        Backend.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing() && shadowOf((AlertDialog) d).getMessage() != null
                        && shadowOf((AlertDialog) d).getMessage().length() > 0) {
                    found[0] = (AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private String error(int layoutId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        // Null when the layout shows no error, so an assertEquals against an expected text then
        // fails.
        return error == null ? null : error.toString();
    }

    private void text(int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private void click(int id) {
        // Idles after the click so the main-thread work the click posted has run before the
        // checks.
        activity.findViewById(id).performClick();
        idle();
    }
}
