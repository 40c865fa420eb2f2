package com.app.femi9.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.femi9.data.response.Category;
import com.app.femi9.fragments.ForgetPassEmailFragment;
import com.app.femi9.fragments.ForgetPassMobileFragment;
import com.app.femi9.models.env.Env;

import java.util.List;

/**
 * The two ways to reset a password: by email (page 0) or by a code sent to the mobile (page 1).
 */
public class ForgetPasswordPageAdapter extends FragmentStatePagerAdapter {

    private final Env env;

    /**
     * The context and the category list are accepted as ForgetPasswordFragment passes them; the
     * pages do not depend on them.
     */
    public ForgetPasswordPageAdapter(FragmentManager fm, Context context, List<Category> categories, Env env) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.env = env;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new ForgetPassEmailFragment();
        }
        return new ForgetPassMobileFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? env.appForgetPasswordEmail : env.appForgetPasswordMobile;
    }
}
