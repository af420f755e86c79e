// Stand-in for io.realm.DynamicRealm: handed to RealmMigration.migrate; the app's migration does
// not use it, so it has no members.
package io.realm;

public class DynamicRealm {
}
