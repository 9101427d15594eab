// Stand-in for Realm's live results (see Realm.java in this folder): every read runs the query
// again, so results held by an adapter see later inserts and deletes.
package io.realm;

import java.util.AbstractList;

/**
 * Unlike Realm, get and size rerun the whole query on every call instead of reading a kept result.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    @Override
    public E get(int location) {
        return query.run().get(location);
    }

    @Override
    public int size() {
        return query.run().size();
    }

    /** Deletes the object at this position from the Realm. */
    @Override
    public E remove(int location) {
        realm.checkInTransaction();
        E object = get(location);
        realm.objects.remove(object);
        return object;
    }

    /** Deletes every object in these results from the Realm. */
    @Override
    public void clear() {
        realm.checkInTransaction();
        realm.objects.removeAll(query.run());
    }
}
