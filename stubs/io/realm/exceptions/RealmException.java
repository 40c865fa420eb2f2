// Stand-in for Realm's RealmException, in memory store (Realm's native core has no desktop JVM build).
package io.realm.exceptions;

/**
 * Thrown when the store cannot do what was asked: a model class it cannot copy, or a second object
 * with a primary key value that is already stored.
 */
public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
