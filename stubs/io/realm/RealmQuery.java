// Stand-in for Realm's RealmQuery, in memory (Realm's native core has no desktop JVM build).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Conditions on the stored objects of one class; every condition must hold.
 */
public class RealmQuery<E extends RealmObject> {

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    /**
     * Keeps the objects whose String field equals the value (case-sensitive; null matches null).
     *
     * @throws IllegalArgumentException if the class has no String field of that name
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = RealmStore.field(clazz, fieldName);
        if (field.getType() != String.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a String field.");
        }
        fields.add(field);
        values.add(value);
        return this;
    }

    /**
     * Live results: they query the store again after it changes.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null, Sort.ASCENDING);
    }

    /**
     * The first matching object in the order objects were added, or null if none matches.
     */
    public E findFirst() {
        List<E> matches = matches();
        return matches.isEmpty() ? null : matches.get(0);
    }

    RealmStore store() {
        return store;
    }

    Class<E> queriedClass() {
        return clazz;
    }

    List<E> matches() {
        List<E> matches = new ArrayList<>();
        for (E object : store.rows(clazz)) {
            boolean match = true;
            for (int i = 0; i < fields.size() && match; i++) {
                match = Objects.equals(RealmStore.read(fields.get(i), object), values.get(i));
            }
            if (match) {
                matches.add(object);
            }
        }
        return matches;
    }
}
