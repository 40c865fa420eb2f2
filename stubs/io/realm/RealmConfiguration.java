// Stand-in for Realm's RealmConfiguration, in memory (Realm's native core has no desktop JVM build).
// The name picks the store: configurations with the same name share one in-memory store.
package io.realm;

/**
 * Settings of a Realm, made with {@link Builder}.
 */
public class RealmConfiguration {

    private final String name;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
    }

    String getName() {
        return name;
    }

    public static class Builder {

        private String name = "default.realm";

        /**
         * @throws IllegalStateException if Realm.init has not run
         */
        public Builder() {
            if (!Realm.isInitialized()) {
                throw new IllegalStateException("Call Realm.init(Context) before creating a RealmConfiguration.");
            }
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Accepted for the app's setup; the store lives only as long as the process and starts
         * empty, so there is never an older schema to migrate.
         */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        /**
         * Accepted for the app's setup; as with schemaVersion, no migration is ever needed in memory.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
