// Stand-in for the Insider analytics SDK's event (not served here): accepts the parameters and
// sends nothing anywhere.
package com.useinsider.insider;

import java.util.Date;

public class InsiderEvent {

    public InsiderEvent addParameterWithString(String key, String value) {
        return this;
    }

    public InsiderEvent addParameterWithDate(String key, Date value) {
        return this;
    }

    public void build() {
    }
}
