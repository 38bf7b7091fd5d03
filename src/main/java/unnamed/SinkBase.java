package unnamed;

import com.thoughtworks.xstream.io.xml.AbstractXmlWriter;

/**
 * XStream's XML writer base, built with a BufferConfig.
 */
public abstract class SinkBase extends AbstractXmlWriter {

    protected SinkBase(BufferConfig config) {
        super(config);
    }
}
