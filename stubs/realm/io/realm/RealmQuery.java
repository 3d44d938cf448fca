/* Stand-in for Realm's io.realm.RealmQuery (see Realm.java): filters the objects of one table. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final List<E> objects;

    RealmQuery(List<E> objects) {
        this.objects = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, int value) {
        List<E> kept = new ArrayList<>();
        try {
            for (E object : objects) {
                Field field = object.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
                if (field.getInt(object) == value) {
                    kept.add(object);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no int field " + fieldName, e);
        }
        // Gives a new narrowed query and leaves this one unfiltered, unlike Realm, whose equalTo
        // narrows and returns the same query.
        return new RealmQuery<>(kept);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(objects);
    }
}
