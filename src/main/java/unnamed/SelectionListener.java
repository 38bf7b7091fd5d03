/*
 * Callback that receives a chosen option number along with its widget.
 */
package unnamed;

public interface SelectionListener {

    void select(int option, Widget widget);

}
