package unnamed;

import com.thoughtworks.xstream.io.AbstractDriver;

/**
 * XStream's driver base, keeping its name coder as a BufferConfig.
 */
public abstract class ScopeBase extends AbstractDriver {

    protected ScopeBase(BufferConfig config) {
        super(config);
    }

    protected BufferConfig getBufferConfig() {
        return (BufferConfig) getNameCoder();
    }
}
