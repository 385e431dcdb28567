// Stand-in for Realm Java's RealmSchema (in-memory Realm, see RealmStore). The store keeps objects as
// the app's own classes and has no list of them, so this schema is a record of the classes and fields
// that migrations declare: every class name counts as present until it is removed, and removing a class
// also drops its stored objects.
package io.realm;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RealmSchema {
    private final RealmStore store;
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();
    private final Set<String> removed = new HashSet<>();

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /**
     * Null only for a class that was removed and not created again.
     */
    public RealmObjectSchema get(String className) {
        RealmObjectSchema schema = classes.get(className);
        if (schema == null && !removed.contains(className)) {
            schema = new RealmObjectSchema(className);
            classes.put(className, schema);
        }
        return schema;
    }

    /**
     * Fails for a class that a migration already created or that the store holds objects of.
     */
    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className) || store.holdsClassNamed(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        removed.remove(className);
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    public void remove(String className) {
        classes.remove(className);
        removed.add(className);
        store.dropClassNamed(className);
    }
}
