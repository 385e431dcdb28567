// Stand-in for Realm Java's RealmQuery (in-memory Realm, see RealmStore): conditions on the fields of one
// model class, joined by and() (the default) and or(), with and() binding first and beginGroup()/endGroup()
// for brackets. An or() with no condition before it in its group adds nothing.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Deque<Group> groups = new ArrayDeque<>();
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.push(new Group());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        RealmStore.FieldAccess field = field(fieldName);
        return add(object -> stringEquals((String) field.get(object), value, casing));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        RealmStore.FieldAccess field = field(fieldName);
        return add(object -> Objects.equals(field.get(object), value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return numberEqualTo(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return numberEqualTo(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        RealmStore.FieldAccess field = field(fieldName);
        return add(object -> !stringEquals((String) field.get(object), value, Case.SENSITIVE));
    }

    /**
     * Matches objects whose field equals one of the values; no values match nothing.
     */
    public RealmQuery<E> in(String fieldName, String[] values) {
        RealmStore.FieldAccess field = field(fieldName);
        List<String> accepted = Arrays.asList(values);
        return add(object -> accepted.contains((String) field.get(object)));
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        RealmStore.FieldAccess field = field(fieldName);
        List<Long> accepted = Arrays.asList(values);
        return add(object -> {
            Object fieldValue = field.get(object);
            return accepted.contains(fieldValue == null ? null : ((Number) fieldValue).longValue());
        });
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        if (value == null) {
            throw new IllegalArgumentException("Non-null 'value' required.");
        }
        RealmStore.FieldAccess field = field(fieldName);
        return add(object -> {
            String fieldValue = (String) field.get(object);
            if (fieldValue == null) {
                return false;
            }
            if (casing == Case.INSENSITIVE) {
                return fieldValue.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
            }
            return fieldValue.contains(value);
        });
    }

    public RealmQuery<E> isNull(String fieldName) {
        RealmStore.FieldAccess field = field(fieldName);
        return add(object -> field.get(object) == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        RealmStore.FieldAccess field = field(fieldName);
        return add(object -> field.get(object) != null);
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() == 1) {
            throw new IllegalStateException("endGroup() called without a matching beginGroup()");
        }
        Group group = groups.pop();
        return add(group);
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        Group group = groups.peek();
        if (!group.last().isEmpty()) {
            group.alternatives.add(new ArrayList<>());
        }
        return this;
    }

    /**
     * Nulls come first in ascending order and last in descending order.
     */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        RealmStore.FieldAccess field = field(fieldName);
        Comparator<Object> ascending = Comparator.comparing(field::get, Comparator.nullsFirst(RealmQuery::compareValues));
        order = sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        if (groups.size() != 1) {
            throw new IllegalStateException("Missing endGroup() for a beginGroup()");
        }
        Group conditions = groups.peek();
        List<Object> found = realm.store.find(clazz, conditions);
        if (order != null) {
            found.sort(order);
        }
        // The results are a fixed list, made at this call. Realm's RealmResults are live and
        // follow later changes to the store.
        return new RealmResults<>(realm, (List<E>) found);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private RealmQuery<E> numberEqualTo(String fieldName, Number value) {
        RealmStore.FieldAccess field = field(fieldName);
        return add(object -> {
            Object fieldValue = field.get(object);
            if (fieldValue == null || value == null) {
                return fieldValue == value;
            }
            return ((Number) fieldValue).longValue() == value.longValue();
        });
    }

    private RealmStore.FieldAccess field(String fieldName) {
        realm.checkIfValid();
        // Only direct field names resolve here, so a dotted path through a linked object, such as
        // "owner.name", fails with IllegalArgumentException. Realm accepts such paths in queries.
        return RealmStore.fieldOf(clazz, fieldName);
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        groups.peek().last().add(condition);
        return this;
    }

    private static boolean stringEquals(String fieldValue, String value, Case casing) {
        if (fieldValue == null || value == null) {
            return fieldValue == value;
        }
        return casing == Case.INSENSITIVE ? fieldValue.equalsIgnoreCase(value) : fieldValue.equals(value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    /**
     * Alternatives joined by or, each a list of conditions joined by and. A group with no condition
     * matches every object.
     */
    private static final class Group implements Predicate<Object> {
        final List<List<Predicate<Object>>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<>());
        }

        List<Predicate<Object>> last() {
            return alternatives.get(alternatives.size() - 1);
        }

        @Override
        public boolean test(Object object) {
            boolean any = false;
            for (List<Predicate<Object>> conditions : alternatives) {
                if (conditions.isEmpty()) {
                    continue;
                }
                any = true;
                if (conditions.stream().allMatch(condition -> condition.test(object))) {
                    return true;
                }
            }
            return !any;
        }
    }
}
