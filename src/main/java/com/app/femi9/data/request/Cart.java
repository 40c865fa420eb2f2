package com.app.femi9.data.request;

/**
 * A bag line as sent to the server (declared by MyBagFragment, which builds the JSON itself).
 */
public class Cart {
}
