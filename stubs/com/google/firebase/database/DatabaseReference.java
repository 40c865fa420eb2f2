// Stand-in for firebase-database's DatabaseReference (not served here): the app only declares
// fields of this type and calls nothing on them.
package com.google.firebase.database;

public class DatabaseReference {
}
