/*
 * Runs checkout from the bag preview to a paid order. onCreateView restores the bag sum and the
 * address, then a chain of asynchronous requests loads delivery options, then payment options,
 * then server totals. Each step starts from the previous step's callback or from a tapped
 * DeliveryOptionsLayout or PaymentMethodLayout row. Guest and signed-in users take parallel paths,
 * told apart by an empty CUSTOMER_TOKEN, and guest details are read from and cleared in TinyDB
 * keys. Placing an order stores the returned ids, then by substring of paymentCode either fetches
 * a Payfort token, opens a Tamara or Tabby checkout, or finishes at once. Payment outcomes come
 * back through PayfortListener callbacks or onActivityResult and are reported to the server before
 * SuccessFragment replaces this screen.
 */
package com.app.femi9.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import co.aldarix.sdk.PaymentResult;
import co.aldarix.sdk.TamaraPayment;
import co.aldarix.sdk.TamaraPaymentHelper;
import com.app.femi9.R;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.adapter.StringSpinnerAdapter;
import com.app.femi9.customviews.DeliveryOptionsLayout;
import com.app.femi9.customviews.PaymentMethodLayout;
import com.app.femi9.customviews.RoundImageView;
import com.app.femi9.data.GetCart;
import com.app.femi9.data.TotalAmount;
import com.app.femi9.data.request.AddOrderRequest;
import com.app.femi9.data.request.LogoutRequest;
import com.app.femi9.data.response.AddOrderData;
import com.app.femi9.data.response.Address;
import com.app.femi9.data.response.AllCities;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.Country;
import com.app.femi9.data.response.CountryData;
import com.app.femi9.data.response.CustomerBalance;
import com.app.femi9.data.response.GetPayfortTokenData;
import com.app.femi9.data.response.GuestOrderID;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.data.response.PaymentMethod;
import com.app.femi9.data.response.PaymentMethodGuestResponse;
import com.app.femi9.data.response.PaymentMethodMain;
import com.app.femi9.data.response.Popup;
import com.app.femi9.data.response.ShippingMethod;
import com.app.femi9.data.response.ShippingMethodGuest;
import com.app.femi9.data.response.ShippingMethodGuestMain;
import com.app.femi9.data.response.ShippingMethodMain;
import com.app.femi9.data.response.StoresPickupData;
import com.app.femi9.data.response.TamaraPaymentData;
import com.app.femi9.dialog.SearchListDialog;
import com.app.femi9.interfaces.PayfortListener;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.CustomUiDialog;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;
import com.google.android.material.textfield.TextInputLayout;
import com.payfort.fortpaymentsdk.FortSdk;
import com.payfort.fortpaymentsdk.callbacks.FortInterfaces;
import com.payfort.fortpaymentsdk.domain.model.FortRequest;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checkout screen fragment that also receives the PayfortListener callbacks. Its static fields
 * below belong to the class, not to one screen.
 *
 * Checkout screen: bag preview, delivery address, delivery options, payment methods, customer
 * balance and the Place Order action. Several fields are static, so their values outlive this view
 * and are shared by every instance. isFirst and isComingFrom decide whether a new view recomputes
 * the bag totals.
 *
 * Checkout screen. It loads the customer's addresses, then shipping methods for the default
 * address, then places the order. It then hands off to Payfort, Tamara or Tabby, or confirms
 * directly, depending on the payment code.
 *
 * Runs the guest checkout in this order: load shipping methods, then payment methods, then place
 * the order, then hand it to the payment route chosen by paymentCode.
 *
 * Checkout screen part that handles click-and-collect. The user picks a city, then a store in that
 * city, and the store's details and a map link are shown.
 *
 * Checkout screen that starts Tamara or Tabby payments and handles Payfort results through
 * PayfortListener. Guest versus signed-in checkout is decided by whether CUSTOMER_TOKEN is empty.
 */
public class CheckoutFragment extends CoreFragment implements PayfortListener {

    /**
     * Set to this instance in onCreateView and handed to every DeliveryOptionsLayout and
     * PaymentMethodLayout built here. The store map button also takes its Context from it.
     */
    CheckoutFragment fragment;

    /**
     * Running bag sum before delivery. It is reset to 0 together with totalPrice and deliveryFee
     * whenever onCreateView recomputes the bag, and being static it keeps the last computed value
     * across instances.
     */
    public static double subtotalPrice = 0;
    /**
     * Amount charged by the card payment. onCreateView seeds it from the bag sum or the saved
     * TOTAL, choosing a delivery row adds that row's fee, and every totals response overwrites it
     * with the grand total rounded to two places. collectRequestMap turns it into minor units.
     * Because it is static, a new instance reads the previous value until one of those steps runs.
     */
    public static double totalPrice;
    /**
     * True until a view has summed the bag; onDetach sets it back to true so the next attached
     * instance recomputes.
     */
    public static boolean isFirst = true;

    // Shared checkout state
    public static double deliveryFee;
    /**
     * Holds one DeliveryOptionsLayout per shipping method, in server order, so a row's child index
     * is the position passed to sendDeliveryOptionsPositionToFragment. Each delivery loader clears
     * it before refilling.
     */
    public static LinearLayout deliveryOptionsList;
    /**
     * Index of the delivery row chosen last.
     */
    public static int deliveryOptionsPosition;
    /**
     * Becomes true only when a delivery row is chosen. onCreateView resets it, so a fresh view
     * blocks Place Order until a delivery option is picked again.
     */
    public static boolean hasShippingMethod;
    /**
     * Set to true before leaving for the bag, promo, address, terms or payment web page.
     * onCreateView also sets it to true before its recompute test, so the non-promo branch re-sums
     * the bag on every view creation.
     */
    public static boolean isComingFrom = false;
    /**
     * Holds one PaymentMethodLayout per method in server order. sendPaymentPositionToFragment
     * walks its children by index and casts each one to RelativeLayout.
     */
    public static LinearLayout paymentMethodsListLinear;
    /**
     * Code of the chosen delivery row, read from the row's tag. It is empty until a row is picked,
     * and an empty code is left out of the order request. The value storepickup_storepickup turns
     * on the pickup fields. Being static, it carries the previous screen's choice into the next
     * payment-method request.
     */
    public static String shippingCode = "";
    /**
     * Pickup city and store section, visible only while the store-pickup delivery code is
     * selected.
     */
    public static LinearLayout storePickupLayout;

    /**
     * Country names in the same order as the spinner rows, so an index found here can go straight
     * to countrySpinner.setSelection.
     */
    List<String> countryList = new ArrayList<String>();

    String last4 = "";
    String cardType = "";
    String expiry = "";
    String cardHolderName = "";

    /**
     * Currency sent with the Payfort purchase. It is fixed and is not taken from current_currency.
     */
    String CURRENCY_TYPE = "SAR";
    String LANGUAGE_TYPE = "en";
    /**
     * Checkout host passed to the card dialog. onCreateView sets the production host, and
     * getPayfortTokenServer switches to the sandbox host when the token reply reports test mode.
     */
    String PAYFORT_ENVIRONMENT = "";
    /**
     * Checked by Place Order together with hasShippingMethod. onCreateView resets both; the
     * address loaders set hasAddress and the payment loaders set hasPaymentMethod.
     */
    boolean hasAddress = false;
    boolean hasPaymentMethod = false;
    /**
     * Payfort device identifier. Each path reads it from FortSdk just before the token request,
     * because the token request body carries it.
     */
    String deviceId = "";
    String sdkToken = "";
    /**
     * Signed-in order id from the add-order reply. It becomes the Payfort merchant reference and
     * the id reported when the payment outcome is confirmed.
     */
    String orderId = "";
    /**
     * real_order_id from either add-order reply. Tamara and Tabby checkout requests and the Tamara
     * confirmations use it instead of the regular order id.
     */
    String realOrderId = "";
    /**
     * Id of the default address chosen in getAddresses. Guests never set it, and their order body
     * does not carry it.
     */
    String addressId = "";
    /**
     * Code of the selected payment method. Routing tests it with contains in the order payfort,
     * tamara_pay_by_instalments, tamara_pay_later, tabby_installments, so the first matching
     * substring decides the path.
     */
    String paymentCode = "";
        /**
         * Storelocator id of the picked pickup store. It is sent with the order only while
         * hasStorePickup is true.
         */
        String storeId="";
    String giftCode = "";
    String commentStr = "";
    /**
     * Signed-in email from LoginData. Local bag rows are fetched and deleted by this key, and it
     * stays empty when no login row exists.
     */
    String email = "";
    /**
     * True while the store-pickup delivery option is selected. Place Order then requires both
     * pickup fields to hold text.
     */
    boolean hasStorePickup = false;
    String user_id = "";
    /**
     * Guest order id from setGuestOrder. The guest paths use it as merchant reference and in their
     * confirmation calls.
     */
    String orderIdGuest;
    boolean makeRequest;
    /**
     * orderPending is true while an add-order request is in flight, and orderHeld is true during
     * the four-second lock that addOrder starts. The Place Order button comes back only when both
     * are false; whichever of them clears last re-enables it.
     */
    boolean orderPending;
    boolean orderHeld;

    /**
     * Container for the totals rows. getTotals and getTotalsGuest empty it, then add one row per
     * total.
     */
    LinearLayout layoutAmount;
    TextView expiryTxt;
    ImageView cardImages;
    TextView cardTypeTxt;
    TextView paymentCardTxt;
    TextView subtotal;
    private TextView delivery;
    TextView total;
    TextView vat;
    TextView promoAmount;
    TextView codAmount;

    LinearLayout paymentMethodLayout;

    /**
     * Guest payment methods from the last guest load. onCreateView reloads guest delivery options
     * when both this list and the guest shipping list are already present.
     */
    List<PaymentMethod> paymentMethodList;
    List<PaymentMethod> paymentMethods;
    List<ShippingMethodGuest> shippingMethodDataListGuest;
    /**
     * Bag rows read from the local database by email. They are also used to turn product ids in an
     * order error into product names.
     */
    List<GetCart> bagListDB;
    /**
     * Signed-in addresses from getAddresses. It starts as an empty list, so code that loops over
     * it never sees null.
     */
    private List<Address> addressList;
    private List<Country> countries;

    private int storeSelction;

    /**
     * Popup image dialog. It is kept in a field so the click listeners made in createDialog can
     * dismiss it.
     */
    private AlertDialog dialog;

    /**
     * One picker dialog shared by the city and store choosers; each load replaces it with a new
     * instance before showing it.
     */
    private SearchListDialog searchListDialog;

    private Configuration config;

    private List<AllCities> cities;

    /**
     * Stores of the chosen city. The field has its type's name, so StoresPickupData.get(position)
     * in the pickers reads this list. The list must stay in the same order as
     * StoresPickupDataStrings, or a tapped name maps to the wrong store.
     */
    private List<StoresPickupData> StoresPickupData;

    private ArrayList CityStrings;

    private ArrayList StoresPickupDataStrings;

    /**
     * Label of the chosen city. While it is empty, tapping the store field shows a city error
     * instead of loading stores.
     */
    private String selectedCity = "";

    private String selectedStore = "";

    private EditText etCity;
    private EditText etPickupStore;
    private TextInputLayout inputLayoutPickupStore;
    private TextInputLayout inputLayoutCity;
    private Button viewPickupStore;

    private LinearLayout DeliveryAddressLayout;

    /**
     * Current totals row. The totals callbacks replace it with a new RelativeLayout for each row
     * they add.
     */
    private RelativeLayout llh;

    // Views
    Button addCardBtn;
    Button addDeliveryAddress;
    Button changeCardBtn;
    Button changeDeliveryAddress;
    Button placeOrderBtn;
    TextView address1PickupTxt;
    TextView address1Txt;
    TextView address2Txt;
    private TextView balanceTxt;
    TextView cityZipTxt;
    TextView codTxt;
    private EditText comment;
    private TextView commentTxt;
    TextView country2Txt;
    RoundImageView countryImage;
    TextView countryPickupTxt;
    Spinner countrySpinner;
    TextView countryTxt;
    private RelativeLayout customerBalance;
    private TextView customerBalanceTxt;
    private CheckBox customer_balance_radio;
    LinearLayout defaultDeliveryAddressLayout;
    private LinearLayout defaultDeliveryPickupLayout;
    RelativeLayout defaultPaymentMethodLayout;
    TextView deliverTo;
    TextView deliveryAddressTxt;
    TextView deliveryOptionsTxt;
    TextView deliveryTxt;
    TextView emailPickupTxt;
    ImageView firstBagItem;
    ImageView secondBagItem;
    ImageView thirdBagItem;
    ImageView fourthBagItem;
    FrameLayout fourthBagItemLayout;
    TextView remainingBagItem;
    TextView msgTxt;
    RelativeLayout myBagLayout;
    TextView myBagTxt;
    TextView name;
    TextView namePickup;
    TextView nameTxt;
    TextView numberPickupTxt;
    TextView numberTxt;
    TextView paymentMethodTxt;
    RadioGroup paymentMethodsGroup;
    TextView postalAddressTxt;
    TextView postalPickupTxt;
    RelativeLayout promoLayout;
    TextView promoTxt;
    TextView requiredAddressTxt;
    TextView requiredPaymentTxt;
    TextView requiredShippingTxt;
    TextView storePickupTxt;
    TextView subtotalTxt;
    TextView termsTxt;
    TextView totalTxt;
    TextView vatTxt;
    TextView viewTxt;

    /**
     * Builds the view and restores checkout state. It resets the readiness flags and binds views
     * and labels. It then takes either the promo-return branch or the recompute branch and starts
     * the address load or the guest delivery load. Country spinner setup and the popup fetch run
     * on every creation. The loaders it starts finish later and fill the address, delivery,
     * payment and totals sections in that order.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_checkout, container, false);

        // Cleared on every creation, so Place Order stays blocked until the loaders confirm an
        // address, a delivery option and a payment method for this view.
        hasAddress = false;
        hasPaymentMethod = false;
        hasShippingMethod = false;
        hasStorePickup = false;

        setBack(true);
        hideFab(true);

        fragment = this;

        // Production host by default; only a token reply in test mode switches it.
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

        // First stored login row; its email is the key for the local bag. With no row, user_id is
        // cleared and email keeps its initial empty value.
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
        // The button may have been left disabled by a previous order attempt, so each new view
        // starts with it enabled.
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
        // Checking the box applies the stored customer balance on the server and unchecking
        // removes it. Either call, on success, reloads addresses, which reruns delivery, payment
        // and totals so the amounts reflect the change. getCustomerBalance's setChecked(false)
        // fires this listener only when the box was checked.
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

        // Created before any totals call, so the removeAllViews at the start of each totals
        // callback never runs on null.
        llh = new RelativeLayout(getActivity());

        String ss = env.appCheckoutAgreeText;
        SpannableString ss1 = new SpannableString(ss);
        isComingFrom = true;
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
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
        // Tapping the terms text opens WebViewFragment on the terms page, with the device language
        // appended as the ___store query value. It marks isComingFrom so the return recomputes.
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


        // Opening the bag marks isComingFrom, so coming back re-sums the bag.
        myBagLayout.setOnClickListener(view -> {
            isComingFrom = true;
            replaceFragment(new ViewBagFragment(), true, true);
        });

        // Promo entry is refused until an address name is shown. Otherwise IS_PROMO is saved as
        // true, which makes the next onCreateView take the promo branch: it zeroes the local
        // amounts and relies on server totals.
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
                tinydb.putBoolean("IS_PROMO", true);
                replaceFragment(new AddPromoFragment(), true, true);
            }

        });

        // Checks readiness in the order address, delivery option, payment method. Only the first
        // missing section's warning is revealed and scrolled into view. With all three set, the
        // button is disabled before addOrder so a second tap cannot post a second order;
        // addOrder's timer and orderFinished enable it again.
        placeOrderBtn.setOnClickListener(view -> {
            if (hasAddress && hasPaymentMethod && hasShippingMethod) {
                requiredAddressTxt.setVisibility(View.GONE);
                requiredPaymentTxt.setVisibility(View.GONE);
                DBController.with(getActivity()).getBagRealmEmail(email);
                if (hasStorePickup) {
                    // For store pickup, each helper shows an error and returns false when its
                    // field is blank, which stops the order before the button is disabled.
                    if (!emptyCityField()) return;
                    if (!emptyStoreField()) return;
                    placeOrderBtn.setEnabled(false);
                    // Both branches send the same arguments; storeId is only put into the request
                    // while hasStorePickup is true.
                    addOrder(addressId, paymentCode, shippingCode, giftCode, comment.getText().toString(), storeId);
                } else {
                    placeOrderBtn.setEnabled(false);
                    addOrder(addressId, paymentCode, shippingCode, giftCode, comment.getText().toString(), storeId);
                }
            } else if (!hasAddress) {
                // A missing address takes priority, so a user with none sees only that warning
                // even if delivery and payment are also unset.
                requiredAddressTxt.setVisibility(View.VISIBLE);
                deliveryAddressTxt.setVisibility(View.VISIBLE);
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
        // Guests have no address book, so they go straight to AddAddressFragment with
        // IS_ADD_SCREEN set to true. Signed-in users open AddressBookFragment.newInstance(true).
        // Both set isComingFrom first.
        changeDeliveryAddress.setOnClickListener(v -> {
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
        // Same routing as the change button, used while no address card is shown.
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

        // Promo-return branch. It zeroes the static amounts without re-summing the bag, shows
        // thumbnails, and relies on totals loaded later from the server. Signed-in users reload
        // addresses, which chains delivery, payment and totals. The customer balance is not
        // fetched in this branch.
        if (tinydb.getBoolean("IS_PROMO")) {
            deliveryFee = 0;
            totalPrice = 0;
            subtotalPrice = 0;
            // Bag rows are read by the signed-in email, which is empty for guests.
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
                    // The card is built only from TinyDB keys, so cityZipTxt is cleared and
                    // country2Txt hidden. Setting hasAddress here is what lets a guest pass the
                    // Place Order address check.
                    name.setText("" + tinydb.getString("firstname"));
                    address1Txt.setText("" + tinydb.getString("address1"));
                    address2Txt.setText("" + tinydb.getString("address_2"));
                    countryTxt.setText("" + tinydb.getString("country"));
                    cityZipTxt.setText(null);
                    country2Txt.setVisibility(View.GONE);
                    numberTxt.setText(tinydb.getString("phone_code") + " " + tinydb.getString("phone"));
                    hasAddress = true;

                    // text_changed is consumed once: it is cleared before the reload. Without it,
                    // delivery options reload when both guest lists were loaded before. Failing
                    // that, they reload only when removeAddress is unset and a guest order was
                    // placed earlier. Otherwise the delivery and payment sections stay empty.
                    if (tinydb.getBoolean("text_changed")) {
                        tinydb.putBoolean("text_changed", false);
                        getShippingMethodsGuest();
                    } else {
                        if (paymentMethodList != null && shippingMethodDataListGuest != null) {
                            getShippingMethodsGuest();
                        } else {
                            if (!tinydb.getBoolean("removeAddress")) {
                                if (tinydb.getBoolean("guest_order_placed")) {
                                    getShippingMethodsGuest();
                                }
                            }
                        }
                    }

                } else {
                    // A guest with no saved first name still sees the address card, without the
                    // add button, in this branch.
                    defaultDeliveryAddressLayout.setVisibility(View.VISIBLE);
                    addDeliveryAddress.setVisibility(View.GONE);
                }
            }
        } else {
            // Resets and re-sums the local amounts; isFirst is cleared here and set back only by
            // onDetach.
            if (isFirst || isComingFrom) {
                isFirst = false;
                deliveryFee = 0;
                totalPrice = 0;
                subtotalPrice = 0;
                bagListDB = DBController.with((MainActivity) getContext()).getBagRealmEmail(email);
                if (bagListDB != null && bagListDB.size() > 0) {
                    // Sum the bag, using the special price unless it is missing or "0"
                    for (int i = 0; i < bagListDB.size(); i++) {
                        // Price strings lose their thousands separators before parsing: price
                        // 1,250.50 with quantity 2 adds 2501.0 to both sums. A special price equal
                        // to 0, or no special at all, falls back to the regular price.
                        if (bagListDB.get(i).getSpecial() != null) {
                            if (bagListDB.get(i).getSpecial().equalsIgnoreCase("0")) {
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
                    // A saved TOTAL replaces the computed sum, for example 1,200.50 becomes
                    // 1200.5. In both cases deliveryFee, which is 0 at this point, is added after
                    // rounding. subtotalPrice keeps the bag sum either way.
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
                    // Thumbnails are drawn only inside the non-empty check, so showMyBagImages
                    // never gets an empty list from here.
                    showMyBagImages(bagListDB);
                }
                // Signed-in users fetch the balance row and the address list, and the address
                // reply drives the delivery, payment and totals loads. Guests are served from
                // TinyDB instead.
                if (!tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                    getCustomerBalance();
                    getAddresses();
                } else {
                    // Without a saved guest first name the card is hidden and the add button
                    // shown, so Place Order stops at the address check.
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

                        // Unlike the promo branch, a guest with a saved address reloads delivery
                        // options here whenever removeAddress is unset, even if no guest order was
                        // placed before.
                        if (tinydb.getBoolean("text_changed")) {
                            tinydb.putBoolean("text_changed", false);
                            getShippingMethodsGuest();
                        } else {
                            if (paymentMethodList != null && shippingMethodDataListGuest != null) {
                                getShippingMethodsGuest();
                            } else {
                                if (!tinydb.getBoolean("removeAddress")) {
                                    getShippingMethodsGuest();
                                }
                            }
                        }
                    }
                }
            }
        }

        // Fills the country spinner from the saved LOCATION object. When none is stored, countries
        // stays null and the size() call throws, so the catch installs a one-entry fallback list.
        try {
            if (tinydb.getObject(Vals.LOCATION, CountryData.class) != null)
                countries = ((CountryData) tinydb.getObject(Vals.LOCATION, CountryData.class)).getCountries();
            if (countryList.size() != 0)
                countryList.clear();
            for (int i = 0; i < countries.size(); i++) {
                countryList.add(countries.get(i).getName());
            }
            StringSpinnerAdapter adapt = new StringSpinnerAdapter(getContext(), R.layout.bag_spinner_item, countryList, true);
            countrySpinner.setAdapter(adapt);
            // Selects the first country whose name contains the saved current_country text, so a
            // partial name also matches.
            if (tinydb.getString("current_country") != null) {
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

        // Arabic locale switches the labels to the vrFont family.
        if (Locale.getDefault().getLanguage().equals("ar")) {

            applyArabicFonts();
        }


        // The popup request runs on every view creation, independent of the checkout chain.
        getPopup();

        return mView;
    }

    /**
     * Resumes a pending Payfort start. When IS_RUNTIME is true, the device id is refreshed and a
     * token requested for the current paymentCode, then the flag is cleared so the next resume
     * does not request again. The add-order notice dialogs write it as false before requesting
     * directly.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (tinydb.getBoolean("IS_RUNTIME")) {
            deviceId = FortSdk.getDeviceId(getContext());
            getPayfortTokenServer(paymentCode);
            tinydb.putBoolean("IS_RUNTIME", false);
        }
    }

    /**
     * Setting isFirst back to true makes the next attached instance recompute the bag sum.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        isFirst = true;
    }

    /**
     * Applies the Arabic typefaces from the base fragment: bold for section headers and plain for
     * buttons, fields and body text. onCreateView calls it only when the default locale language
     * is ar.
     */
    private void applyArabicFonts(){
        deliverTo.setTypeface(vrFontBold);
        myBagTxt.setTypeface(vrFontBold);
        viewTxt.setTypeface(vrFont);
        promoTxt.setTypeface(vrFontBold);
        paymentCardTxt.setTypeface(vrFont);
        placeOrderBtn.setTypeface(vrFont);
        deliveryAddressTxt.setTypeface(vrFontBold);
        postalAddressTxt.setTypeface(vrFontBold);
        changeDeliveryAddress.setTypeface(vrFont);
        addDeliveryAddress.setTypeface(vrFont);
        deliveryOptionsTxt.setTypeface(vrFontBold);
        msgTxt.setTypeface(vrFontBold);

        paymentMethodTxt.setTypeface(vrFontBold);
        changeCardBtn.setTypeface(vrFont);
        addCardBtn.setTypeface(vrFont);
        termsTxt.setTypeface(vrFont);
        requiredAddressTxt.setTypeface(vrFont);

        requiredPaymentTxt.setTypeface(vrFont);
        requiredShippingTxt.setTypeface(vrFont);

        commentTxt.setTypeface(vrFontBold);
        comment.setTypeface(vrFont);
        balanceTxt.setTypeface(vrFont);
        customerBalanceTxt.setTypeface(vrFont);
        namePickup.setTypeface(vrFont);
        address1PickupTxt.setTypeface(vrFont);
        countryPickupTxt.setTypeface(vrFont);
        numberPickupTxt.setTypeface(vrFont);
        emailPickupTxt.setTypeface(vrFont);
        storePickupTxt.setTypeface(vrFont);
        postalPickupTxt.setTypeface(vrFont);
        etPickupStore.setTypeface(vrFont);
        etCity.setTypeface(vrFont);
        viewPickupStore.setTypeface(vrFont);

    }

    /**
     * Rebuilds the payment rows and preselects the first method. Its code goes into paymentCode
     * and its title into selected_payment_method, the button label follows the code, and totals
     * are refetched for that code. The list must not be empty, because index 0 is read after the
     * loop; both callers catch the resulting exception and show the generic error toast.
     */
    public void initViews(final List<PaymentMethod> paymentMethods){
        paymentMethodsListLinear.removeAllViews();
        for (int x=0; x< paymentMethods.size(); x++){
            PaymentMethodLayout paymentMethodLayout = new PaymentMethodLayout(getContext(),
                    paymentMethods.get(x),x,env,fragment);
            paymentMethodsListLinear.addView(paymentMethodLayout);
        }


        String title = paymentMethods.get(0).getTitle().toString();
        paymentCode = paymentMethods.get(0).getCode().toString();
        hasPaymentMethod = true;
        // The button label follows the code: card codes show the add-card text, both Tamara codes
        // show the Tamara button text, and anything else shows confirm order. Every branch sets
        // hasPaymentMethod, so any loaded list unlocks the payment check.
        if (paymentCode.contains("payfort")){
            hasPaymentMethod = true;
            placeOrderBtn.setText(env.appCheckoutAddCard);
            if (defaultPaymentMethodLayout.getVisibility() != View.VISIBLE) {
                addCardBtn.setVisibility(View.GONE);
            }else{
                addCardBtn.setVisibility(View.GONE);
            }
        }else  if (paymentCode.contains("tamara_pay_by_instalments")){
            hasPaymentMethod = true;
            placeOrderBtn.setText(env.appPaymentTamaraButton);
        }else  if (paymentCode.contains("tamara_pay_later")){
            hasPaymentMethod = true;
            placeOrderBtn.setText(env.appPaymentTamaraButton);
        }else{
            placeOrderBtn.setText(env.appCheckoutConfirmOrder);
            hasPaymentMethod = true;
            addCardBtn.setVisibility(View.GONE);
        }
        // Saved under selected_payment_method so other screens can read the chosen method's title.
        tinydb.putString("selected_payment_method",""+title);
        // Guest and signed-in totals use different endpoints, chosen by whether CUSTOMER_TOKEN is
        // empty.
        if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
            getTotalsGuest();
        }else{
            getTotals();
        }
    }

    /**
     * Opens the card entry dialog for a Payfort purchase. The map from collectRequestMap is
     * wrapped in a FortRequest with the SDK's response page turned off. It is then passed with the
     * current host to CustomUiDialog, together with this fragment, which implements
     * PayfortListener. The outcome arrives later in onSuccess, onFailure or dismiss.
     */
    public void preparePaymentRequest(String sdkToken) {
        String environment = PAYFORT_ENVIRONMENT;
        FortRequest fortRequest = new FortRequest();
        Map<String, Object> reqPaymentMap = collectRequestMap(sdkToken);
        fortRequest.setRequestMap(reqPaymentMap);

        boolean showResponse = false;
        fortRequest.setShowResponsePage(showResponse);
        Bundle bundle = new Bundle();
        bundle.putString("env", environment);
        bundle.putSerializable("fortRequest", fortRequest);
        // Shown through the activity's support fragment manager, so the dialog sits above this
        // screen instead of replacing it.
        CustomUiDialog scipCardFragment = CustomUiDialog.newInstance(bundle,this);
        scipCardFragment.show(getActivity().getSupportFragmentManager(),"TAG");
    }

    /**
     * Builds the PURCHASE request map. Guests use orderIdGuest and the saved guest email.
     * Signed-in users use orderId and the LoginData email, so that path needs a stored login row.
     * The merchant reference is therefore the server's order id, the same id the confirm calls
     * report.
     */
    private Map<String, Object> collectRequestMap(String sdkToken) {
        new Random();
        Map<String, Object> map = new HashMap<>();
        map.put("command", "PURCHASE");
        String orderIdNew = "";
        LoginData loginData = DBController.with(this).getRealm()
                .where(LoginData.class).findFirst();

            if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                orderIdNew  = orderIdGuest;
                map.put("customer_email", "" + tinydb.getString("email"));

            }else{
                orderIdNew  = orderId;
                map.put("customer_email", "" + loginData.getEmail());

            }


        map.put("currency",CURRENCY_TYPE);

        // amount in the smallest currency unit
        int amount = (int) Math.round(totalPrice * 100.0) ;

        // The amount string is the rounded minor-unit value. totalPrice 149.99 times 100 is
        // 14998.999999999998 in double arithmetic; Math.round makes it 14999, where a bare cast
        // would give 14998.
        map.put("amount", ""+ amount);
        map.put("language", LANGUAGE_TYPE);
        map.put("merchant_reference", orderIdNew);
        map.put("sdk_token",sdkToken);

        return map;
    }

    /**
     * Starts the Payfort SDK directly with MainActivity.fortCallback and maps its three outcomes
     * to server confirmations. A cancel reports cancelled, a failure reports failed and shows the
     * SDK's response_message, and a success runs the guest or signed-in success confirmation. Each
     * handler ignores an empty response map. An exception while registering is logged and progress
     * hidden.
     */
    private void callSdk(final FortRequest fortRequest) {
        try {
            FortSdk.getInstance().registerCallback(getActivity(), fortRequest,
                    PAYFORT_ENVIRONMENT, 5, MainActivity.fortCallback,
                    true, new FortInterfaces.OnTnxProcessed() {
                        @Override
                        public void onCancel(Map<String, Object> requestParamsMap,
                                             Map<String, Object> responseMap) {

                            System.out.println("onCancel==REQ=>> "+ responseMap.keySet() );
                            if (responseMap.size() > 0) {

                                Log.d("Cancelled ", responseMap.keySet().toString());
                                // Guest or signed-in is decided again at callback time from
                                // CUSTOMER_TOKEN, which picks orderIdGuest or orderId as the id to
                                // report.
                                if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("guest_token", tinydb.getString("guest_token"));
                                        jsonObject.put("order_id", orderIdGuest);
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                    }
                                    confirmOrder(orderIdGuest, "cancelled");
                                }else{
                                    confirmOrder(orderId, "cancelled");
                                }
                            }

                        }

                        @Override
                        public void onSuccess(Map<String, Object> requestParamsMap,
                                              Map<String, Object> fortResponseMap) {
                            System.out.println("onSuccess==REQ=>> "+ requestParamsMap.keySet() );
                            if (fortResponseMap.size() > 0) {
                                hideProgress();

                                Log.d("Succeeded ", "");
                                if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("guest_token", tinydb.getString("guest_token"));
                                        jsonObject.put("order_id", orderIdGuest);
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                    }
                                    // Guest success clears the saved guest address and token as
                                    // well as the bag; the signed-in path clears only bag and
                                    // promo state.
                                    confirmOrderGuestSuccessPayfort(orderIdGuest, "success");
                                }else{
                                    confirmOrderUserSuccessPayfort(orderId, "success");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Map<String, Object> requestParamsMap,
                                              Map<String, Object> fortResponseMap) {

                            System.out.println("onFailure==REQ=>> "+ requestParamsMap.keySet() );
                            if (fortResponseMap.size() > 0) {
                                if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("guest_token", tinydb.getString("guest_token"));
                                        jsonObject.put("order_id", orderIdGuest);
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                    }
                                    confirmOrder(orderIdGuest, "failed");
                                }else{
                                    confirmOrder(orderId, "failed");
                                }

                                // The SDK's response_message is shown after the failed status has
                                // been sent.
                                Util.showDialog(getActivity(),env,fortResponseMap.get("response_message").toString());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
            Log.e("execute Payment", "call FortSdk", e);
        }
    }

    /**
     * Loads payment methods for a signed-in address and the chosen delivery code. It sends
     * language, token, platform android, currency and app version. On status 200 the first data
     * entry's list goes to initViews, which preselects the first method and loads totals. A
     * non-2xx reply is parsed for status.error_messages[0] and shown in a dialog; offline shows
     * the network dialog without sending.
     */
    private void getPaymentMethods(String addressId, String shipping_code) {
        showProgress();
        String token = tinydb.getString(Vals.CUSTOMER_TOKEN);
        String param = "address_id="+addressId+"&customer_token="+token;

        // The language code follows the app setting: 1 means en and any other value ar. The other
        // loaders use the same rule.
        int lang = Util.getLanguage(TinyDB.getInstance());
        String language = "ar";
        if (lang == 1){
            language = "en";
        }
        Call<CloudBaseResponse<PaymentMethodMain>> call = ServerRequests.getInstance(getActivity())
                .getPaymentMethods( language,addressId
                        ,token,"android" ,shipping_code ,
                        tinydb.getString("current_currency") ,Util.getVersion());

        if (Util.isOnline(getActivity())) {
            call.enqueue(new Callback<CloudBaseResponse<PaymentMethodMain>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<PaymentMethodMain>> call, Response<CloudBaseResponse<PaymentMethodMain>> response) {
                    try {
                        hideProgress();
                        if (response.isSuccessful()){

                            if ( response.body().getStatus().getCode() == 200) {
                                CheckoutFragment.this.initViews( (response.body().getData().get(0).getShippingMethods()));
                                hideProgress();
                            }
                        }else {
                            hideProgress();
                            // The error body is read as raw JSON because Retrofit converts only
                            // successful bodies. Only the first error message is shown.
                            JSONObject object = new JSONObject("" + response.errorBody().string());
                            final String msg = object.getJSONObject("status").getJSONArray("error_messages")
                                    .getString(0);


                            final android.app.AlertDialog alertDialog = new android.app.AlertDialog
                                    .Builder(getActivity()).create();
                            alertDialog.setTitle( env.appCheckoutAddCardPopupPermissionTitle);
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage(msg);
                            alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk
                                    , new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            alertDialog.dismiss();
                                        }
                                    });
                            alertDialog.show();

                        }
                    }catch (Exception e){
                        hideProgress();
                        e.printStackTrace();
                        showToast(env.appGenericProblemError);
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<PaymentMethodMain>> call, Throwable t) {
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
     * Fetches the signed-in balance and decides whether the balance row is shown. Only a 200
     * status with data changes the row. The row is hidden when the balance's intValue() is 0.
     * Otherwise the total balance text is shown, the balance removed on the server and the box
     * unchecked, so each load starts with no balance applied.
     */
    private void getCustomerBalance() {
        String token = tinydb.getString(Vals.CUSTOMER_TOKEN);

        int lang = Util.getLanguage(TinyDB.getInstance());
        String language = "ar";
        if (lang == 1){
            language = "en";
        }
        Call<CloudBaseResponse<CustomerBalance>> call = ServerRequests.getInstance(getActivity()).getCustomerBalance( language
                ,token, tinydb.getString("current_currency"));

        if (Util.isOnline(getActivity())) {
            call.enqueue(new Callback<CloudBaseResponse<CustomerBalance>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<CustomerBalance>> call, Response<CloudBaseResponse<CustomerBalance>> response) {
                   try {
                        hideProgress();
                        if (response.isSuccessful()){

                            if ( response.body().getStatus().getCode() == 200) {
                                if (response.body().getData() != null) {
                                    // intValue() drops any fraction, so a balance whose integer
                                    // part is 0 also hides the row.
                                    if (response.body().getData().get(0).getBalance().intValue() == 0) {
                                        customerBalance.setVisibility(View.GONE);
                                    } else {
                                        balanceTxt.setText(response.body().getData().get(0).getTotalBalance());
                                        customerBalance.setVisibility(View.VISIBLE);
                                        // removeBalance reloads addresses on success, so the
                                        // address, delivery, payment and totals chain runs again
                                        // after onCreateView's own getAddresses call.
                                        removeBalance();
                                        customer_balance_radio.setChecked(false);
                                    }
                                }
                               hideProgress();
                            }
                        }
                    }catch (Exception e){
                        hideProgress();
                        e.printStackTrace();
                        showToast(env.appGenericProblemError);
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<CustomerBalance>> call, Throwable t) {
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
     * Asks the server to apply the customer balance to the signed-in cart. The reply body is
     * ignored. Any 2xx reloads addresses, so the address, delivery, payment and totals chain runs
     * again with the new amounts; a transport failure only hides progress.
     */
    private void applyBalance() {
        showProgress();
        String token = tinydb.getString(Vals.CUSTOMER_TOKEN);

        Call<String> call = ServerRequests.getInstance(getActivity())
                .applyBalance(token);

        if (Util.isOnline(getActivity())) {
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        hideProgress();
                        if (response.isSuccessful()){
                            getAddresses();
                        }
                    }catch (Exception e){
                        hideProgress();
                        e.printStackTrace();
                        showToast(env.appGenericProblemError);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hideProgress();
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /**
     * Mirror of applyBalance that takes the balance off the cart. A 2xx reply reloads the same
     * chain, and a transport failure shows nothing beyond hiding progress.
     */
    private void removeBalance() {
        showProgress();
        String token = tinydb.getString(Vals.CUSTOMER_TOKEN);

        Call<String> call = ServerRequests.getInstance(getActivity())
                .removeBalance(token);

        if (Util.isOnline(getActivity())) {
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                   try {
                        hideProgress();
                        if (response.isSuccessful()){
                            getAddresses();
                        }
                    }catch (Exception e){
                        hideProgress();
                        e.printStackTrace();
                        showToast(env.appGenericProblemError);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hideProgress();
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /**
     * Loads the signed-in address list and starts the delivery chain. An empty or missing list
     * shows the add button and leaves hasAddress false. Otherwise the default address fills the
     * card, the country spinner follows its country, its id is kept in addressId, and
     * getShippingMethods loads options for it. Exceptions inside the reply handling are only
     * printed.
     */
    private void getAddresses() {
        LogoutRequest request = new LogoutRequest();
        request.setCustomerToken(tinydb.getString(Vals.CUSTOMER_TOKEN));
        Call<CloudBaseResponse<Address>> call = ServerRequests.getInstance(getActivity()).getAddresses(
                Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar");
        if (Util.isOnline(getActivity())) {
            showProgress();
            call.enqueue(new Callback<CloudBaseResponse<Address>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<Address>> call, Response<CloudBaseResponse<Address>> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            // A 2xx reply with another status code shows the first server error as
                            // a toast.
                            if (response.body().getStatus().getCode() == 200) {
                                if(response.body().getData() != null){
                                    CheckoutFragment.this.addressList = response.body().getData();
                                    if(CheckoutFragment.this.addressList.size() == 0 ){
                                        hasAddress = false;
                                        addDeliveryAddress.setVisibility(View.VISIBLE);
                                        defaultDeliveryAddressLayout.setVisibility(View.GONE);
                                    }else{
                                        addDeliveryAddress.setVisibility(View.GONE);
                                        defaultDeliveryAddressLayout.setVisibility(View.VISIBLE);
                                        Address mainAddressObj = new Address();
                                        // When more than one entry is flagged as default, the last
                                        // flagged one is used.
                                        for (int i = 0; i < CheckoutFragment.this.addressList.size(); i++) {
                                            if(CheckoutFragment.this.addressList.get(i).getDefault()){
                                                mainAddressObj = CheckoutFragment.this.addressList.get(i);
                                            }
                                        }
                                        // The country match ignores case and has no break, so the
                                        // last matching spinner row is selected.
                                        for (int i = 0; i < CheckoutFragment.this.countryList.size(); i++) {
                                            if(mainAddressObj.getCountry().equalsIgnoreCase(CheckoutFragment.this.countryList.get(i))){
                                                CheckoutFragment.this.countrySpinner.setSelection(i);
                                            }
                                        }
                                        // Address lines are prefixed with an empty string so a
                                        // null field shows as the text null instead of failing.
                                        name.setText(mainAddressObj.getFirstname() + " " + mainAddressObj.getLastname());
                                        address1Txt.setText("" + mainAddressObj.getAddress1());
                                        address2Txt.setText("" + mainAddressObj.getAddress2());
                                        countryTxt.setText("" + mainAddressObj.getCountry());
                                        cityZipTxt.setText("" + mainAddressObj.getCity() + ", " + mainAddressObj.getPostcode());
                                        country2Txt.setVisibility(View.GONE);
                                        numberTxt.setText("" + mainAddressObj.getPostcode() + " " + mainAddressObj.getNumber());
                                        hasAddress = true;
                                        // addressId must be set before Place Order; the next call
                                        // loads delivery options for the same address.
                                        CheckoutFragment.this.addressId = mainAddressObj.getAddressId();
                                        CheckoutFragment.this.getShippingMethods(mainAddressObj);

                                    }
                                }else{
                                    hasAddress = false;
                                    addDeliveryAddress.setVisibility(View.VISIBLE);
                                    defaultDeliveryAddressLayout.setVisibility(View.GONE);
                                }
                            } else {
                                showToast("" + response.body().getStatus().getErrorMessages().get(0));
                            }
                        } else {
                            showToast(env.appGenericProblemError);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<Address>> call, Throwable t) {
                    hideProgress();
                    // The failure toast shows the throwable's own message.
                    showToast(t.getMessage());
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }

    }

    /**
     * Loads delivery options for one signed-in address and rebuilds the delivery rows, each
     * labeled with its cost, a space and current_currency. That label format matters:
     * sendDeliveryOptionsPositionToFragment reads the fee back as the text before the first space.
     * After drawing the rows it loads payment methods with the current shippingCode, which still
     * holds the previous choice or is empty, since no row is selected here.
     */
    private void getShippingMethods(Address data) {
        final String addressId = data.getAddressId();
        String customerToken = tinydb.getString(Vals.CUSTOMER_TOKEN);


        String input = "address_id=" + addressId + "&customer_token=" + customerToken;
        Call<CloudBaseResponse<ShippingMethodMain>> call = ServerRequests.getInstance(getActivity()).getShippingMethods(
                Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar"
                , addressId, customerToken, tinydb.getString("current_currency"));
        if (Util.isOnline(getActivity())) {
            this.showProgress();
            call.enqueue(new Callback<CloudBaseResponse<ShippingMethodMain>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<ShippingMethodMain>> call, Response<CloudBaseResponse<ShippingMethodMain>> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {
                                CheckoutFragment.this.hideProgress();
                                // Old rows are removed first so a reload for a new address does
                                // not duplicate options.
                                deliveryOptionsList.removeAllViews();
                                List<ShippingMethod> shippingMethods = new ArrayList<>();
                                shippingMethods = response.body().getData().get(0).getShippingMethods();
                                for(int i = 0; i < shippingMethods.size(); i++){
                                    ShippingMethod shippingMethod = shippingMethods.get(i);
                                    //add layout
                                    DeliveryOptionsLayout deliveryOptionsLayout = new DeliveryOptionsLayout(
                                            getContext(), shippingMethod.getQuote().getCode(),shippingMethod.getQuote().getCost() + " " + tinydb.getString("current_currency") + "",
                                            shippingMethod.getQuote().getTitle(), env.appCheckoutDeliverDetails, i, env, fragment);
                                    deliveryOptionsList.addView(deliveryOptionsLayout);
                                }
                                // Payment methods depend on the delivery code, so they load only
                                // after the delivery rows exist.
                                getPaymentMethods(data.getAddressId(), shippingCode);
                            } else {
                                CheckoutFragment.this.hideProgress();
                                showToast(response.body().getStatus().getErrorMessages().get(0));
                                Log.d("Error", response.message() + "");
                            }
                        } else {
                            CheckoutFragment.this.hideProgress();
                            showToast(response.body().getStatus().getMessage());
                            Log.d("Error", response.message() + "");

                        }
                    } catch (Exception ex) {
                        hideProgress();
                        ex.printStackTrace();
                        showToast(env.appGenericProblemError);
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<ShippingMethodMain>> call, Throwable t) {
                    hideProgress();
                    Log.d("Error", t.getMessage() + "");
                    showToast(env.appGenericProblemError);

                }

            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }

    }

    /**
     * Shows up to four bag thumbnails. One to three items fill that many slots. Four or more fill
     * the first three slots from indices 0 to 2 and the fourth from the last item, with a count of
     * the rest: 6 items show items 0, 1, 2 and 5 with the label + 3. An empty list would fall into
     * the last branch and read index 0, so callers pass only non-empty lists.
     */
    public void showMyBagImages(List<GetCart> bagListDB) {
        if(bagListDB.size() == 1){
            Vals.setImage(getContext(), bagListDB.get(0).getImage(), R.drawable.loading, firstBagItem);
            firstBagItem.setVisibility(View.VISIBLE);
            secondBagItem.setVisibility(View.GONE);
            thirdBagItem.setVisibility(View.GONE);
            fourthBagItemLayout.setVisibility(View.GONE);
            myBagLayout.setVisibility(View.VISIBLE);
        }else if(bagListDB.size() == 2){
            Vals.setImage(getContext(), bagListDB.get(0).getImage(), R.drawable.loading, firstBagItem);
            Vals.setImage(getContext(), bagListDB.get(1).getImage(), R.drawable.loading, secondBagItem);
            firstBagItem.setVisibility(View.VISIBLE);
            secondBagItem.setVisibility(View.VISIBLE);
            thirdBagItem.setVisibility(View.GONE);
            fourthBagItemLayout.setVisibility(View.GONE);
            myBagLayout.setVisibility(View.VISIBLE);
        }else if(bagListDB.size() == 3){
            Vals.setImage(getContext(), bagListDB.get(0).getImage(), R.drawable.loading, firstBagItem);
            Vals.setImage(getContext(), bagListDB.get(1).getImage(), R.drawable.loading, secondBagItem);
            Vals.setImage(getContext(), bagListDB.get(2).getImage(), R.drawable.loading, thirdBagItem);
            firstBagItem.setVisibility(View.VISIBLE);
            secondBagItem.setVisibility(View.VISIBLE);
            thirdBagItem.setVisibility(View.VISIBLE);
            fourthBagItemLayout.setVisibility(View.GONE);
            myBagLayout.setVisibility(View.VISIBLE);
        }else{
            Vals.setImage(getContext(), bagListDB.get(0).getImage(), R.drawable.loading, firstBagItem);
            Vals.setImage(getContext(), bagListDB.get(1).getImage(), R.drawable.loading, secondBagItem);
            Vals.setImage(getContext(), bagListDB.get(2).getImage(), R.drawable.loading, thirdBagItem);
            // The fourth slot uses the nothumb placeholder while loading, unlike the first three.
            Vals.setImage(getContext(), bagListDB.get(bagListDB.size()-1).getImage(), R.drawable.nothumb, fourthBagItem);
            firstBagItem.setVisibility(View.VISIBLE);
            secondBagItem.setVisibility(View.VISIBLE);
            thirdBagItem.setVisibility(View.VISIBLE);
            fourthBagItemLayout.setVisibility(View.VISIBLE);
            remainingBagItem.setText("+ "+ (bagListDB.size()-3));
            myBagLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Places the order on the server and routes the payment. It starts a four-second button lock
     * and marks a request pending. It then builds either a guest JSON body, posted by
     * setGuestOrder, or an AddOrderRequest for signed-in users. On a 200 reply the order ids are
     * stored and paymentCode picks the path: Payfort token, Tamara checkout, Tabby web page, or
     * immediate success.
     */
    private void addOrder(String addressId, String paymentCode, String shippingCode, String giftCode, String comment, String storeId) {

        //re-enable the place order button after 4 sec unless the order request is still pending.
                CountDownTimer count = new CountDownTimer(4000, 10) {
                    @Override
                    public void onTick(long l) {
                    }
                    @Override
                    public void onFinish() {
                        Log.e("placeOrderBtn", "placeOrderBtn.setEnabled(true)");
                        orderHeld = false;
                        if (!orderPending) placeOrderBtn.setEnabled(true);
                    }
                };
                // orderHeld and orderPending are set right after the timer starts and before any
                // request, so neither onFinish nor orderFinished can enable the button early.
                // Example: a reply after 1 s leaves the button off until the timer ends at 4 s,
                // while a reply after 6 s enables it at that moment through orderFinished.
                count.start();
        orderHeld = true;
        orderPending = true;
        AddOrderRequest addOrderRequest = new AddOrderRequest();
        // Guests are told apart by an empty CUSTOMER_TOKEN. Their body carries guest_token,
        // payment_code, platform, shipping_code when one is chosen and storepickup_storeId for
        // store pickup; the comment text is not included.
        if(tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")){
            JSONObject idArr = new JSONObject();
            try {

                //create guest order JSON object
                idArr.put("guest_token", tinydb.getString("guest_token"));
                idArr.put("payment_code", paymentCode);
                if(!shippingCode.equalsIgnoreCase("")){
                    idArr.put("shipping_code", shippingCode);
                }
                idArr.put("platform", "android");
                if(hasStorePickup){
                    idArr.put("storepickup_storeId", storeId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setGuestOrder(idArr);
        }else{

            // Signed-in body: token, address id, payment code, comment and platform android, plus
            // the shipping code when one is chosen and the store id only for pickup.
            addOrderRequest.setCustomerToken(tinydb.getString(Vals.CUSTOMER_TOKEN));
            addOrderRequest.setAddressId(addressId);
            addOrderRequest.setPaymentCode(paymentCode);
            addOrderRequest.setComment(comment);
            addOrderRequest.setPlatform("android");
            if(!shippingCode.equalsIgnoreCase("")){
                addOrderRequest.setShippingCode(shippingCode);
            }
            if(hasStorePickup){
                addOrderRequest.setStorepickup_storeId(storeId);
            }
            Call<CloudBaseResponse<AddOrderData>> call = ServerRequests.getInstance(getActivity()).addOrder(
                    Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar"
                    , addOrderRequest);
            if (Util.isOnline(getActivity())) {
                this.showProgress();
                call.enqueue(new Callback<CloudBaseResponse<AddOrderData>>() {
                    @Override
                    public void onResponse(Call<CloudBaseResponse<AddOrderData>> call, Response<CloudBaseResponse<AddOrderData>> response) {
                        // orderFinished runs before the reply is examined in both callbacks, so
                        // once any reply arrives the button lock depends only on the timer, even
                        // if the handling below throws.
                        orderFinished();
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().getStatus().getCode() == 200) {
                                    // Both ids are stored before routing: orderId is the merchant
                                    // reference for the card path, and realOrderId is what the
                                    // Tamara and Tabby endpoints take.
                                    CheckoutFragment.this.orderId = response.body().getData().get(0).getOrderId();
                                    CheckoutFragment.this.realOrderId = response.body().getData().get(0).getReal_order_id();
                                    // A payment code containing payfort needs a device id and a
                                    // token before the card dialog. On API 23 and later, before
                                    // IS_FIRST_TIME_PERMISSION is saved, a non-cancelable notice
                                    // comes first. Its OK saves the flag, clears IS_RUNTIME and
                                    // requests the token. Later orders and older devices request
                                    // the token at once.
                                    if(paymentCode.contains("payfort")){
                                        if (!CheckoutFragment.this.tinydb.getBoolean("IS_FIRST_TIME_PERMISSION")) {
                                        if (Build.VERSION.SDK_INT < 23) {
                                                deviceId = FortSdk.getDeviceId(getContext());
                                            getPayfortTokenServer(paymentCode);
                                        } else {
                                            try {
                                                android.app.AlertDialog alertDialog2 = new android.app.AlertDialog.Builder(CheckoutFragment.this.getActivity()).create();
                                                alertDialog2.setTitle(CheckoutFragment.this.env.appCheckoutAddCardPopupPermissionTitle);
                                                alertDialog2.setCancelable(false);
                                                alertDialog2.setMessage(CheckoutFragment.this.env.appCheckoutAddCardPopupPermission);
                                                alertDialog2.setButton(android.app.Dialog.BUTTON_POSITIVE, CheckoutFragment.this.env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        CheckoutFragment.this.tinydb.putBoolean("IS_FIRST_TIME_PERMISSION", true);
                                                        CheckoutFragment.this.tinydb.putBoolean("IS_RUNTIME", false);
                                                        deviceId = FortSdk.getDeviceId(getContext());
                                                        getPayfortTokenServer(paymentCode);
                                                    }
                                                });
                                                alertDialog2.show();
                                            } catch (Exception ex) {
                                                ex.printStackTrace();

                                            }
                                        }
                                    } else {
                                        deviceId = FortSdk.getDeviceId(getContext());
                                        getPayfortTokenServer(paymentCode);

                                    }
                                }else if(paymentCode.contains("tamara_pay_by_instalments")){
                                        startTamaraPayment(realOrderId);
                                    }else if(paymentCode.contains("tamara_pay_later")){
                                        startTamaraPayment(realOrderId);
                                    }
                                    else if(paymentCode.contains("tabby_installments")){
                                        startTabbyPayment(realOrderId, orderId, email);
                                    }
                                    else {

                                        confirmOrderSuccess(orderId);
                                    }

                                } else {

                                    // A 2xx reply with a status other than 200 shows the first
                                    // server error in a non-cancelable dialog.
                                    CheckoutFragment.this.hideProgress();
                                    final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(CheckoutFragment.this.getActivity()).create();
                                    alertDialog.setTitle(CheckoutFragment.this.env.appCheckoutAddCardPopupPermissionTitle);
                                    alertDialog.setCancelable(false);
                                    alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));
                                    alertDialog.setButton(android.app.Dialog.BUTTON_POSITIVE, CheckoutFragment.this.env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();
                                }
                            } else {
                                // A non-2xx reply is parsed from the error body. When it lists
                                // product ids, each id is matched case-insensitively to a bag row,
                                // and the names are appended through the list's toString. For
                                // example, message M with two matches shows M[\nA, \nB], one name
                                // per line.
                                CheckoutFragment.this.hideProgress();
                                JSONObject notified = new JSONObject(response.errorBody().string() + "");
                                JSONObject status = notified.getJSONObject("status");
                                if (notified.has("ids")) {
                                    JSONArray ids = notified.getJSONArray("ids");
                                    // The first error message becomes the message text. Every
                                    // entry of ids is looked up in the bag below.
                                    String errorMessage = status.getJSONArray("error_messages").getString(0);
                                    CheckoutFragment.this.hideProgress();
                                    final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(CheckoutFragment.this.getActivity()).create();
                                    alertDialog.setTitle(CheckoutFragment.this.env.appCheckoutAddCardPopupPermissionTitle);
                                    bagListDB = DBController.with(((MainActivity) getContext())).getBagRealmEmail(email);
                                    if (bagListDB != null) {
                                        List<String> productsName = new ArrayList<>();
                                        int i = 0, j = 0;
                                        for (i = 0; i < ids.length(); i++) {
                                            for (j = 0; j < bagListDB.size(); j++) {
                                                if(bagListDB.get(j).getProductId().equalsIgnoreCase(ids.getString(i))){
                                                    String name = "\n" + bagListDB.get(j).getName();
                                                    productsName.add(name);
                                                    break;
                                                }
                                            }
                                        }
                                        alertDialog.setMessage(errorMessage + productsName);
                                    }
                                    alertDialog.setCancelable(false);
                                    alertDialog.setButton(android.app.Dialog.BUTTON_POSITIVE, CheckoutFragment.this.env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();
                                } else {
                                    final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(CheckoutFragment.this.getActivity()).create();
                                    alertDialog.setTitle(CheckoutFragment.this.env.appCheckoutAddCardPopupPermissionTitle);
                                    alertDialog.setCancelable(false);
                                    alertDialog.setMessage(response.body().getStatus().getErrorMessages().get(0));
                                    alertDialog.setButton(android.app.Dialog.BUTTON_POSITIVE, CheckoutFragment.this.env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();
                                }

                            }
                        } catch (Exception ex) {
                            // Any parse or response failure ends with the generic error toast.
                            CheckoutFragment.this.showToast(CheckoutFragment.this.env.appGenericProblemError);
                            CheckoutFragment.this.hideProgress();
                            ex.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<CloudBaseResponse<AddOrderData>> call, Throwable t) {
                        // A transport failure also clears the pending mark, so the button comes
                        // back once the timer ends.
                        orderFinished();
                        hideProgress();
                        showToast(env.appGenericProblemError);
                    }

                });
            } else {
                // Offline sends nothing; orderFinished clears the pending mark so the timer can
                // re-enable the button.
                hideProgress();
                orderFinished();
                Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
            }

        }
    }

    /**
     * Ends the in-flight part of the button lock. It re-enables Place Order only when the
     * four-second hold has already run out; otherwise the timer's onFinish does it.
     */
    private void orderFinished() {
        orderPending = false;
        if (!orderHeld) placeOrderBtn.setEnabled(true);
    }

    /**
     * Reports a payment outcome by posting order_id and status; here it is used with cancelled and
     * failed. Any 2xx clears CURRENT_BAG_DATA even when the body status is not 200, and the screen
     * stays on checkout. A 200 status does nothing more, while another status shows the first
     * server error as a toast.
     */
    private void confirmOrder(String order_id,String status) {

        JSONObject jsonOrderPlaced = new JSONObject();
        try {
            jsonOrderPlaced.put("order_id",order_id);
            jsonOrderPlaced.put("status",status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStr = jsonOrderPlaced.toString();
        okhttp3.RequestBody body = null;
        try {
            // getBytes with UTF-8 cannot fail because every Java platform supports that charset,
            // so body is always set here.
            body = RequestBody.create(MediaType.parse("application/json"), jsonStr.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Call<CloudBaseResponse<Object>> placesCall = ServerRequests.getInstance(getActivity()).confirmOrder(body);
        if (Util.isOnline(getActivity())) {
            placesCall.enqueue(new Callback<CloudBaseResponse<Object>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<Object>> call, Response<CloudBaseResponse<Object>> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            hideProgress();
                            tinydb.putString(Vals.CURRENT_BAG_DATA, "");

                            if (response.body().getStatus().getCode() == 200) {

                            } else {
                                //error response
                                hideProgress();

                                showToast("" + (String) response.body().getStatus().getErrorMessages().get(0));
                            }
                        }else{
                            hideProgress();
                            showToast("" + (String) response.body().getStatus().getErrorMessages().get(0));
                        }

                    } catch (Exception e) {
                        hideProgress();
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<Object>> call, Throwable t) {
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
     * Fetches signed-in totals for the current address, payment code and delivery code, then
     * redraws the amount rows. Each row is a RelativeLayout with the title at the start side and
     * the amount at the end side. The grand total row is bold, and its value rounded to two places
     * becomes totalPrice, the amount the card payment charges.
     */
    private void getTotals() {
        JSONObject jsonTotals = new JSONObject();
        try {
            jsonTotals.put("address_id", addressId);
            jsonTotals.put("customer_token", tinydb.getString(Vals.CUSTOMER_TOKEN));
            jsonTotals.put("payment_code", paymentCode);
            jsonTotals.put("shipping_code", shippingCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStr = jsonTotals.toString();
        okhttp3.RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json"), jsonStr.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Totals come back in current_currency, so the row texts follow the user's currency while
        // grand_total_in_sar keeps a SAR figure.
        Call<CloudBaseResponse<TotalAmount>> placesCall = ServerRequests.getInstance(getActivity()).getTotals(body, Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar", tinydb.getString("current_currency"));
        if (Util.isOnline(getActivity())) {


            placesCall.enqueue(new Callback<CloudBaseResponse<TotalAmount>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<TotalAmount>> call, Response<CloudBaseResponse<TotalAmount>> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            hideProgress();

                            ArrayList<TotalAmount> cloudStatuses = (ArrayList<TotalAmount>) response.body().getData();
                            TotalAmount taxes = null;
                            ArrayList<TotalAmount> cloudStatusesSorted = new ArrayList<TotalAmount>();
                            // Reorders the server list: the tax entry is held back and appended
                            // last, and grand_total_in_sar is dropped when the currency is SAR,
                            // sar or empty. With SAR, subtotal, tax, shipping, grand_total,
                            // grand_total_in_sar become subtotal, shipping, grand_total, tax. With
                            // another currency, grand_total_in_sar stays just before tax.
                            for (int i = 0; i < cloudStatuses.size(); i++) {
                                if (cloudStatuses.get(i).getCode().equals("tax"))
                                    taxes = cloudStatuses.get(i);
                                else {
                                    if ((tinydb.getString("current_currency").equals("SAR")
                                            || tinydb.getString("current_currency").equals("sar")
                                            || tinydb.getString("current_currency").equals("")) && cloudStatuses.get(i).getCode().equals("grand_total_in_sar")) {
                                        // the SAR grand total is left out when the current currency is already SAR
                                    } else {
                                        cloudStatusesSorted.add(cloudStatuses.get(i));
                                    }
                                }
                            }
                            cloudStatusesSorted.add(taxes);
                            // Both containers are emptied first, so each totals reply replaces the
                            // previous rows instead of stacking under them.
                            llh.removeAllViews();
                            layoutAmount.removeAllViews();
                            for (int i = 0; i < cloudStatusesSorted.size(); i++) {
                                llh = new RelativeLayout(getActivity());
                                RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                                TextView tv = new TextView(getActivity());
                                TextView tv2 = new TextView(getActivity());

                                // Each amount view gets its row index as id, so a cod row can
                                // place its title LEFT_OF the amount inside the same row.
                                tv.setId(i);
                                llh.addView(tv2);
                                llh.addView(tv);

                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv2.getLayoutParams();
                                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                params.setMargins(30, 30, 60, 0);
                                params.setMarginStart(30);
                                params.setMarginEnd(30);
                                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                                if (Locale.getDefault().getLanguage().equals("ar"))
                                    tv2.setTypeface(vrFont);
                                else
                                    tv2.setTypeface(gothicFont);

                                if (cloudStatusesSorted.get(i).getCode().contains("cod")) {
                                    params.addRule(RelativeLayout.LEFT_OF, tv.getId());
                                }
                                tv2.setText(cloudStatusesSorted.get(i).getTitle());
                                // Titles of 30 characters or more get at least two lines.
                                if (cloudStatusesSorted.get(i).getTitle().length() >= 30)
                                    tv2.setMinLines(2);
                                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                                params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                                params2.setMargins(30, 30, 30, 0);
                                params2.setMarginStart(30);
                                params2.setMarginEnd(30);
                                params2.addRule(RelativeLayout.ALIGN_PARENT_END);
                                if (Locale.getDefault().getLanguage().equals("ar"))
                                    tv.setTypeface(vrFont);
                                else
                                    tv.setTypeface(gothicFont);


                                tv.setText(cloudStatusesSorted.get(i).getText());


                                // Both grand total codes set totalPrice; when both are present,
                                // the one later in the sorted list sets the final value.
                                if (cloudStatusesSorted.get(i).getCode().equalsIgnoreCase("grand_total_in_sar")) {
                                    totalPrice = round(cloudStatusesSorted.get(i).getValue(), 2);
                                    if (Locale.getDefault().getLanguage().equals("ar")) {
                                        tv.setTypeface(vrFontBold, Typeface.BOLD);
                                        tv2.setTypeface(vrFontBold, Typeface.BOLD);
                                    } else {
                                        tv2.setTypeface(gothicFontbo, Typeface.BOLD);
                                        tv.setTypeface(gothicFontbo, Typeface.BOLD);
                                    }
                                } else if (cloudStatusesSorted.get(i).getCode().equalsIgnoreCase("grand_total")) {
                                    totalPrice = round(cloudStatusesSorted.get(i).getValue(), 2);
                                    if (Locale.getDefault().getLanguage().equals("ar")) {
                                        tv.setTypeface(vrFontBold, Typeface.BOLD);
                                        tv2.setTypeface(vrFontBold, Typeface.BOLD);
                                    } else {
                                        tv2.setTypeface(gothicFontbo, Typeface.BOLD);
                                        tv.setTypeface(gothicFontbo, Typeface.BOLD);
                                    }
                                }

                                // Rows are added with MATCH_PARENT width so the start and end
                                // alignment rules span the whole section.
                                layoutAmount.addView(llh, ll);
                            }

                            Locale.getDefault().getLanguage().equals("ar");
                        } else {
                            hideProgress();
                        }

                    } catch (Exception e) {
                        hideProgress();

                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<TotalAmount>> call, Throwable t) {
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
     * Selects the payment row at position and clears the others. The chosen row's code is read
     * from its description view's tag, and its title is saved as selected_payment_method. The
     * button label and description visibility follow the code, and totals are refetched so
     * payment-dependent charges appear. A position with no row unchecks everything and changes
     * nothing else.
     */
    public void sendPaymentPositionToFragment(int position) {


        int paymentMethodsCount = paymentMethodsListLinear.getChildCount();
        for (int j = 0; j < paymentMethodsCount; j++) {
            RelativeLayout paymentRelativeCard = (RelativeLayout) paymentMethodsListLinear.getChildAt(j);
            TextView paymentTxt = paymentRelativeCard.findViewById(R.id.paymentTxt);
            TextView paymentDes = paymentRelativeCard.findViewById(R.id.paymentDes);
            ImageView paymentImg = paymentRelativeCard.findViewById(R.id.paymentImg);

            RadioButton select = paymentRelativeCard.findViewById(R.id.select);
            // Rows that are not selected lose their check and their description.
            if (j != position) {
                select.setChecked(false);
                paymentDes.setVisibility(View.GONE);
            } else {

                select.setChecked(true);
                // The code lives in the description view's tag, not in its text, so the label
                // shown can differ from the code sent to the server.
                paymentCode = paymentDes.getTag().toString();
                String paymentTitle = paymentTxt.getText().toString();

                if (paymentCode.contains("payfort")) {
                    paymentDes.setVisibility(View.GONE);
                    hasPaymentMethod = true;

                    placeOrderBtn.setText(env.appCheckoutAddCard);

                    if (defaultPaymentMethodLayout.getVisibility() == View.VISIBLE) {
                        addCardBtn.setVisibility(View.GONE);
                    } else {
                        addCardBtn.setVisibility(View.GONE);
                    }


                } else if (paymentCode.contains("tamara_pay_by_instalments")) {
                    paymentDes.setVisibility(View.VISIBLE);
                    hasPaymentMethod = true;
                    placeOrderBtn.setText(env.appPaymentTamaraButton);


                } else if (paymentCode.contains("tamara_pay_later")) {
                    paymentDes.setVisibility(View.VISIBLE);
                    hasPaymentMethod = true;
                    placeOrderBtn.setText(env.appPaymentTamaraButton);

                } else if (paymentCode.contains("cashondelivery")) {
                    paymentDes.setVisibility(View.VISIBLE);
                    hasPaymentMethod = true;
                    placeOrderBtn.setText(env.appCheckoutConfirmOrder);
                } else {
                    paymentDes.setVisibility(View.GONE);
                    placeOrderBtn.setText(env.appCheckoutConfirmOrder);
                    hasPaymentMethod = true;
                    addCardBtn.setVisibility(View.GONE);
                }

                tinydb.putString("selected_payment_method", "" + paymentTitle);

                // Totals are refetched right away because payment methods can add charges such as
                // a cash-on-delivery fee row.
                if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase(""))
                    getTotalsGuest();
                else
                    getTotals();
            }


        }
    }

    /**
     * Selects the delivery row at position, stores its code, adds its fee to totalPrice, turns
     * store pickup on or off, and reloads payment methods for the new code. Totals are refetched
     * after the loop, and when the payment reload returns, initViews fetches totals again.
     */
    public void sendDeliveryOptionsPositionToFragment(int position) {
        int shippingMethodsCount = deliveryOptionsList.getChildCount();
        for (int j = 0; j < shippingMethodsCount; j++) {
            RelativeLayout shippingMethodRelativeCard = (RelativeLayout) deliveryOptionsList.getChildAt(j);
            TextView shippingTxt = shippingMethodRelativeCard.findViewById(R.id.deliveryTypeTxt);
            TextView deliveryPriceTxt = shippingMethodRelativeCard.findViewById(R.id.deliveryPriceTxt);

            RadioButton select = shippingMethodRelativeCard.findViewById(R.id.select);
            if (j != position) {
                select.setChecked(false);
            } else {
                select.setChecked(true);
                // The delivery code comes from the title view's tag set when the row was built.
                shippingCode = shippingTxt.getTag().toString();
                deliveryOptionsPosition = position;
                hasShippingMethod = true;


                // The fee is the label text before the first space: 25.00 SAR gives 25.00, which
                // is saved as price_after_discount and added to totalPrice as 25.0. A label with
                // no space makes substring throw, and the catch skips the fee.
                try {
                    String totals = deliveryPriceTxt.getText().toString();
                    String x = totals.substring(0, totals.indexOf(" "));
                    totalPrice += Double.parseDouble(x.replace(",", ""));
                    tinydb.putString("price_after_discount", x);


                    if (bagListDB != null) {
                        bagListDB.size();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // For store pickup, click handlers go on the city and store fields each time the
                // row is picked. The store field loads guest or signed-in stores only after a city
                // is chosen; otherwise it flags the city field and focuses it.
                if (shippingCode.equals("storepickup_storepickup")) {
                    hasStorePickup = true;
                    storePickupLayout.setVisibility(View.VISIBLE);
                    etCity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getCities();
                        }
                    });
                    etPickupStore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!selectedCity.equals("")) {
                                inputLayoutCity.setErrorEnabled(false);
                                if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase(""))
                                    getGuestStoreInformationByCity(selectedCity);
                                else
                                    getStoreInformationByCity(selectedCity);
                            } else {
                                inputLayoutCity.setError(env.appClickCollectCity);
                                inputLayoutCity.setErrorEnabled(true);
                                requestFocus(etCity);
                            }
                        }
                    });

                } else {
                    // Any other delivery code hides the pickup section and drops the pickup
                    // requirement, so storeId is no longer sent.
                    storePickupLayout.setVisibility(View.GONE);
                    hasStorePickup = false;
                }

                // Payment methods depend on the delivery code, so they are reloaded with the guest
                // token or for the signed-in address.
                if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase(""))
                    getPaymentMethodGuest(shippingCode);
                else
                    getPaymentMethods(addressId, shippingCode);
            }
        }
        // This totals call runs even when no row matched position, using the unchanged codes.
        if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase(""))
            getTotalsGuest();
        else
            getTotals();
    }

    /**
     * Requests a Payfort SDK token for the current device id and payment code, identified by
     * guest_token for guests or customer_token otherwise. deviceId must already be set, and every
     * caller reads it from FortSdk first. A 200 reply selects the sandbox host when test_mode is 1
     * and the production host otherwise, then opens the card dialog with the token. Other replies
     * show the HTTP message.
     */
    private void getPayfortTokenServer(String paymentCode) {
        JSONObject jsonDeviceId = new JSONObject();
        try {
            jsonDeviceId.put("deviceId", deviceId);
            jsonDeviceId.put("payment_code", paymentCode);
            if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase(""))
                jsonDeviceId.put("guest_token", tinydb.getString("guest_token"));
            else
                jsonDeviceId.put("customer_token", tinydb.getString(Vals.CUSTOMER_TOKEN));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStr = jsonDeviceId.toString();
        okhttp3.RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json"), jsonStr.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Call<CloudBaseResponse<GetPayfortTokenData>> placesCall = ServerRequests.getInstance(getActivity()).getPayfortTokenServer(body);
        if (Util.isOnline(getActivity())) {
            showProgress();
            placesCall.enqueue(new Callback<CloudBaseResponse<GetPayfortTokenData>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<GetPayfortTokenData>> call, Response<CloudBaseResponse<GetPayfortTokenData>> response) {
                    try {
                        hideProgress();
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {
                                GetPayfortTokenData getPayfortTokenData = response.body().getData().get(0);
                                String sdkToken = getPayfortTokenData.getToken();
                                // The host must be set before preparePaymentRequest, because that
                                // method copies PAYFORT_ENVIRONMENT into the dialog bundle.
                                if (getPayfortTokenData.getTest_mode().equals("1")) {
                                    PAYFORT_ENVIRONMENT = "https://sbcheckout.payfort.com";
                                } else {
                                    PAYFORT_ENVIRONMENT = "https://checkout.payfort.com";
                                }

                                preparePaymentRequest(sdkToken);
                            } else {
                                showToast(response.message());
                            }
                        } else {
                            showToast(response.message());
                        }
                    } catch (Exception e) {
                        hideProgress();

                        showToast(e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<GetPayfortTokenData>> call, Throwable t) {
                    hideProgress();

                    showToast(t.getMessage());

                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }


    /**
     * Handles the Tamara checkout result when TamaraPaymentHelper claims the activity result.
     * Status 100 is handled as a cancel and 102 as a failure; both are reported through
     * confirmOrderTamara with a toast, and 102 also shows a dialog. Status 101 runs the guest or
     * signed-in success confirmation, which clears the bag and opens the success screen. Any other
     * status does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (TamaraPaymentHelper.Companion.shouldHandleActivityResult(requestCode, resultCode, data)) {
            PaymentResult taxValue = TamaraPaymentHelper.Companion.getData(data);
            // The cancel path reports by realOrderId for both user kinds, since the Tamara confirm
            // endpoint takes real_order_id.
            if (100 == (taxValue.getStatus())) {
                Toast.makeText(getActivity(), R.string.payment_cancel, Toast.LENGTH_LONG)
                        .show();
                if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                    JSONObject jsonDeviceId = new JSONObject();
                    try {
                        jsonDeviceId.put("guest_token", tinydb.getString("guest_token"));
                        jsonDeviceId.put("real_order_id", realOrderId);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    confirmOrderTamara(realOrderId, "cancelled");
                } else {
                    confirmOrderTamara(realOrderId, "cancelled");
                }
            } else if (102 == (taxValue.getStatus())) {
                // The SDK's message is preferred; without one the payment_error string is shown.
                Toast.makeText(getActivity(),
                        taxValue.getMessage() != null ? taxValue.getMessage() : getString(R.string.payment_error),
                        Toast.LENGTH_LONG
                )
                        .show();
                if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                    JSONObject jsonDeviceId = new JSONObject();
                    try {
                        jsonDeviceId.put("guest_token", tinydb.getString("guest_token"));
                        jsonDeviceId.put("real_order_id", realOrderId);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    confirmOrderTamara(realOrderId, "failed");
                } else {
                    confirmOrderTamara(realOrderId, "failed");
                }

                Util.showDialog(getActivity(), env,
                        taxValue.getMessage() != null ? taxValue.getMessage().toString() : getString(R.string.payment_error));
            } else if (101 == (taxValue.getStatus())) {
                if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                    JSONObject jsonDeviceId = new JSONObject();
                    try {
                        jsonDeviceId.put("guest_token", tinydb.getString("guest_token"));
                        jsonDeviceId.put("real_order_id", realOrderId);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Success passes both ids: the real order id goes to the server, and the
                    // regular id is shown on the success screen.
                    confirmOrderGuestSuccessTamara(realOrderId, orderIdGuest, "success");
                } else {
                    confirmOrderUserSuccessTamara(realOrderId, orderId, "success");
                }
                Toast.makeText(getActivity(), R.string.payment_success, Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

	/**
	 * Rounds half up to the given places through BigDecimal and returns a double; negative places
	 * throw IllegalArgumentException. The BigDecimal(double) constructor keeps the exact binary
	 * value, so 2.675, stored as 2.67499999…, rounds to 2.67, not 2.68.
	 */
	public static double round(double value, int places) {
		if (places < 0) throw new IllegalArgumentException();

		BigDecimal bd = new BigDecimal(value);
		bd = bd.setScale(places, RoundingMode.HALF_UP);
		return bd.doubleValue();
	}

	/**
	 * Loads guest payment methods for the chosen delivery code, sending guest_token, platform,
	 * currency and app version. On status 200 the list is kept and handed to initViews, which
	 * preselects the first method and loads guest totals. The address card is shown and the
	 * spinner set to the saved guest country. Non-200 statuses and non-2xx replies both show the
	 * first server error in a dialog.
	 */
	private void getPaymentMethodGuest(final String shipping_code) {
		Call<CloudBaseResponse<PaymentMethodGuestResponse>> call = ServerRequests.getInstance(getActivity()).getPaymentMethodGuest(
				Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar",
				/*Guest Token*/
				tinydb.getString("guest_token"),
				/*Device Type*/
				"android",
				/*Shipping Code*/
				shipping_code,
				/*Guest Current Currency*/
				tinydb.getString("current_currency"),
				Util.getVersion()
		);
		if (Util.isOnline(getActivity())) {
			showProgress();
			call.enqueue(new Callback<CloudBaseResponse<PaymentMethodGuestResponse>>() {
				@Override
				public void onResponse(Call<CloudBaseResponse<PaymentMethodGuestResponse>> call, final Response<CloudBaseResponse<PaymentMethodGuestResponse>> response) {
					hideProgress();
					try {
						if (response.isSuccessful()) {

							hideProgress();
							if (response.body().getStatus().getCode() == 200) {
								hideProgress();

								paymentMethodList = response.body().getData().get(0).getPaymentMethods();
								initViews(paymentMethodList);

								// The address card is shown again here because a guest reaches
								// this point only with a saved address.
								addDeliveryAddress.setVisibility(View.GONE);
								defaultDeliveryAddressLayout.setVisibility(View.VISIBLE);

								// There is no break, so the last country equal to the saved one,
								// ignoring case, is selected.
								for (int pos = 0; pos < countryList.size(); pos++) {
									if (tinydb.getString("country").equalsIgnoreCase(countryList.get(pos))) {
										countrySpinner.setSelection(pos);
									}
								}
								hideProgress();

							} else {
								hideProgress();
								String error_message = "";
								error_message = response.body().getStatus().getErrorMessages().get(0);
								// Custom Alertdialog Start
								AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
								alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
								alertDialog.setCancelable(false);
								alertDialog.setMessage(error_message);

								alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												alertDialog.dismiss();
											}
										});
								alertDialog.show();
								// Custom Alertdialog End
							}

						} else {
							// StatusError
							hideProgress();
							String error_message = "";
							// Failed guest replies carry status.error_messages in the error body,
							// which is parsed by hand since Retrofit converts only successful
							// bodies.
							JSONObject errorBody = new JSONObject("" + response.errorBody().string());
							JSONObject status = errorBody.getJSONObject("status");
							JSONArray errorMessages = status.getJSONArray("error_messages");

							error_message = errorMessages.getString(0);
							// Custom Alertdialog Start
							AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
							alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
							alertDialog.setCancelable(false);
							alertDialog.setMessage(error_message);

							alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											alertDialog.dismiss();
										}
									});
							alertDialog.show();
							// Custom Alertdialog End
						}
					} catch (Exception e) {
						hideProgress();
						showToast(env.appGenericProblemError);
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Call<CloudBaseResponse<PaymentMethodGuestResponse>> call, Throwable t) {
					// Transport failures show the network dialog here, not the generic toast the
					// other loaders use.
					hideProgress();
					Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
				}
			});
		} else {
			// No Internet
			hideProgress();
			Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
		}
	}

	/**
	 * Loads guest delivery options by guest token and currency, keeps the list, and rebuilds the
	 * rows with the cost-space-currency label the fee parser expects. It then loads payment
	 * methods for the current shippingCode. A 2xx reply whose status is not 200 draws nothing and
	 * shows nothing; a non-2xx reply shows the first error message from the body in a dialog.
	 */
	private void getShippingMethodsGuest() {

		Call<CloudBaseResponse<ShippingMethodGuestMain>> call = ServerRequests.getInstance(getActivity()).getShippingMethodGuest(
				Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar",
				/*Guest TOKEN*/
				tinydb.getString("guest_token"),
				/*Current Currency*/
				tinydb.getString("current_currency")
		);
		if (Util.isOnline(getActivity())) {
			showProgress();
			call.enqueue(new Callback<CloudBaseResponse<ShippingMethodGuestMain>>() {
				@Override
				public void onResponse(Call<CloudBaseResponse<ShippingMethodGuestMain>> call, final Response<CloudBaseResponse<ShippingMethodGuestMain>> response) {
					hideProgress();
					try {
						if (response.isSuccessful()) {

							hideProgress();
							if (response.body().getStatus().getCode() == 200) {
								hideProgress();
								shippingMethodDataListGuest = response.body().getData().get(0).getShippingMethods();
								hideProgress();
								deliveryOptionsList.removeAllViews();

								for (int shippingMethod = 0; shippingMethod < shippingMethodDataListGuest.size(); shippingMethod++) {
									ShippingMethodGuest shippingMethodGuest = shippingMethodDataListGuest.get(shippingMethod);
									final DeliveryOptionsLayout deliveryOptionsLayout = new DeliveryOptionsLayout(getContext(),
											shippingMethodGuest.getQuote().getCode(),
											shippingMethodGuest.getQuote().getCost() + " " + "" + tinydb.getString("current_currency"),
											shippingMethodGuest.getQuote().getTitle(),
											env.appCheckoutDeliverDetails, shippingMethod, env, fragment);
									deliveryOptionsList.addView(deliveryOptionsLayout);
								}

								// Payment methods are requested only after the delivery rows
								// exist, with the code still held from an earlier choice or empty.
								getPaymentMethodGuest(shippingCode);

							}
						} else {
							hideProgress();
							String error_message = "";
							JSONObject errorBody = new JSONObject("" + response.errorBody().string());
							JSONObject status = errorBody.getJSONObject("status");
							JSONArray errorMessages = status.getJSONArray("error_messages");

							error_message = errorMessages.getString(0);
							// Custom Alertdialog Start
							AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
							alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
							alertDialog.setCancelable(false);
							alertDialog.setMessage(error_message);

							alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											alertDialog.dismiss();
										}
									});
							alertDialog.show();
							// Custom Alertdialog End
						}
					} catch (Exception e) {
						hideProgress();
						showToast(env.appGenericProblemError);
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Call<CloudBaseResponse<ShippingMethodGuestMain>> call, Throwable t) {
					hideProgress();
					showToast(env.appGenericProblemError);
				}
			});
		} else {
			// No Internet
			hideProgress();
			Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
		}
	}

	/**
	 * Posts the guest order body built by addOrder. The reply first clears the pending mark. On
	 * status 200 it stores orderIdGuest and realOrderId and routes by paymentCode as the signed-in
	 * path does, with the guest success handler for codes that need no payment step. A non-2xx
	 * reply is expected to carry ids and status.error_messages; a body without ids throws into the
	 * catch, which shows the generic error.
	 */
	private void setGuestOrder(final JSONObject request_order_confirm) {

		RequestBody body = null;
		try {
			body = RequestBody.create(MediaType.parse("application/json"), request_order_confirm.toString().getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Call<CloudBaseResponse<GuestOrderID>> call = ServerRequests.getInstance(getActivity()).setGuestOrder(
				Util.getLanguage(TinyDB.getInstance()) == 1 ? "en" : "ar",
				body
		);
		if (Util.isOnline(getActivity())) {
			showProgress();
			call.enqueue(new Callback<CloudBaseResponse<GuestOrderID>>() {
				@Override
				public void onResponse(Call<CloudBaseResponse<GuestOrderID>> call, final Response<CloudBaseResponse<GuestOrderID>> response) {
					orderFinished();
					hideProgress();
					try {
						if (response.isSuccessful()) {
							if (response.body().getStatus().getCode() == 200) {
								// Both ids come from the first data entry; realOrderId feeds the
								// Tamara and Tabby requests and orderIdGuest the card and success
								// paths.
								orderIdGuest = response.body().getData().get(0).getOrderId();
								realOrderId = response.body().getData().get(0).getReal_order_id();

								if (paymentCode.contains("payfort")) {

									if (!tinydb.getBoolean("IS_FIRST_TIME_PERMISSION")) {
										// The notice appears once: its OK saves
										// IS_FIRST_TIME_PERMISSION, so later guest orders take the
										// direct branch below.
										if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
											// only for marshmallow and newer versions
											try {
												// Custom Alertdialog Start
												AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
												alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
												alertDialog.setCancelable(false);
												alertDialog.setMessage(env.appCheckoutAddCardPopupPermission);


												alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
														new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog, int which) {
																tinydb.putBoolean("IS_FIRST_TIME_PERMISSION", true);
																tinydb.putBoolean("IS_RUNTIME", false);
																FortSdk.getDeviceId(getContext());
																CheckoutFragment.this.deviceId = FortSdk.getDeviceId(getContext());
																getPayfortTokenServer(paymentCode);
															}
														});
												alertDialog.show();
												// Custom Alertdialog End
											} catch (Exception e) {
												e.printStackTrace();
											}

										} else {
											FortSdk.getDeviceId(getContext());
											CheckoutFragment.this.deviceId = FortSdk.getDeviceId(getContext());
											getPayfortTokenServer(paymentCode);
										}
									} else {
										FortSdk.getDeviceId(getContext());
										CheckoutFragment.this.deviceId = FortSdk.getDeviceId(getContext());
										getPayfortTokenServer(paymentCode);
									}
								} else if (paymentCode.contains("tamara_pay_by_instalments")) {
									startTamaraPayment(realOrderId);
								} else if (paymentCode.contains("tamara_pay_later")) {
									startTamaraPayment(realOrderId);
								} else if (paymentCode.contains("tabby_installments")) {
									// Tabby receives the signed-in email field, which is empty for
									// guests.
									startTabbyPayment(realOrderId, orderIdGuest, email);
								} else {
									// Codes with no payment step finish at once; guest_token and
									// order_id are put into a JSON object passed to
									// confirmOrderGuestSuccess.
									JSONObject data = new JSONObject();
									data.put("guest_token", tinydb.getString("guest_token"));
									data.put("order_id", orderIdGuest);
									confirmOrderGuestSuccess(data, orderIdGuest);
								}
							} else {
								hideProgress();
								showToast("" + response.body().getStatus().getErrorMessages().get(0));
							}
						} else {
							JSONObject errorBody = new JSONObject("" + response.errorBody().string());
							JSONObject status = errorBody.getJSONObject("status");
							JSONArray idArray = errorBody.getJSONArray("ids");
							JSONArray errorMessages = status.getJSONArray("error_messages");
							String error_message = errorMessages.getString(0);
							hideProgress();
							// Custom Alertdialog Start
							AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
							alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
							alertDialog.setCancelable(false);
							// The bag is read with an empty email for the product id lookup.
							bagListDB = DBController.with((MainActivity) getContext()).getBagRealmEmail("");

							if (bagListDB != null) {
								ArrayList<String> arrayList = new ArrayList<>();
								for (int bagMode = 0; bagMode < bagListDB.size(); bagMode++) {
									// Each bag row is compared with every entry of the server's
									// "ids" array, and its name is added once when any id
									// matches.
									for (int idIndex = 0; idIndex < idArray.length(); idIndex++) {
										if (bagListDB.get(bagMode).getProductId().equalsIgnoreCase(idArray.getString(idIndex))) {
											arrayList.add(bagListDB.get(bagMode).getName());
											break;
										}
									}
								}
								// The matched names are appended through ArrayList.toString, so
								// the message ends with a bracketed, comma-separated list.
								alertDialog.setMessage(error_message + arrayList);
							}

							alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											alertDialog.dismiss();
										}
									});
							alertDialog.show();
							// Custom Alertdialog End
						}
					} catch (Exception e) {
						hideProgress();
						showToast(env.appGenericProblemError);
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Call<CloudBaseResponse<GuestOrderID>> call, Throwable t) {
					orderFinished();
					hideProgress();
					showToast(env.appGenericProblemError);
				}
			});
		} else {
			// No Internet
			hideProgress();
			orderFinished();
			Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
		}
	}

	/**
	 * Finishes a guest order that needs no payment step, locally only. It clears the bag, promo
	 * and total keys, marks guest_order_placed, deletes bag rows for email, and wipes every saved
	 * guest address key and the guest token. A non-cancelable dialog's OK removes this screen and
	 * opens SuccessFragment with the order id. With the guest keys cleared, the next checkout
	 * shows the add-address button.
	 */
	private void confirmOrderGuestSuccess(final JSONObject request_order_confirm, final String order_id) {

		tinydb.putString(Vals.CURRENT_BAG_DATA, "");
		tinydb.putBoolean("edit_guest_address", false);
		tinydb.putLong("guest_time_stemp_l", 0);
		// guest_order_placed is what later lets the promo branch of onCreateView reload guest
		// delivery options.
		tinydb.putBoolean("guest_order_placed", true);
		tinydb.putString("promo_code", "");
		tinydb.putString("TOTAL", "");
		tinydb.putString("UPDATED_SUBTOTAL", "");
		tinydb.putString("UPDATED_COUPON_TOTAL", "");
		tinydb.putString("UPDATED_TOTAL", "");
		tinydb.putBoolean("IS_PROMO", false);

		showToast(env.appCheckoutToast);

		DBController.with(getActivity()).deleteBagEmail(email);
		tinydb.putString("zone_id", "");
		tinydb.putString("city", "");
		tinydb.putString("address_2", "");
		tinydb.putString("email", "");
		tinydb.putString("country", "");
		tinydb.putString("phone_code", "");
		tinydb.putString("country_id", "");
		tinydb.putString("user_state", "");
		tinydb.putString("optional", "");
		tinydb.putString("street_name", "");
		tinydb.putString("firstname", "");
		tinydb.putString("lastname", "");
		tinydb.putString("postCode", "");
		tinydb.putString("near_by_district", "");
		tinydb.putString("address1", "");
		tinydb.putString("phone", "");
		// The guest token is cleared last among the keys, so a new guest session needs a fresh
		// token before the next checkout request.
		tinydb.putString("guest_token", "");

		// Custom Alertdialog Start
		AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		alertDialog.setCancelable(false);
		alertDialog.setTitle(env.appGuestCheckout);
		alertDialog.setMessage(env.guestCheckoutDialogSuccess);

		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						alertDialog.dismiss();
						// The current screen is removed before the success screen is shown.
						removeCurrentFragment();
						replaceFragment(SuccessFragment.newInstance(order_id, ""), false, true);
					}
				});
		alertDialog.show();
		// Custom Alertdialog End
	}

	/**
	 * Rebuilds the delivery rows from a guest list with a fixed SAR suffix on each cost instead of
	 * current_currency. The fee parser still reads the amount, because it is followed by a space.
	 */
	private void initshippingMethod(List<ShippingMethodGuest> shippingMethodDataList) {
		deliveryOptionsList.removeAllViews();

		for (int shippingMethod = 0; shippingMethod < shippingMethodDataList.size(); shippingMethod++) {
			ShippingMethodGuest shippingMethodGuest = shippingMethodDataList.get(shippingMethod);
			final DeliveryOptionsLayout deliveryOptionsLayout = new DeliveryOptionsLayout(getContext(),
					shippingMethodGuest.getQuote().getCode(),
					shippingMethodGuest.getQuote().getCost() + " SAR",
					shippingMethodGuest.getQuote().getTitle(),
					env.appCheckoutDeliverDetails, shippingMethod, env, fragment);
			deliveryOptionsList.addView(deliveryOptionsLayout);
		}
	}


    /**
     * Guest counterpart of getTotals. It posts guest_token with the current payment and delivery
     * codes to the guest totals endpoint and redraws the amount rows the same way: tax last,
     * grand_total_in_sar hidden for SAR or an empty currency, and the grand total rounded into
     * totalPrice. It shows no progress itself but hides it when the reply arrives.
     */
    private void getTotalsGuest() {


        Address addressObj = new Address();

        for (int i = 0; i < addressList.size(); i++) {
            if (addressList.get(i).getDefault()) {
                addressObj = addressList.get(i);
            }

        }


        JSONObject jsonBody3 = new JSONObject();
        try {
            jsonBody3.put("guest_token", tinydb.getString("guest_token"));
            jsonBody3.put("payment_code", paymentCode);
            jsonBody3.put("shipping_code", shippingCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestBody = jsonBody3.toString();


        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json"), requestBody.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<CloudBaseResponse<TotalAmount>> call;

        String methodName;
        if (Util.getLanguage(TinyDB.getInstance()) == 1) {
            methodName = "en";
        } else {
            methodName = "ar";
        }


        String url = "rest/" + methodName + "/OC1/guest/checkout/getTotal?&___store=" + methodName;

        String lang;
        if (Util.getLanguage(TinyDB.getInstance()) == 1) {
            lang = "en";
        } else {
            lang = "ar";
        }

        // Language and current_currency travel as separate arguments next to the JSON body, as in
        // the signed-in totals call.
        call = ServerRequests.getInstance(getActivity()).getTotalsGuest(body, lang, tinydb.getString("current_currency"));

        if (Util.isOnline(getActivity())) {
            call.enqueue(new Callback<CloudBaseResponse<TotalAmount>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<TotalAmount>> call, Response<CloudBaseResponse<TotalAmount>> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            hideProgress();

                            ArrayList<TotalAmount> totalAmounts = (ArrayList<TotalAmount>) response.body().getData();
                            TotalAmount taxamout = null;
                            List<TotalAmount> totalAmountList = new ArrayList<>();

                            // Example with currency USD: subtotal, tax, grand_total,
                            // grand_total_in_sar become subtotal, grand_total, grand_total_in_sar,
                            // tax, and the later grand_total_in_sar sets totalPrice.
                            for (int i = 0; i < totalAmounts.size(); i++) {

                                if (totalAmounts.get(i).getCode().equals("tax")) {
                                    taxamout = totalAmounts.get(i);
                                } else {
                                    if (tinydb.getString("current_currency").equals("SAR") || tinydb.getString("current_currency").equals("sar") || tinydb.getString("current_currency").equals("")) {
                                        if (!totalAmounts.get(i).getCode().equals("grand_total_in_sar")) {
                                            totalAmountList.add(totalAmounts.get(i));
                                        }
                                    } else {
                                        totalAmountList.add(totalAmounts.get(i));
                                    }

                                }
                            }

                            totalAmountList.add(taxamout);//set last tax amount
                            llh.removeAllViews();
                            // Emptying both containers makes each reply replace the earlier rows.
                            layoutAmount.removeAllViews();
                            for (int i = 0; i < totalAmountList.size(); i++) {
                                llh = new RelativeLayout(getActivity());
                                RelativeLayout.LayoutParams llhParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                TextView tvAmount = new TextView(getActivity());
                                TextView tvAmountValue = new TextView(getActivity());
                                tvAmount.setId(i);
                                llh.addView(tvAmountValue);
                                llh.addView(tvAmount);

                                RelativeLayout.LayoutParams relativeparams = (RelativeLayout.LayoutParams) tvAmountValue.getLayoutParams();
                                relativeparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                relativeparams.setMargins(30, 30, 60, 0);
                                relativeparams.setMarginStart(30);
                                relativeparams.setMarginEnd(30);
                                relativeparams.addRule(RelativeLayout.ALIGN_PARENT_START);


                                if (Locale.getDefault().getLanguage().equals("ar")) {

                                    tvAmountValue.setTypeface(vrFont);
                                } else {

                                    tvAmountValue.setTypeface(gothicFont);

                                }

                                // A cod row's title is placed to the left of its amount, found
                                // through the amount's index id.
                                if (totalAmountList.get(i).getCode().contains("cod")) {
                                    relativeparams.addRule(RelativeLayout.LEFT_OF, tvAmount.getId());
                                }

                                tvAmountValue.setText(totalAmountList.get(i).getTitle());
                                if (totalAmountList.get(i).getTitle().length() >= 30) {
                                    tvAmountValue.setMinLines(2);
                                }

                                RelativeLayout.LayoutParams relativeparams2 = (RelativeLayout.LayoutParams) tvAmount.getLayoutParams();
                                relativeparams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                relativeparams2.setMargins(30, 30, 30, 0);
                                relativeparams2.setMarginStart(30);
                                relativeparams2.setMarginEnd(30);
                                relativeparams2.addRule(RelativeLayout.ALIGN_PARENT_END);


                                if (Locale.getDefault().getLanguage().equals("ar")) {
                                    tvAmount.setTypeface(vrFont);
                                } else {

                                    tvAmount.setTypeface(gothicFont);

                                }

                                tvAmount.setText(totalAmountList.get(i).getText());
                                // Either grand total code makes the row bold and updates
                                // totalPrice, so the card amount matches the last grand total
                                // drawn.
                                if (totalAmountList.get(i).getCode().equalsIgnoreCase("grand_total_in_sar")) {
                                    totalPrice = round(totalAmountList.get(i).getValue(), 2);
                                    if (Locale.getDefault().getLanguage().equals("ar")) {
                                        tvAmount.setTypeface(vrFontBold, Typeface.BOLD);
                                        tvAmountValue.setTypeface(vrFontBold, Typeface.BOLD);
                                    } else {
                                        tvAmountValue.setTypeface(gothicFontbo, Typeface.BOLD);
                                        tvAmount.setTypeface(gothicFontbo, Typeface.BOLD);

                                    }

                                } else if (totalAmountList.get(i).getCode().equalsIgnoreCase("grand_total")) {
                                    totalPrice = round(totalAmountList.get(i).getValue(), 2);
                                    if (Locale.getDefault().getLanguage().equals("ar")) {
                                        tvAmount.setTypeface(vrFontBold, Typeface.BOLD);
                                        tvAmountValue.setTypeface(vrFontBold, Typeface.BOLD);
                                    } else {
                                        tvAmountValue.setTypeface(gothicFontbo, Typeface.BOLD);
                                        tvAmount.setTypeface(gothicFontbo, Typeface.BOLD);

                                    }

                                }

                                layoutAmount.addView(llh, llhParam);
                            }

                            if (Locale.getDefault().getLanguage().equals("ar")) {

                            } else {

                            }


                        } else {

                            hideProgress();
                        }

                    } catch (Exception e) {
                        hideProgress();
                        e.printStackTrace();

                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<TotalAmount>> call, Throwable t) {
                    hideProgress();
                    t.printStackTrace();

                    showToast(env.appGenericProblemError);
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }

    }


    /**
     * Finishes a signed-in order that needs no payment step without another server call. It clears
     * the cached bag data, deletes the bag rows for email, clears the promo and total keys and
     * IS_PROMO, then swaps this screen for SuccessFragment.
     */
    private void confirmOrderSuccess(String orderId) {
        //empty bag after place order

        tinydb.putString(Vals.CURRENT_BAG_DATA, "");
        showToast(env.appCheckoutToast);
        DBController.with(getActivity()).deleteBagEmail(email);

        tinydb.putString("promo_code", "");


        tinydb.putString("TOTAL", "");
        tinydb.putString("UPDATED_SUBTOTAL", "");
        tinydb.putString("UPDATED_COUPON_TOTAL", "");
        tinydb.putString("UPDATED_TOTAL", "");
        tinydb.putBoolean("IS_PROMO", false);

        // This screen is removed before SuccessFragment replaces it.
        removeCurrentFragment();

        replaceFragment(SuccessFragment.newInstance(orderId, ""), false, true);
    }

    /**
     * Reports a successful guest card payment with order_id and status. Any 2xx clears
     * CURRENT_BAG_DATA. Status 200 also clears the promo and total keys, the guest address keys
     * and the guest token, deletes the bag rows, and shows a non-cancelable dialog whose OK opens
     * SuccessFragment. A non-200 status shows the first server error as a toast and keeps the
     * guest data.
     */
    private void confirmOrderGuestSuccessPayfort(String orderId, String status) {
        JSONObject jsonBody3 = new JSONObject();
        try {
            jsonBody3.put("order_id", orderId);
            jsonBody3.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestBody = jsonBody3.toString();


        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json"), requestBody.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        Call<CloudBaseResponse<Object>> call = ServerRequests.getInstance(getActivity()).confirmOrder(body);

        if (Util.isOnline(getActivity())) {
            call.enqueue(new Callback<CloudBaseResponse<Object>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<Object>> call, Response<CloudBaseResponse<Object>> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            hideProgress();
                            tinydb.putString(Vals.CURRENT_BAG_DATA, "");

                            if (response.body().getStatus().getCode() == 200) {
                                tinydb.putString(Vals.CURRENT_BAG_DATA, "");
                                tinydb.putBoolean("edit_guest_address", false);
                                tinydb.putLong("guest_time_stemp_l", 0);
                                tinydb.putBoolean("guest_order_placed", true);

                                tinydb.putString("promo_code", "");

                                tinydb.putString("TOTAL", "");
                                tinydb.putString("UPDATED_SUBTOTAL", "");
                                tinydb.putString("UPDATED_COUPON_TOTAL", "");
                                tinydb.putString("UPDATED_TOTAL", "");
                                tinydb.putBoolean("IS_PROMO", false);

                                showToast(env.appCheckoutToast);
                                DBController.with(getActivity()).deleteBagEmail(email);
                                tinydb.putString("zone_id", "");
                                tinydb.putString("city", "");
                                tinydb.putString("address_2", "");
                                tinydb.putString("email", "");
                                tinydb.putString("country", "");
                                tinydb.putString("phone_code", "");
                                tinydb.putString("country_id", "");
                                tinydb.putString("user_state", "");
                                tinydb.putString("optional", "");
                                tinydb.putString("street_name", "");
                                tinydb.putString("firstname", "");
                                tinydb.putString("address1", "");
                                tinydb.putString("phone", "");
                                tinydb.putString("lastname", "");
                                tinydb.putString("postCode", "");
                                tinydb.putString("near_by_district", "");
                                tinydb.putString("guest_token", "");


                                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                alertDialog.setCancelable(false);
                                alertDialog.setTitle(env.appGuestCheckout);
                                alertDialog.setMessage(env.guestCheckoutDialogSuccess);
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                alertDialog.dismiss();


                                                removeCurrentFragment();

                                                replaceFragment(SuccessFragment.newInstance(orderId, ""), false, true);

                                            }
                                        });
                                alertDialog.show();
                            } else {
                                hideProgress();
                                showToast("" + response.body().getStatus().getErrorMessages().get(0));
                            }

                        } else {
                            hideProgress();
                            showToast("" + response.body().getStatus().getErrorMessages().get(0));

                        }

                    } catch (Exception e) {
                        hideProgress();
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<Object>> call, Throwable t) {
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
     * Signed-in counterpart. It shows progress and reports success for orderId. On status 200 it
     * clears the bag and promo state and goes straight to SuccessFragment without a dialog. Saved
     * login and address data are left alone.
     */
    private void confirmOrderUserSuccessPayfort(String orderId, String status) {


        showProgress();

        JSONObject jsonBody3 = new JSONObject();
        try {
            jsonBody3.put("order_id", orderId);
            jsonBody3.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestBody = jsonBody3.toString();


        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json"), requestBody.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Call<CloudBaseResponse<Object>> call = ServerRequests.getInstance(getActivity()).confirmOrder(body);

        if (Util.isOnline(getActivity())) {
            call.enqueue(new Callback<CloudBaseResponse<Object>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<Object>> call, Response<CloudBaseResponse<Object>> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            hideProgress();
                            tinydb.putString(Vals.CURRENT_BAG_DATA, "");

                            if (response.body().getStatus().getCode() == 200) {
                                tinydb.putString(Vals.CURRENT_BAG_DATA, "");

                                //empty bag after place order
                                showToast(env.appCheckoutToast);
                                // Bag rows for the signed-in email are deleted only after the
                                // server accepts the confirmation, so a rejected confirmation
                                // keeps the local bag.
                                DBController.with(getActivity()).deleteBagEmail(email);
                                tinydb.putString("promo_code", "");

                                tinydb.putString("TOTAL", "");
                                tinydb.putString("UPDATED_SUBTOTAL", "");
                                tinydb.putString("UPDATED_COUPON_TOTAL", "");
                                tinydb.putString("UPDATED_TOTAL", "");
                                tinydb.putBoolean("IS_PROMO", false);

                                removeCurrentFragment();

                                replaceFragment(SuccessFragment.newInstance(orderId, ""), false, true);
                            } else {
                                hideProgress();
                                showToast("" + response.body().getStatus().getErrorMessages().get(0));
                            }

                        } else {
                            hideProgress();
                            showToast("" + response.body().getStatus().getErrorMessages().get(0));

                        }

                    } catch (Exception e) {
                        hideProgress();
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<Object>> call, Throwable t) {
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
     * Fetches checkout popup content with a fixed request argument. When the first entry has
     * status 1 and a non-empty name, that name is used as the image URL for createDialog. A
     * non-empty text shows the message banner, otherwise the banner is hidden. An empty data list
     * hides the banner, and failures show a toast.
     */
    private void getPopup() {
        String methodName;
        if (Util.getLanguage(TinyDB.getInstance()) == 1) {
            methodName = "en";
        } else {
            methodName = "ar";
        }

        Call<CloudBaseResponse<Popup>> call = ServerRequests.getInstance(getActivity()).getPopup(methodName, "5");
        if (Util.isOnline(getActivity())) {
            call.enqueue(new Callback<CloudBaseResponse<Popup>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<Popup>> call, Response<CloudBaseResponse<Popup>> response) {
                    hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().getCode() == 200) {


                                if (response.body().getData().size() != 0) {

                                    // Status is compared as the string 1, and the name must be
                                    // neither null nor empty before a dialog is built.
                                    if (response.body().getData().get(0).getStatus().equals("1") && response.body().getData().get(0).getName() != null
                                            && !response.body().getData().get(0).getName().equals("")) {
                                        createDialog(response.body().getData().get(0).getName());
                                    }
                                    if (response.body().getData().get(0).getText() != null &&
                                            response.body().getData().get(0).getText() != "" && !response.body().getData().get(0).getText().equals("")) {
                                        msgTxt.setVisibility(View.VISIBLE);
                                        msgTxt.setText("" + response.body().getData().get(0).getText());
                                    } else {
                                        msgTxt.setVisibility(View.GONE);
                                    }
                                } else {
                                    msgTxt.setVisibility(View.GONE);
                                }

                            }

                        }
                    } catch (Exception e) {
                        showToast(e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<Popup>> call, Throwable t) {
                    hideProgress();
                    showToast(t.getMessage());

                }
            });
        } else {
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /**
     * Shows the popup image in a borderless dialog sized from the image_dialog dimens and centered
     * vertically. Tapping the image area, the cancel text or outside the dialog dismisses it.
     */
    private void createDialog(String image_url) {
        dialog = new AlertDialog.Builder(getActivity()).create();
        View parent = View.inflate(getContext(), R.layout.dialog_image, null);

        TextView btn_cancel = (TextView) parent.findViewById(R.id.cancelBtn);
        ImageView image = (ImageView) parent.findViewById(R.id.image);

        LinearLayout linear = (LinearLayout) parent.findViewById(R.id.linear);

        Vals.setImage(getContext(), image_url, R.drawable.loading, image);

        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setView(parent);
        dialog.setCanceledOnTouchOutside(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        dialog.getWindow().setLayout(getActivity().getResources().getDimensionPixelSize(R.dimen.image_dialog_width),
                getResources().getDimensionPixelSize(R.dimen.image_dialog_height));
        dialog.show();
    }

        /**
         * Loads all pickup cities and opens a searchable picker. Picking a city saves
         * selectedCity, enables the store field, clears its text and hides the store card. A store
         * from the previous city therefore cannot be submitted: emptyStoreField blocks the order
         * until a new store is chosen. An empty list shows nothing.
         */
        private void getCities() {
            final Call<CloudBaseResponse<AllCities>> call =
                    ServerRequests.getInstance(getActivity()).getAllCities(
                            Util.getLanguage(tinydb) == 1 ? "en" : "ar");

            if (Util.isOnline(getActivity())) {
                showProgress();
                call.enqueue(new Callback<CloudBaseResponse<AllCities>>() {
                    public void onResponse(Call<CloudBaseResponse<AllCities>> call, final Response<CloudBaseResponse<AllCities>> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().getStatus().getCode() == 200) {

                                    hideProgress();
                                    cities = response.body().getData();

                                    CityStrings = new ArrayList();

                                    for (AllCities city : cities) {
                                        CityStrings.add(city.getLabel());
                                    }

                                    // An empty city list shows no picker and no message.
                                    if (CityStrings.size() > 0) {

                                        // The field is made non-focusable so a tap goes to its
                                        // click handler and the picker instead of raising the
                                        // keyboard.
                                        etCity.setFocusableInTouchMode(false);
                                        etCity.setFocusable(false);

                                        searchListDialog = new SearchListDialog();
                                        searchListDialog.setList(CityStrings);
                                        searchListDialog.setCancelable(true);
                                        searchListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long row) {
                                                etCity.setText(adapterView.getItemAtPosition(position).toString());
                                                selectedCity = adapterView.getItemAtPosition(position).toString();
                                                etPickupStore.setEnabled(true);
                                                etPickupStore.setText("");
                                                defaultDeliveryPickupLayout.setVisibility(View.GONE);


                                                searchListDialog.dismiss();
                                            }
                                        });

                                        searchListDialog.show(getFragmentManager(), null);
                                    }
                                } else {
                                    hideProgress();
                                    try {
                                        // Only the first of the body's status error messages is
                                        // shown. Any failure to read it lands in the
                                        // empty catch below, so no dialog appears, though progress
                                        // is already hidden.
                                        String msg = response.body().getStatus().getErrorMessages().get(0);
                                        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                        alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                        alertDialog.setCancelable(false);
                                        alertDialog.setMessage(msg);
                                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                        alertDialog.show();
                                    } catch (Exception e) {

                                    }
                                }

                            } else {
                                // For a non-2xx reply the message is read from the error body; a
                                // parse failure is swallowed and only progress is hidden.
                                hideProgress();
                                try {
                                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                                    String msg = jObjError.getJSONObject("status").getJSONArray("error_messages").getString(0);
                                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                    alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                    alertDialog.setCancelable(false);
                                    alertDialog.setMessage(msg);
                                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();
                                } catch (Exception e) {

                                }
                            }
                        } catch (Exception e) {
                            hideProgress();
                            showToast(env.appGenericProblemError);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<CloudBaseResponse<AllCities>> call, Throwable t) {
                        hideProgress();
                        showToast(env.appGenericProblemError);
                    }
                });
            } else {
                Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
            }
        }

         /**
          * Loads signed-in pickup stores for a city and opens the picker. Picking a store fills
          * the store card and sets storeId for the order. It also wires the map button to a view
          * intent on a maps URL built from the store's latitude and longitude, with a toast when
          * no app can handle it.
          */
         private void getStoreInformationByCity(final String city) {

            String customerToken = tinydb.getString(Vals.CUSTOMER_TOKEN);

            final Call<CloudBaseResponse<StoresPickupData>> call =
                    ServerRequests.getInstance(getActivity()).getStoreInformationByCity(
                            Util.getLanguage(tinydb) == 1 ? "en" : "ar", city, customerToken);

            if (Util.isOnline(getActivity())) {
                showProgress();
                call.enqueue(new Callback<CloudBaseResponse<StoresPickupData>>() {
                    public void onResponse(Call<CloudBaseResponse<StoresPickupData>> call, final Response<CloudBaseResponse<StoresPickupData>> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().getStatus().getCode() == 200) {

                                    hideProgress();
                                    StoresPickupData = response.body().getData();

                                    StoresPickupDataStrings = new ArrayList();

                                    for (StoresPickupData city : StoresPickupData) {
                                        StoresPickupDataStrings.add(city.getStorename());
                                    }

                                    // Store names become the picker list only when there is at
                                    // least one; an empty list shows nothing.
                                    if (StoresPickupDataStrings.size() > 0) {

                                        etPickupStore.setFocusableInTouchMode(false);
                                        etPickupStore.setFocusable(false);

                                        searchListDialog = new SearchListDialog();
                                        searchListDialog.setList(StoresPickupDataStrings);
                                        searchListDialog.setCancelable(true);
                                        searchListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long row) {
                                                etPickupStore.setText(adapterView.getItemAtPosition(position).toString());
                                                defaultDeliveryPickupLayout.setVisibility(View.VISIBLE);

                                                // The tapped position indexes StoresPickupData
                                                // directly, which relies on the picker listing names
                                                // in the same order as that list.
                                                final StoresPickupData item = StoresPickupData.get(position);

                                                // storeId is what addOrder sends; selectedStore
                                                // keeps the same id.
                                                selectedStore = item.getStorelocator_id();
                                                storeId = selectedStore;

                                                namePickup.setText(item.getStorename());
                                                address1PickupTxt.setText(item.getAddress());
                                                countryPickupTxt.setText(item.getCity());

                                                emailPickupTxt.setText(item.getStoreemail());
                                                numberPickupTxt.setText(item.getTelephone());

                                                // The listener is replaced on each pick, so the map
                                                // button always targets the store picked last.
                                                viewPickupStore.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        try {
                                                            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://maps.google.com/maps?daddr=" + item.getLatitude() + "," + item.getLongitude()));
                                                            fragment.getContext().startActivity(intent);
                                                        } catch (ActivityNotFoundException e) {
                                                            Toast.makeText(fragment.getContext(), "Please install a maps application", Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                                                });

                                                searchListDialog.dismiss();
                                            }
                                        });

                                        searchListDialog.show(getFragmentManager(), null);
                                    }
                                } else {
                                    hideProgress();
                                    try {
                                        String msg = response.body().getStatus().getErrorMessages().get(0);
                                        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                        alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                        alertDialog.setCancelable(false);
                                        alertDialog.setMessage(msg);
                                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                        alertDialog.show();
                                    } catch (Exception e) {

                                    }
                                }

                            } else {
                                hideProgress();
                                try {
                                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                                    String msg = jObjError.getJSONObject("status").getJSONArray("error_messages").getString(0);
                                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                    alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                    alertDialog.setCancelable(false);
                                    alertDialog.setMessage(msg);
                                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();
                                } catch (Exception e) {

                                }
                            }
                        } catch (Exception e) {
                            hideProgress();
                            showToast(env.appGenericProblemError);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<CloudBaseResponse<StoresPickupData>> call, Throwable t) {
                        hideProgress();
                        showToast(env.appGenericProblemError);
                    }
                });
            } else {
                Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
            }
        }


        /**
         * Toggles the soft keyboard with SHOW_FORCED; toggleSoftInput flips the current state
         * instead of only opening it.
         */
        public void showKeyboard() {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }


        /**
         * Toggles with HIDE_IMPLICIT_ONLY, which hides a keyboard that was not shown explicitly.
         */
        @Override
        public void closeKeyboard() {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
        }

        /**
         * Asks the window to keep the keyboard visible only when the view accepted focus. After a
         * picker has made the city or store field non-focusable, requestFocus returns false and
         * the window mode is left unchanged.
         */
        private void requestFocus(final View view) {
            if (view.requestFocus()) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }

        /**
         * Returns true when the city field holds non-blank text, clearing its error. Otherwise it
         * shows the city error, focuses the field and returns false, which stops Place Order. A
         * value of only spaces counts as blank.
         */
        private boolean emptyCityField() {
            if (etCity.getText().toString().trim().isEmpty()) {
                inputLayoutCity.setError(env.appClickCollectCity);
                inputLayoutCity.setErrorEnabled(true);
                requestFocus(etCity);
                return false;
            } else {
                inputLayoutCity.setErrorEnabled(false);
            }
            return true;
        }

        /**
         * Same check for the store field, with the store error text.
         */
        private boolean emptyStoreField() {
            if (etPickupStore.getText().toString().trim().isEmpty()) {
                inputLayoutPickupStore.setError(env.appClickCollectStore);
                inputLayoutPickupStore.setErrorEnabled(true);
                requestFocus(etPickupStore);
                return false;
            } else {
                inputLayoutPickupStore.setErrorEnabled(false);
            }
            return true;
        }


        /**
         * Guest version of the store loader: the same request and picker, keyed by guest_token
         * instead of the customer token.
         */
        private void getGuestStoreInformationByCity(final String city) {

            String customerToken = tinydb.getString("guest_token");

            final Call<CloudBaseResponse<StoresPickupData>> call =
                    ServerRequests.getInstance(getActivity()).getStoreGuestInformationByCity(
                            Util.getLanguage(tinydb) == 1 ? "en" : "ar", city, customerToken);

            if (Util.isOnline(getActivity())) {
                showProgress();
                call.enqueue(new Callback<CloudBaseResponse<StoresPickupData>>() {
                    public void onResponse(Call<CloudBaseResponse<StoresPickupData>> call, final Response<CloudBaseResponse<StoresPickupData>> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().getStatus().getCode() == 200) {

                                    hideProgress();
                                    StoresPickupData = response.body().getData();

                                    StoresPickupDataStrings = new ArrayList();

                                    for (StoresPickupData city : StoresPickupData) {
                                        StoresPickupDataStrings.add(city.getStorename());
                                    }

                                    if (StoresPickupDataStrings.size() > 0) {

                                        etPickupStore.setFocusableInTouchMode(false);
                                        etPickupStore.setFocusable(false);

                                        searchListDialog = new SearchListDialog();
                                        searchListDialog.setList(StoresPickupDataStrings);
                                        searchListDialog.setCancelable(true);
                                        searchListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long row) {
                                                etPickupStore.setText(adapterView.getItemAtPosition(position).toString());
                                                defaultDeliveryPickupLayout.setVisibility(View.VISIBLE);

                                                // As in the signed-in picker, the position indexes
                                                // StoresPickupData, so its order must match the
                                                // names shown.
                                                final StoresPickupData item = StoresPickupData.get(position);

                                                selectedStore = item.getStorelocator_id();
                                                storeId = selectedStore;

                                                namePickup.setText(item.getStorename());
                                                address1PickupTxt.setText(item.getAddress());
                                                countryPickupTxt.setText(item.getCity());

                                                emailPickupTxt.setText(item.getStoreemail());
                                                numberPickupTxt.setText(item.getTelephone());

                                                viewPickupStore.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        try {
                                                            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://maps.google.com/maps?daddr=" + item.getLatitude() + "," + item.getLongitude()));
                                                            fragment.getContext().startActivity(intent);
                                                        } catch (ActivityNotFoundException e) {
                                                            Toast.makeText(fragment.getContext(), "Please install a maps application", Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                                                });

                                                searchListDialog.dismiss();
                                            }
                                        });

                                        searchListDialog.show(getFragmentManager(), null);
                                    }
                                } else {
                                    hideProgress();
                                    try {
                                        String msg = response.body().getStatus().getErrorMessages().get(0);
                                        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                        alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                        alertDialog.setCancelable(false);
                                        alertDialog.setMessage(msg);
                                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                        alertDialog.show();
                                    } catch (Exception e) {

                                    }
                                }

                            } else {
                                hideProgress();
                                try {
                                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                                    String msg = jObjError.getJSONObject("status").getJSONArray("error_messages").getString(0);
                                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                    alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
                                    alertDialog.setCancelable(false);
                                    alertDialog.setMessage(msg);
                                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();
                                } catch (Exception e) {

                                }
                            }
                        } catch (Exception e) {
                            hideProgress();
                            showToast(env.appGenericProblemError);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<CloudBaseResponse<StoresPickupData>> call, Throwable t) {
                        hideProgress();
                        showToast(env.appGenericProblemError);
                    }
                });
            } else {
                Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
            }
        }

    /**
     * Fetches the Tamara checkout URL for the order and starts TamaraPayment with this fragment,
     * so the result comes back through onActivityResult. The success, failure and cancel URLs all
     * start with Vals.BASE_URL_Tamara plus the order id and differ only by the /success, /failure
     * and /cancel suffix. An empty URL or an unsuccessful reply shows the HTTP message.
     */
    private void startTamaraPayment(final String orderId1) {

        Call<CloudBaseResponse<TamaraPaymentData>> tam = ServerRequests.getInstance(getActivity()).getTamaraData(orderId1);
        if (Util.isOnline(getActivity())) {
            showProgress();
            tam.enqueue(new Callback<CloudBaseResponse<TamaraPaymentData>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<TamaraPaymentData>> call, Response<CloudBaseResponse<TamaraPaymentData>> response) {
                    try {
                        String checkoutUrl = response.body().getData().get(0).getRedirect_url();

                        if (response.isSuccessful()) {

                            if (!checkoutUrl.equals("") && !(checkoutUrl == null)) {
                                try {
                                    String successUrl = Vals.BASE_URL_Tamara + orderId1;
                                    String failUrl = Vals.BASE_URL_Tamara + orderId1;
                                    String cancelUrl = Vals.BASE_URL_Tamara + orderId1;

                                    // Passing the fragment as the launcher is what routes the
                                    // result to this fragment's onActivityResult.
                                    TamaraPayment.Companion.startPayment(CheckoutFragment.this, checkoutUrl,successUrl + "/success" , failUrl+"/failure" , cancelUrl+"/cancel");

                                    hideProgress();
                                } catch (Exception e) {
                                    Log.e("tamara", "" + e);
                                }
                            } else {
                                showToast(response.message());
                            }

                        } else {
                            showToast(response.message());
                        }

                    } catch (Exception e) {
                        hideProgress();
                        showToast(e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<TamaraPaymentData>> call, Throwable t) {
                    hideProgress();
                    showToast(t.getMessage());
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }


    /**
     * Fetches the Tabby checkout URL by real order id and opens it in PaymentWebViewFragment with
     * both ids and the email. isComingFrom is set first so coming back recomputes the bag. The
     * reply reuses TamaraPaymentData for its redirect URL.
     */
    private void startTabbyPayment(final String real_order_id, final String order_id, final String email) {

        Call<CloudBaseResponse<TamaraPaymentData>> tam = ServerRequests.getInstance(getActivity()).getTabbyData(real_order_id);
        if (Util.isOnline(getActivity())) {
            showProgress();
            tam.enqueue(new Callback<CloudBaseResponse<TamaraPaymentData>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<TamaraPaymentData>> call, Response<CloudBaseResponse<TamaraPaymentData>> response) {
                    try {
                        String checkoutUrl = response.body().getData().get(0).getRedirect_url();

                        if (response.isSuccessful()) {

                            if (!checkoutUrl.equals("") && !(checkoutUrl == null)) {
                                try {

                                    isComingFrom = true;

                                    replaceFragment(PaymentWebViewFragment.newInstance(checkoutUrl, real_order_id,order_id,email), true, true);
                                    hideProgress();
                                } catch (Exception e) {
                                    Log.e("tabbay", "" + e);
                                }
                            } else {
                                showToast(response.message());
                            }

                        } else {
                            showToast(response.message());
                        }

                    } catch (Exception e) {
                        hideProgress();
                        showToast(e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CloudBaseResponse<TamaraPaymentData>> call, Throwable t) {
                    hideProgress();
                    showToast(t.getMessage());
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /*Tamara Order Confirm API*/
    private void confirmOrderUserSuccessTamara(final String order_id, final String oldOrderID, String status) {
        // Reports a successful signed-in Tamara payment with real_order_id and status to the
        // Tamara confirm endpoint. On status 200 it clears the bag and promo state and opens
        // SuccessFragment with oldOrderID, the regular order id, instead of the real id used in
        // the request. A non-200 status shows the first server error as a toast.
        showProgress();
        JSONObject object = new JSONObject();
        try {
            object.put("real_order_id", order_id);
            object.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStringBody = object.toString();
        RequestBody bbody = null;
        try {
            bbody = RequestBody.create(MediaType.parse("application/json"), jsonStringBody.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Call<CloudBaseResponse<Object>> categoryResponseCall2 = ServerRequests.getInstance(getActivity()).confirmTamaraOrder(bbody);

        if (Util.isOnline(getActivity())) {
            categoryResponseCall2.enqueue(new Callback<CloudBaseResponse<Object>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<Object>> call, Response<CloudBaseResponse<Object>> response) {
                    hideProgress();



                    try {
                        if (response.isSuccessful()) {
                            hideProgress();
                            // Any 2xx clears the cached bag data, even before the status code is
                            // checked.
                            tinydb.putString(Vals.CURRENT_BAG_DATA, "");

                            if (response.body().getStatus().getCode() == 200) {
                                tinydb.putString(Vals.CURRENT_BAG_DATA, "");
                                showToast(env.appCheckoutToast);
                                DBController.with(getActivity()).deleteBagEmail(email);
                                tinydb.putString("promo_code", "");
                                tinydb.putString("TOTAL", "");
                                tinydb.putString("UPDATED_SUBTOTAL", "");
                                tinydb.putString("UPDATED_COUPON_TOTAL", "");
                                tinydb.putString("UPDATED_TOTAL", "");

                                tinydb.putBoolean("IS_PROMO", false);

                                removeCurrentFragment();
                                replaceFragment(SuccessFragment.newInstance(oldOrderID, ""), false, true);

                            } else {
                                hideProgress();
                                showToast("" + response.body().getStatus().getErrorMessages().get(0));

                            }

                        } else {
                            hideProgress();
                            showToast("" + response.body().getStatus().getErrorMessages().get(0));
                        }
                    } catch (Exception e) {
                        hideProgress();
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFailure(Call<CloudBaseResponse<Object>> call, Throwable t) {
                    hideProgress();
                    showToast(env.appGenericProblemError);
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /*Tamara Confirm order API*/
    private void confirmOrderTamara(final String order_id, final String status) {
        // Reports a cancelled or failed Tamara payment by real order id. Any 2xx clears
        // CURRENT_BAG_DATA, and the screen stays on checkout; only a non-200 status produces a
        // toast.
        JSONObject object = new JSONObject();
        try {
            object.put("real_order_id", order_id);
            object.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStringBody = object.toString();
        RequestBody bbody = null;
        try {
            bbody = RequestBody.create(MediaType.parse("application/json"), jsonStringBody.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Call<CloudBaseResponse<Object>> categoryResponseCall2 = ServerRequests.getInstance(getActivity()).confirmTamaraOrder(bbody);

        if (Util.isOnline(getActivity())) {
            categoryResponseCall2.enqueue(new Callback<CloudBaseResponse<Object>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<Object>> call, Response<CloudBaseResponse<Object>> response) {
                    hideProgress();

                    try {
                        if (response.isSuccessful()) {
                            hideProgress();
                            tinydb.putString(Vals.CURRENT_BAG_DATA, "");

                            if (response.body().getStatus().getCode() == 200) {
                            } else {
                                hideProgress();
                                showToast("" + response.body().getStatus().getErrorMessages().get(0));

                            }

                        } else {
                            hideProgress();
                            showToast("" + response.body().getStatus().getErrorMessages().get(0));
                        }
                    } catch (Exception e) {
                        hideProgress();
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFailure(Call<CloudBaseResponse<Object>> call, Throwable t) {
                    hideProgress();
                    showToast(env.appGenericProblemError);
                }
            });
        } else {
            hideProgress();
            Util.showDialog(getActivity(), env, env.appGeneralNetworkError);
        }
    }

    /*Tamara Guest Order Confirm API*/
    private void confirmOrderGuestSuccessTamara(final String order_id, final String oldOrderID, String status) {

        // Guest counterpart for a successful Tamara payment. On status 200 it clears the bag, the
        // promo keys, the saved guest address and the guest token. A non-cancelable dialog then
        // leads to SuccessFragment with the guest order id.
        JSONObject object = new JSONObject();
        try {
            object.put("real_order_id", order_id);
            object.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStringBody = object.toString();
        RequestBody bbody = null;
        try {
            bbody = RequestBody.create(MediaType.parse("application/json"), jsonStringBody.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Call<CloudBaseResponse<Object>> categoryResponseCall2 = ServerRequests.getInstance(getActivity()).confirmTamaraOrder(bbody);

        if (Util.isOnline(getActivity())) {
            categoryResponseCall2.enqueue(new Callback<CloudBaseResponse<Object>>() {
                @Override
                public void onResponse(Call<CloudBaseResponse<Object>> call, Response<CloudBaseResponse<Object>> response) {
                    hideProgress();

                    try {

                        if (response.isSuccessful()) {
                            hideProgress();
                            tinydb.putString(Vals.CURRENT_BAG_DATA, "");

                            if (response.body().getStatus().getCode() == 200) {
                                tinydb.putString(Vals.CURRENT_BAG_DATA, "");
                                tinydb.putBoolean("edit_guest_address", false);
                                tinydb.putLong("guest_time_stemp_l", 0);
                                tinydb.putBoolean("guest_order_placed", true);
                                tinydb.putString("promo_code", "");
                                tinydb.putString("TOTAL", "");
                                tinydb.putString("UPDATED_SUBTOTAL", "");
                                tinydb.putString("UPDATED_COUPON_TOTAL", "");
                                tinydb.putString("UPDATED_TOTAL", "");
                                tinydb.putBoolean("IS_PROMO", false);

                                showToast(env.appCheckoutToast);
                                DBController.with(getActivity()).deleteBagEmail(email);
                                tinydb.putString("zone_id", "");
                                tinydb.putString("city", "");
                                tinydb.putString("address_2", "");
                                tinydb.putString("email", "");
                                tinydb.putString("country", "");
                                tinydb.putString("phone_code", "");
                                tinydb.putString("country_id", "");
                                tinydb.putString("user_state", "");
                                tinydb.putString("optional", "");
                                tinydb.putString("street_name", "");
                                tinydb.putString("firstname", "");
                                tinydb.putString("address1", "");
                                tinydb.putString("phone", "");
                                tinydb.putString("lastname", "");
                                tinydb.putString("postCode", "");
                                tinydb.putString("near_by_district", "");
                                tinydb.putString("guest_token", "");

                                final AlertDialog alertDialog = new AlertDialog.Builder(
                                        getActivity()).create();
                                alertDialog.setCancelable(false);
                                alertDialog.setTitle(env.appGuestCheckout);
                                alertDialog.setMessage(env.guestCheckoutDialogSuccess);

                                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, env.appCheckoutExitOk, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        alertDialog.dismiss();
                                        removeCurrentFragment();
                                        // The success screen gets the regular guest order id, not
                                        // the real order id sent to the server.
                                        replaceFragment(SuccessFragment.newInstance(oldOrderID, ""), false, true);
                                    }
                                });
                                alertDialog.show();


                            } else {
                                hideProgress();
                                showToast("" + response.body().getStatus().getErrorMessages().get(0));

                            }

                        } else {
                            hideProgress();
                            showToast("" + response.body().getStatus().getErrorMessages().get(0));
                        }
                    } catch (Exception e) {
                        hideProgress();
                        showToast(env.appGenericProblemError);
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFailure(Call<CloudBaseResponse<Object>> call, Throwable t) {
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
     * PayfortListener failure from the card dialog. A non-empty response map reports the order as
     * failed, by orderIdGuest for guests or orderId otherwise, then shows a dialog with the text
     * failed. An empty map is ignored.
     */
    @Override
    public void onFailure(Map<String, ?> responseData, Map<String, ?> request) {
        System.out.println("onFailure==REQ=>> " + responseData.toString());

        if (responseData.size() > 0) {

            if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                JSONObject object = new JSONObject();
                try {
                    object.put("guest_token", tinydb.getString("guest_token"));
                    object.put("order_id", orderIdGuest);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                confirmOrder(orderIdGuest, "failed");

            } else {
                confirmOrder(orderId, "failed");
            }

            Log.d("dddddddddd", "" + responseData.toString());
            Util.showDialog(getActivity(), env, "failed");

        }

    }

    /**
     * PayfortListener success. A non-empty response map hides progress and runs the guest or
     * signed-in success confirmation, which clears the bag and opens the success screen; an empty
     * map changes nothing.
     */
    @Override
    public void onSuccess(Map<String, ?> responseData, Map<String, ?> request) {
        Log.e("vvvvvvvvvvv", gson.toJson(request));
        System.out.println("onSuccess==REQ=>> " + responseData.toString());

        if (responseData.size() > 0) {
            hideProgress();
            Log.d("Succeeded ", "");

            if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
                JSONObject object = new JSONObject();
                try {
                    object.put("guest_token", tinydb.getString("guest_token"));
                    object.put("order_id", orderIdGuest);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                confirmOrderGuestSuccessPayfort(orderIdGuest, "success");


            } else {
                confirmOrderUserSuccessPayfort(orderId, "success");

            }
        }
    }

    /**
     * Lets the card dialog show and hide this screen's progress indicator.
     */
    @Override
    public void startLoading() {
        showProgress();
    }

    @Override
    public void stopLoading() {
        hideProgress();
    }

    /**
     * Called when the card dialog is dismissed. The order already exists on the server by then, so
     * it is reported as cancelled under the guest or signed-in id.
     */
    @Override
    public void dismiss() {
        if (tinydb.getString(Vals.CUSTOMER_TOKEN).equalsIgnoreCase("")) {
            JSONObject object = new JSONObject();
            try {
                object.put("guest_token", tinydb.getString("guest_token"));
                object.put("order_id", orderIdGuest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            confirmOrder(orderIdGuest, "cancelled");
        } else {
            confirmOrder(orderId, "cancelled");
        }

    }
}
