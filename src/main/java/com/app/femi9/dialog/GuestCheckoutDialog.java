package com.app.femi9.dialog;

/**
 * The type of MyBagFragment's guestCheckoutDialog field, which nothing assigns or shows: a guest
 * chooses sign-in or guest checkout through LoginFragment / CompleteCheckoutFragment.
 */
public class GuestCheckoutDialog {
}
