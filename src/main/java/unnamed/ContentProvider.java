/*
 * Single-method interface that hands callers a Controller.
 */
package unnamed;

public interface ContentProvider {

    Controller getController();

}
