package unnamed;

import com.thoughtworks.xstream.io.AbstractDriver;
import com.thoughtworks.xstream.io.naming.NameCoder;

/**
 * XStream's driver base, keeping its name coder.
 */
public abstract class ScopeBase extends AbstractDriver {

    protected ScopeBase(NameCoder config) {
        super(config);
    }

    protected NameCoder getBufferConfig() {
        return getNameCoder();
    }
}
