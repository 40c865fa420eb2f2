package com.app.femi9.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.adapter.StringSpinnerAdapter;
import com.app.femi9.data.GetCart;
import com.app.femi9.data.response.Address;
import com.app.femi9.data.response.Country;
import com.app.femi9.data.response.CountryData;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.data.response.PaymentMethod;
import com.app.femi9.data.response.ShippingMethodGuest;
import com.app.femi9.interfaces.PayfortListener;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.Vals;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Checkout screen: bag preview, delivery address, delivery options, payment methods, customer
 * balance and the Place Order action. Several fields are static, so their values outlive this view
 * and are shared by every instance. isFirst and isComingFrom decide whether a new view recomputes
 * the bag totals.
 */
public class CheckoutFragment extends CoreFragment implements PayfortListener {

    /**
     * True until the first full load has run. After that, totals are rebuilt only when
     * isComingFrom is set.
     */
    public static boolean isFirst = true;
    public static LinearLayout deliveryOptionsList;
    public static double totalPrice;
    public static double subtotalPrice;
    public static boolean hasShippingMethod = false;
    public static double deliveryFee;
    public static String shippingCode = "";
    /**
     * Set before leaving for a screen opened from here, so that coming back takes the recompute
     * path in onCreateView.
     */
    public static boolean isComingFrom = false;
    public static LinearLayout paymentMethodsListLinear;
    public static LinearLayout storePickupLayout;
    List<PaymentMethod> paymentMethodList;
    List<String> countryList = new ArrayList<>();
    String PAYFORT_ENVIRONMENT = "";
    boolean hasAddress = false;
    boolean hasPaymentMethod = false;
    String addressId = "";
    String paymentCode = "";
    String storeId = "";
    String giftCode = "";
    List<GetCart> bagListDB;
    RadioGroup paymentMethodsGroup;
    TextView remainingBagItem;
    ImageView firstBagItem, secondBagItem, thirdBagItem, fourthBagItem;
    LinearLayout layoutAmount;
    FrameLayout fourthBagItemLayout;
    TextView myBagTxt, deliveryAddressTxt, viewTxt, promoTxt, deliveryOptionsTxt, paymentCardTxt, cardTypeTxt, expiryTxt, nameTxt, postalAddressTxt, numberTxt;
    private EditText comment;
    RelativeLayout defaultPaymentMethodLayout, myBagLayout, promoLayout;
    LinearLayout paymentMethodLayout;
    LinearLayout defaultDeliveryAddressLayout;
    private LinearLayout DeliveryAddressLayout;
    Button addCardBtn, changeCardBtn, addDeliveryAddress, changeDeliveryAddress, placeOrderBtn;
    CheckoutFragment fragment;
    ImageView cardImages;
    private List<Address> addressList;
    List<ShippingMethodGuest> shippingMethodDataListGuest;
    TextView requiredPaymentTxt, requiredAddressTxt, requiredShippingTxt;
    TextView address1Txt, address2Txt, deliverTo, countryTxt, name, termsTxt;
    TextView cityZipTxt, country2Txt, paymentMethodTxt, msgTxt;
    Spinner countrySpinner;
    private TextView customerBalanceTxt;
    private TextView balanceTxt;
    private Configuration config;
    String email = "";
    private TextView commentTxt;
    private RelativeLayout customerBalance;
    private CheckBox customer_balance_radio;
    private EditText etCity, etPickupStore;
    private TextInputLayout inputLayoutCity, inputLayoutPickupStore;
    TextView namePickup, address1PickupTxt, countryPickupTxt, emailPickupTxt, numberPickupTxt;
    TextView storePickupTxt, postalPickupTxt;
    private LinearLayout defaultDeliveryPickupLayout;
    private List<Country> countries;
    private Button viewPickupStore;
    boolean hasStorePickup = false;
    private RelativeLayout llh;
    String user_id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_checkout, container, false);

        // These flags gate Place Order. They are cleared on every build so a selection from an
        // earlier view cannot satisfy the check.
        hasAddress = false;
        hasPaymentMethod = false;
        hasShippingMethod = false;
        hasStorePickup = false;

        setBack(true);
        hideFab(true);

        fragment = this;

        PAYFORT_ENVIRONMENT = "https://checkout.payfort.com";

        changeTitle(env.appScreenCheckoutTitle.toUpperCase());

        hasShippingMethod = false;

        addressList = new ArrayList<>();

        cardImages = (ImageView) mView.findViewById(R.id.cardImages);
        myBagLayout = (RelativeLayout) mView.findViewById(R.id.myBagLayout);
        promoLayout = (RelativeLayout) mView.findViewById(R.id.promoLayout);
        firstBagItem = (ImageView) mView.findViewById(R.id.firstBagItem);
        secondBagItem = (ImageView) mView.findViewById(R.id.secondBagItem);
        thirdBagItem = (ImageView) mView.findViewById(R.id.thirdBagItem);
        fourthBagItem = (ImageView) mView.findViewById(R.id.fourthBagItem);
        fourthBagItemLayout = (FrameLayout) mView.findViewById(R.id.fourthBagItemLayout);
        layoutAmount = (LinearLayout) mView.findViewById(R.id.layout_amount);

        // Guests have no LoginData row. In that case user_id is cleared and email keeps its
        // initial empty value, so the bag is read for an empty email.
        LoginData logData = realm.where(LoginData.class).findFirst();
        if (logData != null) {
            email = logData.getEmail();
            user_id = logData.getUser_id();
        } else {
            user_id = "";
        }

        defaultPaymentMethodLayout = (RelativeLayout) mView.findViewById(R.id.defaultPaymentMethodLayout);
        paymentMethodLayout = (LinearLayout) mView.findViewById(R.id.paymentMethodLayout);
        defaultDeliveryAddressLayout = (LinearLayout) mView.findViewById(R.id.defaultDeliveryAddressLayout);
        DeliveryAddressLayout = (LinearLayout) mView.findViewById(R.id.deliveryAddressLayout);
        paymentMethodsGroup = (RadioGroup) mView.findViewById(R.id.paymentMethodsList);
        deliveryOptionsList = (LinearLayout) mView.findViewById(R.id.deliveryOptionsList);
        paymentMethodsListLinear = (LinearLayout) mView.findViewById(R.id.paymentMethodsListLinear);
        storePickupLayout = (LinearLayout) mView.findViewById(R.id.storePickupLayout);
        addCardBtn = (Button) mView.findViewById(R.id.addCard);
        changeCardBtn = (Button) mView.findViewById(R.id.changeCard);
        addDeliveryAddress = (Button) mView.findViewById(R.id.addDeliveryAddress);
        changeDeliveryAddress = (Button) mView.findViewById(R.id.changeDeliveryAddress);
        placeOrderBtn = (Button) mView.findViewById(R.id.placeOrderBtn);
        // Submitting disables the button. A freshly built view starts with it enabled again.
        placeOrderBtn.setEnabled(true);
        config = getActivity().getResources().getConfiguration();
        cardTypeTxt = (TextView) mView.findViewById(R.id.cardTypeTxt);
        expiryTxt = (TextView) mView.findViewById(R.id.expiryTxt);

        nameTxt = (TextView) mView.findViewById(R.id.nameTxt);
        postalAddressTxt = (TextView) mView.findViewById(R.id.postalAddressTxt);
        name = (TextView) mView.findViewById(R.id.name);
        address1Txt = (TextView) mView.findViewById(R.id.address1Txt);
        address2Txt = (TextView) mView.findViewById(R.id.address2Txt);
        countryTxt = (TextView) mView.findViewById(R.id.countryTxt);
        cityZipTxt = (TextView) mView.findViewById(R.id.cityZipTxt);
        country2Txt = (TextView) mView.findViewById(R.id.country2Txt);
        numberTxt = (TextView) mView.findViewById(R.id.numberTxt);
        requiredAddressTxt = (TextView) mView.findViewById(R.id.requiredAddressTxt);
        requiredPaymentTxt = (TextView) mView.findViewById(R.id.requiredPaymentTxt);
        requiredShippingTxt = (TextView) mView.findViewById(R.id.requiredShippingTxt);

        deliveryAddressTxt = (TextView) mView.findViewById(R.id.deliveryAddressTxt);
        paymentMethodTxt = (TextView) mView.findViewById(R.id.paymentMethodTxt);
        deliveryOptionsTxt = (TextView) mView.findViewById(R.id.deliveryOptionsTxt);

        deliverTo = (TextView) mView.findViewById(R.id.deliverTo);
        myBagTxt = (TextView) mView.findViewById(R.id.myBagTxt);
        viewTxt = (TextView) mView.findViewById(R.id.viewTxt);
        promoTxt = (TextView) mView.findViewById(R.id.promoTxt);
        paymentCardTxt = (TextView) mView.findViewById(R.id.paymentCardTxt);
        termsTxt = (TextView) mView.findViewById(R.id.termsTxt);
        commentTxt = (TextView) mView.findViewById(R.id.commentTxt);
        msgTxt = (TextView) mView.findViewById(R.id.msgTxt);
        comment = (EditText) mView.findViewById(R.id.comment);
        remainingBagItem = (TextView) mView.findViewById(R.id.remainCount);
        firstBagItem = (ImageView) mView.findViewById(R.id.firstBagItem);
        secondBagItem = (ImageView) mView.findViewById(R.id.secondBagItem);
        thirdBagItem = (ImageView) mView.findViewById(R.id.thirdBagItem);
        fourthBagItem = (ImageView) mView.findViewById(R.id.fourthBagItem);
        countrySpinner = (Spinner) mView.findViewById(R.id.countrySpinner);
        customerBalance = (RelativeLayout) mView.findViewById(R.id.customerBalance);
        customerBalanceTxt = (TextView) mView.findViewById(R.id.customerBalanceTxt);
        balanceTxt = (TextView) mView.findViewById(R.id.balanceTxt);
        customer_balance_radio = (CheckBox) mView.findViewById(R.id.customer_balance_radio);

        customerBalanceTxt.setText(env.appCustomerBalance);
        // Ticking the box applies the customer balance to the order, and unticking removes it
        // again.
        customer_balance_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (customer_balance_radio.isChecked()) {
                    applyBalance();
                } else {
                    removeBalance();
                }
            }
        });

        etCity = (EditText) mView.findViewById(R.id.pickup_city_et);
        inputLayoutCity = (TextInputLayout) mView.findViewById(R.id.pickup_city);

        etPickupStore = (EditText) mView.findViewById(R.id.pickup_store_et);
        inputLayoutPickupStore = (TextInputLayout) mView.findViewById(R.id.pickup_store);
        namePickup = (TextView) mView.findViewById(R.id.namePickup);
        address1PickupTxt = (TextView) mView.findViewById(R.id.address1PickupTxt);
        countryPickupTxt = (TextView) mView.findViewById(R.id.countryPickupTxt);
        emailPickupTxt = (TextView) mView.findViewById(R.id.emailPickupTxt);
        numberPickupTxt = (TextView) mView.findViewById(R.id.numberPickupTxt);
        viewPickupStore = (Button) mView.findViewById(R.id.viewPickupStore);
        defaultDeliveryPickupLayout = (LinearLayout) mView.findViewById(R.id.defaultDeliveryPickupLayout);

        storePickupTxt = (TextView) mView.findViewById(R.id.storePickupTxt);
        postalPickupTxt = (TextView) mView.findViewById(R.id.postalPickupTxt);

        deliverTo.setText(env.appCheckoutDeliver);
        myBagTxt.setText(env.appCheckoutBag);
        viewTxt.setText(env.appCheckoutView);
        promoTxt.setText(env.appCheckoutPromo);
        paymentCardTxt.setText(env.appCheckoutPaymentCard);
        placeOrderBtn.setText(env.appCheckoutPlaceOrder.toUpperCase());
        deliveryAddressTxt.setText(env.appCheckoutDeliverAddress);
        postalAddressTxt.setText(env.appCheckoutPostalAddress);
        changeDeliveryAddress.setText(env.appCheckoutChange.toUpperCase());
        addDeliveryAddress.setText(env.appCheckoutAddPostalAddress);
        deliveryOptionsTxt.setText(env.appCheckoutDeliverOptions);
        paymentMethodTxt.setText(env.appCheckoutPaymentMethod);
        changeCardBtn.setText(env.appCheckoutChange);
        addCardBtn.setText(env.appCheckoutAddCard);
        commentTxt.setText(env.appCheckoutComment);


        storePickupTxt.setText(env.appClickCollectStoreHeader);
        etCity.setHint(env.appClickCollectCity);
        etPickupStore.setHint(env.appClickCollectStore);
        postalPickupTxt.setHint(env.appClickCollectStoreAddress);
        viewPickupStore.setText(env.appClickCollectViewStoreMap);

        llh = new RelativeLayout(getActivity());

        String ss = env.appCheckoutAgreeText;
        SpannableString ss1 = new SpannableString(ss);
        // This is set on every build, so any later onCreateView passes the isFirst || isComingFrom
        // test and re-sums the bag.
        isComingFrom = true;
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // The device language is passed as the ___store query parameter, for example
                // "?___store=ar" on an Arabic device.
                replaceFragment(WebViewFragment.newInstance(env.appAccountContactPrefTerms, env.appScreenSettingsTermsandconditionsWeb + "?___store=" + Locale.getDefault().getLanguage(), env.appPrivacyPolicy), true, true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        Locale.getDefault().getLanguage().equals("en");
        termsTxt.setText(ss1);
        termsTxt.setMovementMethod(LinkMovementMethod.getInstance());
        termsTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isComingFrom = true;
                replaceFragment(WebViewFragment.newInstance(env.appAccountContactPrefTerms, env.appScreenSettingsTermsandconditionsWeb + "?___store=" + Locale.getDefault().getLanguage(), env.appReturnAndExchange), true, true);
            }
        });
        requiredAddressTxt.setText(env.appCheckoutRequiredAddress);
        requiredPaymentTxt.setText(env.appCheckoutRequiredCard);
        requiredShippingTxt.setText(env.appCheckoutRequiredDelivery);
        commentTxt.setText(env.appCheckoutComment);


        // Flagged so the totals are recomputed on return from the bag screen.
        myBagLayout.setOnClickListener(view -> {
            isComingFrom = true;
            replaceFragment(new ViewBagFragment(), true, true);
        });

        promoLayout.setOnClickListener(view -> {
            if (name.getText().equals("")) {
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                alertDialog.setCancelable(false);
                alertDialog.setMessage("Add Address first");
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        alertDialog.dismiss();
                    }
                });

                alertDialog.show();
            } else {
                isComingFrom = true;
                // IS_PROMO tells the next onCreateView of this screen to take the promo-return
                // branch instead of the normal load.
                tinydb.putBoolean("IS_PROMO", true);
                replaceFragment(new AddPromoFragment(), true, true);
            }

        });

        placeOrderBtn.setOnClickListener(view -> {
            // All three selections are required. If one is missing, only the first missing one is
            // flagged and brought forward, checked in the order address, shipping, payment.
            if (hasAddress && hasPaymentMethod && hasShippingMethod) {
                requiredAddressTxt.setVisibility(View.GONE);
                requiredPaymentTxt.setVisibility(View.GONE);
                DBController.with(getActivity()).getBagRealmEmail(email);
                if (hasStorePickup) {
                    // Store pickup also needs the city and store fields filled. Each check returns
                    // early without submitting.
                    if (!emptyCityField()) return;
                    if (!emptyStoreField()) return;
                    // Disabled before addOrder so a second tap cannot submit the same order again
                    // while the first is running.
                    placeOrderBtn.setEnabled(false);
                    addOrder(addressId, paymentCode, shippingCode, giftCode, comment.getText().toString(), storeId);
                } else {
                    placeOrderBtn.setEnabled(false);
                    addOrder(addressId, paymentCode, shippingCode, giftCode, comment.getText().toString(), storeId);
                }
            } else if (!hasAddress) {
                requiredAddressTxt.setVisibility(View.VISIBLE);
                deliveryAddressTxt.setVisibility(View.VISIBLE);
                // Asks the parent to focus the section header so the user sees which part is
                // missing.
                deliveryAddressTxt.getParent().requestChildFocus(deliveryAddressTxt, deliveryAddressTxt);
            } else if (!hasShippingMethod) {
                requiredShippingTxt.setVisibility(View.VISIBLE);
                deliveryOptionsTxt.setVisibility(View.VISIBLE);
                deliveryOptionsTxt.getParent().requestChildFocus(deliveryOptionsTxt, deliveryOptionsTxt);
            } else if (!hasPaymentMethod) {
                requiredPaymentTxt.setVisibility(View.VISIBLE);
                paymentMethodTxt.setVisibility(View.VISIBLE);
                paymentMethodTxt.getParent().requestChildFocus(paymentMethodTxt, paymentMethodTxt);
            }
        });
        changeDeliveryAddress.setOnClickListener(v -> {
            isComingFrom = true;
            // An empty CUSTOMER_TOKEN means a guest. Guests go straight to the add-address form;
            // signed-in users go to their address book.
            if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                AddAddressFragment addAddressFragment = new AddAddressFragment();
                Bundle args = new Bundle();
                args.putString(Vals.IS_ADD_SCREEN, "true");
                addAddressFragment.setArguments(args);
                replaceFragment(addAddressFragment, true, true);
            } else {
                replaceFragment(AddressBookFragment.newInstance(true), true, true);
            }
        });
        addDeliveryAddress.setOnClickListener(v -> {
            isComingFrom = true;
            if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                AddAddressFragment addAddressFragment = new AddAddressFragment();
                Bundle args = new Bundle();
                args.putString(Vals.IS_ADD_SCREEN, "true");
                addAddressFragment.setArguments(args);
                replaceFragment(addAddressFragment, true, true);
            } else {
                replaceFragment(AddressBookFragment.newInstance(true), true, true);
            }
        });

        // Promo-return path: the totals are zeroed and not re-summed here. Signed-in users reload
        // their addresses, and guests see the address held in tinydb.
        if (tinydb.getBoolean("IS_PROMO")) {
            deliveryFee = 0;
            totalPrice = 0;
            subtotalPrice = 0;
            bagListDB = DBController.with((MainActivity) getContext()).getBagRealmEmail(email);
            if (bagListDB != null && bagListDB.size() > 0) {
                showMyBagImages(bagListDB);
            }
            if (!tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                getAddresses();
            }
            if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                // Guest: show the address kept in local storage
                if (!"".equals(tinydb.getString("firstname"))) {
                    defaultDeliveryAddressLayout.setVisibility(View.VISIBLE);
                    addDeliveryAddress.setVisibility(View.GONE);
                    hideProgress();
                    name.setText("" + tinydb.getString("firstname"));
                    address1Txt.setText("" + tinydb.getString("address1"));
                    address2Txt.setText("" + tinydb.getString("address_2"));
                    countryTxt.setText("" + tinydb.getString("country"));
                    cityZipTxt.setText(null);
                    country2Txt.setVisibility(View.GONE);
                    numberTxt.setText(tinydb.getString("phone_code") + " " + tinydb.getString("phone"));
                    hasAddress = true;

                    // text_changed is cleared before the refetch, so one address edit triggers
                    // exactly one shipping request.
                    if (tinydb.getBoolean("text_changed")) {
                        tinydb.putBoolean("text_changed", false);
                        getShippingMethodsGuest();
                    } else {
                        if (paymentMethodList != null && shippingMethodDataListGuest != null) {
                            getShippingMethodsGuest();
                        } else {
                            // With no edit and no loaded lists, this path refetches shipping only
                            // if the address was not removed and a guest order was placed.
                            if (!tinydb.getBoolean("removeAddress")) {
                                if (tinydb.getBoolean("guest_order_placed")) {
                                    getShippingMethodsGuest();
                                }
                            }
                        }
                    }

                } else {
                    defaultDeliveryAddressLayout.setVisibility(View.VISIBLE);
                    addDeliveryAddress.setVisibility(View.GONE);
                }
            }
        } else {
            // Normal path: the bag and totals are rebuilt only on first load or after returning
            // from a screen opened here.
            if (isFirst || isComingFrom) {
                isFirst = false;
                deliveryFee = 0;
                totalPrice = 0;
                subtotalPrice = 0;
                bagListDB = DBController.with((MainActivity) getContext()).getBagRealmEmail(email);
                if (bagListDB != null && bagListDB.size() > 0) {
                    // Sum the bag, using the special price unless it is missing or "0"
                    for (int i = 0; i < bagListDB.size(); i++) {
                        if (bagListDB.get(i).getSpecial() != null) {
                            if (bagListDB.get(i).getSpecial().equalsIgnoreCase("0")) {
                                // Commas are stripped before parsing, so "1,250.50" with quantity
                                // "2" adds 2501.0. The quantity is parsed as a double too. Text
                                // that is not a number throws NumberFormatException, which nothing
                                // in this method catches.
                                totalPrice = totalPrice + (Double.parseDouble(bagListDB.get(i).getPrice().replace(",", "")) * Double.parseDouble(bagListDB.get(i).getSelectedQuantity()));
                                subtotalPrice = subtotalPrice + (Double.parseDouble(bagListDB.get(i).getPrice().replace(",", "")) * Double.parseDouble(bagListDB.get(i).getSelectedQuantity()));
                            } else {
                                totalPrice = totalPrice + (Double.parseDouble(bagListDB.get(i).getSpecial().replace(",", "")) * Double.parseDouble(bagListDB.get(i).getSelectedQuantity()));
                                subtotalPrice = subtotalPrice + (Double.parseDouble(bagListDB.get(i).getSpecial().replace(",", "")) * Double.parseDouble(bagListDB.get(i).getSelectedQuantity()));
                            }
                        } else {
                            totalPrice = totalPrice + (Double.parseDouble(bagListDB.get(i).getPrice().replace(",", "")) * Double.parseDouble(bagListDB.get(i).getSelectedQuantity()));
                            subtotalPrice = subtotalPrice + (Double.parseDouble(bagListDB.get(i).getPrice().replace(",", "")) * Double.parseDouble(bagListDB.get(i).getSelectedQuantity()));
                        }
                    }
                    // A non-empty stored TOTAL replaces the summed total, for example "1,099.50"
                    // becomes 1099.5 before rounding. subtotalPrice keeps the summed value.
                    // deliveryFee is 0 at this point, so adding it changes nothing here.
                    if (tinydb.getString("TOTAL").equalsIgnoreCase("")) {
                        totalPrice = round(totalPrice, 2);
                        totalPrice = totalPrice + round(deliveryFee, 2);
                    } else {
                        totalPrice = round(Double.parseDouble(tinydb.getString("TOTAL").replace(",", "")), 2);
                        totalPrice = totalPrice + round(deliveryFee, 2);
                    }
                    if (bagListDB != null && bagListDB.size() > 0) {
                        int count = bagListDB.size();
                    }
                    showMyBagImages(bagListDB);
                }
                // Signed-in users get their balance and addresses from the server. Guests get
                // their address from local storage.
                if (!tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                    getCustomerBalance();
                    getAddresses();
                } else {
                    // A guest with no stored first name has no address, so the address block is
                    // hidden and the add button is shown.
                    if ("".equals(tinydb.getString("firstname"))) {
                        defaultDeliveryAddressLayout.setVisibility(View.GONE);
                        addDeliveryAddress.setVisibility(View.VISIBLE);
                    } else {
                        defaultDeliveryAddressLayout.setVisibility(View.VISIBLE);
                        addDeliveryAddress.setVisibility(View.GONE);
                        hideProgress();
                        name.setText("" + tinydb.getString("firstname"));
                        address1Txt.setText("" + tinydb.getString("address1"));
                        address2Txt.setText("" + tinydb.getString("address_2"));
                        countryTxt.setText("" + tinydb.getString("country"));
                        cityZipTxt.setText(null);
                        country2Txt.setVisibility(View.GONE);
                        numberTxt.setText(tinydb.getString("phone_code") + " " + tinydb.getString("phone"));
                        hasAddress = true;

                        if (tinydb.getBoolean("text_changed")) {
                            tinydb.putBoolean("text_changed", false);
                            getShippingMethodsGuest();
                        } else {
                            if (paymentMethodList != null && shippingMethodDataListGuest != null) {
                                getShippingMethodsGuest();
                            } else {
                                // Unlike the promo path, a guest with a stored address refetches
                                // shipping here unless the address was removed, with no check on
                                // guest_order_placed.
                                if (!tinydb.getBoolean("removeAddress")) {
                                    getShippingMethodsGuest();
                                }
                            }
                        }
                    }
                }
            }
        }

        // Fills the country spinner from the cached CountryData. Any exception falls back to a
        // one-entry list. That includes countries still being null when nothing is cached under
        // Vals.LOCATION.
        try {
            if (tinydb.getObject(Vals.LOCATION, CountryData.class) != null)
                countries = ((CountryData) tinydb.getObject(Vals.LOCATION, CountryData.class)).getCountries();
            // countryList is a field, so it is emptied first to avoid duplicate entries when the
            // view is built again on the same instance.
            if (countryList.size() != 0)
                countryList.clear();
            for (int i = 0; i < countries.size(); i++) {
                countryList.add(countries.get(i).getName());
            }
            StringSpinnerAdapter adapt = new StringSpinnerAdapter(getContext(), R.layout.bag_spinner_item, countryList, true);
            countrySpinner.setAdapter(adapt);
            if (tinydb.getString("current_country") != null) {
                // Matching is by substring, so the first country whose name contains the stored
                // value is selected. If none matches, the adapter's default selection stays.
                for (int i = 0; i < countryList.size(); i++)
                    if (countryList.get(i).contains(tinydb.getString("current_country"))) {
                        countrySpinner.setSelection(i);
                        break;
                    }
            }
        } catch (Exception ex) {
            List<String> defaultCountryList = new ArrayList<>();
            defaultCountryList.add("Saudia Arabia");
            StringSpinnerAdapter adapt = new StringSpinnerAdapter(getContext(), R.layout.bag_spinner_item, defaultCountryList, true);
            countrySpinner.setAdapter(adapt);
        }

        // Arabic gets its own fonts, chosen by the device locale and not by the store setting.
        if (Locale.getDefault().getLanguage().equals("ar")) {

            applyArabicFonts();
        }


        // Runs after the whole view has been built and filled.
        getPopup();

        return mView;
    }

}
