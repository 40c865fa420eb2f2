package com.app.femi9.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import com.app.femi9.activities.MainActivity;
import com.app.femi9.customviews.DeliveryOptionsLayout;
import com.app.femi9.data.GetCart;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.GuestOrderID;
import com.app.femi9.data.response.PaymentMethod;
import com.app.femi9.data.response.PaymentMethodGuestResponse;
import com.app.femi9.data.response.ShippingMethodGuest;
import com.app.femi9.data.response.ShippingMethodGuestMain;
import com.app.femi9.interfaces.PayfortListener;
import com.app.femi9.network.ServerRequests;
import com.app.femi9.realm.DBController;
import com.app.femi9.utils.TinyDB;
import com.app.femi9.utils.Util;
import com.app.femi9.utils.Vals;
import com.payfort.fortpaymentsdk.FortSdk;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs the guest checkout in this order: load shipping methods, then payment methods, then place
 * the order, then hand it to the payment route chosen by paymentCode.
 */
public class CheckoutFragment extends CoreFragment implements PayfortListener{
	public static LinearLayout deliveryOptionsList;
	List<PaymentMethod> paymentMethodList;
	/**
	 * This field is static, so every instance shares the selected shipping code. It is read when
	 * payment methods are fetched.
	 */
	public static String shippingCode = "";
	Button addDeliveryAddress;
	Spinner countrySpinner;
	LinearLayout defaultDeliveryAddressLayout;
	CheckoutFragment fragment;
	private AlertDialog dialog;
	String orderIdGuest;
	List<GetCart> bagListDB;
	List<ShippingMethodGuest> shippingMethodDataListGuest;
	List<String> countryList = new ArrayList<>();
	String deviceId = "";

	String realOrderId = "";
	String paymentCode = "";
	String email = "";

	public static double round(double value, int places) {
		if (places < 0) throw new IllegalArgumentException();

		// new BigDecimal(double) takes the exact binary value of the double, so HALF_UP applies to
		// that value. For example, round(2.5678, 2) gives 2.57. A negative places value is
		// rejected above.
		BigDecimal bd = new BigDecimal(value);
		bd = bd.setScale(places, RoundingMode.HALF_UP);
		return bd.doubleValue();
	}

	private void getPaymentMethodGuest(final String shipping_code) {
		// A language value of 1 sends "en" and any other value sends "ar". The call is built even
		// when offline, but it is only enqueued after the connectivity check.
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

								addDeliveryAddress.setVisibility(View.GONE);
								defaultDeliveryAddressLayout.setVisibility(View.VISIBLE);

								for (int pos = 0; pos < countryList.size(); pos++) {
									// The match ignores case. If several entries match, the last
									// one stays selected.
									if (tinydb.getString("country").equalsIgnoreCase(countryList.get(pos))) {
										countrySpinner.setSelection(pos);
									}
								}
								hideProgress();

							} else {
								hideProgress();
								String error_message = "";
								// A non-200 status is expected to carry a JSON body with
								// status.error_messages. Only the first message is shown. Any
								// other shape throws and falls through to the generic toast.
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

						} else {
							// StatusError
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
				public void onFailure(Call<CloudBaseResponse<PaymentMethodGuestResponse>> call, Throwable t) {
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
								// Old rows are cleared first so that repeated responses do not
								// stack duplicate delivery options. Each row receives its list
								// index.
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

								// Payment methods are requested with the static shippingCode as it
								// stands at this point. Before any delivery option has set it,
								// that value is "".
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

	private void setGuestOrder(final JSONObject request_order_confirm) {

		RequestBody body = null;
		try {
			// The JSON is sent as UTF-8 bytes. UTF-8 is always available in Java, so body is set
			// before the call is built.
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
					hideProgress();
					try {
						if (response.isSuccessful()) {
							if (response.body().getStatus().getCode() == 200) {
								orderIdGuest = response.body().getData().get(0).getOrderId();
								realOrderId = response.body().getData().get(0).getReal_order_id();

								// The checks are substring matches taken in order, so any code
								// containing "payfort" goes to Payfort before the instalment
								// providers are tested. Codes that match none of the checks are
								// confirmed straight away.
								if (paymentCode.contains("payfort")) {

									// The explanation dialog appears only while
									// IS_FIRST_TIME_PERMISSION is false and only on API 23 and
									// above. Pressing OK sets the flag, so later orders skip
									// straight to the token request.
									if (!tinydb.getBoolean("IS_FIRST_TIME_PERMISSION")) {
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
																// The Payfort device id must be stored before the
																// token request, which reads this field.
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
									// Both Tamara variants start the same flow with the store's
									// real order id rather than orderIdGuest.
									startTamaraPayment(realOrderId);
								} else if (paymentCode.contains("tamara_pay_later")) {
									startTamaraPayment(realOrderId);
								} else if (paymentCode.contains("tabby_installments")) {
									// Tabby needs both ids and the email field as well.
									startTabbyPayment(realOrderId, orderIdGuest, email);
								} else {
									JSONObject data = new JSONObject();
									data.put("guest_token", tinydb.getString("guest_token"));
									// For the remaining methods, the guest token and order id are
									// passed on. The success step clears that token afterwards.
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
							// The error body must contain a top-level "ids" array next to
							// "status". Otherwise the JSONException leads to the generic toast.
							JSONArray idArray = errorBody.getJSONArray("ids");
							JSONArray errorMessages = status.getJSONArray("error_messages");
							String error_message = errorMessages.getString(0);
							hideProgress();
							// Custom Alertdialog Start
							AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
							alertDialog.setTitle(env.appCheckoutAddCardPopupPermissionTitle);
							alertDialog.setCancelable(false);
							bagListDB = DBController.with((MainActivity) getContext()).getBagRealmEmail("");

							if (bagListDB != null) {
								ArrayList<String> arrayList = new ArrayList<>();
								for (int bagMode = 0; bagMode < bagListDB.size(); bagMode++) {
									// ids are read by bag position, so the server's "ids" array
									// must be at least as long as the local bag. A shorter array
									// throws a JSONException and ends in the generic toast. A name
									// is added only where the product id at the same index
									// matches.
									if (bagListDB.get(bagMode).getProductId().equalsIgnoreCase(idArray.getString(bagMode))) {
										arrayList.add(bagListDB.get(bagMode).getName());
									}
								}
								// The names are appended in ArrayList form, for example "Out of
								// stock[Dress A, Skirt B]". When the bag query returns null, the
								// dialog has no message.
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

	private void confirmOrderGuestSuccess(final JSONObject request_order_confirm, final String order_id) {

		// All cart, promo and total keys are cleared before the dialog, so the order counts as
		// placed even if the user never presses OK.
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

		// The bag rows are deleted using the email field, so it must still hold the guest's email
		// when this runs.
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
		// The token is emptied last. The next guest request sends "" until a new token is stored.
		tinydb.putString("guest_token", "");

		// Custom Alertdialog Start
		AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		// The dialog cannot be cancelled, so the only way out is OK, which opens SuccessFragment
		// with the guest order id.
		alertDialog.setCancelable(false);
		alertDialog.setTitle(env.appGuestCheckout);
		alertDialog.setMessage(env.guestCheckoutDialogSuccess);

		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, env.appCheckoutExitOk,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						alertDialog.dismiss();
						// The checkout screen is removed before the success screen replaces it, so
						// back navigation does not return to checkout.
						removeCurrentFragment();
						replaceFragment(SuccessFragment.newInstance(order_id, ""), false, true);
					}
				});
		alertDialog.show();
		// Custom Alertdialog End
	}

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

}
