/*
 * Wraps the default Realm in one shared object through which the app stores and queries cached
 * home, category, currency, sort and search data, the user's login and address, bag rows and saved
 * items. The with overloads create that object on their first call and return it afterwards;
 * getInstance returns null until one of them has run. Each write opens a transaction, copies,
 * deletes or edits managed objects, and commits; reads return live query results. Bag rows
 * (GetCart) and saved items belong to a user by email or userId, and an empty string marks guest
 * data that updateBagByEmail and updateWishlistByEmail can later hand to an account.
 */
package com.app.femi9.realm;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

import com.app.femi9.data.FingerPrintAuth;
import com.app.femi9.data.GetCart;
import com.app.femi9.data.Search;
import com.app.femi9.data.response.Address;
import com.app.femi9.data.response.CategoryMain;
import com.app.femi9.data.response.CurrencyData;
import com.app.femi9.data.response.HomeData;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.data.response.ProductDetail;
import com.app.femi9.data.response.ProductDetailSaved;
import com.app.femi9.data.response.SortData;
import com.app.femi9.models.Bag;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Methods for our Database
 */
public class DBController {

    private static DBController instance;
    /**
     * A Realm instance may be used only on the thread that opened it, so every method here must
     * run on the thread that built this object.
     */
    private final Realm realm;

    public DBController(Application application) {
        // Realm must already be initialised with a default configuration, or this call throws.
        realm = Realm.getDefaultInstance();
    }


    /**
     * Only the first call to any of the three with overloads decides when, and on which thread,
     * the Realm is opened; arguments to later calls are ignored.
     */
    public static DBController with(Fragment fragment) {

        if (instance == null) {
            instance = new DBController(fragment.getActivity()
                    .getApplication());
        }
        return instance;
    }


    public static DBController with(Activity activity) {

        if (instance == null) {
            instance = new DBController(activity.getApplication());
        }
        return instance;
    }


    public static DBController with(Application application) {

        if (instance == null) {
            instance = new DBController(application);
        }
        return instance;
    }


    /**
     * Returns null until a with overload has run once.
     */
    public static DBController getInstance() {
        return instance;
    }


    public Realm getRealm() {
        return realm;
    }


    public void refresh() {
        // Brings this instance up to the latest committed state, so it sees writes made through
        // other Realm instances.
        realm.refresh();
    }


    /**
     * Add Bag item to Realm
     *
     * @param product
     */
    public void addBag(Bag product) {
        realm.beginTransaction();
        // copyToRealm stores a managed copy; if the class has a primary key, an object whose key
        // is already stored makes this call throw.
        realm.copyToRealm(product);
        realm.commitTransaction();
    }

    /**
     * Add Searches to Realm
     *
     * @param product
     */
    public void addSearch(List<Search> product) {
        realm.beginTransaction();
        realm.copyToRealm(product);
        realm.commitTransaction();
    }

    /**
     * Add Home Data to Realm
     *
     * @param home
     */
    public void addHomeObject(List<HomeData> home) {
        realm.beginTransaction();
        // copyToRealmOrUpdate needs a primary key on the class and overwrites the stored object
        // with the same key, so reloading a list replaces entries instead of duplicating them;
        // stored entries missing from the new list stay until clearHomeData.
        realm.copyToRealmOrUpdate(home);
        realm.commitTransaction();
    }

    /**
     * Add Currency Data to Realm
     *
     * @param home
     */
    public void addCurrencyObject(List<CurrencyData> home) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(home);
        realm.commitTransaction();
    }

    /**
     * Add Categories to Realm
     */
    public void addCategoryObject(List<CategoryMain> categories) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(categories);
        realm.commitTransaction();
    }

    /**
     * Add Bag products to Realm
     *
     */
    public void addProductList(List<Bag> products) {
        realm.beginTransaction();
        realm.copyToRealm(products);
        realm.commitTransaction();
    }

    public List<GetCart> getAllitemsBag(String email) {

        // The results are live: they follow later changes to the Realm and can be read only on
        // this Realm's thread.
        return realm.where(GetCart.class).equalTo("email", email).findAll();
    }

    public List<Search> getSearchList() {

        // Sorted by text from Z to A, so "zara" comes before "abaya", not by when the search was
        // made.
        return realm.where(Search.class).findAll().sort("searchText", Sort.DESCENDING);

    }

    public List<HomeData> getHomeData() {

        return realm.where(HomeData.class).findAll();

    }

    public List<CurrencyData> getCurrencyData() {

        return realm.where(CurrencyData.class).findAll();

    }

    public List<CategoryMain> getCategoryData() {

        return realm.where(CategoryMain.class).findAll();

    }


    public void addUserDetails(LoginData loginData) {
        realm.beginTransaction();
        realm.copyToRealm(loginData);
        realm.commitTransaction();
    }

    public void addSortList(List<SortData> sortData) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(sortData);
        realm.commitTransaction();
    }

    public void deleteSortList() {
        realm.beginTransaction();
        // Removes every SortData row; clearAllSort does the same.
        realm.delete(SortData.class);
        realm.commitTransaction();
    }

    public List<SortData> getSortRealm() {

        return realm.where(SortData.class).findAll();

    }

    public void addDefaultAddress(Address addData) {
        realm.beginTransaction();
        realm.copyToRealm(addData);
        realm.commitTransaction();
    }

    public void addSaveditemList(List<ProductDetail> product) {
        realm.beginTransaction();
        realm.copyToRealm(product);
        realm.commitTransaction();
    }

    public void addSavedItem(ProductDetailSaved product) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(product);
        realm.commitTransaction();
    }

    /**
     * Saved items not yet assigned to a user
     */
    public List<ProductDetailSaved> getSavedItemList() {

        // Guest items are those whose userId equals the empty string; a null userId does not
        // match.
        return realm.where(ProductDetailSaved.class).equalTo("userId", "").findAll();

    }

    public List<ProductDetailSaved> getSavedItemListByEmail(String email) {

        return realm.where(ProductDetailSaved.class).equalTo("userId", email).findAll();

    }

    public GetCart getBagById(String id, String email) {

        // Returns null when that user has no row for the variant.
        return realm.where(GetCart.class).equalTo("email", email).equalTo("productVariantId", id).findFirst();
    }

    /**
     * Whether the product is saved for the given user
     */
    public boolean getSavedItem(String id, String email) {

        // True when at least one saved row matches both the product id and the user.
        return !realm.where(ProductDetailSaved.class).equalTo("productIdSaved", id).equalTo("userId", email).findAll().isEmpty();

    }

    public void deleteSavedItemById(String id) {

        realm.beginTransaction();
        // Only productIdSaved is matched, so the product is removed from the saved items of every
        // user and the guest.
        realm.where(ProductDetailSaved.class).equalTo("productIdSaved", id).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    /**
     * Deletes the saved item at the given index among the saved items of the signed-in user (or
     * the guest)
     */
    public void deleteSavedItemByIndex(int index) {

        realm.beginTransaction();
        // The index counts the saved items of the signed-in user (or the guest), the list the
        // wishlist shows.
        LoginData loginData = realm.where(LoginData.class).findFirst();
        // When no LoginData is stored, the empty-string guest list is used. The index must be from
        // 0 to the list's size minus 1, and it points at the intended item only if the caller's
        // list came from the same query.
        List<ProductDetailSaved> result = getSavedItemListByEmail(loginData != null ? loginData.getEmail() : "");
        ProductDetailSaved item = result.get(index);
        // deleteFromRealm needs the transaction opened above.
        item.deleteFromRealm();
        realm.commitTransaction();
    }

    /**
     * Add Bag item with its selected variant to Realm
     *
     * @param bag
     */
    public void addToBagRealm(GetCart bag, String selectedVariant) {

        realm.beginTransaction();
        // The variant is set on the passed object before copying, so the caller's object changes
        // too; if bag is already managed, this setter needs the open transaction.
        bag.setSelectedVariant(selectedVariant);
        realm.copyToRealmOrUpdate(bag);
        realm.commitTransaction();
    }


    public List<GetCart> updateQuantitiyIfExist(String email, String prodVarId) {
        // Only reads: it returns every row for that user and variant and changes nothing.
        return realm.where(GetCart.class).equalTo("productVariantId", prodVarId).equalTo("email", email).findAll();
    }

    public boolean bagIfExist(String email, String prodVarId) {
        // True when the user already has this variant in the bag; an empty email checks the guest
        // bag.
        return realm.where(GetCart.class).equalTo("productVariantId", prodVarId).equalTo("email", email).findAll().size() > 0;
    }

    /**
     * Add Finger Print Auth to Realm
     *
     * @param product
     */
    public void addFingerPrint(FingerPrintAuth product) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(product);
        realm.commitTransaction();
    }

    public FingerPrintAuth getFingerPrint(String id) {

        return realm.where(FingerPrintAuth.class).equalTo("id", id).findFirst();
    }

    /**
     * Bag items not yet assigned to a user
     */
    public List<GetCart> getBagRealm() {

        return realm.where(GetCart.class).equalTo("email", "").findAll();
    }

    public List<GetCart> getBagRealmEmail(String email) {

        return realm.where(GetCart.class).equalTo("email", email).findAll();
    }

    /**
     * Deletes the bag item at the given index among the bag items of the signed-in user (or the
     * guest), the list the bag shows
     */
    public void deleteBagRealm(int index) {
        realm.beginTransaction();
        LoginData loginData = realm.where(LoginData.class).findFirst();
        // Resolves the user the same way as deleteSavedItemByIndex: the email of the first
        // LoginData, or the guest key when none is stored.
        List<GetCart> result = getBagRealmEmail(loginData != null ? loginData.getEmail() : "");
        GetCart item = result.get(index);
        item.deleteFromRealm();
        realm.commitTransaction();
    }

    public void deleteBagAll() {

        realm.beginTransaction();
        // Removes the bag rows of every user and of the guest; deleteBagEmail removes only one
        // user's rows.
        realm.delete(GetCart.class);
        realm.commitTransaction();


    }

    public void deleteBagEmail(String email) {

        realm.beginTransaction();
        realm.where(GetCart.class).equalTo("email", email).findAll().deleteAllFromRealm();
        realm.commitTransaction();


    }

    public void updateBagByQuantity(String quantity,String email, String prodVarId) {
        realm.beginTransaction();
        List<GetCart> items = realm.where(GetCart.class).equalTo("productVariantId", prodVarId).equalTo("email", email).findAll();

        List list = new ArrayList<>();
        for (GetCart item : items) {
            // Every matching row gets the new quantity, kept as a string; changes to managed
            // objects are saved when the transaction commits.
            item.setSelectedQuantity(quantity);
        }

        realm.commitTransaction();
    }

    public void updateBagBySize(String size,String email, String prodVarId) {
        realm.beginTransaction();
        List<GetCart> items = realm.where(GetCart.class).equalTo("productVariantId", prodVarId).equalTo("email", email).findAll();

        List list = new ArrayList<>();
        for (GetCart item : items) {
            // Updates the selected variant on every row for that user and product variant, saved
            // at commit.
            item.setSelectedVariant(size);
        }

        realm.commitTransaction();
    }

    public List<GetCart> getBagSize(String email, String productVariantId) {
        realm.beginTransaction();
        List<GetCart> item = realm.where(GetCart.class).equalTo("email", email).equalTo("productVariantId", productVariantId).findAll();
        realm.commitTransaction();
        return item;

    }

    /**
     * Assigns bag items without a user to the given email
     */
    public void updateBagByEmail(String email) {
        realm.beginTransaction();
        // Two guest rows with email "" become rows of the given email, so the guest bag joins that
        // user's bag; rows that already belong to users are left as they are.
        List<GetCart> items = realm.where(GetCart.class).equalTo("email", "").findAll();

        List list = new ArrayList<>();
        for (GetCart item : items) {
            item.setEmail(email);
        }

        realm.commitTransaction();
    }

    /**
     * Assigns saved items without a user to the given email
     */
    public void updateWishlistByEmail(String email) {
        realm.beginTransaction();
        List<ProductDetailSaved> items = realm.where(ProductDetailSaved.class).equalTo("userId", "").findAll();

        List list = new ArrayList<>();
        for (ProductDetailSaved item : items) {
            // Does the same merge for saved items, keyed by userId instead of email.
            item.setUserId(email);
        }

        realm.commitTransaction();
    }

    /**
     * Clears all Bag products from Realm
     */
    public void clearAllProducts() {
        realm.beginTransaction();
        // Bag is a separate class from GetCart, so the bag rows that the queries above read are
        // kept.
        realm.delete(Bag.class);
        realm.commitTransaction();
    }

    /**
     * Clears all sort data from Realm
     */
    public void clearAllSort() {
        realm.beginTransaction();
        realm.delete(SortData.class);
        realm.commitTransaction();
    }

    /**
     * Clears all searches from Realm
     */
    public void clearAllSearches() {
        realm.beginTransaction();
        realm.delete(Search.class);
        realm.commitTransaction();
    }

    /**
     * Clears all Home Data from Realm
     */
    public void clearHomeData() {
        realm.beginTransaction();
        realm.delete(HomeData.class);
        realm.commitTransaction();
    }


    /**
     * Clears all categories from Realm
     */
    public void clearCategoryData() {
        realm.beginTransaction();
        realm.delete(CategoryMain.class);
        realm.commitTransaction();
    }

    /**
     * Clears all Default Address from Realm
     */
    public void clearDefault() {
        realm.beginTransaction();
        realm.delete(Address.class);
        realm.commitTransaction();
    }

    /**
     * Clears all user data from Realm
     */
    public void clearUserData() {
        realm.beginTransaction();
        realm.delete(LoginData.class);
        realm.commitTransaction();
    }

    /**
     * Clears Bag products, user data and addresses from Realm
     */
    public void clearAll() {
        realm.beginTransaction();
        // GetCart bag rows, saved items, searches and the cached home, category, currency and sort
        // data are kept.
        realm.delete(Bag.class);
        realm.delete(LoginData.class);
        realm.delete(Address.class);
        realm.commitTransaction();
    }

}
