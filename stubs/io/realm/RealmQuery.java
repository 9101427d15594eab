// Stand-in for Realm's query (see Realm.java in this folder): conditions on fields, read by name.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Conditions are tested against the stored objects each time the query runs, reading fields by
 * reflection; a wrong field name fails only then, and only while an object of the class is stored,
 * whereas Realm rejects it in equalTo.
 */
public class RealmQuery<E extends RealmObject> {

    private abstract static class Condition {
        final String fieldName;

        Condition(String fieldName) {
            this.fieldName = fieldName;
        }

        abstract boolean matches(Object value);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, final String value) {
        return add(new Condition(fieldName) {
            @Override
            boolean matches(Object field) {
                return value.equals(field);
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, final long value) {
        return add(new Condition(fieldName) {
            @Override
            boolean matches(Object field) {
                return ((Number) field).longValue() == value;
            }
        });
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    private RealmQuery<E> add(Condition condition) {
        conditions.add(condition);
        return this;
    }

    /** The stored objects of this class that meet every condition, in the order they were stored. */
    List<E> run() {
        List<E> found = new ArrayList<>();
        for (RealmObject object : realm.objects) {
            if (clazz.isInstance(object) && matches(object)) {
                found.add(clazz.cast(object));
            }
        }
        return found;
    }

    private boolean matches(RealmObject object) {
        try {
            for (Condition condition : conditions) {
                Field field = clazz.getDeclaredField(condition.fieldName);
                field.setAccessible(true);
                if (!condition.matches(field.get(object))) {
                    return false;
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No such field in " + clazz.getSimpleName(), e);
        }
    }
}
