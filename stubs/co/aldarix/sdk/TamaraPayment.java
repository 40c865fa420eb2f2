// Stand-in for the Tamara SDK's payment starter (not served here). It never charges: no checkout
// page opens and the payment comes back cancelled to the fragment's onActivityResult.
package co.aldarix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

public class TamaraPayment {
    static final int REQUEST_CODE = 921;
    static final String EXTRA_STATUS = "co.aldarix.sdk.STATUS";
    static final String EXTRA_MESSAGE = "co.aldarix.sdk.MESSAGE";

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Answers on the main thread, while the fragment is still added, with REQUEST_CODE,
         * RESULT_CANCELED and a cancelled status.
         */
        public void startPayment(final Fragment fragment, String checkoutUrl, String successUrl,
                                 String failureUrl, String cancelUrl) {
            final Intent data = new Intent()
                    .putExtra(EXTRA_STATUS, PaymentResult.STATUS_CANCEL)
                    .putExtra(EXTRA_MESSAGE, "Payment cancelled: no payment service here, nothing was paid");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (fragment.isAdded()) {
                        fragment.onActivityResult(REQUEST_CODE, Activity.RESULT_CANCELED, data);
                    }
                }
            });
        }
    }
}
