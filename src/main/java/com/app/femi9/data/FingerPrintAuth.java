package com.app.femi9.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored choice whether the user allowed fingerprint sign-in, with the email it was made
 * for. Saved with copyToRealmOrUpdate, so it is keyed by id.
 */
public class FingerPrintAuth extends RealmObject {

    @PrimaryKey
    private String id;
    private boolean fingerPrint;
    private String email;

    public void setFingerPrint(boolean fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
