package com.app.femi9.data.response;

/**
 * A district of the location lists (no screen reads its fields).
 */
public class District {
}
