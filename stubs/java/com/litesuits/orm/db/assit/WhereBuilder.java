// Stand-in for litesuits LiteOrm (not served by any registry): a SQL WHERE clause with its arguments;
// conditions are joined with AND.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    public WhereBuilder equals(String column, Object value) {
        return append(column + "=?", value);
    }

    WhereBuilder append(String clause, Object... values) {
        if (where.length() > 0) where.append(" AND ");
        where.append('(').append(clause).append(')');
        if (values != null) {
            for (Object v : values) {
                args.add(v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v));
            }
        }
        return this;
    }

    public String getWhere() {
        return where.length() == 0 ? null : where.toString();
    }

    public String[] getArgs() {
        return args.isEmpty() ? null : args.toArray(new String[0]);
    }
}
