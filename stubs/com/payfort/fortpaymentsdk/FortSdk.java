// Stand-in for the Payfort payment SDK (not served here). It never charges: no payment page opens
// and every registered transaction comes back cancelled through the app's callback.
package com.payfort.fortpaymentsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.payfort.fortpaymentsdk.callbacks.FortCallBackManager;
import com.payfort.fortpaymentsdk.callbacks.FortInterfaces;
import com.payfort.fortpaymentsdk.domain.model.FortRequest;

import java.util.HashMap;
import java.util.Map;

public class FortSdk {
    private static final FortSdk INSTANCE = new FortSdk();

    private FortSdk() {
    }

    public static FortSdk getInstance() {
        return INSTANCE;
    }

    /**
     * The device's Android id, which the app sends to its server with the payment request.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Answers onCancel on the main thread, with the request map and a response that names the
     * merchant reference and says nothing was paid.
     */
    public void registerCallback(Activity activity, final FortRequest fortRequest, String environment, int requestCode,
                                 FortCallBackManager callBackManager, boolean showLoading,
                                 final FortInterfaces.OnTnxProcessed callback) {
        final Map<String, Object> response = new HashMap<>();
        response.put("merchant_reference", fortRequest.getRequestMap().get("merchant_reference"));
        response.put("response_message", "Transaction cancelled: no payment service here, nothing was paid");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCancel(fortRequest.getRequestMap(), response);
            }
        });
    }
}
