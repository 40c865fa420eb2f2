package com.app.femi9.interfaces;

import com.app.femi9.data.TotalAmount;
import com.app.femi9.data.request.AddCouponRequest;
import com.app.femi9.data.request.AddOrderRequest;
import com.app.femi9.data.request.ChangePasswordRequest;
import com.app.femi9.data.request.CreateAddressRequest;
import com.app.femi9.data.request.DeleteRequest;
import com.app.femi9.data.request.EditAddressRequest;
import com.app.femi9.data.request.ForgotPasswordRequest;
import com.app.femi9.data.request.LoginRequest;
import com.app.femi9.data.request.LogoutRequest;
import com.app.femi9.data.request.MyDetailsRequest;
import com.app.femi9.data.request.RegisterRequest;
import com.app.femi9.data.request.SetDefaultRequest;
import com.app.femi9.data.response.AddAdressData;
import com.app.femi9.data.response.AddCouponData;
import com.app.femi9.data.response.AddOrderData;
import com.app.femi9.data.response.Address;
import com.app.femi9.data.response.AllCities;
import com.app.femi9.data.response.CategoryData;
import com.app.femi9.data.response.City;
import com.app.femi9.data.response.CloudBaseResponse;
import com.app.femi9.data.response.CloudBaseResponseStringData;
import com.app.femi9.data.response.CmsPagesData;
import com.app.femi9.data.response.CountryData;
import com.app.femi9.data.response.CurrencyData;
import com.app.femi9.data.response.CustomerBalance;
import com.app.femi9.data.response.Example;
import com.app.femi9.data.response.FilterGroup;
import com.app.femi9.data.response.GetPayfortTokenData;
import com.app.femi9.data.response.GuestOrderID;
import com.app.femi9.data.response.GuestToken;
import com.app.femi9.data.response.HomeData;
import com.app.femi9.data.response.LoginData;
import com.app.femi9.data.response.OrderData;
import com.app.femi9.data.response.OrderDetails;
import com.app.femi9.data.response.PaymentMethodGuestResponse;
import com.app.femi9.data.response.PaymentMethodMain;
import com.app.femi9.data.response.Popup;
import com.app.femi9.data.response.ProductData;
import com.app.femi9.data.response.ProductDetail;
import com.app.femi9.data.response.RefreshToken;
import com.app.femi9.data.response.ReturnData;
import com.app.femi9.data.response.ReturnDetail;
import com.app.femi9.data.response.ReturnView;
import com.app.femi9.data.response.ShippingMethodGuestMain;
import com.app.femi9.data.response.ShippingMethodMain;
import com.app.femi9.data.response.SortData;
import com.app.femi9.data.response.States;
import com.app.femi9.data.response.StaticPage;
import com.app.femi9.data.response.StoreCreditData;
import com.app.femi9.data.response.StoresData;
import com.app.femi9.data.response.StoresPickupData;
import com.app.femi9.data.response.TamaraPaymentData;
import com.app.femi9.data.response.TopBrands;
import com.app.femi9.models.Product;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The shop's REST back end, relative to Vals.GET_BASE_URL(). Every request also carries the
 * Authorization header that ServerRequests adds (the customer's bearer token, or the guest token).
 * lang is "en" or "ar"; JSON bodies built by the screens are sent as RequestBody.
 */
public interface RestAPI {

    // ---------- catalogue ----------

    /** Home page banners of every main category. */
    @GET("home")
    Call<CloudBaseResponse<HomeData>> homeBanners(@Query("lang") String lang, @Query("currency") String currency,
                                                  @Query("version") String version, @Query("platform") String platform);

    /** The category tree: main categories, their categories and sub-categories. */
    @GET("categories")
    Call<CategoryData> categorySubCategory(@Query("lang") String lang);

    /** The currencies the shop sells in. */
    @GET("currencies")
    Call<CloudBaseResponse<CurrencyData>> getCurrencyList(@Query("lang") String lang);

    /** A popup to show (type "1" on the home page, "5" at checkout). */
    @GET("popups")
    Call<CloudBaseResponse<Popup>> getPopup(@Query("lang") String lang, @Query("type") String type);

    /** Subscribes an email address to the newsletter. */
    @FormUrlEncoded
    @POST("newsletter/subscribe")
    Call<CloudBaseResponse<Object>> emailSubscribe(@Field("email") String email);

    /** The top brands. */
    @GET("brands/top")
    Call<CloudBaseResponse<TopBrands>> getTopBrands(@Query("lang") String lang);

    /** All brands, sorted by name. */
    @GET("brands")
    Call<CloudBaseResponse<TopBrands>> getAllBrands(@Query("lang") String lang);

    /** The sort choices of product lists. */
    @GET("products/sort-options")
    Call<CloudBaseResponse<SortData>> getSort(@Query("lang") String lang);

    /** One page of a category's products. */
    @GET("products")
    Call<CloudBaseResponse<ProductData>> getProduct(@Query("lang") String lang, @Query("category") String category,
                                                    @Query("page") int page, @Query("view_all") String viewAll,
                                                    @Query("currency") String currency);

    /** One page of a category's products narrowed by filter ids and sorted (null values are left out). */
    @GET("products")
    Call<CloudBaseResponse<ProductData>> getProductByFilter(@Query("lang") String lang, @Query("category") String category,
                                                            @Query("filter") String filter, @Query("page") int page,
                                                            @Query("sort") String sort, @Query("order") String order,
                                                            @Query("view_all") String viewAll,
                                                            @Query("currency") String currency);

    /** One page of a category's products sorted and narrowed by filter ids (null values are left out). */
    @GET("products")
    Call<CloudBaseResponse<ProductData>> sortedGetProducts(@Query("lang") String lang, @Query("category") String category,
                                                           @Query("sort") String sort, @Query("order") String order,
                                                           @Query("page") int page, @Query("filter") String filter,
                                                           @Query("view_all") String viewAll,
                                                           @Query("currency") String currency);

    /** One page of the products matching a search text. */
    @GET("search")
    Call<CloudBaseResponse<ProductData>> getSearchResult(@Query("lang") String lang, @Query("q") String query,
                                                         @Query("page") int page, @Query("category") String category,
                                                         @Query("view_all") String viewAll,
                                                         @Query("currency") String currency);

    /** One page of the products matching a search text, narrowed by filter ids. */
    @GET("search")
    Call<CloudBaseResponse<ProductData>> getSearchGeneric(@Query("lang") String lang, @Query("q") String query,
                                                          @Query("page") int page, @Query("filter") String filter,
                                                          @Query("category") String category,
                                                          @Query("view_all") String viewAll);

    /** The filter groups of a category's products (type is the list kind, as view_all). */
    @GET("filters")
    Call<CloudBaseResponse<FilterGroup>> getFilter(@Query("lang") String lang, @Query("category") String category,
                                                   @Query("type") String type);

    /** The filter groups of the products matching a search text. */
    @GET("search/filters")
    Call<CloudBaseResponse<FilterGroup>> getSearchFilter(@Query("lang") String lang, @Query("q") String query);

    /** The full detail of one product. */
    @GET("products/detail")
    Call<CloudBaseResponse<ProductDetail>> getProductDetail(@Query("lang") String lang,
                                                            @Query("product_id") String productId,
                                                            @Query("currency") String currency,
                                                            @Query("version") String version);

    /** Products related to one product ("you might like"). */
    @GET("products/related")
    Call<CloudBaseResponse<Product>> getRelatedProduct(@Query("lang") String lang, @Query("product_id") String productId,
                                                       @Query("currency") String currency);

    /** Products that complete the look of one product. */
    @GET("products/look")
    Call<CloudBaseResponse<Product>> getLook(@Query("lang") String lang, @Query("product_id") String productId);

    // ---------- content and stores ----------

    /** The list of help/CMS pages. */
    @GET("cms/pages")
    Call<CloudBaseResponse<CmsPagesData>> getCmsPages(@Query("lang") String lang);

    /** One help/CMS page by its identifier. */
    @GET("cms/pages/{identifier}")
    Call<CloudBaseResponse<StaticPage>> getStaticPageContent(@Path("identifier") String identifier,
                                                             @Query("lang") String lang);

    /** The shop locations, nearest first when a position is given. */
    @GET("stores")
    Call<CloudBaseResponse<StoresData>> getStoresList(@Query("lang") String lang, @Query("latitude") String latitude,
                                                      @Query("longitude") String longitude);

    /** The cities that have pickup stores. */
    @GET("stores/cities")
    Call<CloudBaseResponse<AllCities>> getAllCities(@Query("lang") String lang);

    /** The pickup points of a city for a product, as HTML text in data. */
    @GET("stores/pickup-points")
    Call<CloudBaseResponseStringData<Object>> getPickupPoints(@Query("lang") String lang, @Query("city") String city,
                                                              @Query("sku") String sku);

    /** The stores of a city where a signed-in customer's order can be collected. */
    @GET("checkout/pickup-stores")
    Call<CloudBaseResponse<StoresPickupData>> getStoreInformationByCity(@Query("lang") String lang,
                                                                        @Query("city") String city,
                                                                        @Header("Customer-Token") String customerToken);

    /** The stores of a city where a guest's order can be collected. */
    @GET("guest/checkout/pickup-stores")
    Call<CloudBaseResponse<StoresPickupData>> getStoreGuestInformationByCity(@Query("lang") String lang,
                                                                             @Query("city") String city,
                                                                             @Header("Guest-Token") String guestToken);

    // ---------- locations ----------

    /** The location lists: countries, cities and districts. */
    @GET("locations")
    Call<CloudBaseResponse<CountryData>> getLocation(@Query("lang") String lang);

    /** The states of a country. */
    @GET("locations/states")
    Call<CloudBaseResponse<States>> getState(@Query("country_id") String countryId, @Query("lang") String lang);

    /** The cities of a country or of a state (zone_id is the country id or the state code). */
    @GET("locations/cities")
    Call<CloudBaseResponse<City>> getCity(@Query("zone_id") String zoneId, @Query("lang") String lang);

    // ---------- account ----------

    /** Signs a customer in with email and password. */
    @POST("customer/login")
    Call<CloudBaseResponse<LoginData>> login(@Query("lang") String lang, @Body LoginRequest request);

    /** Creates a customer account and signs it in (answered like login). */
    @POST("customer/register")
    Call<CloudBaseResponse<LoginData>> register(@Query("lang") String lang, @Body RegisterRequest request);

    /** Signs the customer out (ends the token). */
    @POST("customer/logout")
    Call<CloudBaseResponse> logout(@Query("lang") String lang, @Body LogoutRequest request);

    /** Exchanges the customer token for a fresh one. */
    @POST("customer/token/refresh")
    Call<CloudBaseResponse<RefreshToken>> refreshToken(@Body LogoutRequest request);

    /** Updates the customer's name, email, birth date and phone. */
    @PUT("customer/details")
    Call<Example> editMyDetails(@Query("lang") String lang, @Body MyDetailsRequest request);

    /** Changes the password of the signed-in customer. */
    @POST("customer/password")
    Call<Example> changePassword(@Query("lang") String lang, @Body ChangePasswordRequest request);

    /** Sends a password reset link to an email address. */
    @POST("customer/password/forgot")
    Call<Example> forgotPassword(@Query("lang") String lang, @Body ForgotPasswordRequest request);

    /** Sends a password reset code (OTP) to a mobile number. */
    @FormUrlEncoded
    @POST("customer/password/forgot/mobile")
    Call<CloudBaseResponse> forgotPasswordMobile(@Query("lang") String lang, @Field("mobile") String mobile);

    /** Checks the password reset code sent to a mobile number. */
    @FormUrlEncoded
    @POST("customer/password/forgot/verify-otp")
    Call<CloudBaseResponse> forgotVerfifyOtp(@Query("lang") String lang, @Field("mobile") String mobile,
                                             @Field("otp") String otp);

    /** Sets a new password for the account of a verified mobile number. */
    @FormUrlEncoded
    @POST("customer/password/mobile")
    Call<Example> changePasswordUsingMobile(@Query("lang") String lang, @Field("new_password") String newPassword,
                                            @Field("current_password") String currentPassword,
                                            @Field("mobile") String mobile);

    /** The customer's saved addresses. */
    @GET("customer/addresses")
    Call<CloudBaseResponse<Address>> getAddresses(@Query("lang") String lang);

    /** Adds an address. */
    @POST("customer/addresses")
    Call<CloudBaseResponse<AddAdressData>> addAddress(@Query("lang") String lang, @Body CreateAddressRequest request);

    /** Changes an address. */
    @PUT("customer/addresses")
    Call<Example> editAddress(@Query("lang") String lang, @Body EditAddressRequest request);

    /** Deletes an address. */
    @HTTP(method = "DELETE", path = "customer/addresses", hasBody = true)
    Call<CloudBaseResponse> deleteAddress(@Query("lang") String lang, @Body DeleteRequest request);

    /** Makes an address the default one. */
    @POST("customer/addresses/default")
    Call<CloudBaseResponse<AddAdressData>> setDefault(@Query("lang") String lang, @Body SetDefaultRequest request);

    /** The customer's store credit balance. */
    @GET("customer/store-credit")
    Call<CloudBaseResponse<CustomerBalance>> getCustomerBalance(@Query("lang") String lang,
                                                                @Header("Customer-Token") String customerToken,
                                                                @Query("currency") String currency);

    /** The customer's store credit history (body: customer_token). */
    @POST("customer/store-credit/history")
    Call<CloudBaseResponse<StoreCreditData>> getCustomerBalanceHistory(@Body RequestBody body,
                                                                       @Query("lang") String lang,
                                                                       @Query("currency") String currency);

    /** Uses the store credit for the current cart; answers a JSON string. */
    @POST("customer/store-credit/apply")
    Call<String> applyBalance(@Header("Customer-Token") String customerToken);

    /** Stops using the store credit for the current cart; answers a JSON string. */
    @POST("customer/store-credit/remove")
    Call<String> removeBalance(@Header("Customer-Token") String customerToken);

    // ---------- bag and checkout (signed in) ----------

    /** Replaces the signed-in customer's server cart (body: customer_token, cart lines). */
    @POST("cart")
    Call<CloudBaseResponse> updateCart(@Query("lang") String lang, @Body RequestBody body);

    /** Applies a coupon to the signed-in customer's cart. */
    @POST("cart/coupon")
    Call<CloudBaseResponse<AddCouponData>> addCoupon(@Query("lang") String lang, @Body AddCouponRequest request);

    /** The shipping methods for an address. */
    @GET("checkout/shipping-methods")
    Call<CloudBaseResponse<ShippingMethodMain>> getShippingMethods(@Query("lang") String lang,
                                                                   @Query("address_id") String addressId,
                                                                   @Header("Customer-Token") String customerToken,
                                                                   @Query("currency") String currency);

    /** The payment methods for an address and shipping method. */
    @GET("checkout/payment-methods")
    Call<CloudBaseResponse<PaymentMethodMain>> getPaymentMethods(@Query("lang") String lang,
                                                                 @Query("address_id") String addressId,
                                                                 @Header("Customer-Token") String customerToken,
                                                                 @Query("platform") String platform,
                                                                 @Query("shipping_code") String shippingCode,
                                                                 @Query("currency") String currency,
                                                                 @Query("version") String version);

    /** The order totals of the cart (body: address_id, customer_token, payment_code, shipping_code). */
    @POST("checkout/totals")
    Call<CloudBaseResponse<TotalAmount>> getTotals(@Body RequestBody body, @Query("lang") String lang,
                                                   @Query("currency") String currency);

    /** Places the signed-in customer's order. */
    @POST("orders")
    Call<CloudBaseResponse<AddOrderData>> addOrder(@Query("lang") String lang, @Body AddOrderRequest request);

    /** Records how the payment of an order ended (body: order_id, status). */
    @POST("orders/confirm")
    Call<CloudBaseResponse<Object>> confirmOrder(@Body RequestBody body);

    // ---------- guest ----------

    /** A guest token for this device. */
    @FormUrlEncoded
    @POST("guest/token")
    Call<CloudBaseResponse<GuestToken>> getGuestToken(@Query("lang") String lang, @Field("device_id") String deviceId);

    /** Sends a verification code (OTP) to a guest's mobile number. */
    @FormUrlEncoded
    @POST("guest/mobile")
    Call<CloudBaseResponse> getMobileGuest(@Query("lang") String lang, @Field("mobile") String mobile);

    /** Checks the verification code sent to a guest's mobile number. */
    @FormUrlEncoded
    @POST("guest/mobile/verify-otp")
    Call<CloudBaseResponse> guestVerfifyOtp(@Query("lang") String lang, @Field("mobile") String mobile,
                                            @Field("otp") String otp);

    /** Replaces the guest's server cart (body: guest_token, cart lines). */
    @POST("guest/cart")
    Call<CloudBaseResponse> setGuestCart(@Query("lang") String lang, @Body RequestBody body);

    /** Applies a coupon to the guest's cart (body: guest_token, coupon). */
    @POST("guest/cart/coupon")
    Call<CloudBaseResponse<AddCouponData>> getCouponGuest(@Query("lang") String lang, @Body RequestBody body);

    /** Sets the guest's shipping address (body: guest_token, address). */
    @POST("guest/address")
    Call<CloudBaseResponse> setGuestShippingAddress(@Query("lang") String lang, @Body RequestBody body);

    /** The shipping methods for the guest's address. */
    @GET("guest/checkout/shipping-methods")
    Call<CloudBaseResponse<ShippingMethodGuestMain>> getShippingMethodGuest(@Query("lang") String lang,
                                                                            @Header("Guest-Token") String guestToken,
                                                                            @Query("currency") String currency);

    /** The payment methods for the guest's address and shipping method. */
    @GET("guest/checkout/payment-methods")
    Call<CloudBaseResponse<PaymentMethodGuestResponse>> getPaymentMethodGuest(@Query("lang") String lang,
                                                                              @Header("Guest-Token") String guestToken,
                                                                              @Query("platform") String platform,
                                                                              @Query("shipping_code") String shippingCode,
                                                                              @Query("currency") String currency,
                                                                              @Query("version") String version);

    /** The order totals of the guest's cart (body: guest_token, payment_code, shipping_code). */
    @POST("guest/checkout/totals")
    Call<CloudBaseResponse<TotalAmount>> getTotalsGuest(@Body RequestBody body, @Query("lang") String lang,
                                                        @Query("currency") String currency);

    /** Places the guest's order (body: guest_token, payment_code, shipping_code, platform, storepickup_storeId). */
    @POST("guest/orders")
    Call<CloudBaseResponse<GuestOrderID>> setGuestOrder(@Query("lang") String lang, @Body RequestBody body);

    // ---------- payments ----------

    /** A Payfort SDK token for a card payment (body: deviceId, payment_code, customer_token or guest_token). */
    @POST("payments/payfort/token")
    Call<CloudBaseResponse<GetPayfortTokenData>> getPayfortTokenServer(@Body RequestBody body);

    /** Starts a Tamara payment for an order; answers the page to open. */
    @FormUrlEncoded
    @POST("payments/tamara/session")
    Call<CloudBaseResponse<TamaraPaymentData>> getTamaraData(@Field("order_id") String orderId);

    /** Records how a Tamara payment ended (body: real_order_id, status). */
    @POST("payments/tamara/confirm")
    Call<CloudBaseResponse<Object>> confirmTamaraOrder(@Body RequestBody body);

    /** Starts a Tabby payment for an order; answers the page to open. */
    @FormUrlEncoded
    @POST("payments/tabby/session")
    Call<CloudBaseResponse<TamaraPaymentData>> getTabbyData(@Field("order_id") String orderId);

    /** Records how a Tabby payment ended (body: incrementId, status). */
    @POST("payments/tabby/confirm")
    Call<CloudBaseResponse<Object>> confirmTabbyOrder(@Body RequestBody body);

    // ---------- orders and returns ----------

    /** One page of the customer's orders (body: customer_token, page). */
    @POST("customer/orders")
    Call<CloudBaseResponse<OrderData>> getOrders(@Query("lang") String lang, @Body RequestBody body,
                                                 @Query("currency") String currency);

    /** One order in detail (body: orderId). */
    @POST("orders/details")
    Call<CloudBaseResponse<OrderDetails>> getOrdersDetails(@Query("lang") String lang, @Body RequestBody body,
                                                           @Query("currency") String currency);

    /** Cancels an order. */
    @POST("orders/{order_id}/cancel")
    Call<CloudBaseResponse> cancelOrder(@Path("order_id") String orderId);

    /** The return reasons and resolutions for an order. */
    @GET("orders/{order_id}/return-options")
    Call<CloudBaseResponse<ReturnView>> getRma(@Path("order_id") String orderId, @Query("lang") String lang,
                                               @Query("currency") String currency);

    /** Requests a return of order items (request_items is a JSON array of items). */
    @FormUrlEncoded
    @POST("returns")
    Call<CloudBaseResponse<Example>> addReturn(@Field("order_id") String orderId,
                                               @Field("customer_custom_email") String email,
                                               @Field("rma_comment") String comment,
                                               @Field("request_items") String requestItems,
                                               @Query("lang") String lang, @Query("currency") String currency);

    /** The customer's return requests (body: customer_token). */
    @POST("customer/returns")
    Call<CloudBaseResponse<ReturnData>> getReturns(@Body RequestBody body, @Query("lang") String lang,
                                                   @Query("currency") String currency);

    /** One return request in detail (body: customer_token). */
    @POST("customer/returns/{return_id}")
    Call<CloudBaseResponse<ReturnDetail>> getReturnDetail(@Body RequestBody body, @Path("return_id") String returnId,
                                                          @Query("lang") String lang,
                                                          @Query("currency") String currency);
}
