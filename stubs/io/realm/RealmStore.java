// Part of the in-memory stand-in for Realm (Realm's native core has no desktop JVM build): the
// store itself, one per configuration name for the life of the process. Not a Realm class.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds the stored objects of each model class in the order they were added. The objects in here
 * are the managed objects handed to callers. Fields are read and written by reflection: every
 * non-static, non-transient field declared by the model class and its superclasses below
 * RealmObject.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();

    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private boolean inTransaction;
    /** Goes up on every change and commit, so results know when to query again. */
    private long version;

    private RealmStore() {
    }

    static synchronized RealmStore named(String name) {
        RealmStore store = STORES.get(name);
        if (store == null) {
            store = new RealmStore();
            STORES.put(name, store);
        }
        return store;
    }

    void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        version++;
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    long version() {
        return version;
    }

    /**
     * The stored objects of the class, in the order they were added (a copy of the list).
     */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> rows(Class<E> clazz) {
        return new ArrayList<>((List<E>) table(clazz));
    }

    /**
     * Stores a copy of the object and returns the copy. A class with a @PrimaryKey field holds at
     * most one object per key value: with update, the stored object with the same value takes the
     * new field values (and is returned); without update, a second one is refused. Objects without
     * a key are always added. An object already managed by this store is returned as it is.
     */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> E add(E object, boolean update) {
        checkInTransaction();
        if (object.realmStore == this) {
            return object;
        }
        List<RealmObject> table = table(object.getClass());
        Field key = primaryKey(object.getClass());
        if (key != null) {
            Object value = read(key, object);
            for (RealmObject stored : table) {
                if (Objects.equals(read(key, stored), value)) {
                    if (!update) {
                        throw new RealmException("Primary key value already exists: " + value
                                + " (" + object.getClass().getSimpleName() + ")");
                    }
                    copyFields(object, stored);
                    version++;
                    return (E) stored;
                }
            }
        }
        E copy = (E) copyObject(object);
        copy.realmStore = this;
        table.add(copy);
        version++;
        return copy;
    }

    void remove(RealmObject object) {
        checkInTransaction();
        Iterator<RealmObject> rows = table(object.getClass()).iterator();
        while (rows.hasNext()) {
            if (rows.next() == object) {
                rows.remove();
                break;
            }
        }
        object.realmStore = null;
        version++;
    }

    void removeAll(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        List<RealmObject> table = table(clazz);
        for (RealmObject object : table) {
            object.realmStore = null;
        }
        table.clear();
        version++;
    }

    private List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    /**
     * A new unmanaged object of the same class with copies of the field values.
     */
    private static RealmObject copyObject(RealmObject source) {
        try {
            Constructor<? extends RealmObject> constructor = source.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            RealmObject copy = constructor.newInstance();
            copyFields(source, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create a " + source.getClass().getName()
                    + "; model classes need a no-arg constructor.", e);
        }
    }

    private static void copyFields(RealmObject source, RealmObject target) {
        for (Field field : fields(source.getClass())) {
            write(field, target, copyValue(read(field, source)));
        }
    }

    /**
     * Objects and lists are copied along with their owner (as Realm stores the objects a list or
     * field holds); other values (strings, numbers, booleans) are kept as they are.
     */
    private static Object copyValue(Object value) {
        if (value instanceof RealmObject) {
            return copyObject((RealmObject) value);
        }
        if (value instanceof RealmList) {
            RealmList<Object> copy = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                copy.add(copyValue(element));
            }
            return copy;
        }
        return value;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * @throws IllegalArgumentException if the class has no such stored field
     */
    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException("Could not read field " + field.getName(), e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException("Could not write field " + field.getName(), e);
        }
    }
}
