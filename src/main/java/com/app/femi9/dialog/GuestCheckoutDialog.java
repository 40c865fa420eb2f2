package com.app.femi9.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.fragments.LoginFragment;
import com.app.femi9.fragments.MobileGuestFragment;
import com.app.femi9.models.env.Env;
import com.app.femi9.utils.EnvUtil;

import java.util.Locale;

/**
 * Asked when a guest leaves the bag for checkout: sign in (LoginFragment, which carries the cart
 * over after login) or continue as a guest (MobileGuestFragment, the mobile step of guest
 * checkout). Both get the bag's cart JSON.
 */
public class GuestCheckoutDialog extends DialogFragment {

    private String cart;
    AlertDialog dialog;

    /**
     * The cart JSON is stored under "cart" and handed on to whichever screen is chosen.
     */
    public static GuestCheckoutDialog newInstance(String cart) {
        Bundle args = new Bundle();
        args.putString("cart", cart);
        GuestCheckoutDialog fragment = new GuestCheckoutDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            cart = getArguments().getString("cart");
        }
        Env env = EnvUtil.getEnv(getActivity());

        dialog = new AlertDialog.Builder(getActivity()).create();

        View view = View.inflate(getContext(), R.layout.dialog_guest_checkout, null);
        TextView title = (TextView) view.findViewById(R.id.guest_checkout_title);
        TextView loginBtn = (TextView) view.findViewById(R.id.guest_checkout_login);
        TextView guestBtn = (TextView) view.findViewById(R.id.guest_checkout_guest);

        title.setText(env.appGuestCheckout);
        loginBtn.setText(env.appLoginSigninButton);
        guestBtn.setText(env.GuestCheckoutTitle);

        if (Locale.getDefault().getLanguage().equals("ar")) {
            Typeface vrFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ge_ss_text_regular.otf");
            Typeface vrFontBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ge_ss_text_bold.otf");
            title.setTypeface(vrFontBold);
            loginBtn.setTypeface(vrFont);
            guestBtn.setTypeface(vrFont);
        }

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).replaceFragment(LoginFragment.newInstance("", cart), true, true);
                dismiss();
            }
        });
        guestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).replaceFragment(MobileGuestFragment.newInstance(cart), true, true);
                dismiss();
            }
        });

        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
