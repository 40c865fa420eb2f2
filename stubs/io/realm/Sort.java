// Stand-in for Realm's Sort, in memory store (Realm's native core has no desktop JVM build).
package io.realm;

/**
 * Order for RealmResults.sort.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
