// Stand-in for Realm's base class of stored models (see Realm.java in this folder).
package io.realm;

/**
 * Offers no deleteFromRealm or isValid.
 */
public abstract class RealmObject {
}
