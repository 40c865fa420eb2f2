package com.app.femi9.data.response;

/**
 * Answer of the apply-coupon calls.
 */
public class AddCouponData {
}
