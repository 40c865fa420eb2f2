package com.app.femi9.interfaces;

import java.util.Map;

/**
 * Told how a card payment on the Payfort sheet went.
 */
public interface PayfortListener {

    /**
     * The payment failed; the maps are the two the Payfort sheet passes on (the request
     * parameters and Payfort's answer).
     */
    void onFailure(Map<String, ?> responseData, Map<String, ?> request);

    /**
     * The payment went through; the maps are as for onFailure.
     */
    void onSuccess(Map<String, ?> responseData, Map<String, ?> request);

    /**
     * The sheet is working: show progress.
     */
    void startLoading();

    /**
     * The sheet finished working: hide progress.
     */
    void stopLoading();

    /**
     * The user closed the sheet without paying.
     */
    void dismiss();
}
