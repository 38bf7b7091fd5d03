/*
 * Passes false as the third superclass constructor argument and wraps each given Context3 in a
 * ContextWrapper bound to this instance.
 */
package unnamed;

import com.jogamp.opengl.GLDrawableFactory;

public class DelegatingContext extends AbstractContext {

    protected DelegatingContext(GLDrawableFactory options, Controller controller) {
        super(options, controller, false);
    }

    @Override
    public Context3 wrap(Context3 context) {
        return new ContextWrapper(this, context);
    }
}
