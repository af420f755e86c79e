// Stand-in for io.realm.RealmQuery: filters and sorts the rows of one table of the Realm stand-in,
// reading the models' public fields by reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Each call narrows or reads the list that Realm.where copied, so, unlike Realm's live queries and
 * results, writes made afterwards are not seen.
 */
public class RealmQuery<E extends RealmObject> {

    private final List<E> rows;

    RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, long value) {
        Iterator<E> iterator = rows.iterator();
        while (iterator.hasNext()) {
            Object fieldValue = get(iterator.next(), fieldName);
            // A field that holds no number just drops the row here, where Realm throws
            // IllegalArgumentException for a field of the wrong type.
            if (!(fieldValue instanceof Number) || ((Number) fieldValue).longValue() != value) {
                iterator.remove();
            }
        }
        return this;
    }

    /**
     * The highest value of a number field, or null when no row matches.
     */
    public Number max(String fieldName) {
        Number max = null;
        for (E row : rows) {
            Number value = (Number) get(row, fieldName);
            if (value != null && (max == null || compare(value, max) > 0)) {
                max = value;
            }
        }
        return max;
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * A sorted copy of the matching rows; rows with equal values keep their stored order.
     */
    public List<E> findAllSorted(final String fieldName, final Sort sortOrder) {
        List<E> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                int result = RealmQuery.compare(get(a, fieldName), get(b, fieldName));
                return sortOrder == Sort.ASCENDING ? result : -result;
            }
        });
        return sorted;
    }

    // Nulls sort first.
    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Number) {
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    private static Object get(Object row, String fieldName) {
        try {
            Field field = row.getClass().getField(fieldName);
            return field.get(row);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in "
                    + row.getClass().getSimpleName(), e);
        }
    }
}
