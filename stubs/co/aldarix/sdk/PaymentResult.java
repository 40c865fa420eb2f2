// Stand-in for the Tamara SDK's payment result (not served here): the status code the app tests
// (100 cancelled, 101 paid, 102 failed) and an optional message.
package co.aldarix.sdk;

public class PaymentResult {
    static final int STATUS_CANCEL = 100;

    private final int status;
    private final String message;

    public PaymentResult(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
