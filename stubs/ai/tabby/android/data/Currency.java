// Stand-in for the Tabby SDK's currency (not served here): the currencies the app names.
package ai.tabby.android.data;

public enum Currency {
    SAR
}
