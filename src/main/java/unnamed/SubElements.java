package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.github.weisj.jsvg.nodes.prototype.spec.Category;

/**
 * The child elements an element may hold: any of the categories, or any of the element classes.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SubElements {

    /**
     * Read at run time, as the RUNTIME retention allows; both lists are empty unless set.
     */
    Category[] categories() default {};

    Class<?>[] elements() default {};
}
