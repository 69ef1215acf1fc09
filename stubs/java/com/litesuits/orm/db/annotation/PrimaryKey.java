// Stand-in for litesuits LiteOrm (not served by any registry): marks the key column; AUTO_INCREMENT
// lets SQLite assign it on save, and the new key is written back into the object.
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
    AssignType value();

    /**
     * Only AUTO_INCREMENT; LiteOrm's BY_MYSELF is absent.
     */
    enum AssignType {
        AUTO_INCREMENT
    }
}
