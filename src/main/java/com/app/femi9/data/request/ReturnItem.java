package com.app.femi9.data.request;

/**
 * One item of a return request (declared by AddReturnFragmentCopy, which builds the JSON itself).
 */
public class ReturnItem {
}
