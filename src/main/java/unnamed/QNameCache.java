package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Caches mappings between QNames and Strings in both directions.
 * Lookups that find no mapping fall back to the QName's local part, or to a new QName
 * built from the configured namespace URI and prefix.
 */
public class QNameCache {
    private Map qNameStrings;
    private Map stringQNames;
    private String prefix = "";
    private String namespaceURI = "";

    /**
     * Method to lookup the String cache for the specified qname
     * @param qName
     * @return the mapped String, or the local part of the QName if there is no mapping
     */
    public String lookupString(QName qName) {
        if (qNameStrings != null) {
            String result = (String) qNameStrings.get(qName);
            if (result != null) {
                return result;
            }
        }
        // A null qName reaches here and throws NullPointerException.
        return qName.getLocalPart();
    }

    /**
     * This method will lookup the cache for the specified String
     * If there is no caching then we will return a QName from the local part using the specified prefix/URI
     *
     * @param localPart
     * @return QName from localPart from the mapped String to QName if there is one
     */
    public QName getQName(String localPart) {
        if (stringQNames != null) {
            QName result = (QName) stringQNames.get(localPart);
            if (result != null) {
                return result;
            }
        }
        // Unmapped strings get a fresh QName built from the current namespace URI and prefix, so
        // changing those later affects only future fallback results.
        return new QName(namespaceURI, localPart, prefix);
    }

    /**
     * Put a mapping of QName -> String in the data structures
     *
     * @param qName
     * @param localPart
     */
    public synchronized void put(QName qName, String localPart) {
        // The maps are created lazily on first put; until then both lookups skip the cache and
        // fall back to the default behaviour.
        if (stringQNames == null) {
            stringQNames = Collections.synchronizedMap(new HashMap());
        }
        if (qNameStrings == null) {
            qNameStrings = Collections.synchronizedMap(new HashMap());
        }
        // Both maps are keyed independently, so re-putting a QName with a new string, or a string
        // with a new QName, leaves the older reverse entry in place and the two directions can
        // disagree.
        stringQNames.put(localPart, qName);
        qNameStrings.put(qName, localPart);
    }

    /**
     * Add the class name to the mapping of QName to String
     *
     * @param qName
     * @param clazz
     */
    public synchronized void put(QName qName, Class clazz) {
        // The key stored is Class.getName(), so a later getQName needs that fully qualified name
        // to find the mapping.
        put(qName,clazz.getName());
    }


    public String getNamespaceURI() {
        return namespaceURI;
    }

    public void setNamespaceURI(String uri) {
        this.namespaceURI = uri;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }







}
