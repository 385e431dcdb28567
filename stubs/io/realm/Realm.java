// Stand-in for Realm Java's Realm (the real library loads Android-only native code): a handle on an
// in-memory object store (RealmStore) with the calls the app makes. Stores are kept per configuration
// path for the life of the process; opening one with a higher schema version runs the migration.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {
    static volatile Context applicationContext;
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    final RealmStore store;
    private boolean inTransaction;
    private boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context application = context.getApplicationContext();
        applicationContext = application != null ? application : context;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        RealmStore store;
        synchronized (STORES) {
            store = STORES.get(configuration.getPath());
            if (store == null) {
                store = new RealmStore(configuration.getSchemaVersion());
                STORES.put(configuration.getPath(), store);
            }
        }
        store.openWith(configuration);
        return new Realm(store);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.beginWrite();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfValid();
        checkInOwnTransaction();
        inTransaction = false;
        store.commitWrite();
    }

    public void cancelTransaction() {
        checkIfValid();
        checkInOwnTransaction();
        inTransaction = false;
        store.cancelWrite();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /**
     * A transaction still open is cancelled.
     */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public void deleteAll() {
        checkIfValid();
        store.checkInTransaction();
        store.deleteAll();
    }

    /**
     * Copies the object and every object it links to into the store: an object whose class has a
     * primary key replaces the stored one with the same key, any other object is added.
     */
    public void insertOrUpdate(RealmModel object) {
        checkIfValid();
        store.checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        store.copyIn(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkIfValid();
        store.checkInTransaction();
        IdentityHashMap<Object, Object> copied = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            if (object == null) {
                throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
            }
            store.copyIn(object, copied);
        }
    }

    /**
     * A detached deep copy of a stored object, usable after this Realm is closed.
     */
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkIfValid();
        store.lock();
        try {
            return store.copyOut(object, new IdentityHashMap<>());
        } finally {
            store.unlock();
        }
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkIfValid();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        List<E> copies = new ArrayList<>();
        IdentityHashMap<Object, Object> copied = new IdentityHashMap<>();
        store.lock();
        try {
            for (E object : objects) {
                copies.add(store.copyOut(object, copied));
            }
        } finally {
            store.unlock();
        }
        return copies;
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInOwnTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
