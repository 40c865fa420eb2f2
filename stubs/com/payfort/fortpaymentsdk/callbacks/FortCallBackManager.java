// Stand-in for the Payfort SDK's callback manager (not served here): the type of the manager the
// app hands to FortSdk.registerCallback, which the stand-in SDK does not use.
package com.payfort.fortpaymentsdk.callbacks;

public interface FortCallBackManager {
}
