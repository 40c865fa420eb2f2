// Stand-in for the Tamara SDK's result helper (not served here): recognises the result that
// TamaraPayment sends and reads its status and message.
package co.aldarix.sdk;

import android.content.Intent;

public class TamaraPaymentHelper {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public boolean shouldHandleActivityResult(int requestCode, int resultCode, Intent data) {
            return requestCode == TamaraPayment.REQUEST_CODE && data != null
                    && data.hasExtra(TamaraPayment.EXTRA_STATUS);
        }

        public PaymentResult getData(Intent data) {
            return new PaymentResult(data.getIntExtra(TamaraPayment.EXTRA_STATUS, PaymentResult.STATUS_CANCEL),
                    data.getStringExtra(TamaraPayment.EXTRA_MESSAGE));
        }
    }
}
