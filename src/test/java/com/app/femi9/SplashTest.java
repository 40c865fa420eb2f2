/*
 * Launches SplashActivity against the running backend and checks what it stores or shows. Home
 * data and category groups saved through DBController are compared with the same endpoints fetched
 * directly over OkHttp. A valid stored customer token is replaced by a refreshed one that the
 * server accepts while rejecting the old one. A refused token leaves an alert with the server's
 * first error message and the token unchanged. get, login and refresh build their URLs from the
 * "femi9.base_url" system property.
 */
package com.app.femi9;

import android.app.AlertDialog;

import com.app.femi9.activities.SplashActivity;
import com.app.femi9.data.response.CategoryMain;
import com.app.femi9.data.response.HomeData;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Vals;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash's prefetch of home data and categories, and its refresh of a stored customer token.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private TinyDB tinydb;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        TinyDB.dbContext = RuntimeEnvironment.getApplication();
        tinydb = TinyDB.getInstance();
        // Each test starts with an empty stored token; the token tests put their own value in
        // before launching the splash.
        tinydb.putString(Vals.CUSTOMER_TOKEN, "");
    }

    @Test
    public void splashStoresHomeBannersAndCategoriesFromTheBackEnd() throws Exception {
        DBController db = DBController.with(RuntimeEnvironment.getApplication());
        // Both stores are cleared, so the wait below can only pass once the splash has saved fresh
        // data.
        db.clearHomeData();
        db.clearCategoryData();

        Robolectric.buildActivity(SplashActivity.class).setup();
        Backend.waitFor(() -> !db.getHomeData().isEmpty() && !db.getCategoryData().isEmpty());

        JSONObject home = get("home?lang=ar");
        List<HomeData> homeData = db.getHomeData();
        // The stored counts are compared with the Arabic endpoints read directly, first for home
        // items and then for the first item's top banners.
        assertEquals(home.getJSONArray("data").length(), homeData.size());
        assertEquals(home.getJSONArray("data").getJSONObject(0).getJSONObject("banners").getJSONArray("top_banner").length(),
                homeData.get(0).getBanners().getTopBanner().size());
        List<CategoryMain> groups = db.getCategoryData();
        assertEquals(get("categories?lang=ar").getJSONArray("data").length(), groups.size());
        assertTrue(groups.get(0).getCategories().size() > 1);
    }

    @Test
    public void storedTokenIsReplacedByARefreshedOne() throws Exception {
        String token = login();
        tinydb.putString(Vals.CUSTOMER_TOKEN, token);

        Robolectric.buildActivity(SplashActivity.class).setup();
        // The wait ends once the stored token differs from the one login returned.
        Backend.waitFor(() -> !tinydb.getString(Vals.CUSTOMER_TOKEN).equals(token));

        String refreshed = tinydb.getString(Vals.CUSTOMER_TOKEN);
        assertNotEquals("", refreshed);
        // The old token now gets 401 while the refreshed one gets 200, so the refresh replaced
        // rather than copied it.
        assertEquals(401, refresh(token).code());
        assertEquals(200, refresh(refreshed).code());
    }

    @Test
    public void refusedTokenShowsTheServersMessage() throws Exception {
        tinydb.putString(Vals.CUSTOMER_TOKEN, "no-such-token");
        // The expected text is the first entry of status.error_messages in the server's own reply
        // to the same token.
        String message = new JSONObject(refresh("no-such-token").body().string())
                .getJSONObject("status").getJSONArray("error_messages").getString(0);

        Robolectric.buildActivity(SplashActivity.class).setup();
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        assertEquals("no-such-token", tinydb.getString(Vals.CUSTOMER_TOKEN));
    }

    private static final OkHttpClient HTTP = new OkHttpClient();

    private static JSONObject get(String path) throws Exception {
        // The path is appended straight to the property, so the base URL must already end with its
        // separator; try-with-resources closes the response.
        try (Response response = HTTP.newCall(new Request.Builder().url(System.getProperty("femi9.base_url") + path).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    private static String login() throws Exception {
        RequestBody body = RequestBody.create("{\"email\":\"demo@shop.test\",\"password\":\"Demo1234\"}", MediaType.parse("application/json"));
        try (Response response = HTTP.newCall(new Request.Builder().url(System.getProperty("femi9.base_url") + "customer/login?lang=en").post(body).build()).execute()) {
            // The token is read from the customer_token field of the first element of "data".
            return new JSONObject(response.body().string()).getJSONArray("data").getJSONObject(0).getString("customer_token");
        }
    }

    private static Response refresh(String token) throws Exception {
        RequestBody body = RequestBody.create("{\"customer_token\":\"" + token + "\"}", MediaType.parse("application/json"));
        // The caller gets the open Response and reads either its status code or its body.
        return HTTP.newCall(new Request.Builder().url(System.getProperty("femi9.base_url") + "customer/token/refresh").post(body).build()).execute();
    }
}
