package com.app.femi9.models;

import io.realm.RealmObject;

/**
 * A bag item of the Realm schema (the bag itself is kept as GetCart; no screen reads this one).
 */
public class Bag extends RealmObject {
}
