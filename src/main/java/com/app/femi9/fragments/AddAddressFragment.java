/*
 * Runs the screen for adding or editing a shipping address, for a signed-in customer or for a
 * guest (an empty CUSTOMER_TOKEN). onCreateView loads the country, city and district lists from
 * the cached LOCATION object or fetches them, then branches on the IS_ADD_SCREEN argument into
 * AddAddress or editAddress. The country, state and city fields open search dialogs, and the state
 * and city lists come from the server through getState and getCity. selectedCountry, selectedZone
 * and selectedCity are indexes into those lists. Save checks the fields in a fixed order and then
 * posts through addAddress, editAddress or guestSetAddress, and a successful reply navigates back.
 * The prefilling flag must be set around any setText made by code, so that MyTextWatcher does not
 * enable save.
 */
package com.app.femi9.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.femi9.R;
import com.app.femi9.data.request.CreateAddressRequest;
import com.app.femi9.data.request.DeleteRequest;
import com.app.femi9.data.request.EditAddressRequest;
import com.app.femi9.data.response.AddAdressData;
import com.app.femi9.data.response.Address;
import com.app.femi9.data.response.City;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.Country;
import com.app.femi9.data.response.CountryData;
import com.app.femi9.data.response.District;
import com.app.femi9.data.response.Example;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.data.response.States;
import com.app.femi9.dialog.SearchListDialog;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;
import com.ehsanmashhadi.library.view.CountryPicker;
import com.ehsanmashhadi.library.view.RecyclerViewAdapter;
import com.google.android.material.textfield.TextInputLayout;
import com.useinsider.insider.Insider;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on tinydb, env, realm and vrFont and on the progress, toast, title and keyboard helpers
 * it gets from CoreFragment, none of which are declared here. env supplies every visible string
 * and tinydb holds the guest's address between visits.
 */
public class AddAddressFragment extends CoreFragment {

    private EditText etName, etlast, etCountry, etState, etCity, etAddress, etStreetName, etOptional, etPostCode, etCode, etPhone;
    private TextInputLayout inputLayoutname, inputLayoutLastName, inputLayoutCode, inputLayoutPhone, inputLayoutCountry,
            inputLayoutState, inputLayoutCity, inputLayoutaddress, inputLayoutStreetNum, inputLayoutOptional, inputLayoutPostCode;
    private TextView mInfoText, wantToDel, mPersonalInfoHeading, mAddressDetailsHeading, mShippingTxt;
    private Button mButtonSave, mButtonDel;
    /**
     * Country list from the location data. It is null until either the cached LOCATION object has
     * been read in onCreateView or a getLocation reply arrives, and selectedCountry indexes into
     * it.
     */
    private List<Country> countries;
    /**
     * Starts empty and is replaced by env.appAccountAddressbookAddCode in setStrings.
     */
    private List<String> data_TelephoneArray = new ArrayList<>();
    private CheckBox mShippingCheck;
    /**
     * All three start at 0. If no country name matches, the first country in the list is the one
     * sent. selectedZone picks the state whose code getCity uses, and selectedCity is set by the
     * city picker.
     */
    private int selectedCountry = 0, selectedZone = 0, selectedCity = 0;
    private SearchListDialog searchListDialog;
    /**
     * Label lists for the search dialogs. Each is rebuilt from the matching model list every time
     * its picker is about to open.
     */
    private ArrayList CityStrings;
    private ArrayList Contstrings;
    private ArrayList statesStrings;
    /**
     * Address handed in through the "address" argument on the edit screen. Signed-in edits read
     * every field from it.
     */
    private Address address;
    /**
     * Id of the address being edited. It is sent with both the edit and the delete request.
     */
    private String addressId;
    /**
     * Filled by the last getState reply. The city click handler treats a null or empty list as
     * "this country has no states".
     */
    private List<States> states;
    /**
     * First taken from the cached location data, then replaced by each getCity reply.
     */
    private List<City> cities;
    private List<District> district;
    /**
     * Set by MyTextWatcher on the first edit to most fields and never cleared. After that, every
     * later text change restyles the save button on the edit screen.
     */
    private boolean updated;
    private boolean setCompleted;
    /**
     * True while the edit screen fills its fields, so the watchers ignore those changes.
     */
    private boolean prefilling;
    /**
     * Characters rejected by filter. Inserted text is dropped when it appears inside this string;
     * for example, typing "#" is refused.
     */
    private String blockCharacterSet = "~#^|$%&*!<>:/\\|?*";
    /**
     * Email field that is shown only to guests. validateEmail checks it on the add screen, and
     * guestSetAddress sends it.
     */
    private EditText etGuestEmail;
    private TextInputLayout etlayoutGuestEmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, binds every view, prepares the country data, prefills guest values,
     * attaches watchers and listeners, and hands over to the add or edit setup. The order matters:
     * the guest setText calls come before textWatcherListeners, so filling the fields does not
     * enable save.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_address, container, false);
        mInfoText = (TextView) view.findViewById(R.id.info_text);
        mPersonalInfoHeading = (TextView) view.findViewById(R.id.personalInfo);
        mAddressDetailsHeading = (TextView) view.findViewById(R.id.address_info);
        mShippingTxt = (TextView) view.findViewById(R.id.ship_add);
        mShippingCheck = (CheckBox) view.findViewById(R.id.ship_add_check);
        mButtonSave = (Button) view.findViewById(R.id.btn_save);
        mButtonDel = (Button) view.findViewById(R.id.btn_edit);
        wantToDel = (TextView) view.findViewById(R.id.want_to_delete);
        inputLayoutname = (TextInputLayout) view.findViewById(R.id.address_user_nametxt);
        inputLayoutLastName = (TextInputLayout) view.findViewById(R.id.address_last_name_txt);
        inputLayoutCode = (TextInputLayout) view.findViewById(R.id.code_txt);
        inputLayoutPhone = (TextInputLayout) view.findViewById(R.id.phone_txt);
        inputLayoutCountry = (TextInputLayout) view.findViewById(R.id.address_country);
        inputLayoutState = (TextInputLayout) view.findViewById(R.id.address_State);
        inputLayoutCity = (TextInputLayout) view.findViewById(R.id.address_city);
        inputLayoutaddress = (TextInputLayout) view.findViewById(R.id.address_one);
        inputLayoutStreetNum = (TextInputLayout) view.findViewById(R.id.address_two);
        inputLayoutOptional = (TextInputLayout) view.findViewById(R.id.address_details);
        inputLayoutPostCode = (TextInputLayout) view.findViewById(R.id.post_code);
        etName = (EditText) view.findViewById(R.id.address_user_name);
        etlast = (EditText) view.findViewById(R.id.address_last_name_et);
        etCode = (EditText) view.findViewById(R.id.code_et);
        etPhone = (EditText) view.findViewById(R.id.phone_et);
        etCountry = (EditText) view.findViewById(R.id.address_country_et);
        etCity = (EditText) view.findViewById(R.id.address_city_et);
        etAddress = (EditText) view.findViewById(R.id.address_one_et);
        etStreetName = (EditText) view.findViewById(R.id.address_two_et);
        etOptional = (EditText) view.findViewById(R.id.address_details_et);
        etState = (EditText) view.findViewById(R.id.address_State_et);
        etPostCode = (EditText) view.findViewById(R.id.post_code_et);
        etlayoutGuestEmail = (TextInputLayout) view.findViewById(R.id.email_address_guest);
        etGuestEmail = (EditText) view.findViewById(R.id.et_guest_email);
        try {
            // When the NewUpdateAddAddress flag holds "1", the location data is always fetched
            // fresh and FIRST_TIME_LAUNCH is set to "1". Otherwise the cached CountryData is used
            // if one is stored.
            if (tinydb.getString(Vals.NewUpdateAddAddress).equalsIgnoreCase("1")) {
                getLocation();
                tinydb.putString(Vals.FIRST_TIME_LAUNCH, "1");
            } else if (tinydb.getObject(Vals.LOCATION, CountryData.class)!=null
                    && !tinydb.getObject(Vals.LOCATION, CountryData.class).equals("")) {
                // Reads the stored CountryData and keeps its countries, cities and districts. The
                // pickers then work without a network call.
                CountryData  countryData = (CountryData) tinydb.getObject(Vals.LOCATION, CountryData.class);
                countries = countryData.getCountries();
                cities = countryData.getCities();
                district = countryData.getDistricts();
                // Points selectedCountry at the stored "country" name, ignoring case. The loop
                // keeps going after a match, so the last match wins. If nothing matches, the index
                // stays at 0.
                for (int i = 0; i < countries.size(); i++) {
                    if (countries.get(i).getName().equalsIgnoreCase(tinydb.getString("country"))) {
                        selectedCountry = i;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while reading the flag or the cached object falls back to fetching the
            // location data from the server.
            getLocation();
        }
        // A guest has an empty customer token. The fields are refilled from the TinyDB keys that
        // guestSetAddress wrote on an earlier save. Save starts disabled, and later typing enables
        // it.
        if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
            mShippingCheck.setVisibility(View.GONE);
            mInfoText.setVisibility(View.GONE);
            etCity.setEnabled(true);
            etState.setEnabled(true);
            etCountry.setEnabled(true);
            mButtonSave.setEnabled(false);
            etName.setText(tinydb.getString("firstname"));
            etlast.setText(tinydb.getString("lastname"));
            etCode.setText(tinydb.getString("phone_code"));
            etGuestEmail.setText(tinydb.getString("email"));
            etPhone.setText(tinydb.getString("phone"));
            etCountry.setText(tinydb.getString("country"));
            etOptional.setText(tinydb.getString("near_by_district"));
            etPostCode.setText(tinydb.getString("postCode"));
            etAddress.setText(tinydb.getString("address1"));
            etState.setText(tinydb.getString("user_state"));
            etCity.setText(tinydb.getString("city"));
            etStreetName.setText(tinydb.getString("street_name"));
        }
        // Watchers are attached only after the guest prefill above. AddAddress and editAddress
        // call this again, so each field can hold several watchers. They all set the same flags
        // and button state, so the result is unchanged.
        textWatcherListeners();
        // Also installs the country, state, city and dial-code click listeners through
        // addListners, so the pickers exist only after this call.
        setStrings();

        // The IS_ADD_SCREEN argument is compared with the string "true". Any other value opens the
        // edit screen.
        if (getArguments().get(Vals.IS_ADD_SCREEN).equals("true")) {
            AddAddress();
        } else {
            editAddress();
        }

        // Switches to vrFont only when the device language is Arabic.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            applyArabicFonts();
        }

        return view;
    }

    /**
     * Applies vrFont to the buttons, headings, input layouts and checkbox. For the last-name
     * layout it sets the upper-case hint instead of the typeface.
     */
    private void applyArabicFonts() {
        mButtonDel.setTypeface(vrFont);
        mButtonSave.setTypeface(vrFont);
        inputLayoutname.setTypeface(vrFont);
        inputLayoutCode.setTypeface(vrFont);
        inputLayoutLastName.setHint(env.appAccountAddressbookAddLname.toUpperCase());
        inputLayoutPhone.setTypeface(vrFont);
        mPersonalInfoHeading.setTypeface(vrFont);
        mAddressDetailsHeading.setTypeface(vrFont);
        inputLayoutCountry.setTypeface(vrFont);
        inputLayoutState.setTypeface(vrFont);
        inputLayoutCity.setTypeface(vrFont);
        inputLayoutaddress.setTypeface(vrFont);
        inputLayoutStreetNum.setTypeface(vrFont);
        inputLayoutOptional.setTypeface(vrFont);
        inputLayoutPostCode.setTypeface(vrFont);
        mShippingCheck.setTypeface(vrFont);
        mShippingTxt.setTypeface(vrFont);
        mInfoText.setTypeface(vrFont);
        wantToDel.setTypeface(vrFont);
    }

    /**
     * Takes every label and hint from env, upper-casing most hints, and then calls addListners.
     * The listeners therefore depend on this method running once.
     */
    private void setStrings() {
        data_TelephoneArray = env.appAccountAddressbookAddCode;
        mButtonDel.setText(env.appAccountAddressbookAddDelete);
        mButtonSave.setText(env.appAccountAddressbookAddSave);
        inputLayoutname.setHint(env.appRegisterName.toUpperCase());
        inputLayoutCode.setHint(env.appRegisterCode);
        inputLayoutLastName.setHint(env.appAccountAddressbookAddLname.toUpperCase());
        inputLayoutPhone.setHint(env.appAccountMyDetailsTelephone.toUpperCase());
        mPersonalInfoHeading.setText(env.appAccountAddressbookAddPersonalInfoHeading);
        mAddressDetailsHeading.setText(env.appAccountAddressbookAddAddressDetailHeading);
        inputLayoutCountry.setHint(env.addAddressCountry.toUpperCase());
        inputLayoutState.setHint(env.addAddressState.toUpperCase());
        inputLayoutCity.setHint(env.addAddressTown.toUpperCase());
        inputLayoutaddress.setHint(env.appAccountAddressbookAddAddress1.toUpperCase());
        inputLayoutStreetNum.setHint(env.appAccountAddressbookAddAddress2.toUpperCase());
        inputLayoutOptional.setHint(env.appAccountAddressbookAddAddressDetails);
        inputLayoutPostCode.setHint(env.appAccountAddressbookAddAddressPostal);
        mShippingCheck.setText(env.appAccountAddressbookAddDefaultShippingCheck);
        mShippingTxt.setText(env.appAccountAddressbookAddDefaultShipping);
        mInfoText.setText(env.appAccountAddressbookAddAddressinfo);
        wantToDel.setText(env.appAccountAddressbookAddDeleteMessage);
        etlayoutGuestEmail.setHint(env.appAccountMyDetailsEmail);
        addListners();
    }

    /**
     * Wires the four picker fields. The dial-code and country fields use dialogs built from lists,
     * and the state and city fields may call the server first.
     */
    private void addListners() {
        // Names left out of the dial-code picker's country list.
        List except_countries = new ArrayList<>();
        except_countries.add("Guernsey");
        except_countries.add("Isle of Man");
        except_countries.add("Jersey");
        etCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picker library's dialog with search and dial codes on, flags off and
                // Saudi Arabia preselected.
                new CountryPicker.Builder(getActivity()).showingFlag(false).enablingSearch(true).showingDialCode(true).setPreSelectedCountry("Saudi Arabia").
                        exceptCountriesName(except_countries).
                        setCountrySelectionListener(new RecyclerViewAdapter.OnCountryClickListener() {
                            @Override
                            public void onCountrySelected(com.ehsanmashhadi.library.model.Country country) {
                                // substring(1) drops the first character of the dial code, so
                                // "+966" is stored as "966". addAddress and editAddress put the
                                // phone number straight after this code.
                                etCode.setText(country.getDialCode().substring(1));
                            }
                        }).build().show((AppCompatActivity) getActivity());

            }
        });
        etCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the list of names from countries. If the list has not loaded yet, the
                // dialog opens with an empty list.
                Contstrings = new ArrayList<>();
                if (countries != null) {
                    for (Country country : countries) {
                        Contstrings.add(country.getName());
                    }
                }
                searchListDialog = new SearchListDialog();
                searchListDialog.setList(Contstrings);
                searchListDialog.setCancelable(true);
                searchListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Choosing a country enables and clears the state and city, because they
                        // belonged to the old country. selectedCountry is not set here;
                        // selectTypedCountry later works it out from the text.
                        if (countries != null) {
                            etCountry.setText(parent.getItemAtPosition(position).toString());
                            etState.setEnabled(true);
                            etCity.setEnabled(true);
                            etState.setText("");
                            etCity.setText("");
                            //clear city and zone left from the old country
                            searchListDialog.dismiss();
                            inputLayoutCountry.setError("");
                            inputLayoutCountry.setErrorEnabled(false);
                            // Making the state field non-focusable means the next tap reaches its
                            // click listener rather than starting text entry.
                            etState.setFocusable(false);
                        }
                    }
                });
                searchListDialog.show(getFragmentManager(), null);
            }
        });
        etState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resolves selectedCountry from the typed or picked country name before the state
                // list is chosen.
                selectTypedCountry();

                // Countries with states_api 1 get their state list from the server. For other
                // countries the field becomes a plain text box that takes focus right away.
                if (countries.get(selectedCountry).getStates_api() == 1) {
                    getState(countries.get(selectedCountry).getCountryId());
                } else {
                    etState.setFocusableInTouchMode(true);
                    etState.setFocusable(true);
                    etState.requestFocus();
                }
            }
        });
        // Chooses the key for the city list: with no states loaded, or a country without a state
        // list, the country id is used; otherwise the code of the picked state. For example, with
        // states loaded and selectedZone 2, the request is getCity(states.get(2).getCode()).
        etCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //populate cities
                if (states == null || states.size() == 0 || countries.get(selectedCountry).getStates_api() != 1) {
                    selectTypedCountry();
                    getCity(countries.get(selectedCountry).getCountryId());
                } else {
                    getCity(states.get(selectedZone).getCode());
                }
            }
        });
    }

    /**
     * Registers a MyTextWatcher on every input, including the guest email, so that edits can
     * enable save.
     */
    public void textWatcherListeners() {
        etName.addTextChangedListener(new MyTextWatcher(etName));
        etlast.addTextChangedListener(new MyTextWatcher(etlast));
        etCode.addTextChangedListener(new MyTextWatcher(etCode));
        etPhone.addTextChangedListener(new MyTextWatcher(etPhone));
        etCountry.addTextChangedListener(new MyTextWatcher(etCountry));
        etState.addTextChangedListener(new MyTextWatcher(etState));
        etCity.addTextChangedListener(new MyTextWatcher(etCity));
        etAddress.addTextChangedListener(new MyTextWatcher(etAddress));
        etStreetName.addTextChangedListener(new MyTextWatcher(etStreetName));
        etOptional.addTextChangedListener(new MyTextWatcher(etOptional));
        etPostCode.addTextChangedListener(new MyTextWatcher(etPostCode));
        etGuestEmail.addTextChangedListener(new MyTextWatcher(etGuestEmail));
        // Adds the special-character filter to the name, last-name, city, address, street, details
        // and postcode fields. setFilters replaces any filters the field already had. The code,
        // phone, country, state and email fields get no filter.
        etName.setFilters(new InputFilter[]{filter});
        etlast.setFilters(new InputFilter[]{filter});
        etCity.setFilters(new InputFilter[]{filter});
        etAddress.setFilters(new InputFilter[]{filter});
        etStreetName.setFilters(new InputFilter[]{filter});
        etOptional.setFilters(new InputFilter[]{filter});
        etPostCode.setFilters(new InputFilter[]{filter});
    }

    /**
     * Returning "" drops the inserted text, and returning null keeps it. The check asks whether
     * the whole inserted text appears inside blockCharacterSet: typing "#" gives the source "#",
     * which is found there, so the keystroke is rejected.
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            if (source != null && blockCharacterSet.contains("" + source)) {
                return "";
            }
            return null;
        }
    };

    /**
     * For guests this only shows the email field. For signed-in users it fills the name, phone and
     * dial code from the first LoginData stored in realm.
     */
    private void addvaluesFromDb() {
        if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
            etlayoutGuestEmail.setVisibility(View.VISIBLE);
        } else {
            // Takes the first stored LoginData row and reads its name, telephone and country code
            // from it.
            LoginData logindata = realm.where(LoginData.class).findFirst();
            etName.setText(logindata.getName());
            etPhone.setText(logindata.getTelephone());
            etCode.setText(logindata.getCountry_code());
        }
    }
    //Add address screen methods
    private void AddAddress() {
        // Sets up the add screen: the title, the info text, the default-shipping state, no delete
        // controls, and save bound to submitAddForm.
        changeTitle(env.appScreenAddressbookAddAddressTitle.toUpperCase());
        // The info text shows only when ADD_LIST_SIZE is 0, meaning no saved addresses yet. The
        // guest check below hides it again in any case.
        if (getArguments().getInt(Vals.ADD_LIST_SIZE) == 0) {
            mInfoText.setVisibility(View.VISIBLE);
        } else {
            mInfoText.setVisibility(View.GONE);
        }
        if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
            mInfoText.setVisibility(View.GONE);
        }
        addvaluesFromDb();
        mShippingTxt.setVisibility(View.GONE);
        // A new address is marked as the default shipping address unless the user unticks it.
        // onCreateView has already hidden the checkbox for guests.
        mShippingCheck.setChecked(true);
        // There is nothing to delete yet, so the delete button and its warning are hidden.
        mButtonDel.setVisibility(View.GONE);
        wantToDel.setVisibility(View.GONE);
        mButtonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitAddForm();
            }
        });
        // Adds a second set of watchers on the add screen. They set the same flags as the first
        // set.
        textWatcherListeners();
    }

    /**
     * Validating form
     */
    /**
     * Points selectedCountry at the country whose name is in the country field, ignoring case. If
     * nothing matches, the previous index stays.
     */
    private void selectTypedCountry() {
        // Compares against the field text each time, so a country the user typed by hand is
        // matched just like a picked one.
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getName().equalsIgnoreCase(etCountry.getText().toString())) {
                selectedCountry = i;
            }
        }
    }

    /**
     * Runs the checks in on-screen order and stops at the first failure. Each failed check has
     * already shown its error and moved focus. For example, an empty last name returns before the
     * phone fields are looked at.
     */
    private void submitAddForm() {
        if (!emptyNameField()) {
            return;
        }
        if (!validateLastName()) {
            return;
        }
        if (!emptyCodeField()) {
            return;
        }
        if (!emptyTelephoneField()) {
            return;
        }
        if (!emptyCountryField()) {
            return;
        }
        selectTypedCountry();
        // selectedCountry is looked up from the country text above. The state is required only
        // for states_api 1.
        if (countries.get(selectedCountry).getStates_api() == 1) {
            if (!emptyStateField()) {
                return;
            }
        }
        if (!emptyCityField()) {
            return;
        }
        if (!emptyAddressField()) {
            return;
        }
        // The postcode is checked only for countries whose postcode_required flag is 1.
        if (countries.get(selectedCountry).getPostcode_required() == 1) {
            if (!emptyPostCode()) {
                return;
            }
        }
        // Only guests enter an email address, so only guests have it checked.
        if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
            if (!validateEmail()) {
                return;
            }
        }

        // Guests send the dial code and the number separately, and the postcode is passed twice.
        // The signed-in branch concatenates the dial code and number, so "966" and "5550100"
        // become "966" followed by "5550100" in one field. The default flag is sent as "1" or "0".
        if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
            guestSetAddress(etName.getText().toString(), etlast.getText().toString(), etGuestEmail.getText().toString().trim(), etPhone.getText().toString(), etCode.getText().toString(), countries.get(selectedCountry).getIsoCode2(),
                    etState.getText().toString(), etCity.getText().toString(), etStreetName.getText().toString(), "", "", etAddress.getText().toString(),
                    etOptional.getText().toString(), etPostCode.getText().toString(), etPostCode.getText().toString());
        } else {
            addAddress(tinydb.getString(Vals.CUSTOMER_TOKEN), etName.getText().toString(), etlast.getText().toString(), etAddress.getText().toString(),
                    etStreetName.getText().toString(), etCity.getText().toString(), etState.getText().toString(),
                    countries.get(selectedCountry).getIsoCode2(), "", "", etCode.getText().toString()+etPhone.getText().toString(),
                    mShippingCheck.isChecked() ? "1" : "0", etOptional.getText().toString(), etPostCode.getText().toString());
        }
    }

    /**
     * Accepts the trimmed email only when it is non-empty and matches the pattern. Otherwise it
     * shows the localized error and moves focus to the email field.
     */
    private boolean validateEmail() {
        String email = etGuestEmail.getText().toString().trim();
        if (email.isEmpty() || !isValidEmail(email)) {
            etlayoutGuestEmail.setError(env.appRegisterValidEmail);
            requestFocus(etGuestEmail);
            return false;
        } else {
            etlayoutGuestEmail.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Uses the platform's Patterns.EMAIL_ADDRESS expression, after an empty-check that also covers
     * null.
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    //Edit address screen methods
    private void editAddress() {
        // Reads the address argument and sets the title. Guests then fill the form from TinyDB,
        // and signed-in users fill it from this Address. Both branches start with save disabled
        // and grey until something changes.
        address = (Address) getArguments().getSerializable("address");
        changeTitle(env.appScreenAddressbookEditAddressTitle.toUpperCase());
        // Guest branch: the email field is shown, and the fields come from the values
        // guestSetAddress stored. The dial code, state and street are deliberately left blank.
        if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
            etlayoutGuestEmail.setVisibility(View.VISIBLE);
            etCity.setEnabled(true);
            mInfoText.setVisibility(View.GONE);
            mShippingCheck.setVisibility(View.VISIBLE);
            mShippingTxt.setVisibility(View.GONE);
            mButtonSave.setEnabled(false);
            // Holding prefilling true here stops MyTextWatcher from reacting to the setText calls
            // that follow.
            prefilling = true;
            etName.setText(tinydb.getString("firstname"));
            etlast.setText(tinydb.getString("lastname"));
            etPostCode.setText(tinydb.getString("postCode"));
            etCode.setText("");
            etPhone.setText(tinydb.getString("phone"));
            etCountry.setText(tinydb.getString("country"));
            // Resolves selectedCountry from the stored name. The null check lets this pass when
            // the country list has not loaded yet.
            for (int i = 0; countries != null && i < countries.size(); i++) {
                if (countries.get(i).getName().equalsIgnoreCase(tinydb.getString("country"))) {
                    selectedCountry = i;
                }
            }
            etAddress.setText(tinydb.getString("address1"));
            etState.setText("");
            etOptional.setText(tinydb.getString("near_by_district"));
            etCity.setText(tinydb.getString("city"));
            etPostCode.setText(tinydb.getString("postCode"));
            etStreetName.setText("");
            // Prefill is done, so typing from here on enables save.
            prefilling = false;
            mShippingTxt.setVisibility(View.GONE);
            mShippingCheck.setVisibility(View.VISIBLE);
            // The checkbox listener is attached further down, so unticking it here does not enable
            // save.
            mShippingCheck.setChecked(false);
            mButtonSave.setText(env.appScreenAddressbookEditAddressTitle);
            // The grey drawable and divider-coloured text mark save as inactive until a change is
            // made.
            mButtonSave.setBackground(getActivity().getResources().getDrawable(R.drawable.button_grey_filled));
            mButtonSave.setTextColor(getActivity().getResources().getColor(R.color.divider_color));
            mButtonSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Guest save skips the field checks. It resolves the country from the text and
                    // posts the current field values directly.
                    selectTypedCountry();
                    // The city sent is the text in etCity.
                    guestSetAddress(etName.getText().toString(), etlast.getText().toString(), etGuestEmail.getText().toString().trim(), etPhone.getText().toString(), etCode.getText().toString(), countries.get(selectedCountry).getIsoCode2(),
                            etState.getText().toString(), etCity.getText().toString(), etStreetName.getText().toString(), "", "", etAddress.getText().toString(),
                            etOptional.getText().toString(), etPostCode.getText().toString(), etPostCode.getText().toString());

                }
            });
            textWatcherListeners();
            // Toggling default shipping counts as a change: save turns black and enabled, and
            // save_changes is set to "false".
            mShippingCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mButtonSave.setBackground(getActivity().getResources().getDrawable(R.drawable.button_black_filled));
                    mButtonSave.setEnabled(true);
                    mButtonSave.setTextColor(getActivity().getResources().getColor(R.color.white));
                    tinydb.putString("save_changes", "false");
                }
            });
            // Adds another set of watchers. They lead to the same save-button state as the first.
            textWatcherListeners();
            mShippingCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mButtonSave.setBackground(getActivity().getResources().getDrawable(R.drawable.button_black_filled));
                    mButtonSave.setEnabled(true);
                    mButtonSave.setTextColor(getActivity().getResources().getColor(R.color.white));
                    tinydb.putString("save_changes", "false");
                }
            });
        } else {
            // Signed-in branch: state and city stay editable, and the form is filled from the
            // Address argument.
            etState.setEnabled(true);
            // The delete warning is shown only for the default address, which the delete button
            // refuses to remove.
            if (address.getDefault()) {
                wantToDel.setVisibility(View.VISIBLE);
            } else {
                wantToDel.setVisibility(View.GONE);
            }
            etCity.setEnabled(true);
            mInfoText.setVisibility(View.GONE);
            mShippingCheck.setVisibility(View.VISIBLE);
            mShippingTxt.setVisibility(View.GONE);
            mButtonSave.setEnabled(false);
            // Raised before the fields are filled from the address, so that filling them does not
            // count as a user edit.
            prefilling = true;
            if (address != null) {
                addressId = address.getAddressId();
                // Each field falls back to "" when the stored value is empty. Most getters are
                // used without a null check, so they are expected to return a string.
                etName.setText(address.getFirstname().length() > 0 ? address.getFirstname() : "");
                etlast.setText(address.getLastname().length() > 0 ? address.getLastname() : "");
                // The dial code is shown only when a phone number exists, so the code and the
                // number are filled or blank together.
                etCode.setText(address.getNumber().length() > 0 ? address.getCountry_code() : "");
                etPhone.setText(address.getNumber().length() > 0 ? address.getNumber() : "");
                etCountry.setText(address.getCountry().length() > 0 ? address.getCountry() : "");
                // Matching is by whole name ignoring case. etCountry is rewritten with the list's
                // spelling of the name.
                for (int i = 0; countries != null && i < countries.size(); i++) {
                    if (countries.get(i).getName().equalsIgnoreCase(address.getCountry())) {
                        etCountry.setText(countries.get(i).getName());
                        selectedCountry = i;
                    }
                }
                etAddress.setText(address.getAddress1().length() > 0 ? address.getAddress1() : "");
                etState.setText(address.getZone().length() > 0 ? address.getZone() : "");
                etCity.setText(address.getCity().length() > 0 ? address.getCity() : "");
                etStreetName.setText(address.getAddress2().length() > 0 ? address.getAddress2() : "");
                // The second setText overwrites this one, so the field ends up showing
                // near_by_district, or empty, whatever optional holds.
                etOptional.setText(address.getOptional() != null && address.getOptional().length() > 0 ? address.getOptional() : "");
                etOptional.setText(address.getNear_by_district() != null && address.getNear_by_district().length() > 0 ? address.getNear_by_district() : "");
                etPostCode.setText(address.getPostcode() != null && address.getPostcode().length() > 0 ? address.getPostcode() : "");
                // A default address shows the text label instead of the checkbox, because it
                // cannot be made default again.
                if (address.getDefault()) {
                    mShippingTxt.setVisibility(View.VISIBLE);
                    mShippingCheck.setVisibility(View.GONE);
                } else {
                    mShippingTxt.setVisibility(View.GONE);
                    mShippingCheck.setVisibility(View.VISIBLE);
                }
            }
            prefilling = false;
            // Unticked before its change listener is attached below, so this does not enable save.
            mShippingCheck.setChecked(false);
            mButtonSave.setText(env.appScreenAddressbookEditAddressTitle);
            mButtonSave.setBackground(getActivity().getResources().getDrawable(R.drawable.button_grey_filled));
            mButtonSave.setTextColor(getActivity().getResources().getColor(R.color.divider_color));
            // Save runs submitEditForm and then writes save_changes "true". That write happens
            // even when a check fails and no request is sent.
            mButtonSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitEditForm();
                    tinydb.putString("save_changes", "true");
                }
            });
            // The default address cannot be deleted: an alert with only an OK button explains why.
            // Any other address is deleted using the token and addressId.
            mButtonDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (address.getDefault()) {
                        AlertDialog Alert = new AlertDialog.Builder(getActivity()).create();
                        Alert.setTitle(env.appAccountAddressbookAddDelete);
                        Alert.setMessage(env.appAccountAddressbookAddDeleteMessage);
                        Alert.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk.toUpperCase(), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                        Alert.show();
                    } else {
                        deleteAddress(new DeleteRequest(tinydb.getString(Vals.CUSTOMER_TOKEN), addressId));
                    }

                }
            });
            textWatcherListeners();
            mShippingCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mButtonSave.setBackground(getActivity().getResources().getDrawable(R.drawable.button_black_filled));
                    mButtonSave.setEnabled(true);
                    mButtonSave.setTextColor(getActivity().getResources().getColor(R.color.white));
                    tinydb.putString("save_changes", "false");
                }
            });
        }
    }

    /**
     * Sends the delete request only when the device is online; otherwise a network dialog is
     * shown. A status of 200 in the body sets save_changes to "true" and pops this fragment. Other
     * replies show the first error message.
     */
    private void deleteAddress(DeleteRequest deleteRequest) {
        // Util.getLanguage returning 1 selects "en", and any other value selects "ar". The same
        // mapping is used by every request here.
        Call<CloudBaseResponse> call = ServerRequests.getInstance(getActivity()).deleteAddress(Util.getLanguage(TinyDB.getInstance()) == 1
                ? "en" : "ar", deleteRequest);

        if (Util.isOnline(getActivity())) {
            showProgress();
            call.enqueue(new Callback<CloudBaseResponse>() {
                @Override
                public void onResponse(Call<CloudBaseResponse> call, Response<CloudBaseResponse> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {
                                tinydb.putString("save_changes", "true");
                                getFragmentManager().popBackStack();
                            } else {
                                showToast("" + response.body().getStatus().getErrorMessages().get(0));
                            }
                        } else {
                            // A non-2xx reply's error body is parsed as JSON, and
                            // status.error_messages[0] is shown. A missing key or invalid JSON
                            // goes to the catch block, which shows the generic error.
                            JSONObject root = new JSONObject("" + response.errorBody().string());
                            showToast("" + root.getJSONObject("status").getJSONArray("error_messages").getString(0));
                        }
                    } catch (Exception e) {
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse> call, Throwable t) {
                    hideProgress();
                    showToast(env.appGenericProblemError);
                }
            });
        } else {
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /**
     * Validating form
     */
    private void submitEditForm() {
        if (!emptyNameField()) {
            return;
        }

        if (!emptyCodeField()) {
            return;
        }

        if (!emptyTelephoneField()) {
            return;
        }

        if (!emptyCountryField()) {
            return;
        }
        selectTypedCountry();
        if (countries.get(selectedCountry).getStates_api() == 1) {
            if (!emptyStateField()) {
                return;
            }
        }

        if (!emptyCityField()) {
            return;
        }

        if (!emptyAddressField()) {
            return;
        }
        if (countries.get(selectedCountry).getPostcode_required() == 1) {
            if (!emptyPostCode()) {
                return;
            }
        }


        // The phone is sent as the dial code followed by the number, and the default flag as "1"
        // or "0". The location arguments are empty strings.
        editAddress(tinydb.getString(Vals.CUSTOMER_TOKEN), addressId, etName.getText().toString(), etlast.getText().toString(), etAddress.getText().toString(),
                etStreetName.getText().toString(), etCity.getText().toString(), etState.getText().toString(),
                countries.get(selectedCountry).getIsoCode2(), "", "", etCode.getText().toString()+etPhone.getText().toString(),
                mShippingCheck.isChecked() ? "1" : "0", etOptional.getText().toString(), etPostCode.getText().toString());
    }


    /**
     * Like the other "empty" checks below, this returns true when the field has non-blank text. On
     * failure it shows the error, focuses the field and returns false.
     */
    private boolean emptyAddressField() {
        if (etAddress.getText().toString().trim().isEmpty()) {
            inputLayoutaddress.setError(env.appAccountAddressbookAddValidAddress);
            requestFocus(etAddress);
            return false;
        } else {
            inputLayoutaddress.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Only called when the country's states_api is 1. A blank state fails, and a space-only state
     * counts as blank because of trim.
     */
    private boolean emptyStateField() {
        if (etState.getText().toString().trim().isEmpty()) {
            inputLayoutState.setError(env.appAccountAddressbookStateRequired);
            inputLayoutState.setErrorEnabled(true);
            requestFocus(etState);
            return false;
        } else {
            inputLayoutState.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Required for every country. The text is sent as typed or picked, with no link to
     * selectedCity.
     */
    private boolean emptyCityField() {
        if (etCity.getText().toString().trim().isEmpty()) {
            inputLayoutCity.setError(env.appAccountAddressbookCityRequired);
            inputLayoutCity.setErrorEnabled(true);
            requestFocus(etCity);
            return false;
        } else {
            inputLayoutCity.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * The text is checked only for being blank. selectTypedCountry then decides which list entry
     * the text points to.
     */
    private boolean emptyCountryField() {
        if (etCountry.getText().toString().trim().isEmpty()) {
            inputLayoutCountry.setError(env.appAccountAddressbookAddCountryRequired);
            inputLayoutCountry.setErrorEnabled(true);
            requestFocus(etCountry);
            return false;
        } else {
            inputLayoutCountry.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Uses the postal-code hint text as its error message. It runs only when the country requires
     * a postcode.
     */
    private boolean emptyPostCode() {
        if (etPostCode.getText().toString().trim().isEmpty()) {
            inputLayoutPostCode.setError(env.appAccountAddressbookAddAddressPostal);
            inputLayoutPostCode.setErrorEnabled(true);
            requestFocus(etPostCode);
            return false;
        } else {
            inputLayoutPostCode.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * The keyboard is forced open only when the view really took focus. onDetach sets the window
     * back to always hidden.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Validates the first name. A blank or space-only value shows the first-name error and moves
     * focus.
     */
    private boolean emptyNameField() {
        if (etName.getText().toString().trim().isEmpty()) {
            inputLayoutname.setError(env.appAccountAddressbookAddValidFname);
            inputLayoutname.setErrorEnabled(true);
            requestFocus(etName);
            return false;
        } else {
            inputLayoutname.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Only submitAddForm calls this, so an edit can be saved without a last name.
     */
    private boolean validateLastName() {
        if (etlast.getText().toString().trim().isEmpty()) {
            inputLayoutLastName.setError(env.appAccountAddressbookAddValidLname);
            inputLayoutLastName.setErrorEnabled(true);
            requestFocus(etlast);
            return false;
        } else {
            inputLayoutLastName.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * A blank code sets an empty error text and does not move focus, so the form simply stops at
     * this step.
     */
    private boolean emptyCodeField() {
        if (etCode.getText().toString().trim().isEmpty()) {
            inputLayoutCode.setError("");
            return false;
        } else {
            inputLayoutCode.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * A blank phone shows the phone error and focuses the phone field. The number's format is not
     * checked.
     */
    private boolean emptyTelephoneField() {
        if (etPhone.getText().toString().trim().isEmpty()) {
            inputLayoutPhone.setError(env.appRegisterValidPhone);
            requestFocus(etPhone);
            return false;
        } else {
            inputLayoutPhone.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Sends a new address for the signed-in customer. The first data item's popup_content decides
     * whether to leave right away or first show a popup that cannot be cancelled.
     */
    private void addAddress(String customertoken, String firstname, String lastname, String address1, String address2, String city, String zoneId, String country, String lat, String longg, String telephone, String chek, String optional, String postCode) {
        CreateAddressRequest address = null;
        address = new CreateAddressRequest(customertoken, firstname, lastname, address1, address2, city, zoneId, country, lat, longg, telephone, chek, optional, postCode);

        Call<CloudBaseResponse<AddAdressData>> call = ServerRequests.getInstance(getActivity()).addAddress(Util.getLanguage(TinyDB.getInstance()) == 1
                ? "en" : "ar", address);
        if (Util.isOnline(getActivity())) {
            showProgress();
            call.enqueue(new Callback<CloudBaseResponse<AddAdressData>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<AddAdressData>> call, Response<CloudBaseResponse<AddAdressData>> response) {
                    hideProgress();
                    try {

                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {

                                // An empty popup_content records the country text as a custom
                                // attribute on Insider's current user and navigates back.
                                // Otherwise the popup is shown, and its OK button navigates back.
                                if (response.body().getData().get(0).getPopup_content().equals("")) {
                                    Insider.Instance.getCurrentUser().setCustomAttributeWithString("country", etCountry.getText().toString());
                                    getActivity().onBackPressed();
                                } else {
                                    AlertDialog Alert = new AlertDialog.Builder(getActivity()).create();
                                    Alert.setCancelable(false);
                                    Alert.setMessage(response.body().getData().get(0).getPopup_content());
                                    Alert.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            getActivity().onBackPressed();
                                        }
                                    });
                                    Alert.show();
                                }
                            } else {
                                hideProgress();
                                // A reply with a body but a non-200 status shows the first message
                                // from the body's status.
                                showToast("" + response.body().getStatus().getErrorMessages().get(0));
                            }
                        } else {
                            hideProgress();
                            // Error bodies use the same status.error_messages array as the delete
                            // request. Parsing problems end in the generic error toast.
                            JSONObject root = new JSONObject("" + response.errorBody().string());
                            showToast("" + root.getJSONObject("status").getJSONArray("error_messages").getString(0));
                        }
                    } catch (Exception e) {
                        hideProgress();
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<AddAdressData>> call, Throwable t) {
                    hideProgress();
                    showToast(env.appGenericProblemError);
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /**
     * Posts the edited address with its addressId. A body status of 200 navigates back; any other
     * status, or an error body, shows its first message.
     */
    private void editAddress(String token, String addressId, String firstName, String lastname, String address1, String address2, String city, String zone_id,
                             String country, String lat, String longi, String Telephone, String chk, String optional, String postCode) {
        EditAddressRequest editAddressRequest = null;
        editAddressRequest = new EditAddressRequest(token, addressId, firstName, lastname, address1, address2, city, zone_id, country, "", "", Telephone, chk, optional, postCode);

        Call<Example> call = ServerRequests.getInstance(getActivity()).editAddress(Util.getLanguage(TinyDB.getInstance()) == 1
                ? "en" : "ar", editAddressRequest);
        if (Util.isOnline(getActivity())) {
            showProgress();
            call.enqueue(new Callback<Example>() {
                @Override
                public void onResponse(Call<Example> call, Response<Example> response) {
                    hideProgress();
                    try {

                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {
                                // A body status of 200 goes back to the previous screen.
                                getActivity().onBackPressed();
                            } else {
                                showToast("" + response.body().getStatus().getErrorMessages().get(0));
                            }
                        } else {
                            JSONObject root = new JSONObject("" + response.errorBody().string());
                            showToast("" + root.getJSONObject("status").getJSONArray("error_messages").getString(0));
                        }
                    } catch (Exception e) {
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<Example> call, Throwable t) {
                    hideProgress();
                    showToast(env.appGenericProblemError);
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    @Override
    public void onDetach() {
        // Undoes the always-visible keyboard mode that requestFocus may have set, before the
        // fragment leaves its activity.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onDetach();
    }

    /**
     * Fetches all countries, cities and districts, stores them under LOCATION for later visits and
     * reads them back into the lists. State and city are then locked until a country is picked.
     */
    private void getLocation() {
        Call<CloudBaseResponse<CountryData>> call = ServerRequests.getInstance(getActivity()).getLocation(Util.getLanguage(tinydb) == 1 ? "en" : "ar");

        if (Util.isOnline(getActivity())) {
            showProgress();
            call.enqueue(new Callback<CloudBaseResponse<CountryData>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<CountryData>> call, Response<CloudBaseResponse<CountryData>> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {
                                hideProgress();
                                // Stores the first data item and reads it back right away, so the
                                // lists in use are the same ones the next onCreateView will load.
                                tinydb.putObject(Vals.LOCATION, response.body().getData().get(0));
                                CountryData countryData = (CountryData) tinydb.getObject(Vals.LOCATION, CountryData.class);
                                countries = countryData.getCountries();
                                cities = countryData.getCities();
                                district = countryData.getDistricts();
                                // City and state are disabled once the data arrives. Picking a
                                // country enables both again.
                                etCity.setEnabled(false);
                                etState.setEnabled(false);
                                // Matches the stored guest "country" name so selectedCountry
                                // points at it. The last match wins, and with no match the index
                                // stays at 0.
                                for (int i = 0; i < countries.size(); i++) {
                                    if (countries.get(i).getName().equalsIgnoreCase(tinydb.getString("country"))) {
                                        selectedCountry = i;
                                    }
                                }
                            } else {
                                hideProgress();
                                // If the body or its message list is missing, the inner catch
                                // simply skips the alert.
                                try {
                                    // The body's status carries the messages, and only the first
                                    // message is shown.
                                    String errorMEssage = "" + response.body().getStatus().getErrorMessages().get(0);
                                    AlertDialog.Builder alertadd = new AlertDialog.Builder(getActivity());
                                    final AlertDialog alertDialog;
                                    alertadd.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                    alertDialog = alertadd.create();
                                    alertDialog.setCancelable(false);
                                    alertDialog.setMessage(errorMEssage);
                                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();
                                } catch (Exception r) {
                                    // unreadable error body: nothing to show
                                }
                            }
                        } else {
                            hideProgress();
                            try {
                                // The error body must be JSON with status.error_messages as an
                                // array. The first entry is shown in an alert that cannot be
                                // cancelled.
                                String stream = "" + response.errorBody().string();
                                JSONObject root = new JSONObject(stream);
                                JSONObject status = root.getJSONObject("status");
                                JSONArray error_messages = status.getJSONArray("error_messages");
                                String errorMEssage = error_messages.getString(0);
                                AlertDialog.Builder alertadd = new AlertDialog.Builder(getActivity());
                                final AlertDialog alertDialog;
                                alertadd.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                alertDialog = alertadd.create();
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(errorMEssage);
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            } catch (Exception e) {
                                // unreadable error body: nothing to show
                            }
                        }
                    } catch (Exception e) {
                        hideProgress();
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<CountryData>> call, Throwable t) {
                    hideProgress();
                    showToast(env.appGenericProblemError);
                }
            });
        } else {
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /**
     * The argument is a country id or a state code, whichever the city click handler chose. A
     * non-empty reply opens a picker; an empty one turns the field into free text with the
     * keyboard open.
     */
    private void getCity(String zone_id) {
        Call<CloudBaseResponse<City>> call = ServerRequests.getInstance(getActivity()).getCity(String.valueOf(zone_id), Util.getLanguage(tinydb) == 1 ? "en" : "ar");

        if (Util.isOnline(getActivity())) {
            showProgress();
            call.enqueue(new Callback<CloudBaseResponse<City>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<City>> call, Response<CloudBaseResponse<City>> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {
                                hideProgress();
                                // Replaces the cached city list, so later name lookups use only
                                // this reply's cities.
                                cities = response.body().getData();
                                CityStrings = new ArrayList<>();
                                for (City city : cities) {
                                    CityStrings.add(city.getName());
                                }
                                // With choices available, the field stops taking focus, so taps
                                // open the picker rather than typing.
                                if (CityStrings.size() > 0) {
                                    etCity.setFocusableInTouchMode(false);
                                    etCity.setFocusable(false);
                                    searchListDialog = new SearchListDialog();
                                    searchListDialog.setList(CityStrings);
                                    searchListDialog.setCancelable(true);
                                    searchListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            etCity.setText(parent.getItemAtPosition(position).toString());
                                            inputLayoutCity.setError("");
                                            inputLayoutCity.setErrorEnabled(false);
                                            // Records the index of the last city whose name equals
                                            // the picked label, ignoring case.
                                            for (City city : cities) {
                                                if (city.getName().equalsIgnoreCase(parent.getItemAtPosition(position).toString())) {
                                                    selectedCity = cities.indexOf(city);
                                                }
                                            }
                                            searchListDialog.dismiss();
                                        }
                                    });

                                    searchListDialog.show(getFragmentManager(), null);
                                } else {
                                    // With no cities for the key, the user types the city, and the
                                    // keyboard is forced open.
                                    etCity.setFocusableInTouchMode(true);
                                    etCity.setFocusable(true);
                                    etCity.requestFocus();
                                    showKeyboard();
                                }
                            } else {
                                hideProgress();
                                try {
                                    String errorMEssage = "" + response.body().getStatus().getErrorMessages().get(0);
                                    AlertDialog.Builder alertadd = new AlertDialog.Builder(getActivity());
                                    final AlertDialog alertDialog;
                                    alertadd.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                    alertDialog = alertadd.create();
                                    alertDialog.setCancelable(false);
                                    alertDialog.setMessage(errorMEssage);
                                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();
                                } catch (Exception e) {
                                    // unreadable error body: nothing to show
                                }
                            }
                        } else {
                            hideProgress();
                            try {
                                String stream = "" + response.errorBody().string();
                                JSONObject root = new JSONObject(stream);
                                JSONObject status = root.getJSONObject("status");
                                JSONArray error_messages = status.getJSONArray("error_messages");
                                String errorMEssage = error_messages.getString(0);
                                AlertDialog.Builder alertadd = new AlertDialog.Builder(getActivity());
                                final AlertDialog alertDialog;
                                alertadd.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                alertDialog = alertadd.create();
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(errorMEssage);
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            } catch (Exception e) {
                                // unreadable error body: nothing to show
                            }
                        }
                    } catch (Exception e) {
                        hideProgress();
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<City>> call, Throwable t) {
                    hideProgress();
                    showToast(env.appGenericProblemError);
                }
            });
        } else {
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /**
     * Works like getCity, but for states. A non-empty list opens a picker that sets the state,
     * clears the city and records selectedZone; an empty list lets the user type the state.
     */
    private void getState(String zone_id) {
        Call<CloudBaseResponse<States>> call = ServerRequests.getInstance(getActivity()).getState(String.valueOf(zone_id), Util.getLanguage(tinydb) == 1 ? "en" : "ar");

        if (Util.isOnline(getActivity())) {
            call.enqueue(new Callback<CloudBaseResponse<States>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<States>> call, Response<CloudBaseResponse<States>> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {
                                hideProgress();
                                // Stored in the field, so the city click handler can send the code
                                // of the state picked here.
                                states = response.body().getData();
                                statesStrings = new ArrayList<>();
                                for (States states : states) {
                                    statesStrings.add(states.getName());
                                }
                                if (statesStrings.size() > 0) {
                                    etState.setFocusableInTouchMode(false);
                                    etState.setFocusable(false);
                                    searchListDialog = new SearchListDialog();
                                    searchListDialog.setList(statesStrings);
                                    searchListDialog.setCancelable(true);
                                    searchListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            etState.setText(parent.getItemAtPosition(position).toString());
                                            // A new state makes any city picked for the old state
                                            // invalid, so the city is cleared.
                                            etCity.setText("");
                                            //clear city left from the old state
                                            inputLayoutState.setError("");
                                            inputLayoutState.setErrorEnabled(false);
                                            for (States states : states) {
                                                if (states.getName().equalsIgnoreCase(parent.getItemAtPosition(position).toString())) {
                                                    // The loop variable hides the field called states,
                                                    // so AddAddressFragment.this.states reaches the list
                                                    // to take the index from.
                                                    selectedZone = AddAddressFragment.this.states.indexOf(states);
                                                }
                                            }
                                            searchListDialog.dismiss();
                                        }
                                    });

                                    searchListDialog.show(getFragmentManager(), null);
                                } else {
                                    // No states came back, so the field becomes a text box with
                                    // the keyboard forced open.
                                    etState.setFocusableInTouchMode(true);
                                    etState.setFocusable(true);
                                    etState.requestFocus();
                                    showKeyboard();
                                }
                            } else {
                                hideProgress();
                                try {
                                    String errorMEssage = "" + response.body().getStatus().getErrorMessages().get(0);
                                    AlertDialog.Builder alertadd = new AlertDialog.Builder(getActivity());
                                    final AlertDialog alertDialog;
                                    alertadd.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                    alertDialog = alertadd.create();
                                    alertDialog.setCancelable(false);
                                    alertDialog.setMessage(errorMEssage);
                                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();
                                } catch (Exception e) {
                                    // unreadable error body: nothing to show
                                }
                            }
                        } else {
                            hideProgress();
                            try {
                                String stream = "" + response.errorBody().string();
                                JSONObject root = new JSONObject(stream);
                                JSONObject status = root.getJSONObject("status");
                                JSONArray error_messages = status.getJSONArray("error_messages");
                                String errorMEssage = error_messages.getString(0);
                                AlertDialog.Builder alertadd = new AlertDialog.Builder(getActivity());
                                final AlertDialog alertDialog;
                                alertadd.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                alertDialog = alertadd.create();
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(errorMEssage);
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            } catch (Exception e) {
                                // unreadable error body: nothing to show
                            }
                        }
                    } catch (Exception e) {
                        hideProgress();
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<States>> call, Throwable t) {
                    hideProgress();
                    showToast(env.appGenericProblemError);
                }
            });
        } else {
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /**
     * Watches one input, chosen by its view id, and turns any user edit into an enabled save
     * button. It does nothing while prefilling is true.
     */
    private class MyTextWatcher implements TextWatcher {
        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Changes made while the screen fills itself are ignored, so save stays disabled until
            // the user types.
            if (prefilling) {
                return;
            }
            // Most fields set updated, enable save and colour it black. A country change only
            // colours it and sets updated. The postcode field has no case, so a postcode edit
            // counts only once updated is already true.
            switch (view.getId()) {
                case R.id.address_user_name:
                    updated = true;
                    mButtonSave.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
                    mButtonSave.setEnabled(true);
                    break;
                case R.id.address_last_name_et:
                    updated = true;
                    mButtonSave.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
                    mButtonSave.setEnabled(true);
                    break;
                case R.id.address_city_et:
                    mButtonSave.setEnabled(true);
                    updated = true;
                    mButtonSave.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
                    break;
                case R.id.address_one_et:
                    mButtonSave.setEnabled(true);
                    updated = true;
                    mButtonSave.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
                    break;
                case R.id.address_details_et:
                    mButtonSave.setEnabled(true);
                    mButtonSave.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
                    updated = true;
                    break;
                case R.id.address_two_et:
                    mButtonSave.setEnabled(true);
                    mButtonSave.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
                    updated = true;
                    mButtonSave.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
                    break;
                case R.id.code_et:
                    mButtonSave.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
                    mButtonSave.setEnabled(true);
                    updated = true;
                    break;
                case R.id.phone_et:
                    mButtonSave.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
                    mButtonSave.setEnabled(true);
                    updated = true;
                    break;
                // A country change never enables save by itself, though it sets updated, which the
                // edit-screen block below then acts on.
                case R.id.address_country_et:
                    mButtonSave.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
                    updated = true;
                    break;
                case R.id.et_guest_email:
                    mButtonSave.setEnabled(true);
                    mButtonSave.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
                    updated = true;
                    break;
                case R.id.address_State_et:
                    mButtonSave.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
                    mButtonSave.setEnabled(true);
                    updated = true;
                    break;
            }

            // On the edit screen, once anything has changed, each later change applies the black
            // drawable, enables save, sets white text and writes save_changes "false".
            if (updated) {
                if (!getArguments().get(Vals.IS_ADD_SCREEN).equals("true")) {
                    mButtonSave.setBackground(getActivity().getResources().getDrawable(R.drawable.button_black_filled));
                    mButtonSave.setEnabled(true);
                    mButtonSave.setTextColor(getActivity().getResources().getColor(R.color.white));
                    tinydb.putString("save_changes", "false");
                }
            }
        }
    }

    /**
     * Builds a JSON body of the form {guest_token, address:{...}}, copies the values into TinyDB
     * for the next visit, and posts it. Any 2xx reply counts as success; an error body must hold a
     * shipping_telephone message.
     */
    private void guestSetAddress(String firstname, String lastname, String email, String shippingTelefone, String telefone,
                                 String countryId, String zoneId, String city, String address2, String lat, String longg, String address1, String optional, String postCode, String postalCode) {

        RequestBody body = null;
        JSONObject root = null;
        try {
            root = new JSONObject();

            // The guest token is added only when there is no customer token; a signed-in caller
            // sends just the address.
            if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                root.put("guest_token", tinydb.getString("guest_token"));
            }

            JSONObject addressObject = new JSONObject();

            addressObject.put("firstname", firstname);
            addressObject.put("lastname", lastname);
            addressObject.put("email", email.trim());
            addressObject.put("shipping_telephone", shippingTelefone);
            addressObject.put("country_id", countryId);
            addressObject.put("telephone_start", telefone);
            addressObject.put("region", zoneId);
            addressObject.put("city", city);
            addressObject.put("address_2", address2);
            addressObject.put("address_1", address1);
            // The postCode key takes the last argument, and near_by_district takes optional.
            addressObject.put("postCode", postalCode);
            addressObject.put("near_by_district", optional);


            root.put("address", addressObject);

            // These keys are the ones onCreateView and the guest edit screen read back. Some are
            // taken straight from the fields rather than from the arguments.
            tinydb.putString("zone_id", zoneId);
            tinydb.putString("city", city);
            tinydb.putString("address_2", address2);
            tinydb.putString("email", email.trim());
            tinydb.putString("country", etCountry.getText().toString());
            tinydb.putString("phone_code", etCode.getText().toString());
            tinydb.putString("country_id", countryId);
            tinydb.putString("user_state", etState.getText().toString());
            tinydb.putString("optional", etOptional.getText().toString());
            tinydb.putString("street_name", etStreetName.getText().toString());
            tinydb.putString("postCode", postalCode);
            tinydb.putString("firstname", firstname);
            tinydb.putString("lastname", lastname);
            tinydb.putString("near_by_district", optional);
            tinydb.putString("address1", etAddress.getText().toString());
            tinydb.putString("phone", etPhone.getText().toString());
            tinydb.putBoolean("edit_guest_address", true);
            // Records the save time as whole minutes since the epoch. For example, 90,000
            // milliseconds becomes 1.
            tinydb.putLong("guest_time_stemp_l", TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If JSON building threw, the values written before the failure are still stored, and the
        // body holds whatever was added so far.
        String descriptionString = root.toString();

        try {
            // The body is sent as UTF-8 bytes with an application/json media type.
            body = RequestBody.create(MediaType.parse("application/json"), descriptionString.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Call<CloudBaseResponse> call = ServerRequests.getInstance(getActivity()).setGuestShippingAddress(Util.getLanguage(TinyDB.getInstance()) == 1
                ? "en" : "ar", body);
        if (Util.isOnline(getActivity())) {
            showProgress();
            call.enqueue(new Callback<CloudBaseResponse>() {
                @Override
                public void onResponse(Call<CloudBaseResponse> call, Response<CloudBaseResponse> response) {
                    hideProgress();
                    try {

                        // No status code in the body is checked here. text_changed is set, the
                        // stored price_after_discount is cleared, and the screen navigates back.
                        if (response.isSuccessful()) {
                            hideProgress();
                            tinydb.putBoolean("text_changed", true);
                            tinydb.putString("price_after_discount", "");
                            getActivity().onBackPressed();
                        } else {
                            hideProgress();
                            String stream = "" + response.errorBody().string();
                            JSONObject root = new JSONObject(stream);
                            JSONObject status = root.getJSONObject("status");
                            // Here error_messages is read as an object keyed by field. Only the
                            // shipping_telephone message is shown; any other shape goes to the
                            // catch and the generic toast.
                            JSONObject error_messages = status.getJSONObject("error_messages");
                            String errorMEssage = error_messages.getString("shipping_telephone");

                            AlertDialog.Builder alertadd = new AlertDialog.Builder(getActivity());
                            final AlertDialog alertDialog;
                            alertadd.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                            alertDialog = alertadd.create();
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage(errorMEssage);
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                    } catch (Exception e) {
                        hideProgress();
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<CloudBaseResponse> call, Throwable t) {
                    // A transport failure shows the network dialog, unlike the other requests,
                    // which show a toast.
                    hideProgress();
                    Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }


    /**
     * Toggles the soft keyboard with SHOW_FORCED. It is used when a state or city field becomes
     * free text.
     */
    public void showKeyboard() {

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

    }

    /**
     * Toggles the soft keyboard with HIDE_IMPLICIT_ONLY through the activity's InputMethodManager.
     */
    @Override
    public void closeKeyboard() {

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }
}
