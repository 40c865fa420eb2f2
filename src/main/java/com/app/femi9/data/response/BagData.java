package com.app.femi9.data.response;

/**
 * A bag entry of the server cart (declared by MyBagFragment; no screen reads its fields).
 */
public class BagData {
}
