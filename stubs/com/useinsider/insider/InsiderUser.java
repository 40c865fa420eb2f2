// Stand-in for the Insider analytics SDK's current user (not served here): accepts the calls the
// app makes and sends nothing anywhere.
package com.useinsider.insider;

import java.util.Date;

public class InsiderUser {

    public InsiderUser login(InsiderIdentifiers identifiers) {
        return this;
    }

    public void logout() {
    }

    public InsiderUser setName(String name) {
        return this;
    }

    public InsiderUser setSurname(String surname) {
        return this;
    }

    public InsiderUser setBirthday(Date birthday) {
        return this;
    }

    public InsiderUser setLocale(String locale) {
        return this;
    }

    public InsiderUser setEmailOptin(boolean optin) {
        return this;
    }

    public InsiderUser setSMSOptin(boolean optin) {
        return this;
    }

    public InsiderUser setWhatsappOptin(boolean optin) {
        return this;
    }

    public InsiderUser setCustomAttributeWithString(String key, String value) {
        return this;
    }

    public InsiderUser setCustomAttributeWithInt(String key, int value) {
        return this;
    }
}
