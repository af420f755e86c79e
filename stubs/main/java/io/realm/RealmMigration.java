// Stand-in for io.realm.RealmMigration: called by the Realm stand-in when the stored schema version
// is older than the configuration's.
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
