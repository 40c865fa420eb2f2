// Stand-in for Realm's RealmList, in memory (Realm's native core has no desktop JVM build).
// A plain list; copying its owner into the store copies the list and the objects it holds.
package io.realm;

import java.util.ArrayList;

/**
 * List field type of the model classes. Gson fills it through the no-arg constructor.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
        super();
    }
}
