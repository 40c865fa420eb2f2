/*
 * Shows the notification settings labels from env strings and ties the sales switch's enabled
 * state to a stored notification flag. The main switch is found in the activity's layout, not in
 * this fragment's; toggling it saves the flag to TinyDB and enables or disables the sales switch.
 */
package com.app.femi9.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;

import java.util.Locale;

public class NotificationSettingFragment extends CoreFragment {

    private TextView categoryTxt, salesText;
    private SwitchCompat salesSwitch, notiSwitch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_notification_setting, container, false);
        setBack(true);
        changeTitle(env.appSettingsNotifications.toUpperCase());

        categoryTxt = (TextView) view.findViewById(R.id.category_heading);
        categoryTxt.setText(env.appSettingsNotificationsCategories);

        salesText = (TextView) view.findViewById(R.id.sales_txt);
        salesText.setText(env.appSettingsNotificationsSales);

        salesSwitch = (SwitchCompat) view.findViewById(R.id.sales_switch);
        // The saved flag controls whether the sales switch is enabled, not whether it is checked.
        salesSwitch.setEnabled(tinydb.getBoolean("notification")); // status enabled

        // Looked up in the activity's view hierarchy, so the activity layout must contain
        // notification_switch.
        notiSwitch = (SwitchCompat) ((MainActivity) getActivity()).findViewById(R.id.notification_switch);
        notiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                tinydb.putBoolean("notification", b);
                // Reads the flag back after saving it, which gives the same value as b.
                salesSwitch.setEnabled(tinydb.getBoolean("notification"));
            }
        });

        String lang = Locale.getDefault().getLanguage();
        if (lang.equals("ar")) {
            categoryTxt.setTypeface(vrFontBold);
            salesText.setTypeface(vrFont);
        }


        return view;
    }
}
