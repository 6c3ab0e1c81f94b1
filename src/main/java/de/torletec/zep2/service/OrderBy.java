/*
 * Describes one sort term for ORMLite query builders and applies a list of them. addTo adds
 * entries in array order, so the first entry is the primary sort key. A raw entry passes its
 * column text to orderByRaw unchanged.
 */
package de.torletec.zep2.service;

import com.j256.ormlite.stmt.QueryBuilder;

import de.torletec.zep2.db.model.DbBase;

public class OrderBy {

    /**
     * A null builder or a null or empty array returns qb unchanged. Any mode other than 0 and 2,
     * such as 1 or 5, sorts descending.
     */
    public static <T extends DbBase> QueryBuilder<T, ?> addTo(QueryBuilder<T, ?> qb, OrderBy[] orderBys) {

        if (qb != null && orderBys != null && orderBys.length > 0) {

            for (OrderBy orderBy : orderBys) {
                if (orderBy.isRaw()) {
                    qb.orderByRaw(orderBy.column);
                } else {
                    qb.orderBy(orderBy.column, orderBy.isAscending()); // isAscending
                }
            }
        }
        return qb;
    }

    String column;
    int mode;

    public final static int MODE_ASCENDING = 0;
    public final static int MODE_DESCENDING = 1;
    public final static int MODE_RAW = 2;

    public OrderBy(String column) {
        this(column, MODE_ASCENDING);
    }

    public OrderBy(String column, int mode) {
        this.column = column;
        this.mode = mode;
    }

    public boolean isAscending() {
        return mode == MODE_ASCENDING;
    }

    public boolean isDescending() {
        return mode == MODE_DESCENDING;
    }

    public boolean isRaw() {
        return mode == MODE_RAW;
    }
}
