package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention is required so the alias can be read by reflection; with the default retention
 * the annotation would not be visible at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FieldAlias {
    /**
     * Returns the alias of the annotated field.
     * For example, if someInt is represented by WUMBO, we annotate
     * someInt as follows:
     * <pre>
     *     {@code
     *     @FieldAlias(alias="WUMBO")
     *     int someInt;
     *     }
     * </pre>
     * Defaults to an empty string when no alias is specified
     * @return String representation/alias of annotated field
     */
    String alias() default "";
}
