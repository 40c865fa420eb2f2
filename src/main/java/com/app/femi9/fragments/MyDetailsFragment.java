/*
 * Shows the signed-in user's stored profile (name, email, birth date, dial code and phone) in
 * editable fields and sends edits to the server. setUserDataFromDB fills the fields from the first
 * LoginData record in Realm, and the date picker keeps serverDate in yyyy-MM-dd form. Any text
 * change or gender selection enables the save button and writes "save_changes" = "false" to
 * TinyDB, while pressing save writes "true" and calls changeDetails. On a status of 200,
 * changeDetails replaces the stored LoginData, updates the Insider user profile, refreshes the
 * navigation list and pops this fragment. onResume runs the same save once when TinyDB's "button"
 * flag is 1.
 */
package com.app.femi9.fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.data.request.MyDetailsRequest;
import com.app.femi9.data.response.Example;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;
import com.ehsanmashhadi.library.model.Country;
import com.ehsanmashhadi.library.view.CountryPicker;
import com.ehsanmashhadi.library.view.RecyclerViewAdapter;
import com.google.android.material.textfield.TextInputLayout;
import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderIdentifiers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyDetailsFragment extends CoreFragment {
    private EditText etFistName, etLastName, etDob, etEmail, mCode, etphone;
    private Button btnSave;
    private TextInputLayout inputLayoutFirstName, inputLayoutLastName, inputLayoutEmail, inputLayoutDob, inputLayoutCode, inputLayoutTelephone;
    private RadioGroup radioGroup;
    private RadioButton chckGirl, chckGuy;
    /**
     * Built from the submitted values after a successful save, then written to Realm in place of
     * the old record.
     */
    private LoginData loginResponse;
    private Calendar myCalendar;
    /**
     * Birth date in yyyy-MM-dd form, set by setUserDataFromDB or updateLabel. It stays null when
     * no date is stored and none is picked, and then an empty dob string is sent.
     */
    private String serverDate;
    DatePickerDialog dialogPicker;
    private boolean update;
    private List<String> data_TelephoneArray;
    private static final String arabic = "\u06f0\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f9";

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_details, container, false);
        // Screen title and all field labels come from the env string set, so they follow the app's
        // language.
        changeTitle(env.appScreenMyDetailsTitle);
        data_TelephoneArray = env.appRegisterCodes;

        inputLayoutFirstName = view.findViewById(R.id.my_details_fist_name);
        inputLayoutLastName = view.findViewById(R.id.my_details_last_name);
        inputLayoutEmail = view.findViewById(R.id.my_details_email);
        inputLayoutDob = view.findViewById(R.id.my_details_dob);
        radioGroup = view.findViewById(R.id.radioGroup);
        chckGirl = view.findViewById(R.id.girl);
        chckGuy = view.findViewById(R.id.guy);
        etFistName = view.findViewById(R.id.my_details_fist_name_et);
        etLastName = view.findViewById(R.id.my_details_last_name_et);
        etDob = view.findViewById(R.id.my_details__dob_et);
        etEmail = view.findViewById(R.id.my_details_email_et);
        btnSave = view.findViewById(R.id.btn_save);

        mCode = view.findViewById(R.id.code_et);
        etphone = view.findViewById(R.id.phone_et);
        inputLayoutTelephone = view.findViewById(R.id.phone_txt);
        inputLayoutCode = view.findViewById(R.id.code_txt);

        // The name, email and birth date hints are upper-cased; the code and telephone hints are
        // used as given.
        inputLayoutFirstName.setHint(env.appDetailsName.toUpperCase());
        inputLayoutLastName.setHint(env.appAccountMyDetailsLastName.toUpperCase());
        inputLayoutEmail.setHint(env.appAccountMyDetailsEmail.toUpperCase());
        inputLayoutDob.setHint(env.appAccountMyDetailsDob.toUpperCase());
        inputLayoutCode.setHint(env.appAccountMyDetailsCode);
        inputLayoutTelephone.setHint(env.appAccountMyDetailsTelephone);
        btnSave.setText(env.appAccountMyDetailsSave);
        chckGirl.setText(env.appAccountMyDetailsFemale.toUpperCase());
        chckGuy.setText(env.appAccountMyDetailsMale.toUpperCase());

        // Countries listed here are left out of the dial-code picker.
        List<String> list = new ArrayList<>();
        list.add("Guernsey");
        list.add("Isle of Man");
        list.add("Jersey");
        mCode.setOnClickListener(v -> {
            new CountryPicker.Builder(getActivity())
                    .showingFlag(false)
                    .enablingSearch(true)
                    .showingDialCode(true)
                    .setPreSelectedCountry("Saudi Arabia")
                    .exceptCountriesName(list)
                    .setCountrySelectionListener(new RecyclerViewAdapter.OnCountryClickListener() {
                        @Override
                        public void onCountrySelected(Country country) {
                            // Drops the first character of the dial code, so a code such as "+966"
                            // is stored as "966". The "+" is added back only when the Insider
                            // phone identifier is built.
                            mCode.setText(country.getDialCode().substring(1));
                        }
                    })
                    .build()
                    .show((AppCompatActivity) getActivity());
        });

        // A gender selection marks the form as changed in the same way as MyTextWatcher, enabling
        // save and setting "save_changes" to "false".
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                btnSave.setBackground(getActivity().getResources().getDrawable(R.drawable.button_black_filled));
                btnSave.setEnabled(true);
                btnSave.setTextColor(getActivity().getResources().getColor(R.color.white));
                tinydb.putString("save_changes", "false");
            }
        });


        // The birth date field opens a picker instead of taking typed input.
        etDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCalender();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the changes as saved before the request is sent, even if the request later
                // fails.
                tinydb.putString("save_changes", "true");
                // Splits serverDate on "-", passes each part through arabicToDecimal and rejoins
                // the parts with "-". A plain "1990-05-03" comes out unchanged, and a null
                // serverDate gives "".
                String[] splitDate = serverDate == null ? new String[0] : serverDate.split("-");
                String str = "";
                for (int i = 0; i < splitDate.length; i++) {
                    str = str.equals("") ? arabicToDecimal(splitDate[i]) : str + "-" + arabicToDecimal(splitDate[i]);
                }
                // First and last names are joined with one space and trimmed, so an empty last
                // name sends only the first name.
                changeDetails(etEmail.getText().toString(), str, (etFistName.getText() + " " + etLastName.getText()).trim(), mCode.getText().toString(), etphone.getText().toString());
            }
        });

        // Save starts disabled and becomes enabled only through an edit, a gender choice or a
        // valid picked date.
        btnSave.setEnabled(false);


        // Arabic fonts are applied only when the device language is "ar".
        if (Locale.getDefault().getLanguage().equals("ar")) {
            applyArabicFonts();
        }
        // The fields are filled before the text watchers are attached, so loading stored data does
        // not enable save or change "save_changes".
        setUserDataFromDB();

        // From here on every programmatic setText counts as an edit too, including the dial code
        // from the picker and the date from updateLabel.
        etphone.addTextChangedListener(new MyTextWatcher(etphone));
        mCode.addTextChangedListener(new MyTextWatcher(mCode));
        etFistName.addTextChangedListener(new MyTextWatcher(etFistName));
        etLastName.addTextChangedListener(new MyTextWatcher(etLastName));
        etEmail.addTextChangedListener(new MyTextWatcher(etEmail));
        etDob.addTextChangedListener(new MyTextWatcher(etDob));


        return view;
    }

    /**
     * Only the input layouts, radio buttons and save button get the Arabic font; the edit texts
     * keep their own.
     */
    private void applyArabicFonts() {
        inputLayoutFirstName.setTypeface(vrFont);
        inputLayoutLastName.setTypeface(vrFont);
        inputLayoutEmail.setTypeface(vrFont);
        inputLayoutDob.setTypeface(vrFont);
        chckGirl.setTypeface(vrFont);
        chckGuy.setTypeface(vrFont);
        btnSave.setTypeface(vrFont);
    }

    /**
     * Expects a stored LoginData with a non-null name; otherwise this throws a
     * NullPointerException while the view is being created.
     */
    public void setUserDataFromDB() {
        LoginData loginData = realm.where(LoginData.class).findFirst();
        // The account keeps one name: the first name is the text before the first space and the
        // last name the rest, and saving joins them again.
        String name = loginData.getName();
        etFistName.setText(name.contains(" ") ? name.substring(0, name.indexOf(' ')) : name);
        etLastName.setText(name.contains(" ") ? name.substring(name.indexOf(' ') + 1) : "");
        etEmail.setText(loginData.getEmail());
        // Stored dates are yyyy-MM-dd. The field shows dd-MM-yyyy and serverDate holds yyyy-MM-dd.
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat targetFormatServer = new SimpleDateFormat("yyyy-MM-dd");
        // With no stored birth date, both etDob and serverDate are left as they were.
        if (loginData.getDateOfBirth() != null) {

            Date date = null;
            try {
                date = originalFormat.parse((loginData.getDateOfBirth()));
                String formattedDate = targetFormat.format(date);
                serverDate = targetFormatServer.format(date);
                etDob.setText(formattedDate);

            } catch (ParseException e) {
                // A stored date that does not parse as yyyy-MM-dd is shown unchanged and sent back
                // unchanged.
                e.printStackTrace();
                serverDate = loginData.getDateOfBirth();
                etDob.setText((loginData.getDateOfBirth()));
            }


        }
        // The stored country code is expected without a leading "+", matching what the picker
        // writes into mCode.
        etphone.setText(loginData.getTelephone());
        mCode.setText(loginData.getCountry_code());
    }

    /**
     * Opens the date picker at the date currently shown in etDob, read as dd-MM-yyyy parts. For
     * example, "03-05-1990" opens at year 1990, month index 4 and day 3, with no date later than
     * now allowed.
     */
    private void showCalender() {
        myCalendar = Calendar.getInstance();
        // Copies the picked day into myCalendar, keeping the current time of day, and then
        // validates and shows it through updateLabel.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };

        try {
            String[] splitDateFormat = etDob.getText().toString().split("-");
            dialogPicker = new DatePickerDialog(getActivity(), date, Integer.parseInt(splitDateFormat[2]), Integer.parseInt(splitDateFormat[1]) - 1, Integer.parseInt(splitDateFormat[0]));
            dialogPicker.getDatePicker().setMaxDate(System.currentTimeMillis());
            dialogPicker.setCancelable(false);
            dialogPicker.show();

        } catch (Exception e) {
            new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR),
                    myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
        }


    }

    /**
     * Formats myCalendar as yyyy-MM-dd into serverDate, then parses it back so the comparison uses
     * midnight of the picked day. Picking today gives midnight today, which is not after now, so
     * it is accepted. serverDate is updated even when the date is rejected.
     */
    private void updateLabel() {
        update = true;

        // Both formats use the default locale. The save paths run each date part through
        // arabicToDecimal before sending.
        SimpleDateFormat serverFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        SimpleDateFormat DateFormate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        serverDate = DateFormate.format(myCalendar.getTime());
        Calendar cal = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        Date date = null;
        try {
            date = DateFormate.parse(serverDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date);

        cal2.setTime(cal.getTime());
        // A future date shows the env error and disables save. A valid date shows as dd-MM-yyyy
        // and enables save.
        if (cal1.after(cal2)) {
            inputLayoutDob.setError(env.appRegisterValidDob);
            inputLayoutDob.setErrorEnabled(true);
            btnSave.setEnabled(false);
        } else {
            inputLayoutDob.setErrorEnabled(false);
            etDob.setText(serverFormat.format(myCalendar.getTime()));
            btnSave.setEnabled(true);

        }
    }


    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    /**
     * Hides the soft keyboard for the hosting window as this fragment leaves.
     */
    @Override
    public void onDetach() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onDetach();
    }


    /**
     * Sends the given details with the customer token from TinyDB. dob is expected as yyyy-MM-dd,
     * and teleExe is the dial code without "+".
     */
    public void changeDetails(final String email, String dob, String name, final String teleExe, final String telephone) {

        String lang = "en";
        // A language value of 1 selects "en" and any other value selects "ar"; the chosen code is
        // passed to editMyDetails.
        if (Util.getLanguage(TinyDB.getInstance()) == 1) {
            lang = "en";
        } else {
            lang = "ar";
        }


        // Intialize server requests to call a function from interface method.
        Call<Example> changeUserDetails = ServerRequests.getInstance(getActivity()).editMyDetails(lang, new MyDetailsRequest(tinydb.getString(Vals.CUSTOMER_TOKEN), email, dob, name, teleExe, telephone));


        // Check if internet connection was connected.
        if (Util.isOnline(getActivity())) {

            // Calling a function to show progress dialog until receive any response.
            showProgress();


            // The call is created before the online check but is enqueued only when the device is
            // online. Each branch below hides the progress indicator first.
            changeUserDetails.enqueue(new Callback<Example>() {
                @Override
                public void onResponse(Call<Example> call, Response<Example> response) {

                    // Cancel the progress dialog.
                    hideProgress();
                    try {

                        // Check the response is successful.
                        if (response.isSuccessful()) {
                            // HTTP success alone is not enough; the body's own status code must
                            // also be 200 before local data is replaced.
                            if (response.body().getStatus().getCode() == 200) {

                                // Capitalise each word of the success message for the toast.
                                String str = env.appAccountEdituserSuccess;
                                String[] arr = str.split(" ");
                                StringBuilder sb = new StringBuilder();
                                // For example, "profile UPDATED" becomes "Profile Updated". An
                                // empty message splits to one empty word, so nothing is appended
                                // and the toast is empty.
                                if (arr[0].length() > 0) {
                                    sb.append(Character.toUpperCase(arr[0].charAt(0)) + arr[0].subSequence(1, arr[0].length()).toString().toLowerCase());
                                    for (int i = 1; i < arr.length; i++) {
                                        sb.append(" ");
                                        sb.append(Character.toUpperCase(arr[i].charAt(0)) + arr[i].subSequence(1, arr[i].length()).toString().toLowerCase());
                                    }
                                }
                                String output = sb.toString();

                                showToast(output);

                                // Read before clearUserData, because the user id and newsletter
                                // value come only from the old record.
                                LoginData loginResponseOLD = realm.where(LoginData.class).findFirst();


                                // Build the updated user data from the submitted details.
                                loginResponse = new LoginData();
                                loginResponse.setCustomerToken(tinydb.getString(Vals.CUSTOMER_TOKEN));
                                loginResponse.setName(name);
                                loginResponse.setEmail(email);
                                loginResponse.setDateOfBirth(dob);
                                loginResponse.setTelephone(telephone);
                                loginResponse.setCountry_code(teleExe);

                                InsiderIdentifiers identifiers = new InsiderIdentifiers();
                                identifiers.addUserID(loginResponseOLD.getUser_id());
                                identifiers.addEmail(loginResponse.getEmail());
                                // Phone identifier is "+" + code + telephone, so code "966" with
                                // phone "500000000" gives "+966500000000".
                                identifiers.addPhoneNumber("+" + loginResponse.getCountry_code() + loginResponse.getTelephone());

                                Insider.Instance.getCurrentUser().login(identifiers);

                                // The date must match yyyy-MM-dd. Any other form fails to parse
                                // and leaves the Insider birthday unset.
                                if (loginResponse.getDateOfBirth() != null) {
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    Date dateOfBirth;
                                    try {
                                        dateOfBirth = dateFormat.parse(loginResponse.getDateOfBirth());
                                        Insider.Instance.getCurrentUser().setBirthday(dateOfBirth);
                                    } catch (ParseException e) {
                                    }
                                }

                                // The Insider name is the text before the first space, and the
                                // surname is everything after it. "A B C" gives name "A" and
                                // surname "B C". With no space, indexOf returns -1, so the whole
                                // name is used as both name and surname.
                                String str2 = loginResponse.getName();
                                if (str2.contains(" ")) {
                                    String name2 = str2.substring(0, str2.indexOf(" "));
                                    Insider.Instance.getCurrentUser().setName(name2);
                                } else {
                                    Insider.Instance.getCurrentUser().setName(loginResponse.getName());
                                }
                                String surname = loginResponse.getName().substring(loginResponse.getName().indexOf(' ') + 1);
                                Insider.Instance.getCurrentUser().setSurname(surname);


                                // Newsletter is not edited here, so its old value is carried over.
                                // The user data is cleared before adding the new record, so
                                // findFirst later reads this record.
                                loginResponse.setNewsletter(loginResponseOLD.getNewsletter());
                                DBController.with(getActivity()).clearUserData();
                                DBController.with(getActivity()).addUserDetails(loginResponse);

                                ((MainActivity) getActivity()).getAdapter().setList(Util.getLoginNavList(env));

                                // Leaves the screen only after a successful save; both error
                                // branches keep the user on this form.
                                getFragmentManager().popBackStack();
                            } else {
                                // Status other than 200 in a successful HTTP response: the first
                                // server error message is shown in a dialog that must be dismissed
                                // with its button.
                                hideProgress();
                                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }
                        } else {
                            hideProgress();
                            // For an HTTP error, the message is read from status.error_messages[0]
                            // in the error body. A missing body, bad JSON or an empty array throws
                            // and ends in the generic error toast below.
                            JSONObject jObjError = new JSONObject("" + response.errorBody().string());
                            String errorMessage = jObjError.getJSONObject("status").getJSONArray("error_messages").getString(0);
                            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                            alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage(errorMessage);
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();

                        }

                    } catch (Exception e) {
                        // Any exception in onResponse, including one from the success path after
                        // the toast, shows the generic error.
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();

                    }
                }


                @Override
                public void onFailure(Call<Example> call, Throwable t) {

                    // Cancel the progress dialog and show a network error dialog.
                    hideProgress();
                    // Transport failure, such as no connection or a timeout, shows the same
                    // network dialog as the offline branch.
                    Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
                }
            });


        } else {

            // Showing an alert message after checking internet connection.
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);


        }

    }

    @Override
    public void onResume() {
        Log.d("MyDetailFragment", "OnResume called");
        // The "button" flag is reset to 0 before saving, so a value of 1 triggers exactly one save
        // on this resume. The dob is built the same way as in the save button handler, but
        // "save_changes" is not set here.
        if (tinydb.getInt("button") == 1) {
            tinydb.putInt("button", 0);
            String[] splitDate = serverDate == null ? new String[0] : serverDate.split("-");
            String str = "";
            for (int i = 0; i < splitDate.length; i++) {
                str = str.equals("") ? arabicToDecimal(splitDate[i]) : str + "-" + arabicToDecimal(splitDate[i]);
            }
            changeDetails(etEmail.getText().toString(), str, (etFistName.getText() + " " + etLastName.getText()).trim(), mCode.getText().toString(), etphone.getText().toString());

        }
        super.onResume();
    }

    /**
     * Converts Arabic-Indic and Extended Arabic-Indic digits to ASCII digits.
     */
    private String arabicToDecimal(String str) {
        // Output has the same length as the input, with one character mapped per position.
        char[] chars = new char[str.length()];
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);

            // Each digit is shifted by the start of its block minus '0'. For example, 0x0663 -
            // (0x0660 - '0') gives '3'. Characters outside both ranges, such as "-", are copied
            // unchanged.
            if (ch >= 0x0660 && ch <= 0x0669)
                ch -= 0x0660 - '0';
            else if (ch >= 0x06f0 && ch <= 0x06F9)
                ch -= 0x06f0 - '0';

            chars[i] = ch;
        }
        return new String(chars);
    }

    /**
     * One watcher is attached to each editable field. Any change marks the form as edited,
     * whatever the new text is.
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
            btnSave.setBackground(getActivity().getResources().getDrawable(R.drawable.button_black_filled));
            btnSave.setEnabled(true);
            btnSave.setTextColor(getActivity().getResources().getColor(R.color.white));
            tinydb.putString("save_changes", "false");
        }
    }
}
