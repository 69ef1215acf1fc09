// Stand-in for litesuits LiteOrm (not served by any registry): which class to load, its WHERE clause
// and its ORDER BY.
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {
    private final Class<T> queryClass;
    private final WhereBuilder whereBuilder = new WhereBuilder();
    private String orderBy;

    public QueryBuilder(Class<T> claxx) {
        queryClass = claxx;
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        whereBuilder.equals(column, value);
        return this;
    }

    public QueryBuilder<T> where(String where, Object... whereArgs) {
        whereBuilder.append(where, whereArgs);
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        orderBy = (orderBy == null ? "" : orderBy + ", ") + column + " DESC";
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }

    public String getOrderBy() {
        return orderBy;
    }
}
