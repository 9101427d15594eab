// Stand-in for Realm's Java library, which is not served for a JVM: a small in-memory store with
// only the members this app calls. Objects live for the process, in the order they were stored.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared in-memory store serves the whole process; unlike Realm, it has no thread confinement,
 * no close count and no file on disk.
 */
public class Realm {

    private static final Realm DEFAULT = new Realm();

    final List<RealmObject> objects = new ArrayList<>();
    private boolean inTransaction;

    public static Realm getDefaultInstance() {
        return DEFAULT;
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("A write transaction is already open");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
    }

    /** Stores the object itself; it is managed from then on. */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        objects.add(object);
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Results are read afresh on every access, so there is nothing to bring up to date. */
    public void refresh() {
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }
    }
}
