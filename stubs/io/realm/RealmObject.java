// Stand-in for Realm's RealmObject, in memory (Realm's native core has no desktop JVM build).
// Base class of the model classes; an object returned by the store is "managed" and can delete itself.
package io.realm;

/**
 * Base class of the stored model classes. Objects the store returns are the stored ones, so
 * setters called on them (inside a transaction) change the stored data. Objects the caller
 * creates stay unmanaged until copied in with Realm.copyToRealm or copyToRealmOrUpdate.
 */
public abstract class RealmObject {

    /**
     * The store holding this object, or null while unmanaged. Transient, so neither Gson nor the
     * store's field copying sees it.
     */
    transient RealmStore realmStore;

    /**
     * Removes this object from its store. Needs an open write transaction.
     *
     * @throws IllegalStateException if the object is not managed or no transaction is open
     */
    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalStateException("This object is not managed by Realm, so it cannot be deleted.");
        }
        realmStore.remove(this);
    }
}
