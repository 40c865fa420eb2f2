// Stand-in for the Insider analytics SDK's user identifiers (not served here): accepts the calls
// the app makes.
package com.useinsider.insider;

public class InsiderIdentifiers {

    public InsiderIdentifiers addUserID(String userId) {
        return this;
    }

    public InsiderIdentifiers addEmail(String email) {
        return this;
    }

    public InsiderIdentifiers addPhoneNumber(String phoneNumber) {
        return this;
    }
}
