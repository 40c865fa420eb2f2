// Stand-in for the country picker library (not served here): a dialog listing the world's
// countries by English name (with dial codes when asked, searchable when asked, minus the names
// excluded), scrolled to the preselected one; tapping a country reports it and closes the dialog.
// It has no flag pictures, so showingFlag changes nothing.
package com.ehsanmashhadi.library.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ehsanmashhadi.library.model.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CountryPicker {

    // ISO 3166 code and international dial code of each country, "code:dial" comma separated
    private static final String DIAL_CODES = "AF:93,AX:358,AL:355,DZ:213,AS:1684,AD:376,AO:244,AI:1264,"
            + "AG:1268,AR:54,AM:374,AW:297,AU:61,AT:43,AZ:994,BS:1242,BH:973,BD:880,BB:1246,BY:375,BE:32,"
            + "BZ:501,BJ:229,BM:1441,BT:975,BO:591,BQ:599,BA:387,BW:267,BR:55,IO:246,VG:1284,BN:673,BG:359,"
            + "BF:226,BI:257,KH:855,CM:237,CA:1,CV:238,KY:1345,CF:236,TD:235,CL:56,CN:86,CX:61,CC:61,CO:57,"
            + "KM:269,CG:242,CD:243,CK:682,CR:506,CI:225,HR:385,CU:53,CW:599,CY:357,CZ:420,DK:45,DJ:253,"
            + "DM:1767,DO:1809,EC:593,EG:20,SV:503,GQ:240,ER:291,EE:372,SZ:268,ET:251,FK:500,FO:298,FJ:679,"
            + "FI:358,FR:33,GF:594,PF:689,GA:241,GM:220,GE:995,DE:49,GH:233,GI:350,GR:30,GL:299,GD:1473,"
            + "GP:590,GU:1671,GT:502,GG:44,GN:224,GW:245,GY:592,HT:509,HN:504,HK:852,HU:36,IS:354,IN:91,"
            + "ID:62,IR:98,IQ:964,IE:353,IM:44,IL:972,IT:39,JM:1876,JP:81,JE:44,JO:962,KZ:7,KE:254,KI:686,"
            + "KW:965,KG:996,LA:856,LV:371,LB:961,LS:266,LR:231,LY:218,LI:423,LT:370,LU:352,MO:853,MG:261,"
            + "MW:265,MY:60,MV:960,ML:223,MT:356,MH:692,MQ:596,MR:222,MU:230,YT:262,MX:52,FM:691,MD:373,"
            + "MC:377,MN:976,ME:382,MS:1664,MA:212,MZ:258,MM:95,NA:264,NR:674,NP:977,NL:31,NC:687,NZ:64,"
            + "NI:505,NE:227,NG:234,NU:683,NF:672,KP:850,MK:389,MP:1670,NO:47,OM:968,PK:92,PW:680,PS:970,"
            + "PA:507,PG:675,PY:595,PE:51,PH:63,PL:48,PT:351,PR:1787,QA:974,RE:262,RO:40,RU:7,RW:250,"
            + "BL:590,SH:290,KN:1869,LC:1758,MF:590,PM:508,VC:1784,WS:685,SM:378,ST:239,SA:966,SN:221,"
            + "RS:381,SC:248,SL:232,SG:65,SX:1721,SK:421,SI:386,SB:677,SO:252,ZA:27,KR:82,SS:211,ES:34,"
            + "LK:94,SD:249,SR:597,SE:46,CH:41,SY:963,TW:886,TJ:992,TZ:255,TH:66,TL:670,TG:228,TK:690,"
            + "TO:676,TT:1868,TN:216,TR:90,TM:993,TC:1649,TV:688,UG:256,UA:380,AE:971,GB:44,US:1,UY:598,"
            + "VI:1340,UZ:998,VU:678,VA:39,VE:58,VN:84,WF:681,EH:212,YE:967,ZM:260,ZW:263";

    private final boolean showDialCode;
    private final boolean enableSearch;
    private final String preSelectedCountry;
    private final List<String> exceptCountries;
    private final RecyclerViewAdapter.OnCountryClickListener listener;

    private CountryPicker(Builder builder) {
        showDialCode = builder.showDialCode;
        enableSearch = builder.enableSearch;
        preSelectedCountry = builder.preSelectedCountry;
        exceptCountries = builder.exceptCountries;
        listener = builder.listener;
    }

    public void show(AppCompatActivity activity) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(content).create();

        final RecyclerViewAdapter adapter = new RecyclerViewAdapter(countries(), showDialCode, preSelectedCountry,
                new RecyclerViewAdapter.OnCountryClickListener() {
                    @Override
                    public void onCountrySelected(Country country) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onCountrySelected(country);
                        }
                    }
                });

        if (enableSearch) {
            EditText search = new EditText(activity);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    activity.getResources().getDisplayMetrics());
            search.setPadding(padding, padding, padding, padding);
            search.setSingleLine(true);
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    adapter.filter(s.toString());
                }
            });
            content.addView(search, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        int preSelected = adapter.preSelectedPosition();
        if (preSelected >= 0) {
            layoutManager.scrollToPosition(preSelected);
        }
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.show();
    }

    /**
     * Every country of the table by its English name, sorted by name, less the excluded names.
     */
    private List<Country> countries() {
        List<Country> countries = new ArrayList<>();
        for (String entry : DIAL_CODES.split(",")) {
            String[] parts = entry.split(":");
            String name = new Locale("", parts[0]).getDisplayCountry(Locale.ENGLISH);
            if (!isExcepted(name)) {
                countries.add(new Country(name, parts[0], "+" + parts[1]));
            }
        }
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country a, Country b) {
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        return countries;
    }

    private boolean isExcepted(String name) {
        if (exceptCountries != null) {
            for (String except : exceptCountries) {
                if (except.equalsIgnoreCase(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static class Builder {
        private boolean showDialCode;
        private boolean enableSearch;
        private String preSelectedCountry;
        private List<String> exceptCountries;
        private RecyclerViewAdapter.OnCountryClickListener listener;

        /**
         * The stub ignores the context and builds its dialog only from the activity passed to
         * show, while the library's builder keeps this context for building the picker.
         */
        public Builder(Context context) {
        }

        public Builder showingFlag(boolean showFlag) {
            return this;
        }

        public Builder showingDialCode(boolean showDialCode) {
            this.showDialCode = showDialCode;
            return this;
        }

        public Builder enablingSearch(boolean enableSearch) {
            this.enableSearch = enableSearch;
            return this;
        }

        public Builder setPreSelectedCountry(String countryName) {
            this.preSelectedCountry = countryName;
            return this;
        }

        public Builder exceptCountriesName(List<String> countryNames) {
            this.exceptCountries = countryNames;
            return this;
        }

        public Builder setCountrySelectionListener(RecyclerViewAdapter.OnCountryClickListener listener) {
            this.listener = listener;
            return this;
        }

        public CountryPicker build() {
            return new CountryPicker(this);
        }
    }
}
