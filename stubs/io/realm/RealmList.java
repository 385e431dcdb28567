// Stand-in for Realm Java's RealmList (in-memory Realm, see RealmStore): a list field of a model. While a
// stored (managed) object owns it, changing it needs a write transaction, and a model added to it is put
// into the store (upserted by primary key) as Realm does.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;

public class RealmList<E> extends AbstractList<E> {
    final ArrayList<E> items = new ArrayList<>();
    transient RealmStore store;

    public RealmList() {
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int index, E element) {
        checkWritable();
        return items.set(index, adopt(element));
    }

    @Override
    public void add(int index, E element) {
        checkWritable();
        items.add(index, adopt(element));
        modCount++;
    }

    @Override
    public E remove(int index) {
        checkWritable();
        modCount++;
        return items.remove(index);
    }

    private void checkWritable() {
        if (store != null) {
            store.checkInTransaction();
        }
    }

    @SuppressWarnings("unchecked")
    private E adopt(E element) {
        if (store != null && element instanceof RealmModel) {
            return (E) store.copyIn((RealmModel) element);
        }
        return element;
    }
}
