// Part of the in-memory stand-in for Realm Java (the real library loads Android-only native code): the
// store behind a Realm configuration. It holds the app's model objects themselves (managed objects),
// found by reflection over their fields; copies objects in with upsert by @PrimaryKey and cascade through
// links and RealmLists, copies them out detached, deletes them (clearing links and list entries that
// point at them), and runs one write transaction at a time, which a cancel rolls back.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

final class RealmStore {
    private static final Map<Class<?>, ClassInfo> CLASS_INFO = new ConcurrentHashMap<>();

    final RealmSchema schema = new RealmSchema(this);
    private long schemaVersion;
    private Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private final ReentrantLock lock = new ReentrantLock();
    private Thread writer;
    private Snapshot snapshot;

    RealmStore(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    /**
     * Runs the configuration's migration when it asks for a newer schema version than the store holds.
     */
    void openWith(RealmConfiguration configuration) {
        lock();
        try {
            long newVersion = configuration.getSchemaVersion();
            if (newVersion < schemaVersion) {
                throw new IllegalArgumentException("Provided schema version " + newVersion
                        + " is less than last set version " + schemaVersion + ".");
            }
            if (newVersion > schemaVersion) {
                RealmMigration migration = configuration.getMigration();
                if (migration == null) {
                    throw new IllegalStateException("Migration is required: schema version " + schemaVersion
                            + " -> " + newVersion + " and no migration was set");
                }
                migration.migrate(new DynamicRealm(this), schemaVersion, newVersion);
                schemaVersion = newVersion;
            }
        } finally {
            unlock();
        }
    }

    void lock() {
        lock.lock();
    }

    void unlock() {
        lock.unlock();
    }

    void beginWrite() {
        // The lock is reentrant, so a second beginWrite on the writing thread neither blocks nor
        // fails; it replaces the snapshot that a cancel would restore. Realm Java throws when a
        // transaction is begun while one is already open.
        lock.lock();
        writer = Thread.currentThread();
        snapshot = new Snapshot();
    }

    void commitWrite() {
        try {
            // Values the app assigned to managed objects are taken into the store only here, at
            // commit. Until then, a query in the same transaction still sees the new list or the
            // unmanaged linked object as assigned. Realm's setters copy such values in at once.
            adoptAssignedValues();
        } finally {
            snapshot = null;
            writer = null;
            lock.unlock();
        }
    }

    void cancelWrite() {
        try {
            snapshot.restore();
        } finally {
            snapshot = null;
            writer = null;
            lock.unlock();
        }
    }

    void checkInTransaction() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    boolean holdsClassNamed(String className) {
        for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
            if (table.getKey().getSimpleName().equals(className) && !table.getValue().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    void dropClassNamed(String className) {
        for (Class<?> clazz : new ArrayList<>(tables.keySet())) {
            if (clazz.getSimpleName().equals(className)) {
                for (RealmObject object : new ArrayList<>(tables.get(clazz))) {
                    delete(object);
                }
                tables.remove(clazz);
            }
        }
    }

    /**
     * The stored objects of exactly this class that match, in insertion order.
     */
    List<Object> find(Class<?> clazz, Predicate<Object> condition) {
        lock();
        try {
            List<Object> found = new ArrayList<>();
            List<RealmObject> table = tables.get(clazz);
            if (table != null) {
                for (RealmObject object : table) {
                    if (condition.test(object)) {
                        found.add(object);
                    }
                }
            }
            return found;
        } finally {
            unlock();
        }
    }

    RealmModel copyIn(RealmModel object) {
        return copyIn(object, new IdentityHashMap<>());
    }

    /**
     * Returns the managed object that now holds the values of the given one. An object this store already
     * manages is returned as it is.
     */
    RealmModel copyIn(RealmModel object, IdentityHashMap<Object, Object> copied) {
        checkInTransaction();
        RealmObject source = asRealmObject(object);
        if (source.realm$store == this) {
            return source;
        }
        Object done = copied.get(source);
        if (done != null) {
            return (RealmModel) done;
        }
        ClassInfo info = infoOf(source.getClass());
        RealmObject target = null;
        // This always upserts by primary key. Realm's copyToRealm throws for a key that is already
        // stored; only copyToRealmOrUpdate updates the stored object.
        if (info.primaryKey != null) {
            target = findByPrimaryKey(source.getClass(), info.primaryKey.get(source));
        }
        if (target == null) {
            target = info.newInstance();
            tables.computeIfAbsent(source.getClass(), key -> new ArrayList<>()).add(target);
            target.realm$store = this;
        }
        copied.put(source, target);
        for (FieldAccess field : info.fields) {
            Object value = field.get(source);
            if (field.isList) {
                RealmList<Object> list = managedList(field.get(target));
                List<Object> elements = new ArrayList<>();
                if (value != null) {
                    for (Object element : (List<?>) value) {
                        elements.add(copyValueIn(element, copied));
                    }
                }
                list.items.clear();
                list.items.addAll(elements);
                field.set(target, list);
            } else {
                field.set(target, copyValueIn(value, copied));
            }
        }
        return target;
    }

    /**
     * A detached deep copy of a managed object; links and lists are copied too, once each.
     */
    @SuppressWarnings("unchecked")
    <E> E copyOut(E object, IdentityHashMap<Object, Object> copied) {
        RealmObject source = asRealmObject(object);
        if (source.realm$store != this) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        Object done = copied.get(source);
        if (done != null) {
            return (E) done;
        }
        ClassInfo info = infoOf(source.getClass());
        RealmObject copy = info.newInstance();
        copied.put(source, copy);
        for (FieldAccess field : info.fields) {
            Object value = field.get(source);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.items.add(copyValueOut(element, copied));
                }
                field.set(copy, list);
            } else {
                field.set(copy, copyValueOut(value, copied));
            }
        }
        return (E) copy;
    }

    void delete(RealmModel object) {
        RealmObject target = asRealmObject(object);
        if (target.realm$store != this) {
            return;
        }
        List<RealmObject> table = tables.get(target.getClass());
        if (table != null) {
            table.removeIf(stored -> stored == target);
        }
        // The deleted object keeps its field values and can still be read as a detached object. In
        // Realm a deleted object is invalid, and any field access on it throws.
        target.realm$store = null;
        for (List<RealmObject> otherTable : tables.values()) {
            for (RealmObject stored : otherTable) {
                for (FieldAccess field : infoOf(stored.getClass()).fields) {
                    Object value = field.get(stored);
                    if (value == target) {
                        field.set(stored, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).items.removeIf(element -> element == target);
                    }
                }
            }
        }
    }

    void deleteAll() {
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject object : table) {
                // As with delete, these objects keep their values and become unmanaged rather than
                // invalid, as they would be in Realm.
                object.realm$store = null;
            }
        }
        tables.clear();
    }

    static FieldAccess fieldOf(Class<?> clazz, String fieldName) {
        FieldAccess field = infoOf(clazz).byName.get(fieldName);
        if (field == null) {
            throw new IllegalArgumentException(String.format("Invalid query: field '%s' not found in class '%s'.",
                    fieldName, clazz.getSimpleName()));
        }
        return field;
    }

    private Object copyValueIn(Object value, IdentityHashMap<Object, Object> copied) {
        if (value instanceof RealmModel) {
            return copyIn((RealmModel) value, copied);
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        // Other values, byte arrays included, are shared with the source object. Changing such an
        // array later therefore changes the stored value as well. Realm keeps its own copy of
        // binary data.
        return value;
    }

    private Object copyValueOut(Object value, IdentityHashMap<Object, Object> copied) {
        if (value instanceof RealmModel) {
            return copyOut(value, copied);
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private RealmList<Object> managedList(Object current) {
        if (current instanceof RealmList && ((RealmList<?>) current).store == this) {
            return (RealmList<Object>) current;
        }
        RealmList<Object> list = new RealmList<>();
        list.store = this;
        return list;
    }

    private RealmObject findByPrimaryKey(Class<?> clazz, Object key) {
        List<RealmObject> table = tables.get(clazz);
        if (table != null) {
            FieldAccess primaryKey = infoOf(clazz).primaryKey;
            for (RealmObject stored : table) {
                if (Objects.equals(primaryKey.get(stored), key)) {
                    return stored;
                }
            }
        }
        return null;
    }

    /**
     * Values the app set directly on managed objects during the transaction (a new list, an object not
     * in the store) are taken into the store, as Realm's own setters would have done.
     */
    private void adoptAssignedValues() {
        IdentityHashMap<Object, Object> copied = new IdentityHashMap<>();
        for (List<RealmObject> table : new ArrayList<>(tables.values())) {
            for (RealmObject stored : new ArrayList<>(table)) {
                if (stored.realm$store != this) {
                    continue;
                }
                for (FieldAccess field : infoOf(stored.getClass()).fields) {
                    Object value = field.get(stored);
                    if (field.isList) {
                        if (!(value instanceof RealmList) || ((RealmList<?>) value).store != this) {
                            RealmList<Object> list = managedList(null);
                            if (value != null) {
                                for (Object element : (List<?>) value) {
                                    list.items.add(copyValueIn(element, copied));
                                }
                            }
                            field.set(stored, list);
                        }
                    } else if (value instanceof RealmModel && asRealmObject(value).realm$store != this) {
                        field.set(stored, copyIn((RealmModel) value, copied));
                    }
                }
            }
        }
    }

    private static RealmObject asRealmObject(Object object) {
        if (!(object instanceof RealmObject)) {
            throw new IllegalArgumentException("Only RealmObject subclasses can be stored: " + object);
        }
        return (RealmObject) object;
    }

    private static ClassInfo infoOf(Class<?> clazz) {
        return CLASS_INFO.computeIfAbsent(clazz, ClassInfo::new);
    }

    /**
     * The state before a write transaction: each table's objects and each stored object's field values
     * (with the contents of its lists).
     */
    private final class Snapshot {
        private final Map<Class<?>, List<RealmObject>> savedTables = new LinkedHashMap<>();
        private final IdentityHashMap<RealmObject, Object[]> savedValues = new IdentityHashMap<>();

        Snapshot() {
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (RealmObject stored : table.getValue()) {
                    List<FieldAccess> fields = infoOf(stored.getClass()).fields;
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        Object value = fields.get(i).get(stored);
                        values[i] = value instanceof RealmList ? new SavedList((RealmList<?>) value) : value;
                    }
                    savedValues.put(stored, values);
                }
            }
        }

        void restore() {
            for (List<RealmObject> table : tables.values()) {
                for (RealmObject stored : table) {
                    stored.realm$store = null;
                }
            }
            for (Map.Entry<RealmObject, Object[]> entry : savedValues.entrySet()) {
                RealmObject stored = entry.getKey();
                List<FieldAccess> fields = infoOf(stored.getClass()).fields;
                Object[] values = entry.getValue();
                for (int i = 0; i < values.length; i++) {
                    fields.get(i).set(stored, values[i] instanceof SavedList ? ((SavedList) values[i]).restore() : values[i]);
                }
                stored.realm$store = RealmStore.this;
            }
            tables = new LinkedHashMap<>(savedTables);
        }
    }

    private static final class SavedList {
        private final RealmList<Object> list;
        private final List<Object> items;
        private final RealmStore store;

        @SuppressWarnings("unchecked")
        SavedList(RealmList<?> list) {
            this.list = (RealmList<Object>) list;
            this.items = new ArrayList<>(list.items);
            this.store = list.store;
        }

        RealmList<Object> restore() {
            list.items.clear();
            list.items.addAll(items);
            list.store = store;
            return list;
        }
    }

    /**
     * One persisted field of a model class: every field of the class and its superclasses below
     * RealmObject that is neither static nor transient.
     */
    static final class FieldAccess {
        private final Field field;
        final boolean isList;

        FieldAccess(Field field) {
            field.setAccessible(true);
            this.field = field;
            this.isList = RealmList.class.isAssignableFrom(field.getType());
        }

        Object get(Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void set(Object object, Object value) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final class ClassInfo {
        final List<FieldAccess> fields = new ArrayList<>();
        final Map<String, FieldAccess> byName = new HashMap<>();
        final FieldAccess primaryKey;
        private final Constructor<?> constructor;

        ClassInfo(Class<?> clazz) {
            FieldAccess key = null;
            for (Class<?> type = clazz; type != null && type != RealmObject.class && type != Object.class;
                    type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Fields marked with Realm's @Ignore annotation are not skipped here, so they
                    // are stored, copied, snapshotted and queryable like any other field. Realm
                    // leaves them out of the schema.
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    FieldAccess access = new FieldAccess(field);
                    fields.add(access);
                    byName.putIfAbsent(field.getName(), access);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        key = access;
                    }
                }
            }
            primaryKey = key;
            try {
                constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(clazz.getName() + " needs a constructor without arguments", e);
            }
        }

        RealmObject newInstance() {
            try {
                return (RealmObject) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
