package unnamed;

import com.thoughtworks.xstream.io.naming.NameCoder;

/**
 * XStream's name coder, which turns Java names into XML names and back; map is its node encoder.
 */
public interface BufferConfig extends NameCoder {

    default String map(String name) {
        return encodeNode(name);
    }
}
