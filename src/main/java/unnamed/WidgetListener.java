/*
 * One callback, spin, that is handed the Widget it acts on.
 */
package unnamed;

public interface WidgetListener
{
	void spin(Widget widget);
}
