package unnamed;

/**
 * A running client script: the component it runs on, which the component opcodes below 2000 act
 * on.
 */
public class ScriptContext
{
	/**
	 * Final: a script acts on the one component it started with.
	 */
	final Widget widget;

	public ScriptContext(Widget widget)
	{
		this.widget = widget;
	}
}
