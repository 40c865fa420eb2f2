// Stand-in for Realm, in memory (Realm's native core has no desktop JVM build, so the app's local
// store can't load here). One store per configuration name, living as long as the process.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A handle on one in-memory store. Writes (copy, delete) need an open write transaction:
 * beginTransaction, then commitTransaction. Objects read from it are the stored ones, so setters
 * called on them inside a transaction change the stored data.
 */
public class Realm {

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    /**
     * Must run before any configuration is made. The first call also sets a default configuration
     * named "default.realm".
     */
    public static synchronized void init(Context context) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext();
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * A Realm over the store of the default configuration.
     *
     * @throws IllegalStateException if there is no default configuration (Realm.init has not run)
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) and set a default configuration before getDefaultInstance().");
        }
        return new Realm(RealmStore.named(defaultConfiguration.getName()));
    }

    /**
     * Every Realm reads the one in-memory store directly, so it is always at the latest data and
     * there is nothing to bring up to date.
     */
    public void refresh() {
    }

    public void beginTransaction() {
        store.beginTransaction();
    }

    public void commitTransaction() {
        store.commitTransaction();
    }

    /**
     * Stores a copy of the object and returns the stored copy; later changes to the passed object
     * are not saved.
     *
     * @throws io.realm.exceptions.RealmException if an object with the same primary key is stored
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        return store.add(object, false);
    }

    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        return addAll(objects, false);
    }

    /**
     * Like copyToRealm, but an object whose primary key value is already stored updates the stored
     * object. Objects of a class without a primary key are added.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return store.add(object, true);
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        return addAll(objects, true);
    }

    private <E extends RealmObject> List<E> addAll(Iterable<E> objects, boolean update) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(store.add(object, update));
        }
        return stored;
    }

    /**
     * Deletes every stored object of the class.
     */
    public void delete(Class<? extends RealmObject> clazz) {
        store.removeAll(clazz);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }
}
