// Stand-in for Realm's RealmResults, in memory (Realm's native core has no desktop JVM build).
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Read-only, live list of the objects a query matches: after the store changes (an object added or
 * deleted, a transaction committed) it runs the query again. Iterating walks a snapshot, so
 * deleting or changing the objects while iterating skips none.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final Field sortField;
    private final Sort sortOrder;
    private List<E> rows;
    private long rowsVersion;

    RealmResults(RealmQuery<E> query, Field sortField, Sort sortOrder) {
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    private List<E> rows() {
        long version = query.store().version();
        if (rows == null || rowsVersion != version) {
            List<E> matches = query.matches();
            if (sortField != null) {
                Collections.sort(matches, comparator());
            }
            rows = matches;
            rowsVersion = version;
        }
        return rows;
    }

    /**
     * Orders by the field's natural order, nulls first; DESCENDING reverses it. Objects with equal
     * values keep the order they were added in.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Comparator<E> comparator() {
        Comparator<E> ascending = (a, b) -> {
            Comparable x = (Comparable) RealmStore.read(sortField, a);
            Comparable y = (Comparable) RealmStore.read(sortField, b);
            if (x == null || y == null) {
                return x == y ? 0 : (x == null ? -1 : 1);
            }
            return x.compareTo(y);
        };
        return sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    /**
     * The same results ordered by the field.
     *
     * @throws IllegalArgumentException if the class has no field of that name
     */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(query, RealmStore.field(query.queriedClass(), fieldName), sortOrder);
    }

    /**
     * Deletes every object in these results from the store. Needs an open write transaction.
     *
     * @return whether anything was deleted
     */
    public boolean deleteAllFromRealm() {
        query.store().checkInTransaction();
        List<E> current = new ArrayList<>(rows());
        for (E object : current) {
            object.deleteFromRealm();
        }
        return !current.isEmpty();
    }
}
