// Stand-in for io.realm.RealmList: a plain ArrayList; the Realm stand-in stores the RealmObjects in
// it together with the object that holds the list.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }
}
