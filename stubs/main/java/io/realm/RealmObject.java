// Stand-in for io.realm.RealmObject: base class of the stored models of the Realm stand-in.
package io.realm;

public abstract class RealmObject {

    // The realm holding this object, or null while it is not stored. Transient: not saved.
    transient Realm realm;

    /**
     * Removes only this object from its table (not the objects in its lists). Inside a transaction.
     */
    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("This object is not managed by Realm.");
        }
        realm.remove(this);
    }
}
