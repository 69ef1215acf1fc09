/*
 * Stand-in for butterknife 8's @BindView, which ActivityHouseMsg uses while the build has
 * butterknife 7 (its hand-written $$ViewBinder files need 7's API; 8's annotations jar would
 * bring a second copy of 7's annotations). The binder already binds the field: this only marks it.
 */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    int value();
}
