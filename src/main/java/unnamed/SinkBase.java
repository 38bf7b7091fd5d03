package unnamed;

import com.thoughtworks.xstream.io.naming.NameCoder;
import com.thoughtworks.xstream.io.xml.AbstractXmlWriter;

/**
 * XStream's XML writer base, built with a NameCoder.
 */
public abstract class SinkBase extends AbstractXmlWriter {

    protected SinkBase(NameCoder config) {
        super(config);
    }
}
