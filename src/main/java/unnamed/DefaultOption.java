/*
 * Passes a BaseOption to OptionBase, returns it as BaseOption through getBase, and always answers
 * false to isDefault.
 */
package unnamed;

public class DefaultOption extends OptionBase {

    public DefaultOption(BaseOption base) {
        super(base);
    }

    public final BaseOption getBase() {
        return (BaseOption)getOption();
    }

    public boolean isDefault() {
        return false;
    }

}
