/*
 * Selection listener that ignores every selection and changes no setting.
 */
package unnamed;

public class NoOpOption implements SelectionListener {
    @Override
    public void select(int index, Widget widget) {}
}
