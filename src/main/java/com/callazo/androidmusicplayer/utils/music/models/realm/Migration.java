/*
 * Realm migration hook whose migrate method changes nothing, so stored data passes through version
 * changes untouched.
 */
package com.callazo.androidmusicplayer.utils.music.models.realm;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class Migration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
