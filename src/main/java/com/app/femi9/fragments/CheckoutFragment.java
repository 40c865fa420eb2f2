package com.app.femi9.fragments;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.app.femi9.customviews.RoundImageView;
import com.app.femi9.data.GetCart;
import com.app.femi9.data.response.Address;
import com.app.femi9.data.response.AllCities;
import com.app.femi9.data.response.Country;
import com.app.femi9.data.response.PaymentMethod;
import com.app.femi9.data.response.ShippingMethodGuest;
import com.app.femi9.data.response.StoresPickupData;
import com.app.femi9.dialog.SearchListDialog;
import com.app.femi9.interfaces.PayfortListener;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * Checkout screen fragment that also receives the PayfortListener callbacks. Its static fields
 * below belong to the class, not to one screen.
 */
public class CheckoutFragment extends CoreFragment implements PayfortListener {

    CheckoutFragment fragment;

    /**
     * Statics start at these values only once, when the class is loaded. Opening a new
     * CheckoutFragment does not reset them; it sees whatever the last instance left.
     */
    public static double subtotalPrice = 0;
    public static double totalPrice = 0;
    public static boolean isFirst = true;

    // Shared checkout state
    public static double deliveryFee;
    /**
     * Static view references are shared by every instance and point at whichever instance assigned
     * them last.
     */
    public static LinearLayout deliveryOptionsList;
    /**
     * Starts at 0, the int default, until a delivery option is chosen.
     */
    public static int deliveryOptionsPosition;
    public static boolean hasShippingMethod;
    public static boolean isComingFrom;
    public static LinearLayout paymentMethodsListLinear;
    /**
     * Starts as an empty string rather than null, so it can be read before any shipping method is
     * set.
     */
    public static String shippingCode = "";
    public static LinearLayout storePickupLayout;

    List<String> countryList = new ArrayList<String>();

    String last4 = "";
    String cardType = "";
    String expiry = "";
    String cardHolderName = "";

    /**
     * Per-instance defaults that can be reassigned. "SAR" is the ISO 4217 code for the Saudi riyal
     * and "en" is the ISO 639-1 code for English.
     */
    String CURRENCY_TYPE = "SAR";
    String LANGUAGE_TYPE = "en";
    String PAYFORT_ENVIRONMENT = "";
    boolean hasAddress = false;
    boolean hasPaymentMethod = false;
    String deviceId = "";
    String sdkToken = "";
    String orderId = "";
    String realOrderId = "";
    String addressId = "";
    String paymentCode = "";
    String storeId = "";
    String giftCode = "";
    String commentStr = "";
    String email = "";
    boolean hasStorePickup = false;
    String user_id = "";
    /**
     * Unlike the strings above, orderIdGuest has no initialiser and starts null, and makeRequest
     * starts false.
     */
    String orderIdGuest;
    boolean makeRequest;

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

    List<PaymentMethod> paymentMethodList;
    List<PaymentMethod> paymentMethods;
    List<ShippingMethodGuest> shippingMethodDataListGuest;
    List<GetCart> bagListDB;
    private List<Address> addressList;
    private List<Country> countries;

    /**
     * Starts at 0, the int default.
     */
    private int storeSelction;

    private AlertDialog dialog;

    private SearchListDialog searchListDialog;

    private Configuration config;

    private List<AllCities> cities;

    private List<StoresPickupData> StoresPickupData;

    /**
     * Raw lists hold plain Object elements, so every read needs a cast to the real element type.
     */
    private ArrayList CityStrings;

    private ArrayList StoresPickupDataStrings;

    private String selectedCity = "";

    private String selectedStore = "";

    private EditText etCity;
    private EditText etPickupStore;
    private TextInputLayout inputLayoutPickupStore;
    private TextInputLayout inputLayoutCity;
    private Button viewPickupStore;

    private LinearLayout DeliveryAddressLayout;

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
}
