// Stand-in for the fingerprint helper library (not served here). The app only declares fields of
// this type and calls nothing on them; a machine without the library has no fingerprint sensor.
package com.multidots.fingerprintauth;

public class FingerPrintAuthHelper {
}
