// Stand-in for io.realm.RealmConfiguration: the file name (in the app's files folder), schema
// version and migration of the Realm stand-in.
package io.realm;

/**
 * Keeps the builder's values as given; Realm's builder instead throws IllegalArgumentException for
 * a negative schema version.
 */
public class RealmConfiguration {

    final String name;
    final long schemaVersion;
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
    }

    public static class Builder {

        private String name = "default.realm";
        private long schemaVersion = 0;
        private RealmMigration migration;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
