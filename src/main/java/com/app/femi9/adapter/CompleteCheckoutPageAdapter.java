package com.app.femi9.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.femi9.fragments.LoginFragment;
import com.app.femi9.fragments.MobileGuestFragment;
import com.app.femi9.models.env.Env;

/**
 * The two ways to finish a checkout: sign in (page 0) or continue as a guest with a mobile number
 * (page 1). Both pages get the cart JSON to send once the user is known.
 */
public class CompleteCheckoutPageAdapter extends FragmentStatePagerAdapter {

    private final String cart;
    private final Env env;

    public CompleteCheckoutPageAdapter(FragmentManager fm, Context context, String cart, Env env) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.cart = cart;
        this.env = env;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return LoginFragment.newInstance("", cart);
        }
        return MobileGuestFragment.newInstance(cart);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? env.appLoginSigninButton : env.guestCheckout;
    }
}
