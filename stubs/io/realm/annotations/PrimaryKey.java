// Stand-in for Realm's @PrimaryKey (Realm's native core has no desktop JVM build, so the app's
// local store runs on an in-memory stand-in). Read at run time by copyToRealmOrUpdate.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the field whose value identifies a stored object: at most one stored object of a class
 * has a given value, and copyToRealmOrUpdate updates that object instead of adding another.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
