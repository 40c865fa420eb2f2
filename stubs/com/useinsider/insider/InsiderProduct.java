// Stand-in for the Insider analytics SDK's product (not served here): accepts the calls the app
// makes.
package com.useinsider.insider;

public class InsiderProduct {

    public InsiderProduct setQuantity(int quantity) {
        return this;
    }
}
