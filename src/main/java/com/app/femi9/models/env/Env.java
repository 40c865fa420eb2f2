/*
 * Holds the app's configuration and display text as Gson reads it from one JSON object whose keys
 * are dotted names such as app.bag.total. Each public field is bound to exactly one key by its
 * @SerializedName, and the field's declared type decides what JSON value Gson accepts there: a
 * string, an array of strings, or an array of objects turned into AppAccountMenu or EnvModel
 * entries. Gson creates the object through the implicit no-argument constructor, so initializers
 * run first and a key missing from the JSON leaves its field at "" or null as declared. Callers
 * read most fields directly; only the three EnvModel lists also have getters and setters. Because
 * Env implements Serializable, Java serialization of an instance also writes the elements of its
 * lists, so those element types must be serializable too.
 */
package com.app.femi9.models.env;

import com.app.femi9.data.EnvModel;
import com.app.femi9.models.AppAccountMenu;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Env implements Serializable {

    /**
     * Stays null, not an empty list, when the key is absent, so code that iterates it must check
     * for null first; for a JSON value of ["a","b"] Gson fills a two-element list in that order.
     */
    @SerializedName("app.register.codes")
    @Expose
    public List<String> appRegisterCodes = null;
    /**
     * Starts as the empty string, so JSON without this key yields "" rather than null; an explicit
     * JSON null is still written through by Gson and replaces the "" with null.
     */
    @SerializedName("app.onboarding.language")
    @Expose
    public String appOnboardingLanguage = "";
    /**
     * Same default rule as the language key above: "" when the key is missing, null only when the
     * JSON gives null.
     */
    @SerializedName("app.onboarding.country")
    @Expose
    public String appOnboardingCountry = "";
    /**
     * Same default rule: "" when the key is absent, so string operations on it are safe until a
     * JSON null overwrites it.
     */
    @SerializedName("app.onboarding.currency")
    @Expose
    public String appOnboardingCurrency = "";
    /**
     * The key uses the com. prefix instead of app. and the field name starts with a capital
     * letter; Gson binds by the annotation value alone, so neither affects parsing. With no
     * initializer, it is null when the key is missing.
     */
    @SerializedName("com.insider.title.guest.checkout")
    @Expose
    public String GuestCheckoutTitle;
    /**
     * Side-menu header name, sign-in and info texts, each defaulting to "" so a partial JSON still
     * leaves non-null values.
     */
    @SerializedName("app.sidemenu.header.name")
    @Expose
    public String appSideMenuHeaderName = "";
    @SerializedName("app.sidemenu.header.signin")
    @Expose
    public String appSideMenuSignIn = "";
    @SerializedName("app.sidemenu.header.info")
    @Expose
    public String appSideMenuInfo = "";

    /**
     * The onboarding continue text and the bag messages below keep "" defaults, unlike most later
     * fields, which default to null.
     */
    @SerializedName("app.onboarding.continue")
    @Expose
    public String appOnboardingContinue = "";
    @SerializedName("app.bag.info.message")
    @Expose
    public String appBagInfoMessage = "";
    @SerializedName("app.bag.empty.message")
    @Expose
    public String appBagEmptyMessage = "";
    /**
     * Default "" applies here too; for {"app.bag.saved.items": "Saved"} Gson sets this to "Saved".
     */
    @SerializedName("app.bag.saved.items")
    @Expose
    public String appBagSavedItems = "";
    @SerializedName("app.bag.shopping")
    @Expose
    public String appBagShopping = "";
    /**
     * Gson builds one AppAccountMenu per element of the JSON array under app.sidemenu using that
     * class's own field mapping; null when the key is absent.
     */
    @SerializedName("app.sidemenu")
    @Expose
    public List<AppAccountMenu> appAccountMenu = null;
    /**
     * The field name is shorter than its key, so searching the JSON for this value means searching
     * for app.dashboard.parent.categories; a non-array value there makes the whole parse fail with
     * JsonSyntaxException.
     */
    @SerializedName("app.dashboard.parent.categories")
    @Expose
    public List<String> categories = null;
    /**
     * Same element type as the side-menu list but read from its own key, so the two lists are
     * filled independently and can differ in length.
     */
    @SerializedName("app.my.account")
    @Expose
    public List<AppAccountMenu> appMyAccountList = null;
    /**
     * Change-password labels and error texts, each "" by default; the required-error key must
     * appear exactly as app.account.change.pwd.error.required to bind.
     */
    @SerializedName("app.account.change.pwd.current")
    @Expose
    public String appAccountChangePassCurrent = "";
    @SerializedName("app.account.change.pwd.new")
    @Expose
    public String appAccountChangePassNew = "";
    @SerializedName("app.account.change.pwd.error")
    @Expose
    public String appAccountChangePassError = "";
    @SerializedName("app.account.change.pwd.error.required")
    @Expose
    public String appAccountChangePassErrorRequired = "";
    @SerializedName("app.account.change.save")
    @Expose
    public String appAccountChangeSave = "";
    /**
     * Five texts for the unsaved-changes popup, read from keys that share the
     * app.unsaved.changes.popup prefix; each is "" if missing.
     */
    @SerializedName("app.unsaved.changes.popup.title")
    @Expose
    public String appUnsavedChangesPopupTitle = "";
    @SerializedName("app.unsaved.changes.popup.message")
    @Expose
    public String appUnsavedChangesPopupMessage = "";
    @SerializedName("app.unsaved.changes.popup.leave")
    @Expose
    public String appUnsavedChangesPopupLeave = "";
    @SerializedName("app.unsaved.changes.popup.save")
    @Expose
    public String appUnsavedChangesPopupSave = "";
    @SerializedName("app.unsaved.changes.popup.cancel")
    @Expose
    public String appUnsavedChangesPopupCancel = "";
    /**
     * My-details form labels, including the female and male options, each "" when the key is
     * absent.
     */
    @SerializedName("app.account.my.details.firstname")
    @Expose
    public String appAccountMyDetailsFirstName = "";
    @SerializedName("app.account.my.details.lastname")
    @Expose
    public String appAccountMyDetailsLastName = "";
    @SerializedName("app.account.my.details.email")
    @Expose
    public String appAccountMyDetailsEmail = "";
    @SerializedName("app.account.my.details.dob")
    @Expose
    public String appAccountMyDetailsDob = "";
    @SerializedName("app.account.my.details.female")
    @Expose
    public String appAccountMyDetailsFemale = "";
    @SerializedName("app.account.my.details.male")
    @Expose
    public String appAccountMyDetailsMale = "";
    @SerializedName("app.account.my.details.save")
    @Expose
    public String appAccountMyDetailsSave = "";
    /**
     * Address-book form labels; the address and address.two keys here are separate from the
     * address1 and address2 keys bound further down.
     */
    @SerializedName("app.account.addressbook.add.button")
    @Expose
    public String addNewAddressButton = "";
    @SerializedName("app.account.addressbook.add.mobile")
    @Expose
    public String addAddressMobile = "";
    @SerializedName("app.account.addressbook.add.country")
    @Expose
    public String addAddressCountry = "";
    @SerializedName("app.account.addressbook.add.address")
    @Expose
    public String addAddressAddress = "";
    @SerializedName("app.account.addressbook.add.address.two")
    @Expose
    public String addAddressAddressTwo = "";
    @SerializedName("app.account.addressbook.add.optional")
    @Expose
    public String addAddressOptional = "";
    @SerializedName("app.account.addressbook.add.town")
    @Expose
    public String addAddressTown = "";
    @SerializedName("app.account.addressbook.add.state")
    @Expose
    public String addAddressState = "";
    /**
     * A list, unlike the neighbouring address labels, so the JSON must give an array here; a plain
     * string would make Gson throw JsonSyntaxException and no Env would be produced at all.
     */
    @SerializedName("app.account.addressbook.add.code")
    @Expose
    public List<String> appAccountAddressbookAddCode = null;
    /**
     * Bound to the selecttown key even though the field name says CityRequired; the explicit null
     * initializer behaves exactly like no initializer.
     */
    @SerializedName("app.account.addressbook.add.selecttown")
    @Expose
    public String appAccountAddressbookCityRequired = null;
    /**
     * Bound to the selectstate key; null when absent.
     */
    @SerializedName("app.account.addressbook.add.selectstate")
    @Expose
    public String appAccountAddressbookStateRequired = null;
    /**
     * List of EnvModel entries built from the JSON array under app.countries; also reachable
     * through getAppCountries and setAppCountries, which use this same field.
     */
    @SerializedName("app.countries")
    @Expose
    public List<EnvModel> appCountries = null;
    /**
     * Languages list with the same EnvModel element type and the same getter and setter access as
     * the countries list.
     */
    @SerializedName("app.languages")
    @Expose
    public List<EnvModel> appLanguages = null;
    /**
     * Currency list under the singular key app.currency; null when absent, like the other two
     * EnvModel lists.
     */
    @SerializedName("app.currency")
    @Expose
    public List<EnvModel> appCurrency = null;
    /**
     * Declared as ArrayList rather than List, so a holder of the field can call ArrayList-only
     * methods without a cast; Gson creates an ArrayList for it either way.
     */
    @SerializedName("app.products.types")
    @Expose
    public ArrayList<String> appProductTypes = null;
    /**
     * Product filter and detail texts from here on are explicitly initialized to null, so a
     * missing key yields null rather than "".
     */
    @SerializedName("app.products.filter.title")
    @Expose
    public String appProductFilterTitle = null;
    @SerializedName("app.products.details.size")
    @Expose
    public String appProductDetailSize = null;
    @SerializedName("app.products.details.size.one")
    @Expose
    public String appProductDetailSizeOne = null;
    @SerializedName("app.products.details.add.bag")
    @Expose
    public String appProductDetailAddBag = null;
    @SerializedName("app.products.details.text")
    @Expose
    public String appProductDetailText = null;
    @SerializedName("app.products.details.size.guide")
    @Expose
    public String appProductDetailSizeGuide = null;
    @SerializedName("app.products.details.like")
    @Expose
    public String appProductDetailMightLike = null;
    /**
     * Another com.-prefixed key; with no initializer it is null when absent.
     */
    @SerializedName("com.cod.title.checkout")
    @Expose
    public String appCODCheckout;
    @SerializedName("app.products.details.items")
    @Expose
    public String appProductDetailItem = null;
    @SerializedName("app.products.details.buy.new.look")
    @Expose
    public String appProductDetailBuyNewLook = null;
    /**
     * One of the few later fields with a "" default, so it is non-null unless the JSON sets it to
     * null.
     */
    @SerializedName("app.success.message")
    @Expose
    public String successMessage = "";
    /**
     * The three return arrays use underscores in their keys (resolution_array, condition_array,
     * reason_array) and are each parsed into AppAccountMenu lists; each is null when absent.
     */
    @SerializedName("app.return.resolution_array")
    @Expose
    public List<AppAccountMenu> appReturnArrayResolution = null;
    @SerializedName("app.return.condition_array")
    @Expose
    public List<AppAccountMenu> appReturnArrayCondition = null;
    @SerializedName("app.return.reason_array")
    @Expose
    public List<AppAccountMenu> appReturnArrayReason = null;
    /**
     * Texts read from the app.tabby keys; both are null when the keys are missing.
     */
    @SerializedName("app.tabby.failed")
    @Expose
    public String appTabbyFailed;
    @SerializedName("app.tabby.cancel")
    @Expose
    public String appTabbyCancel;
    /**
     * Cancel and return texts; from here to the end of the fields none has an initializer, so each
     * defaults to null.
     */
    @SerializedName("app.cancel.txt")
    @Expose
    public String appCancelTxt;
    @SerializedName("app.return.txt")
    @Expose
    public String appReturnTxt;
    @SerializedName("app.return.item")
    @Expose
    public String appReturnItem;
    /**
     * Holds whatever string the video.url key carries; nothing here checks its form.
     */
    @SerializedName("app.return.video.url")
    @Expose
    public String appReturnVideo;
    /**
     * Return form texts read from the app.return. keys; option.quantity and option are separate
     * keys bound to separate fields.
     */
    @SerializedName("app.return.condition")
    @Expose
    public String appReturnCondition;
    @SerializedName("app.return.quantity")
    @Expose
    public String appReturnQuantity;
    @SerializedName("app.return.option")
    @Expose
    public String appReturnOption;
    @SerializedName("app.return.option.quantity")
    @Expose
    public String appReturnOptionQuantity;
    @SerializedName("app.return.reason")
    @Expose
    public String appReturnReason;
    @SerializedName("app.return.resolution")
    @Expose
    public String appReturnResolution;
    @SerializedName("app.return.personal_information")
    @Expose
    public String appReturnPersonal;
    @SerializedName("app.return.item_info")
    @Expose
    public String appReturnItemInfo;
    @SerializedName("app.return.email")
    @Expose
    public String appReturnEmail;
    @SerializedName("app.return.submit")
    @Expose
    public String appReturnSubmit;
    @SerializedName("app.return.new")
    @Expose
    public String appReturnNew;
    /**
     * These keys begin with app.returns. (plural), not app.return.; Gson matches the whole string,
     * so a value under app.return.comment would not reach this field.
     */
    @SerializedName("app.returns.comment")
    @Expose
    public String appReturnDetailsComment;
    @SerializedName("app.returns.shipping.address")
    @Expose
    public String appReturnDetailsShippingAddress;
    /**
     * Read from app.order.select.new.return.
     */
    @SerializedName("app.order.select.new.return")
    @Expose
    public String appSelectNewReturn;
    /**
     * Texts read from the list_view and map_view keys, with underscores kept as written.
     */
    @SerializedName("app.stores.list_view")
    @Expose
    public String appStoresListView;
    @SerializedName("app.stores.map_view")
    @Expose
    public String appStoresMapView;
    /**
     * The keys mix case (storeCredit, Balance), and Gson's key match is case-sensitive, so a JSON
     * key written storecredit.balance would leave this null.
     */
    @SerializedName("app.order.detail.storeCredit.Balance")
    @Expose
    public String appStoreCreditBalance;
    @SerializedName("app.order.detail.storeCredit.change")
    @Expose
    public String appStoreCreditChange;
    @SerializedName("app.order.detail.storeCredit.date")
    @Expose
    public String appStoreCreditDate;
    @SerializedName("app.order.detail.storeCredit.status")
    @Expose
    public String appStoreCreditStatus;
    /**
     * Binds only to the key exactly as written, letters and case included.
     */
    @SerializedName("app.soreCredit.txt")
    @Expose
    public String appStoreCreditScreenTitle;
    /**
     * Order detail labels; item, quantity, size and total are four separate keys, and total.title
     * is a fifth distinct key.
     */
    @SerializedName("app.order.detail.item")
    @Expose
    public String appOrderDetailItem;
    @SerializedName("app.order.detail.quantity")
    @Expose
    public String appOrderDetailQuantity;
    @SerializedName("app.order.detail.size")
    @Expose
    public String appOrderDetailSize;
    @SerializedName("app.order.detail.total")
    @Expose
    public String appOrderDetailTotal;
    @SerializedName("app.order.detail.total.title")
    @Expose
    public String appOrderDetailTotalTitle;
    /**
     * Order number, date and status labels read from the app.order.detail.order. keys.
     */
    @SerializedName("app.order.detail.order.number")
    @Expose
    public String appOrderDetailOrderNumber;
    @SerializedName("app.order.detail.order.date")
    @Expose
    public String appOrderDetailOrderDate;
    @SerializedName("app.order.detail.order.status")
    @Expose
    public String appOrderDetailOrderStatus;
    /**
     * Read from the reqquantity key as written.
     */
    @SerializedName("app.order.detail.reqquantity")
    @Expose
    public String appOrderDetailReturnReqQuantity;
    /**
     * Read from an app.screen.my.orders key, not an app.order.detail one like its neighbours.
     */
    @SerializedName("app.screen.my.orders.returns.title")
    @Expose
    public String appOrderDetailReturnTitle;
    /**
     * Return status, date and number labels for order details.
     */
    @SerializedName("app.order.detail.returns.status")
    @Expose
    public String appOrderDetailReturnStatus;
    @SerializedName("app.order.detail.returns.date")
    @Expose
    public String appOrderDetailReturnDate;
    @SerializedName("app.order.detail.returns.number")
    @Expose
    public String appOrderDetailReturnNumber;
    /**
     * Checkout card text, then success title and shopping text, each null when absent.
     */
    @SerializedName("app.checkout.payment.card")
    @Expose
    public String appCheckoutPaymentCard;
    @SerializedName("app.success.title")
    @Expose
    public String appSuccessTitle;
    @SerializedName("app.success.shopping")
    @Expose
    public String appSuccessShopping;
    /**
     * View-all label for subcategories.
     */
    @SerializedName("app.subcategory.view.all")
    @Expose
    public String appSubcategoryViewAll;
    /**
     * Subscribe block title, description, button and success texts.
     */
    @SerializedName("app.subscribe.title")
    @Expose
    public String appSubscribeTitle;
    @SerializedName("app.subscribe.des")
    @Expose
    public String appSubscribeDes;
    @SerializedName("app.subscribe.button")
    @Expose
    public String appSubscribeButton;
    @SerializedName("app.subscribe.success.message")
    @Expose
    public String appSubscribeSuccess;
    /**
     * Brands screen titles, including the top-brand and A–Z button keys.
     */
    @SerializedName("app.brands.title")
    @Expose
    public String appBrandsTitle;
    @SerializedName("app.brands.top.brand.title")
    @Expose
    public String appBrandsTopBrandTitle;
    @SerializedName("app.brands.azbrands.btn.title")
    @Expose
    public String appBrandsAzbrandsBtnTitle;
    /**
     * Checkout validation texts for a missing address, delivery option or card.
     */
    @SerializedName("app.checkout.required.address")
    @Expose
    public String appCheckoutRequiredAddress;
    @SerializedName("app.checkout.required.delivery")
    @Expose
    public String appCheckoutRequiredDelivery;
    @SerializedName("app.checkout.required.card")
    @Expose
    public String appCheckoutRequiredCard;
    /**
     * Read from app.product.stock.empty (singular product, unlike app.products. keys above).
     */
    @SerializedName("app.product.stock.empty")
    @Expose
    public String appProductStockEmpty;
    @SerializedName("app.checkout.confirm.order")
    @Expose
    public String appCheckoutConfirmOrder;
    /**
     * Holds the string under app.account.web.
     */
    @SerializedName("app.account.web")
    @Expose
    public String appAccountWeb;
    /**
     * Bound to app.generic.networkError; a different field further down binds
     * app.general.network.error, so the two can hold different values.
     */
    @SerializedName("app.generic.networkError")
    @Expose
    public String appGenericProblemError;
    @SerializedName("app.filter.apply")
    @Expose
    public String appFilterApply;
    /**
     * Kept as text although the key names a timestamp; any numeric or date use needs parsing, with
     * a null check first when the key is absent.
     */
    @SerializedName("app.checkout.guest.address.timestamp")
    @Expose
    public String appCheckouttime;
    /**
     * Home placeholder title, message and button texts.
     */
    @SerializedName("app.home.placeholder.title")
    @Expose
    public String appHomePlaceholderTitle;
    @SerializedName("app.home.placeholder.message")
    @Expose
    public String appHomePlaceholderMessage;
    @SerializedName("app.home.placeholder.btn")
    @Expose
    public String appHomePlaceholderBtn;
    /**
     * Error dialog sorry and dismiss texts.
     */
    @SerializedName("app.error.dialog.sorry")
    @Expose
    public String appErrorDialogSorry;
    @SerializedName("app.error.dialog.dismiss")
    @Expose
    public String appErrorDialogDismiss;
    /**
     * Customer balance label.
     */
    @SerializedName("app.customer.balance")
    @Expose
    public String appCustomerBalance;
    /**
     * Strings read from the my.account and my.settings keys ending in .web; they are held as text
     * like every other field here.
     */
    @SerializedName("app.my.account.refund.web")
    @Expose
    public String appMyAccountRefundWeb;
    @SerializedName("app.my.account.needhelp.web")
    @Expose
    public String appMyAccountNeedhelpWeb;
    @SerializedName("app.my.settings.help.and.contact.web")
    @Expose
    public String appMySettingsHelpAndContactWeb;
    @SerializedName("app.my.account.returnpolicy.web")
    @Expose
    public String appMyAccountReturnpolicyWeb;
    @SerializedName("app.my.account.shippinginfo.web")
    @Expose
    public String appMyAccountShippingInfoWeb;

    /**
     * Read from app.forgotPassword.web, a camel-case key distinct from the app.forgotten.password.
     * keys below.
     */
    @SerializedName("app.forgotPassword.web")
    @Expose
    public String appForgotPasswordWeb;
    /**
     * Distinct from the app.generic.networkError field above; both are read independently.
     */
    @SerializedName("app.general.network.error")
    @Expose
    public String appGeneralNetworkError;
    /**
     * Sort and reset texts for the product filter; the reset key is bound to a field named for
     * clearing.
     */
    @SerializedName("app.products.filter.sort")
    @Expose
    public String appProductsFilterSort;
    @SerializedName("app.products.filter.reset")
    @Expose
    public String appProductFilterBtnClear;
    /**
     * Read from app.new.arrival.no.product; the field name differs from the key, so search by key
     * when tracing its source.
     */
    @SerializedName("app.new.arrival.no.product")
    @Expose
    public String appCateoryNoProductFound;
    /**
     * Login password validation text.
     */
    @SerializedName("app.login.valid.password")
    @Expose
    public String appLoginValidPassword;
    @SerializedName("app.login.signin.email")
    @Expose
    public String appLoginSigninEmail;
    /**
     * Generic dialog cancel and next texts.
     */
    @SerializedName("app.dialog.cancel")
    @Expose
    public String appDialogCancel;
    @SerializedName("app.dialog.next")
    @Expose
    public String appDialogNext;
    /**
     * Order cancel title and message, plus a separate cancel text under app.my.orders.
     */
    @SerializedName("app.order.cancel.title")
    @Expose
    public String appOrderCancelTitle;
    @SerializedName("app.order.cancel.message")
    @Expose
    public String appOrderCancelMessage;
    @SerializedName("app.my.orders.cancel.text")
    @Expose
    public String appOrderCancelText;
    /**
     * Stored as a String even though the key names a delay; code needing a number must parse it
     * and handle null when the key is missing, since a failed parse is not caught here.
     */
    @SerializedName("app.splash.delay")
    @Expose
    public String appSplashDelay;
    /**
     * Registration form labels, button texts and field captions, each from its own app.register.
     * key.
     */
    @SerializedName("app.register.button")
    @Expose
    public String appRegisterButton;
    @SerializedName("app.register.continue")
    @Expose
    public String appRegisterContinue;
    @SerializedName("app.register.details.name")
    @Expose
    public String appDetailsName;
    @SerializedName("app.register.dob")
    @Expose
    public String appRegisterDob;
    @SerializedName("app.register.newsletters")
    @Expose
    public String appRegisterNewsletters;
    @SerializedName("app.register.name")
    @Expose
    public String appRegisterName;
    @SerializedName("app.register.last.name")
    @Expose
    public String appRegisterLastName;
    @SerializedName("app.register.code")
    @Expose
    public String appRegisterCode;
    @SerializedName("app.register.telephone")
    @Expose
    public String appRegisterTelephone;
    @SerializedName("app.register.email")
    @Expose
    public String appRegisterEmail;
    @SerializedName("app.register.password")
    @Expose
    public String appRegisterPassword;
    /**
     * Registration validation messages, one per form field, each null if its key is missing.
     */
    @SerializedName("app.register.valid.name")
    @Expose
    public String appRegisterValidName;
    @SerializedName("app.register.valid.last.name")
    @Expose
    public String appRegisterLastValidName;
    @SerializedName("app.register.valid.phone")
    @Expose
    public String appRegisterValidPhone;
    @SerializedName("app.register.valid.email")
    @Expose
    public String appRegisterValidEmail;
    @SerializedName("app.register.valid.password")
    @Expose
    public String appRegisterValidPassword;
    @SerializedName("app.register.valid.dob")
    @Expose
    public String appRegisterValidDob;
    /**
     * Sign-in link texts shown on the registration form.
     */
    @SerializedName("app.register.signIn")
    @Expose
    public String appRegisterSignIn;
    @SerializedName("app.register.already.have.account")
    @Expose
    public String appRegisterAlreadyHaveAccount;
    /**
     * Guest mobile title, screen title and OTP title, three separate keys.
     */
    @SerializedName("app.guest.mobile.title")
    @Expose
    public String appGuestMobileTitle;
    @SerializedName("app.guest.mobile.screen.title")
    @Expose
    public String appGuestScreenMobileTitle;
    @SerializedName("app.guest.mobile.otp.title")
    @Expose
    public String appGuestMobileOtpTitle;
    /**
     * One of three guest-checkout texts with different keys: this one is the dialog title,
     * guestCheckout reads app.checkout.guest, and GuestCheckoutTitle reads a com. key.
     */
    @SerializedName("app.guest.checkout.dialog.title")
    @Expose
    public String appGuestCheckout;
    /**
     * Forgotten-password texts for the email, OTP and mobile flows, each from its own key.
     */
    @SerializedName("app.forgotten.password.email")
    @Expose
    public String appForgottenPasswordEmail;
    @SerializedName("app.forgotten.password.otp")
    @Expose
    public String appForgottenPasswordOtp;
    @SerializedName("app.forgotten.password.mobile.title")
    @Expose
    public String appForgottenPasswordMobileVTitle;
    @SerializedName("app.forgotten.password.mobile.verify.button")
    @Expose
    public String appForgottenPasswordMobileVerifyButton;
    @SerializedName("app.forgotten.password.mobile.valid.button")
    @Expose
    public String appForgottenPasswordMobileValidButton;
    @SerializedName("app.forgotten.password.mobile.otp")
    @Expose
    public String appForgottenPasswordMobileOtp;
    @SerializedName("app.forgotten.password.instructions")
    @Expose
    public String appForgottenPasswordInstructions;
    @SerializedName("app.forgotten.password.valid.button")
    @Expose
    public String appForgottenPasswordValidButton;
    @SerializedName("app.forgotten.password.valid.email")
    @Expose
    public String appForgottenPasswordValidEmail;
    /**
     * Guest checkout success dialog text.
     */
    @SerializedName("app.guest.checkout.success.order.dialog")
    @Expose
    public String guestCheckoutDialogSuccess;
    /**
     * Mobile OTP title and create-new texts for forgotten password.
     */
    @SerializedName("app.forgotten.password.mobile.otp.title")
    @Expose
    public String appForgottenPasswordMobileOtpTitle;
    @SerializedName("app.forgotten.password.create.new")
    @Expose
    public String appForgottenPasswordCreateNew;
    /**
     * Payment button text under the tamara key.
     */
    @SerializedName("app.payment.tamara.button")
    @Expose
    public String appPaymentTamaraButton;


    /**
     * Field named All with a capital letter, bound to app.account.contact.pref.all; the name has
     * no effect on parsing.
     */
    @SerializedName("app.account.contact.pref.all")
    @Expose
    public String All;
    /**
     * Contact preference terms and edit-user success texts.
     */
    @SerializedName("app.account.contact.pref.terms")
    @Expose
    public String appAccountContactPrefTerms;
    @SerializedName("app.account.edituser.success")
    @Expose
    public String appAccountEdituserSuccess;
    /**
     * Address-book first and last name labels, each paired with its own validation message key.
     */
    @SerializedName("app.account.addressbook.add.fname")
    @Expose
    public String appAccountAddressbookAddFname;
    @SerializedName("app.account.addressbook.add.valid.fname")
    @Expose
    public String appAccountAddressbookAddValidFname;
    @SerializedName("app.account.addressbook.add.lname")
    @Expose
    public String appAccountAddressbookAddLname;
    @SerializedName("app.account.addressbook.add.valid.lname")
    @Expose
    public String appAccountAddressbookAddValidLname;
    /**
     * Phone validation text for the address form.
     */
    @SerializedName("app.account.addressbook.add.valid.phone")
    @Expose
    public String appAccountAddressbookAddValidPhone;
    /**
     * Default shipping and billing labels, each with a separate .check key for its checkbox text.
     */
    @SerializedName("app.account.addressbook.add.default.shipping")
    @Expose
    public String appAccountAddressbookAddDefaultShipping;
    @SerializedName("app.account.addressbook.add.default.shipping.check")
    @Expose
    public String appAccountAddressbookAddDefaultShippingCheck;
    @SerializedName("app.account.addressbook.add.default.billing")
    @Expose
    public String appAccountAddressbookAddDefaultBilling;
    @SerializedName("app.account.addressbook.add.default.billing.check")
    @Expose
    public String appAccountAddressbookAddDefaultBillingCheck;
    /**
     * Keys address1 and address2, which differ from the address and address.two keys bound near
     * the top.
     */
    @SerializedName("app.account.addressbook.add.address1")
    @Expose
    public String appAccountAddressbookAddAddress1;
    @SerializedName("app.account.addressbook.add.address2")
    @Expose
    public String appAccountAddressbookAddAddress2;
    /**
     * Name label, then the country-required text from the selectcountry key.
     */
    @SerializedName("app.account.addressbook.add.name")
    @Expose
    public String appAccountAddressbookAddName;
    @SerializedName("app.account.addressbook.add.selectcountry")
    @Expose
    public String appAccountAddressbookAddCountryRequired;
    /**
     * Save and delete button texts for the address form.
     */
    @SerializedName("app.account.addressbook.add.save")
    @Expose
    public String appAccountAddressbookAddSave;
    @SerializedName("app.account.addressbook.add.delete")
    @Expose
    public String appAccountAddressbookAddDelete;
    /**
     * Section headings and info labels for the address form; address.info and address.details are
     * two separate keys.
     */
    @SerializedName("app.account.addressbook.add.personal.info.heading")
    @Expose
    public String appAccountAddressbookAddPersonalInfoHeading;
    @SerializedName("app.account.addressbook.add.address.detail.heading")
    @Expose
    public String appAccountAddressbookAddAddressDetailHeading;
    @SerializedName("app.account.addressbook.add.address.info")
    @Expose
    public String appAccountAddressbookAddAddressinfo;
    @SerializedName("app.account.addressbook.add.address.details")
    @Expose
    public String appAccountAddressbookAddAddressDetails;
    /**
     * Postal code label and address validation text.
     */
    @SerializedName("app.account.addressbook.add.address.postal")
    @Expose
    public String appAccountAddressbookAddAddressPostal;
    @SerializedName("app.account.addressbook.add.valid.address")
    @Expose
    public String appAccountAddressbookAddValidAddress;
    /**
     * Delete confirmation message for an address; a separate screen-level delete message is bound
     * further down.
     */
    @SerializedName("app.account.addressbook.add.delete.message")
    @Expose
    public String appAccountAddressbookAddDeleteMessage;
    /**
     * Country screen title.
     */
    @SerializedName("app.screen.country")
    @Expose
    public String appScreenCountry;

    /**
     * Promo screen texts: title, edit title, error, success, code label and the four need-to-know
     * texts.
     */
    @SerializedName("app.promo.add.title")
    @Expose
    public String appPromoAddTitle;
    @SerializedName("app.promo.add.edit.title")
    @Expose
    public String appPromoAddMessageTitle;
    @SerializedName("app.promo.error")
    @Expose
    public String appPromoError;
    @SerializedName("app.promo.success.message")
    @Expose
    public String promoSuccessMessage;
    @SerializedName("app.promo.add.code")
    @Expose
    public String appPromoAddCode;
    @SerializedName("app.promo.need.to.know")
    @Expose
    public String appPromoNeedToKnow;
    @SerializedName("app.promo.need.to.know.discount")
    @Expose
    public String appPromoNeedToKnowDiscount;
    @SerializedName("app.promo.need.to.know.gift")
    @Expose
    public String appPromoNeedToKnowGift;
    @SerializedName("app.promo.need.to.know.terms")
    @Expose
    public String appPromoNeedToKnowTerms;
    /**
     * Bound to app.checkout.guest, separate from the two other guest-checkout title fields.
     */
    @SerializedName("app.checkout.guest")
    @Expose
    public String guestCheckout;
    /**
     * Separate values for the plural and singular item-count texts, read from two keys.
     */
    @SerializedName("app.products.items.text")
    @Expose
    public String appProductsItemsText;
    @SerializedName("app.products.items.text.singular")
    @Expose
    public String appProductsItemsTextSingular;
    /**
     * Placeholder texts for empty product lists and empty search results.
     */
    @SerializedName("app.products.placeholder")
    @Expose
    public String appNoProducts;
    @SerializedName("app.products.placeholder.search.title")
    @Expose
    public String appProductsPlaceholderSearchTitle;
    @SerializedName("app.products.placeholder.search.button")
    @Expose
    public String appProductsPlaceholderSearchButton;
    @SerializedName("app.products.placeholder.search.message")
    @Expose
    public String appProductsPlaceholderSearchMessage;
    /**
     * Search hint, recent-search heading and message, and clear texts.
     */
    @SerializedName("app.search.hint")
    @Expose
    public String appSearchHint;
    @SerializedName("app.search.recent.message")
    @Expose
    public String appSearchRecentMessage;
    @SerializedName("app.search.recent")
    @Expose
    public String appSearchRecent;
    @SerializedName("app.search.clear")
    @Expose
    public String appSearchClear;
    /**
     * Wishlist add and remove toast texts.
     */
    @SerializedName("app.wishlist.toast")
    @Expose
    public String appWishlistToast;
    @SerializedName("app.wishlist.remove.toast")
    @Expose
    public String appWishlistRemoveToast;
    /**
     * Password renewal success text.
     */
    @SerializedName("app.renew.password.success")
    @Expose
    public String appRenewPasswordSuccess;
    /**
     * Checkout screen texts; the delivery keys deliver.info, deliver.details, deliver.address and
     * deliver.options each map to their own field.
     */
    @SerializedName("app.checkout.view")
    @Expose
    public String appCheckoutView;
    @SerializedName("app.checkout.toast")
    @Expose
    public String appCheckoutToast;
    @SerializedName("app.checkout.agree.text")
    @Expose
    public String appCheckoutAgreeText;
    @SerializedName("app.checkout.deliver.info")
    @Expose
    public String appCheckoutDeliverInfo;
    @SerializedName("app.checkout.deliver.details")
    @Expose
    public String appCheckoutDeliverDetails;
    @SerializedName("app.checkout.deliver.address")
    @Expose
    public String appCheckoutDeliverAddress;
    @SerializedName("app.checkout.deliver.options")
    @Expose
    public String appCheckoutDeliverOptions;
    /**
     * Delivery, free and deliver labels, three separate keys with similar names.
     */
    @SerializedName("app.checkout.delivery")
    @Expose
    public String appCheckoutDelivery;
    @SerializedName("app.checkout.free")
    @Expose
    public String appCheckoutFree;
    @SerializedName("app.checkout.deliver")
    @Expose
    public String appCheckoutDeliver;
    /**
     * Postal address labels, payment method and add-card texts.
     */
    @SerializedName("app.checkout.postal.address")
    @Expose
    public String appCheckoutPostalAddress;
    @SerializedName("app.checkout.add.postal.address")
    @Expose
    public String appCheckoutAddPostalAddress;
    @SerializedName("app.checkout.payment.method")
    @Expose
    public String appCheckoutPaymentMethod;
    @SerializedName("app.checkout.add.card")
    @Expose
    public String appCheckoutAddCard;
    /**
     * Title and body of the add-card permission popup, from two keys.
     */
    @SerializedName("app.checkout.add.card.popup.permission.title")
    @Expose
    public String appCheckoutAddCardPopupPermissionTitle;
    @SerializedName("app.checkout.add.card.popup.permission")
    @Expose
    public String appCheckoutAddCardPopupPermission;
    /**
     * Change button and comment texts in checkout.
     */
    @SerializedName("app.checkout.change.button")
    @Expose
    public String appCheckoutChange;
    @SerializedName("app.checkout.comment")
    @Expose
    public String appCheckoutComment;
    /**
     * Checkout summary labels: subtotal, promo, bag, total, place order and VAT.
     */
    @SerializedName("app.checkout.subtotal")
    @Expose
    public String appCheckoutSubtotal;
    @SerializedName("app.checkout.promo")
    @Expose
    public String appCheckoutPromo;
    @SerializedName("app.checkout.bag")
    @Expose
    public String appCheckoutBag;
    @SerializedName("app.checkout.total")
    @Expose
    public String appCheckoutTotal;
    @SerializedName("app.checkout.place.order")
    @Expose
    public String appCheckoutPlaceOrder;
    @SerializedName("app.checkout.vat")
    @Expose
    public String appCheckoutVat;
    /**
     * Checkout exit dialog texts: ok, header, message and cancel.
     */
    @SerializedName("app.checkout.exit.ok")
    @Expose
    public String appCheckoutExitOk;
    @SerializedName("app.checkout.exit.header")
    @Expose
    public String appCheckoutExitHeader;
    @SerializedName("app.checkout.exit.message")
    @Expose
    public String appCheckoutExitMessage;
    @SerializedName("app.checkout.exit.cancel")
    @Expose
    public String appCheckoutExitCancel;
    /**
     * Dashboard tab labels for home and categories.
     */
    @SerializedName("app.dashboard.home")
    @Expose
    public String appDashboardHome;
    @SerializedName("app.dashboard.categories")
    @Expose
    public String appDashboardCategories;
    /**
     * Reads the app.dashboard.new.arrivals key even though the field name mentions brands; the key
     * alone decides what arrives here.
     */
    @SerializedName("app.dashboard.new.arrivals")
    @Expose
    public String appDashboardCBrands;

    /**
     * Keys here start with ClickCollect in capitals; the case-sensitive match means a lowercase
     * key in the JSON would leave these null.
     */
    @SerializedName("app.ClickCollect.storeHeader")
    @Expose
    public String appClickCollectStoreHeader;
    @SerializedName("app.ClickCollect.viewPickupPoints")
    @Expose
    public String appClickCollectViewPickupPoints;
    @SerializedName("app.ClickCollect.city")
    @Expose
    public String appClickCollectCity;
    @SerializedName("app.ClickCollect.store")
    @Expose
    public String appClickCollectStore;
    @SerializedName("app.ClickCollect.storeAddress")
    @Expose
    public String appClickCollectStoreAddress;
    @SerializedName("app.ClickCollect.viewStoreMap")
    @Expose
    public String appClickCollectViewStoreMap;

    /**
     * Fingerprint prompt title and the register, setting and bag description texts.
     */
    @SerializedName("app.finger.print.auth.title")
    @Expose
    public String appFingerPrintAuthTitle;
    @SerializedName("app.finger.print.auth.register.desc")
    @Expose
    public String appFingerPrintAuthRegisterDesc;
    @SerializedName("app.finger.print.auth.setting.desc")
    @Expose
    public String appFingerPrintAuthSettingDesc;
    @SerializedName("app.finger.print.auth.mybag.desc")
    @Expose
    public String appFingerPrintAuthMyBagDesc;
    /**
     * My-details telephone and country-code labels.
     */
    @SerializedName("app.account.my.details.telephone")
    @Expose
    public String appAccountMyDetailsTelephone;
    @SerializedName("app.account.my.details.code")
    @Expose
    public String appAccountMyDetailsCode;
    /**
     * Validation messages for the my-details form fields.
     */
    @SerializedName("app.account.my.details.valid.fname")
    @Expose
    public String appAccountMyDetailsValidFname;
    @SerializedName("app.account.my.details.valid.lname")
    @Expose
    public String appAccountMyDetailsValidLname;
    @SerializedName("app.account.my.details.valid.email")
    @Expose
    public String appAccountMyDetailsValidEmail;
    @SerializedName("app.account.my.details.valid.dob")
    @Expose
    public String appAccountMyDetailsValidDob;
    /**
     * Settings store, size guide and find-my-size texts; the size guide key lives under
     * app.screen.settings.
     */
    @SerializedName("app.settings.store.txt")
    @Expose
    public String appSettingsStores;
    @SerializedName("app.screen.settings.size.guide")
    @Expose
    public String appSizeGuide;
    @SerializedName("app.Find.My.Size")
    @Expose
    public String appFindMySize;
    /**
     * Settings rate, sizes, clear-search and setup texts.
     */
    @SerializedName("app.settings.rate")
    @Expose
    public String appSettingsRate;
    @SerializedName("app.settings.sizes")
    @Expose
    public String appSettingsSizes;
    @SerializedName("app.settings.clear.search")
    @Expose
    public String appSettingsClearSearch;
    @SerializedName("app.settings.setup")
    @Expose
    public String appSettingsSetup;
    /**
     * Bag screen texts: toast, quantity, excluding-delivery, total, save and delete.
     */
    @SerializedName("app.bag.toast")
    @Expose
    public String appBagToast;
    @SerializedName("app.bag.qty")
    @Expose
    public String appBagQty;
    @SerializedName("app.bag.excluding.delivery")
    @Expose
    public String appBagDeliveryTxt;
    @SerializedName("app.bag.total")
    @Expose
    public String appBagTotal;
    @SerializedName("app.bag.save")
    @Expose
    public String appBagSave;
    @SerializedName("app.bag.delete")
    @Expose
    public String appBagDelete;
    /**
     * Bag buttons and the remove-item confirmation title and message.
     */
    @SerializedName("app.bag.checkout.button")
    @Expose
    public String appBagCheckoutBtn;
    @SerializedName("app.bag.keep.button")
    @Expose
    public String appBagKeepButton;
    @SerializedName("app.bag.remove.button")
    @Expose
    public String appBagRemoveButton;
    @SerializedName("app.bag.remove.message")
    @Expose
    public String appBagRemoveMessage;
    @SerializedName("app.bag.remove.title")
    @Expose
    public String appBagRemoveTitle;
    /**
     * Settings about text.
     */
    @SerializedName("app.settings.about")
    @Expose
    public String appSettingsAbout;
    /**
     * Login screen texts: forgot, sign-up, sign-in button, prompts, labels and toasts.
     */
    @SerializedName("app.login.forgot")
    @Expose
    public String appLoginForgot;
    @SerializedName("app.login.signup")
    @Expose
    public String appLoginSignup;
    @SerializedName("app.login.signin.button")
    @Expose
    public String appLoginSigninButton;
    @SerializedName("app.login.dont.have")
    @Expose
    public String appLoginDontHave;
    @SerializedName("app.login.email")
    @Expose
    public String appLoginEmail;
    @SerializedName("app.login.password")
    @Expose
    public String appLoginPassword;
    @SerializedName("app.login.toast")
    @Expose
    public String appLoginToast;
    @SerializedName("app.login.toast.msg.login")
    @Expose
    public String appLoginToastMsgLogin;
    /**
     * Login email validation text.
     */
    @SerializedName("app.login.valid.email")
    @Expose
    public String appLoginValidEmail;
    /**
     * Screen titles for login, register and forget password.
     */
    @SerializedName("app.screen.login.title")
    @Expose
    public String appScreenLoginTitle;
    @SerializedName("app.screen.register.title")
    @Expose
    public String appScreenRegisterTitle;
    @SerializedName("app.screen.forget.password.title")
    @Expose
    public String appScreenForgetPasswordTitle;
    /**
     * Forget-password email and mobile texts.
     */
    @SerializedName("app.forget.password.email")
    @Expose
    public String appForgetPasswordEmail;
    @SerializedName("app.forget.password.mobile")
    @Expose
    public String appForgetPasswordMobile;
    /**
     * Titles for change password, my account, my details, promo and bag screens.
     */
    @SerializedName("app.screen.change.password.title")
    @Expose
    public String appScreenChangePasswordTitle;
    @SerializedName("app.screen.my.account.title")
    @Expose
    public String appScreenMyAccountTitle;
    @SerializedName("app.screen.my.details.title")
    @Expose
    public String appScreenMyDetailsTitle;
    @SerializedName("app.screen.promo")
    @Expose
    public String appScreenPromo;
    @SerializedName("app.screen.bag.title")
    @Expose
    public String appScreenBagTitle;
    /**
     * Total-item label and saved-items and wishlist titles.
     */
    @SerializedName("app.screen.total.item")
    @Expose
    public String appScreenTotalItem;
    @SerializedName("app.screen.saved.items.title")
    @Expose
    public String appScreenSavedItemsTitle;
    @SerializedName("app.screen.wishlist.title")
    @Expose
    public String appScreenWishlistTitle;
    /**
     * Read from app.screen.wishlist.movetobag although the field is named for saved items.
     */
    @SerializedName("app.screen.wishlist.movetobag")
    @Expose
    public String appSavedItemsAddToBagButton;
    /**
     * Empty saved-items title, message and button, plus the deleted text.
     */
    @SerializedName("app.saved.items.empty.list.title")
    @Expose
    public String appSavedItemsEmptyListTitle;
    @SerializedName("app.saved.items.empty.list.message")
    @Expose
    public String appSavedItemsEmptyListMessage;
    @SerializedName("app.saved.items.empty.list.button")
    @Expose
    public String appSavedItemsEmptyListButton;
    @SerializedName("app.saved.items.deleted")
    @Expose
    public String appSavedItemsDeleted;
    /**
     * My-orders title, empty-state texts and start, order and view labels.
     */
    @SerializedName("app.screen.my.orders.title")
    @Expose
    public String appScreenMyOrdersTitle;
    @SerializedName("app.account.my.orders.no.order.heading")
    @Expose
    public String appAccountMyOrdersNoOrderHeading;
    @SerializedName("app.account.my.orders.no.order.text")
    @Expose
    public String appAccountMyOrdersNoOrderText;
    @SerializedName("app.account.my.orders.start")
    @Expose
    public String appAccountMyOrdersStart;
    @SerializedName("app.account.my.orders.order")
    @Expose
    public String appAccountMyOrdersOrder;
    @SerializedName("app.account.my.orders.view")
    @Expose
    public String appAccountMyOrdersView;
    /**
     * In-progress order text and message.
     */
    @SerializedName("app.account.my.orders.in.progress.text")
    @Expose
    public String appAccountMyOrdersInProgressText;
    @SerializedName("app.account.my.orders.in.progress.message")
    @Expose
    public String appAccountMyOrdersInProgressMessage;
    /**
     * Order details and returns screen titles.
     */
    @SerializedName("app.screen.my.orders.details.title")
    @Expose
    public String appScreenMyOrdersDetailsTitle;
    @SerializedName("app.screen.my.returns.title")
    @Expose
    public String appScreenMyReturnsTitle;
    /**
     * Empty returns heading and text, read from keys under app.account.my.orders.
     */
    @SerializedName("app.account.my.orders.no.return.heading")
    @Expose
    public String appAccountMyReturnsNoOrderHeading;
    @SerializedName("app.account.my.orders.no.return.text")
    @Expose
    public String appAccountMyReturnsNoOrderText;
    /**
     * Cancel label and the singular and plural order-count texts, the last two from separate keys.
     */
    @SerializedName("app.account.my.orders.cancel")
    @Expose
    public String appAccountMyOrdersCancel;
    @SerializedName("app.account.my.orders.order.count")
    @Expose
    public String appAccountMyOrdersOrderCount;
    @SerializedName("app.account.my.orders.order.count.plural")
    @Expose
    public String appAccountMyOrdersOrderCountPlural;
    /**
     * Settings screen title and currency and country texts, including current, popular and search.
     */
    @SerializedName("app.screen.settings.title")
    @Expose
    public String appScreenSettingsTitle;
    @SerializedName("app.settings.currency")
    @Expose
    public String appSettingsCurrency;
    @SerializedName("app.settings.country")
    @Expose
    public String appSettingsCountry;
    @SerializedName("app.settings.country.current")
    @Expose
    public String appSettingsCountryCurrent;
    @SerializedName("app.settings.country.popular")
    @Expose
    public String appSettingsCountryPopular;
    @SerializedName("app.settings.country.search")
    @Expose
    public String appSettingsCountrySearch;
    /**
     * Notifications setting label.
     */
    @SerializedName("app.settings.notifications")
    @Expose
    public String appSettingsNotifications;

    /**
     * Sales and categories notification labels.
     */
    @SerializedName("app.settings.notifications.sales")
    @Expose
    public String appSettingsNotificationsSales;
    @SerializedName("app.settings.notifications.categories")
    @Expose
    public String appSettingsNotificationsCategories;

    /**
     * Remaining settings labels: other, terms, report, vibrate, help and license.
     */
    @SerializedName("app.settings.other")
    @Expose
    public String appSettingsOther;
    @SerializedName("app.settings.terms")
    @Expose
    public String appSettingsTerms;
    @SerializedName("app.settings.report")
    @Expose
    public String appSettingsReport;
    @SerializedName("app.settings.vibrate")
    @Expose
    public String appSettingsVibrate;
    @SerializedName("app.settings.help")
    @Expose
    public String appSettingsHelp;
    @SerializedName("app.settings.license")
    @Expose
    public String appSettingsLicense;
    /**
     * Build version and time labels read as text from the JSON.
     */
    @SerializedName("app.settings.build.version")
    @Expose
    public String appSettingsBuildVersion;
    @SerializedName("app.settings.build.time")
    @Expose
    public String appSettingsBuildTime;
    /**
     * Language setting label.
     */
    @SerializedName("app.settings.language")
    @Expose
    public String appSettingsLanguage;
    /**
     * Clear-history toast text.
     */
    @SerializedName("app.account.clear.history.toast")
    @Expose
    public String appAccountClearHistoryToast;
    /**
     * Search and help screen titles.
     */
    @SerializedName("app.screen.search.title")
    @Expose
    public String appScreenSearchTitle;
    @SerializedName("app.screen.help.title")
    @Expose
    public String appScreenHelpTitle;

    /**
     * Titles for the CMS pages, checkout and address-book screens.
     */
    @SerializedName("app.screen.cms.pages.title")
    @Expose
    public String appScreenCmsPagesTitle;
    @SerializedName("app.screen.checkout")
    @Expose
    public String appScreenCheckoutTitle;
    @SerializedName("app.screen.addressbook.title")
    @Expose
    public String appScreenAddressbookTitle;
    /**
     * Add-address and edit-address screen titles.
     */
    @SerializedName("app.screen.addressbook.add.address.title")
    @Expose
    public String appScreenAddressbookAddAddressTitle;
    @SerializedName("app.screen.addressbook.edit.address.title")
    @Expose
    public String appScreenAddressbookEditAddressTitle;
    /**
     * Screen-level delete message, distinct from the address-form delete message above.
     */
    @SerializedName("app.screen.addressbook.edit.address.delete.message")
    @Expose
    public String appScreenAddressbookEditAddressDeleteMessage;
    /**
     * Delete-cancel and delete-success texts for an address.
     */
    @SerializedName("app.screen.addressbook.edit.address.delete.cancel")
    @Expose
    public String appAddressDeleteCancel;
    @SerializedName("app.screen.addressbook.edit.address.delete.success")
    @Expose
    public String appScreenAddressbookEditAddressDeleteSuccess;
    /**
     * Holds the string under the sizes.web key.
     */
    @SerializedName("app.screen.settings.sizes.web")
    @Expose
    public String appScreenSettingsSizesWeb;

    /**
     * Holds the string under the termsandconditions.web key.
     */
    @SerializedName("app.screen.settings.termsandconditions.web")
    @Expose
    public String appScreenSettingsTermsandconditionsWeb;
    /**
     * About us, privacy policy, terms and return-and-exchange texts from settings keys.
     */
    @SerializedName("app.screen.settings.about.us")
    @Expose
    public String appAboutUs;
    @SerializedName("app.screen.settings.privacy.policy")
    @Expose
    public String appPrivacyPolicy;
    @SerializedName("app.screen.settings.term.and.condition")
    @Expose
    public String appTermAndCondition;
    @SerializedName("app.screen.settings.return.and.exchange")
    @Expose
    public String appReturnAndExchange;

    /**
     * Payment information label.
     */
    @SerializedName("app.screen.settings.payment.information")
    @Expose
    public String appPaymentInformation;
    /**
     * Shipping-inside label.
     */
    @SerializedName("app.screen.settings.shipping.inside")
    @Expose
    public String appShippingInside;

    /**
     * Shipping-outside label; its _url key is bound to a separate field below.
     */
    @SerializedName("app.screen.settings.shipping.outside")
    @Expose
    public String appShippingOutside;

    /**
     * Read from the key with an underscore, shipping.outside_url, kept exactly as written.
     */
    @SerializedName("app.screen.settings.shipping.outside_url")
    @Expose
    public String appShippingOutsideUrl;

    /**
     * First of three buy-one-get-one values: this reads the term.and.condition key, the next reads
     * the settings key, and the third a product-details key.
     */
    @SerializedName("app.screen.settings.term.and.condition.buy.one.get.one")
    @Expose
    public String appBuyTermIdentifier;

    /**
     * Read from app.screen.settings.buy.one.get.one.
     */
    @SerializedName("app.screen.settings.buy.one.get.one")
    @Expose
    public String appBuyTermLink;

    /**
     * Read from app.products.details.buy.one.get.one.
     */
    @SerializedName("app.products.details.buy.one.get.one")
    @Expose
    public String appBuyTerm;

    /**
     * Return and exchange title.
     */
    @SerializedName("app.return.and.exchange.title")
    @Expose
    public String appReturnExchangeTitle;

    /**
     * Join-us text from settings.
     */
    @SerializedName("app.screen.settings.join.us")
    @Expose
    public String appJoinUs;

    /**
     * Product-details shipping label.
     */
    @SerializedName("app.products.details.shipping")
    @Expose
    public String appProductDetailsShipping;

    /**
     * Reads the in.side key, with the dot between in and side as written.
     */
    @SerializedName("app.products.details.in.side")
    @Expose
    public String appProductDetailInSite;


    /**
     * Reads the out.side key; null when absent, like the fields above.
     */
    @SerializedName("app.products.details.out.side")
    @Expose
    public String appProductDetailOutSite;

    /**
     * Returns the field itself, not a copy, so changes made to the returned list show up in this
     * Env; null if the JSON lacked app.countries and no setter call followed.
     */
    public List<EnvModel> getAppCountries() {
        return appCountries;
    }

    /**
     * Stores the given reference as is; null is accepted and later makes getAppCountries return
     * null.
     */
    public void setAppCountries(List<EnvModel> appCountries) {
        this.appCountries = appCountries;
    }

    /**
     * Returns the languages field directly; null when the key was absent.
     */
    public List<EnvModel> getAppLanguages() {
        return appLanguages;
    }

    /**
     * Returns the currency field directly; null when the key was absent.
     */
    public List<EnvModel> getAppCurrency() {
        return appCurrency;
    }

    /**
     * Replaces the languages list reference without copying.
     */
    public void setAppLanguages(List<EnvModel> appLanguages) {
        this.appLanguages = appLanguages;
    }

    /**
     * Replaces the currency list reference without copying; a null argument clears it.
     */
    public void setAppCurrency(List<EnvModel> appCurrency) {
        this.appCurrency = appCurrency;
    }

}
