// Stand-in for litesuits LiteOrm (not served by any registry): the object store the app uses;
// LiteOrm implements it on SQLite.
package com.litesuits.orm.db;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.ArrayList;
import java.util.Collection;

public interface DataBase {
    long save(Object entity);

    <T> int save(Collection<T> collection);

    int update(Object entity);

    int delete(Object entity);

    <T> int delete(Class<T> claxx, WhereBuilder where);

    <T> int deleteAll(Class<T> claxx);

    <T> ArrayList<T> query(QueryBuilder<T> qb);
}
