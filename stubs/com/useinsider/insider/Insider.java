// Stand-in for the Insider analytics SDK (not served here): accepts the calls the app makes and
// sends nothing anywhere.
package com.useinsider.insider;

/**
 * Each method does nothing or returns a new empty object, unlike the Insider SDK, which records
 * these calls as analytics.
 */
public class Insider {

    public static final Insider Instance = new Insider();

    private final InsiderUser currentUser = new InsiderUser();

    private Insider() {
    }

    public InsiderUser getCurrentUser() {
        return currentUser;
    }

    public InsiderEvent tagEvent(String name) {
        return new InsiderEvent();
    }

    public InsiderProduct createNewProduct(String productId, String name, String[] taxonomy, String imageUrl,
                                           double price, String currency) {
        return new InsiderProduct();
    }

    public void itemAddedToCart(InsiderProduct product) {
    }

    public void itemRemovedFromCart(String productId) {
    }

    public void cartCleared() {
    }

    public void itemPurchased(String saleId, InsiderProduct product) {
    }

    public void visitHomePage() {
    }

    public void visitListingPage(String[] taxonomy) {
    }

    public void visitProductDetailPage(InsiderProduct product) {
    }

    public void visitCartPage(InsiderProduct[] products) {
    }
}
