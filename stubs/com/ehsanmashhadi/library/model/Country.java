// Stand-in for the country picker library's country (not served here): a country's name, ISO code
// and international dial code such as "+966".
package com.ehsanmashhadi.library.model;

public class Country {
    private final String name;
    private final String code;
    private final String dialCode;

    public Country(String name, String code, String dialCode) {
        this.name = name;
        this.code = code;
        this.dialCode = dialCode;
    }

    public String getName() {
        return name;
    }

    public String getDialCode() {
        return dialCode;
    }
}
