// Stand-in for the Payfort SDK's pay-button callback (not served here).
package com.payfort.fortpaymentsdk.callbacks;

import java.util.Map;

public interface PayFortCallback {
    void startLoading();

    void onSuccess(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap);

    void onFailure(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap);
}
