/*
 * Builds a return request for one order, with one form row for each ordered product. In each row
 * the user picks a quantity, a resolution and a reason from search dialogs, and all rows are then
 * submitted together. onCreateView reads the order and its products from the arguments, starts
 * getRma to load the reason and resolution choices from the server, and inflates and wires the
 * rows. Each row keeps its chosen values as view tags: the quantity tag is the 1-based count, and
 * the resolution and reason tags are codes from the loaded attribute lists. On submit the rows
 * become a JSON array, which addReturn sends with the order id, contact email and comment; on
 * success it swaps in MyReturnsFragment.
 */
package com.app.femi9.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.femi9.R;
import com.app.femi9.data.request.ReturnItem;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.Example;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.data.response.ReturnAttribute;
import com.app.femi9.data.response.ReturnView;
import com.app.femi9.dialog.SearchListDialog;
import com.app.femi9.models.ReturnItemModel;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddReturnFragmentCopy extends CoreFragment {
    /**
     * Packs the return model and order id under the keys onCreateView reads back, "returnItem" and
     * "order_id". The model goes in through putSerializable and comes back through the matching
     * getSerializable cast.
     */
    public static AddReturnFragmentCopy newInstance(ReturnItemModel data, String order_id) {
        AddReturnFragmentCopy addReturn = new AddReturnFragmentCopy();
        Bundle args = new Bundle();
        args.putSerializable("returnItem",data);
        args.putString("order_id",order_id);
        addReturn.setArguments(args);
        return addReturn;
    }
    /**
     * Hold the value last picked in any row. Each row's own choice lives in that row's view tag,
     * and the tag is what submit reads.
     */
    private String condition;
    private String reason;
    private String quantity;
    private Button mButtonSubmit;
    /**
     * These widget fields are reassigned once per row while the form is built, so afterwards they
     * point at the last row's views. The pick handlers look their views up again in their own row.
     */
    private TextInputLayout inputLayoutEmail;
    private EditText etEmail;
    private TextInputLayout inputLayoutItem;
    private EditText etItem;
    private TextInputLayout inputLayoutQuantity;
    private EditText etQuantity;
    private TextInputLayout inputLayoutResolution;
    private EditText etResolution;
    private TextInputLayout inputLayoutCondition;
    private EditText etCondition;
    private TextInputLayout inputLayoutReason;
    private EditText etReason;
    private TextView commentTxt;
    private EditText comment;
    private TextView mInfoText;
    /**
     * Server attribute lists paired by index with the title lists below. The title at position n
     * in data_Resolution describes entry n of data_ResolutionArray, and the pick handlers rely on
     * this to turn a dialog position into a code.
     */
    private List<ReturnAttribute> data_ResolutionArray = new ArrayList<ReturnAttribute>();
    private List<ReturnAttribute> data_ConditionArray = new ArrayList<ReturnAttribute>();
    private List<ReturnAttribute> data_ReasonArray = new ArrayList<ReturnAttribute>();
    /**
     * Starts empty, so a resolution dialog opened before getRma answers shows no choices. The
     * click handler reads the field when it runs, so it sees the list that getRma installs later.
     */
    List<String> data_Resolution = new ArrayList<String>();
    List<String> data_Condition;
    List<String> data_Reason = new ArrayList<String>();
    /**
     * Rebuilt on every quantity click from the tapped row's remaining quantity.
     */
    List<String> data_qty;
    private String product_id;
    private String product_name;
    private String resolution;
    private Integer remain_qty;
    private String order_id;
    /**
     * One dialog field shared by all pickers. Each click replaces it, and the item handler
     * dismisses whichever dialog the field holds at that moment.
     */
    private SearchListDialog searchListDialog;
    private List<ReturnItem> ReturnItem = new ArrayList<>();
    List<String> items_name;
    LinearLayout productListForm;
    int current_position=0;
    int pre__position=0;
    HashMap<String,ReturnItem> ReturnItemHash = new HashMap<>();
    ReturnItemModel returnItem;
    int count =1;
    /**
     * Filled in onCreateView from the first stored LoginData, or left as the empty string when
     * none is stored.
     */
    String user_id = "";
    public static AddReturnFragmentCopy newInstance() {
        AddReturnFragmentCopy addReturn = new AddReturnFragmentCopy();
        return addReturn;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Builds the whole form: it reads the arguments, resolves the user, starts loading the return
     * options, inflates one row per product and wires the pickers and the submit button. getRma is
     * asynchronous, so the rows exist and can be tapped before the reason and resolution lists
     * arrive.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_return_copy, container, false);

        if (getArguments() != null) {
            returnItem = (ReturnItemModel) getArguments().getSerializable("returnItem");
            order_id = (String) getArguments().getString("order_id");

        }
        // Takes the first LoginData row stored in realm. With none stored, user_id falls back to
        // "".
        LoginData profile = realm.where(LoginData.class).findFirst();
        if (profile != null) {
             user_id = profile.getUser_id();
        }else {
            user_id = "";
        }

        mInfoText = (TextView) view.findViewById(R.id.address_info);
        mButtonSubmit = (Button) view.findViewById(R.id.btn_submit);

        inputLayoutEmail = (TextInputLayout) view.findViewById(R.id.contact_email);
        etEmail = (EditText) view.findViewById(R.id.et_contact_email);
        commentTxt = (TextView) view.findViewById(R.id.commentTxt);
        comment = (EditText) view.findViewById(R.id.comment);



        changeTitle(env.appReturnNew.toUpperCase());

        // Fired before the rows are built. Its callback fills data_Reason and data_Resolution
        // later, on the main thread through Retrofit's enqueue.
        getRma(order_id);
        final LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.main_container);

        // One return_form_item row is inflated per ordered product. With an empty product list, no
        // rows are added.
        if (returnItem.getOrderProduct().size() > 0) {
            for (int i = 0; i < returnItem.getOrderProduct().size(); i++) {
                LinearLayout linearLayout1 = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.return_form_item, null, false);
                // The tag is the child count before the add, which is the row's index in the
                // container. For three products the tags are 0, 1 and 2.
                linearLayout1.setTag(linearLayout.getChildCount());
                linearLayout.addView(linearLayout1);
            }

        }
        final JSONObject json = new JSONObject();
        // Uses the child index i as the product index, so row i shows product i only while the
        // container's children are exactly the inflated rows, in order.
        for (int i = 0; i < linearLayout.getChildCount(); ++i) {
            View nestedContainer = linearLayout.getChildAt(i);
            if (nestedContainer instanceof LinearLayout) {
                final LinearLayout childLayout = (LinearLayout) nestedContainer;
                inputLayoutItem = (TextInputLayout) childLayout.findViewById(R.id.item);
                etItem = (EditText) childLayout.findViewById(R.id.item_et);
                // The item name is display-only. The user cannot edit it, and submit rewrites it
                // from the model anyway.
                etItem.setEnabled(false);
                etItem.setText(returnItem.getOrderProduct().get(i).getName());
                inputLayoutQuantity = (TextInputLayout) childLayout.findViewById(R.id.quantity);
                etQuantity = (EditText) childLayout.findViewById(R.id.quantity_et);
                inputLayoutResolution = (TextInputLayout) childLayout.findViewById(R.id.resolution);
                etResolution = (EditText) childLayout.findViewById(R.id.resolution_et);
                inputLayoutCondition = (TextInputLayout) childLayout.findViewById(R.id.item_condition);
                etCondition = (EditText) childLayout.findViewById(R.id.item_condition_et);
                inputLayoutReason = (TextInputLayout) childLayout.findViewById(R.id.reason_to_return);
                etReason = (EditText) childLayout.findViewById(R.id.reason_to_return_et);
                Log.d("sssssssssssssss",""+returnItem.getOrderProduct().get(i).getRemain_qty());
                // Copies the loop index into a final local so the anonymous listener can capture
                // this row's product index.
                final int finalI2 = i;
                etQuantity.setOnClickListener(new View.OnClickListener() {
                    final int finalI = finalI2;
                    @Override
                    public void onClick(View v) {
                        // Rebuilds the choices from this product's remaining quantity. With a
                        // remaining quantity of 3, the entries are the quantity label followed by
                        // 1, 2 and 3; with 0 the list is empty.
                        data_qty = new ArrayList<String>();
                        data_qty.clear();
                        Log.d("vvvvvvvvvvvvv",""+returnItem.getOrderProduct().get(finalI).getRemain_qty());
                        for (int i = 0; i < returnItem.getOrderProduct().get(finalI).getRemain_qty(); i++) {
                            data_qty.add(env.appOrderDetailQuantity + " "+ (i+1));
                        }


                        searchListDialog = new SearchListDialog();
                        searchListDialog.setList(data_qty);
                        searchListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                // Looks the quantity view up again inside this row, because the
                                // shared etQuantity may by now point at another row.
                                etQuantity = (EditText) childLayout.findViewById(R.id.quantity_et);
                                etQuantity.setText(parent.getItemAtPosition(position).toString());
                                // Dialog positions are 0-based, so picking the second entry stores
                                // "2". Submit sends the tag, not the displayed text, as
                                // qty_requested.
                                quantity = String.valueOf(position + 1);
                                etQuantity.setTag(quantity);
                                searchListDialog.dismiss();

                            }
                        });
                        searchListDialog.show(getFragmentManager(),
                                null);

                    }
                });

                etResolution.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        searchListDialog = new SearchListDialog();
                        searchListDialog.setList(data_Resolution);
                        searchListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                // Looks the view up again in this row for the same reason as the
                                // quantity picker.
                                etResolution = (EditText) childLayout.findViewById(R.id.resolution_et);
                                etResolution.setText(parent.getItemAtPosition(position).toString());
                                // The dialog position indexes data_ResolutionArray directly, since
                                // the titles were copied in the same order. The chosen code goes
                                // into the row's tag for submit.
                                resolution = data_ResolutionArray.get(position).getCode();
                                etResolution.setTag(resolution);
                                // A non-null, non-empty message on the chosen resolution is shown
                                // in a cancelable alert titled with that option. The picker closes
                                // whether or not the alert appears.
                                if (data_ResolutionArray.get(position).getMessage() != null && !data_ResolutionArray.get(position).getMessage().equals("")) {


                                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                    alertDialog.setTitle(parent.getItemAtPosition(position).toString());
                                    alertDialog.setCancelable(true);
                                    alertDialog.setMessage(data_ResolutionArray.get(position).getMessage());
                                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    alertDialog.dismiss();
                                                }
                                            });
                                    alertDialog.show();
                                }
                                searchListDialog.dismiss();

                            }
                        });
                        searchListDialog.show(getFragmentManager(),
                                null);
                    }
                });

                etReason.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        searchListDialog = new SearchListDialog();
                        searchListDialog.setList(data_Reason);
                        searchListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                // Looks the view up again in this row so the chosen reason lands
                                // on the tapped row.
                                etReason = (EditText) childLayout.findViewById(R.id.reason_to_return_et);
                                etReason.setText(parent.getItemAtPosition(position).toString());
                                // Maps the dialog position to the reason code at the same index in
                                // data_ReasonArray and stores it as the row's tag.
                                reason = data_ReasonArray.get(position).getCode();
                                etReason.setTag(reason);
                                searchListDialog.dismiss();

                            }
                        });
                        searchListDialog.show(getFragmentManager(),
                                null);
                    }
                });



            }
        }

        final JsonArray jsonArray = new JsonArray();
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Builds one JSON object per row, in container order. The first row with an empty
                // quantity, resolution or reason gets its error set and ends the whole submit, so
                // nothing is sent until every row is filled. The condition field is not checked.
                JSONArray json_array=null;
                try {
                     json_array = new JSONArray();

                    for (int i = 0; i < linearLayout.getChildCount(); ++i) {
                        JSONObject json_obj = new JSONObject();
                        View nestedContainer = linearLayout.getChildAt(i);
                        if (nestedContainer instanceof LinearLayout) {
                            final LinearLayout childLayout = (LinearLayout) nestedContainer;
                            inputLayoutItem = (TextInputLayout) childLayout.findViewById(R.id.item);
                            etItem = (EditText) childLayout.findViewById(R.id.item_et);
                            etItem.setEnabled(false);
                            etItem.setText(returnItem.getOrderProduct().get(i).getName());
                            // The item text was just set to the product name, so order_item_id is
                            // added whenever that name is non-blank. The id string is parsed to an
                            // int.
                            if (!etItem.getText().toString().trim().isEmpty()) {
                                json_obj.put("order_item_id", Integer.parseInt(returnItem.getOrderProduct().get(i).getActual_order_item_id()));
                            }

                            inputLayoutQuantity = (TextInputLayout) childLayout.findViewById(R.id.quantity);
                            etQuantity = (EditText) childLayout.findViewById(R.id.quantity_et);
                            if (etQuantity.getText().toString().trim().isEmpty()) {
                                inputLayoutQuantity.setError(env.appReturnOptionQuantity);
                                inputLayoutQuantity.setErrorEnabled(true);
                                requestFocus(etQuantity);
                                return;
                            } else {
                                // The number comes from the tag set in the quantity picker: a tag
                                // of "2" is sent as 2.
                                json_obj.put("qty_requested", Integer.parseInt(etQuantity.getTag().toString()));
                                inputLayoutQuantity.setErrorEnabled(false);
                            }
                            inputLayoutResolution = (TextInputLayout) childLayout.findViewById(R.id.resolution);
                            etResolution = (EditText) childLayout.findViewById(R.id.resolution_et);
                            // Unlike quantity and reason, an empty resolution sets the error text
                            // without calling setErrorEnabled or moving focus.
                            if (etResolution.getText().toString().trim().isEmpty()) {
                                inputLayoutResolution.setError(env.appReturnOption);
                                return;
                            } else {
                                // The tag holds the server's resolution code, which is parsed to
                                // an int, so codes must be numeric text. The reason code below is
                                // handled the same way.
                                json_obj.put("resolution", Integer.parseInt(etResolution.getTag().toString()));
                                inputLayoutResolution.setErrorEnabled(false);
                            }

                            inputLayoutReason = (TextInputLayout) childLayout.findViewById(R.id.reason_to_return);
                            etReason = (EditText) childLayout.findViewById(R.id.reason_to_return_et);
                            if (etReason.getText().toString().trim().isEmpty()) {
                                inputLayoutReason.setError(env.appReturnOption);
                                inputLayoutReason.setErrorEnabled(true);
                                requestFocus(etReason);
                                return;
                            } else {
                                json_obj.put("reason", Integer.parseInt(etReason.getTag().toString()));
                                inputLayoutReason.setErrorEnabled(false);
                            }

                        }
                        // Each object goes in at index i. A child that is not a LinearLayout still
                        // adds an empty object at its index.
                        json_array.put(i, json_obj);
                    }

                }catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.d("ssssssssss",""+json_array.toString());
                // Sends the order id, the trimmed email, the untrimmed comment and the array as a
                // string. A one-row payload looks like
                // [{"order_item_id":15,"qty_requested":2,"resolution":1,"reason":4}].
                addReturn(order_id, etEmail.getText().toString().trim(), comment.getText().toString(), json_array.toString());
            }
        });

        // Runs after the row loop, so the hints and fonts are applied to the widgets the shared
        // fields hold, which are the last row's.
        setStrings();
        // Arabic fonts are chosen from the device's default locale, while the requests take their
        // language from the stored app setting.
        if(Locale.getDefault().getLanguage().equals("ar")){
            applyArabicFonts();
        }
        return view;
    }
    /**
     * Applies vrFont to the header, button, email and comment, and to the last row's fields, with
     * vrFontBold for the comment label. It dereferences the row fields, so at least one row must
     * have been wired first.
     */
    private void applyArabicFonts() {
        mInfoText.setTypeface(vrFont);
        mButtonSubmit.setTypeface(vrFont);
        inputLayoutEmail.setTypeface(vrFont);
        inputLayoutItem.setTypeface(vrFont);
        inputLayoutQuantity.setTypeface(vrFont);
        inputLayoutResolution.setTypeface(vrFont);
        inputLayoutCondition.setTypeface(vrFont);
        inputLayoutReason.setTypeface(vrFont);
        etEmail.setTypeface(vrFont);
        etItem.setTypeface(vrFont);
        etQuantity.setTypeface(vrFont);
        etResolution.setTypeface(vrFont);
        etCondition.setTypeface(vrFont);
        etReason.setTypeface(vrFont);
        commentTxt.setTypeface(vrFontBold);
        comment.setTypeface(vrFont);

    }
    /**
     * Fills the labels and hints from the env strings, then calls addListners. Like
     * applyArabicFonts, it needs the row fields set, which happens only when the order has at
     * least one product.
     */
    private void setStrings() {
        mButtonSubmit.setText(env.appReturnSubmit);
        mInfoText.setText(env.appReturnItemInfo);
        inputLayoutEmail.setHint(env.appReturnEmail);
        inputLayoutItem.setHint(env.appReturnItem);
        inputLayoutQuantity.setHint(env.appReturnQuantity);
        inputLayoutResolution.setHint(env.appReturnResolution);
        inputLayoutCondition.setHint(env.appReturnCondition);
        inputLayoutReason.setHint(env.appReturnReason);
        commentTxt.setText(env.appCheckoutComment.toUpperCase());
        addListners();

    }



    private void submitAddForm() {
        if (!validateEmail()) {
            return;
        }




    }

    private void AddAReturn(){
    }

    /**
     * Fails when the email is empty or does not match the pattern; the error is then shown on the
     * EditText itself and focus moves there. On success only the layout's error is cleared.
     */
    private boolean validateEmail() {
        String email = etEmail.getText().toString().trim();

        if (email.isEmpty() || !isValidEmail(email)) {
            etEmail.setError(env.appRegisterValidEmail);
            requestFocus(etEmail);
            return false;
        } else {
            inputLayoutEmail.setErrorEnabled(false);
        }

        return true;
    }

    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    /**
     * These single-field checks read the shared fields, so each one tests the view that field last
     * pointed at. Each returns false and flags the field when its trimmed text is blank.
     */
    private boolean emptyReasonField() {
        if (etReason.getText().toString().trim().isEmpty()) {
            inputLayoutReason.setError(env.appReturnOption);
            inputLayoutReason.setErrorEnabled(true);
            requestFocus(etReason);
            return false;
        } else {
            inputLayoutReason.setErrorEnabled(false);
        }
        return true;
    }
    private boolean emptyQuantityField() {
        if (etQuantity.getText().toString().trim().isEmpty()) {
            inputLayoutQuantity.setError(env.appReturnOptionQuantity);
            inputLayoutQuantity.setErrorEnabled(true);
            requestFocus(etQuantity);
            return false;
        } else {
            inputLayoutQuantity.setErrorEnabled(false);
        }
        return true;
    }
    /**
     * Sets the error text only, with no focus change, matching the resolution branch in submit.
     */
    private boolean emptyResolutionField() {
        if (etResolution.getText().toString().trim().isEmpty()) {
            inputLayoutResolution.setError(env.appReturnOption);
            return false;
        } else {
            inputLayoutResolution.setErrorEnabled(false);
        }
        return true;
    }
    /**
     * Checks the shared condition field, which is never filled by a picker here.
     */
    private boolean emptyConditionField() {
        if (etCondition.getText().toString().trim().isEmpty()) {
            inputLayoutCondition.setError(env.appReturnOption);
            requestFocus(etCondition);
            return false;
        } else {
            inputLayoutCondition.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Switches the window's soft input mode to always visible only when the view actually takes
     * focus. onDetach puts it back to hidden.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }



    /**
     * Sends the return request. The call is built before the connectivity check but enqueued only
     * when online. The language is "en" when Util.getLanguage returns 1 and "ar" otherwise, and
     * the currency is the stored current_currency.
     */
    private void addReturn(String order_id,String customer_custom_email,String rma_comment,String request_items){
        Call<CloudBaseResponse<Example>> addReturnCall = ServerRequests.getInstance(getActivity())
                .addReturn(order_id,customer_custom_email,rma_comment,request_items, Util.getLanguage(TinyDB.getInstance())==1?"en":"ar" ,tinydb.getString("current_currency"));
        if (Util.isOnline(getActivity())) {
            showProgress();
            addReturnCall.enqueue(new Callback<CloudBaseResponse<Example>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<Example>> call, Response<CloudBaseResponse<Example>> response) {
                    // Hides progress first, so every branch below starts with the spinner off.
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            // If value is 200
                            if (response.body().getStatus().getCode()==200) {
                                // Only a 200 in the body's status, not just HTTP success, counts
                                // as a created return. This fragment is removed and
                                // MyReturnsFragment replaces it without going onto the back stack.
                                removeFragment();
                                replaceFragment(new MyReturnsFragment(), false, true);

                            }
                            else{

                                hideProgress();
                                // The message shown is the first entry of status.error_messages in
                                // the reply body.
                                String warning = response.body().getStatus().getErrorMessages().get(0);
                                Log.d("nnnnnnnnnnnnnnnn", "" + warning);
                                // The alert is not cancelable, so the user must press the OK
                                // button to close it.
                                final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();
                                alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(warning);
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                alertDialog.show();

                            }

                        } else {
                            // A non-2xx reply carries its message in the error body, read as JSON
                            // at status.error_messages[0]. Any failure reading it goes to the
                            // catch below and becomes a generic toast.
                            hideProgress();
                            JSONObject jobjerror = new JSONObject("" + response.errorBody().string());
                            JSONObject jObjwarning = jobjerror.getJSONObject("status");
                            String warning = jObjwarning.getJSONArray("error_messages").getString(0);
                            final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();
                            alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage(warning);
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            alertDialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }
                    }catch (Exception e) {
                        // Covers a null body, a missing first message and unparseable error JSON
                        // alike: the spinner is hidden and a generic toast is shown.
                        hideProgress();
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<CloudBaseResponse<Example>> call, Throwable t) {
                    // A transport failure shows the generic toast. The request is not retried.
                    hideProgress();
                    showToast(env.appGenericProblemError);
                }
            });
        } else {
            // Progress was never shown on this path; hideProgress is called anyway before the
            // network dialog.
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }
    @Override
    public void onDetach() {
        // Resets the soft input mode that requestFocus may have forced to always visible, before
        // the fragment leaves its activity.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onDetach();
    }

    /**
     * Loads the return options for the order and fills the reason and resolution lists the pickers
     * show. Progress is shown before the connectivity check, so the offline branch must hide it
     * again.
     */
    private void getRma(String order_id){
        showProgress();
        Call<CloudBaseResponse<ReturnView>> getAddressesCall = ServerRequests.getInstance(getActivity())
                .getRma(String.valueOf(order_id), Util.getLanguage(tinydb)==1?"en":"ar" ,tinydb.getString("current_currency"));
        if (Util.isOnline(getActivity())) {
            getAddressesCall.enqueue(new Callback<CloudBaseResponse<ReturnView>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<ReturnView>> call, Response<CloudBaseResponse<ReturnView>> response) {
                    try {
                        if (response.isSuccessful()) {
                            // If value is 200
                            if (response.body().getStatus().getCode()==200) {
                                // Reads only the first entry of data. Titles are copied in order,
                                // so each title's index in the dialog matches its attribute's
                                // index.
                                data_ReasonArray = response.body().getData().get(0).getItems_reason();
                                data_Reason = new ArrayList<String>();
                                for (int i = 0; i < data_ReasonArray.size(); i++) {
                                    data_Reason.add(data_ReasonArray.get(i).getTitle());
                                }
                                // The resolution titles are built the same way and replace
                                // data_Resolution with a new list, which later clicks pick up.
                                data_ResolutionArray = response.body().getData().get(0).getItems_resolution();
                                data_Resolution = new ArrayList<String>();
                                for (int i = 0; i < data_ResolutionArray.size(); i++) {
                                    data_Resolution.add(data_ResolutionArray.get(i).getTitle());
                                }
                                // Hides progress only after both lists are installed.
                                hideProgress();
                            }
                            else{
                                hideProgress();
                                // This handler is separate from the outer one, so a failure to
                                // read or parse the reply body shows no dialog and no toast.
                                try {
                                    String warning = response.body().getStatus().getErrorMessages().get(0);
                                    final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();
                                    alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                    alertDialog.setCancelable(false);
                                    alertDialog.setMessage(warning);
                                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    alertDialog.dismiss();
                                                }
                                            });
                                    alertDialog.show();
                                } catch (Exception ignored) {
                                    // an unreadable reply body shows nothing
                                }
                            }
                        } else {
                            hideProgress();
                            try {
                                // Parses the error body as JSON and reads status.error_messages[0]
                                // for the alert. This is the same format addReturn reads.
                                JSONObject jobjerror = new JSONObject("" + response.errorBody().string());
                                JSONObject jObjwarning = jobjerror.getJSONObject("status");
                                String warning = jObjwarning.getJSONArray("error_messages").getString(0);
                                final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();
                                alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(warning);
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                alertDialog.show();
                            } catch (Exception ignored) {
                                // an unreadable error body shows nothing
                            }
                        }
                    }catch (Exception e) {
                        // Reached by failures outside the nested handlers, such as a null body on
                        // a successful reply or a failure reading the first data entry. It hides
                        // progress and shows a generic toast.
                        hideProgress();
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<CloudBaseResponse<ReturnView>> call, Throwable t) {
                    // On a transport failure the lists keep their previous contents, so the
                    // pickers stay empty until the form is rebuilt.
                    hideProgress();
                    showToast(env.appGenericProblemError);
                }
            });
        } else {
            // Hides the progress that getRma showed before the check, then shows the network
            // dialog.
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }



    private void addListners() {

    }








}
