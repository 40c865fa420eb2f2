package com.app.femi9.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.app.femi9.R;
import com.app.femi9.activities.SplashActivity;
import com.app.femi9.data.EnvModel;
import com.app.femi9.dialog.SearchListDialog;
import com.app.femi9.utils.EnvUtil;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Settings from the side menu: language, country, currency, and notifications. The master
 * notification switch is in this layout; NotificationSettingFragment, hosted below it as a child,
 * looks it up on the activity and listens to it.
 */
public class SettingFragment extends CoreFragment {
    private TextView languageTxt, languageValue, countryTxt, countryValue, currencyTxt, currencyValue, notificationTxt;
    private SwitchCompat notificationSwitch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        setBack(true);
        hideFab(true);

        final List<EnvModel> language = env.getAppLanguages();
        final List<EnvModel> currency = env.getAppCurrency();

        languageTxt = (TextView) view.findViewById(R.id.setting_language_txt);
        languageValue = (TextView) view.findViewById(R.id.setting_language_value);
        countryTxt = (TextView) view.findViewById(R.id.setting_country_txt);
        countryValue = (TextView) view.findViewById(R.id.setting_country_value);
        currencyTxt = (TextView) view.findViewById(R.id.setting_currency_txt);
        currencyValue = (TextView) view.findViewById(R.id.setting_currency_value);
        notificationTxt = (TextView) view.findViewById(R.id.setting_notification_txt);
        notificationSwitch = (SwitchCompat) view.findViewById(R.id.notification_switch);

        languageTxt.setText(env.appSettingsLanguage);
        countryTxt.setText(env.appSettingsCountry);
        currencyTxt.setText(env.appSettingsCurrency);
        notificationTxt.setText(env.appSettingsNotifications);

        // The first env language is English and the second Arabic, as on onboarding.
        languageValue.setText(language.get(Util.getLanguage(tinydb) == 1 ? 0 : 1).getName());
        countryValue.setText(tinydb.getString(Vals.CURREENT_COUNTRY));
        currencyValue.setText(tinydb.getString(Vals.CURREENT_CURRENCY));
        // Set before the child attaches its listener, so restoring the state stores nothing.
        notificationSwitch.setChecked(tinydb.getBoolean("notification"));

        view.findViewById(R.id.setting_language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(language, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        changeLanguage(position);
                    }
                });
            }
        });

        view.findViewById(R.id.setting_country).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceFragment(new ChooseCountryFragment(), true, true);
            }
        });

        view.findViewById(R.id.setting_currency).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(currency, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The same position-to-code order as onboarding's currency picker.
                        tinydb.putString(Vals.CURREENT_CURRENCY, position == 0 ? "BHD" : position == 1 ? "KWD" : position == 2 ? "OMR" : position == 3 ? "SAR" : position == 4 ? "USD" : position == 5 ? "AED" : "QAR");
                        currencyValue.setText(tinydb.getString(Vals.CURREENT_CURRENCY));
                    }
                });
            }
        });

        if (getChildFragmentManager().findFragmentById(R.id.notification_setting_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.notification_setting_container, new NotificationSettingFragment())
                    .commit();
        }

        if (Locale.getDefault().getLanguage().equals("ar")) {
            languageTxt.setTypeface(vrFont);
            languageValue.setTypeface(vrFont);
            countryTxt.setTypeface(vrFont);
            countryValue.setTypeface(vrFont);
            currencyTxt.setTypeface(vrFont);
            currencyValue.setTypeface(vrFont);
            notificationTxt.setTypeface(vrFont);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The child sets its own title when its view is made; this screen's title is set after it.
        changeTitle(env.appScreenSettingsTitle.toUpperCase());
    }

    /**
     * Position 0 is English and any other Arabic, stored as on onboarding. A new language sets the
     * locale, reloads env and starts the app again from the splash screen, which fetches the home
     * data in that language before opening MainActivity.
     */
    private void changeLanguage(int position) {
        if (Util.getLanguage(tinydb) == (position == 0 ? 1 : 2)) {
            return;
        }
        tinydb.putInt(Vals.LANGUAGE_KEY, position);
        tinydb.putString(Vals.CURRENT_LANGUAGE, position == 0 ? "English" : "Arabic");
        Util.setLocale(getActivity(), position == 0 ? "en" : "ar");
        env = EnvUtil.getEnv(getContext());

        Intent intent = new Intent(getActivity(), SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    /**
     * Lists the names of the models in a dialog; a tap closes it and goes to onPick.
     */
    private void pick(List<EnvModel> models, final AdapterView.OnItemClickListener onPick) {
        List<String> list = new ArrayList<>();
        for (EnvModel model : models) {
            list.add(model.getName());
        }
        final SearchListDialog searchListDialog = new SearchListDialog();
        searchListDialog.setList(list);
        searchListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchListDialog.dismiss();
                onPick.onItemClick(parent, view, position, id);
            }
        });
        searchListDialog.show(getFragmentManager(), null);
    }
}
