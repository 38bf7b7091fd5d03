/*
 * Models a version split into parts and orders versions part by part. Numeric parts compare as
 * integers and other parts compare as text; when all shared parts tie, the version with more parts
 * ranks higher. equals and hashCode follow this ordering. NULL_VERSION is a singleton with no
 * parts that sorts after every real version.
 */
package unnamed;

import java.util.Arrays;

/**
 * A version made of dot-separated parts.
 */

class Version implements Comparable {

    /**
     * A shared instance with null parts, so compareVersions must test for it by identity before
     * reading other.parts.
     */
    static final Version NULL_VERSION = new NullVersion();

    private final String[] parts;

    Version(String[] parts) {
        this.parts = parts;
    }

    /*
     * Increments the last part when it is numeric (in a copy), otherwise
     * appends a new part "1".
     */
    Version normalize() {
        // Example: "1.2" becomes "1.3", and "1.beta" becomes "1.beta.1". parts must be non-empty,
        // or the index here is -1 and throws.
        String last = parts[parts.length - 1];
        String[] newParts;
        if (isNumeric(last)) {
            int val = Integer.parseInt(last) + 1;
            newParts = Arrays.copyOf(parts, parts.length);
            newParts[newParts.length - 1] = String.valueOf(val);
        } else {
            newParts = Arrays.copyOf(parts, parts.length + 1);
            newParts[newParts.length - 1] = String.valueOf(1);
        }
        return new Version(newParts);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Version)) {
            return false;
        }
        // Equality goes through the ordering, so "1.0" equals "1.00", because both last parts
        // parse to 0.
        return compareVersions((Version) obj) == 0;
    }

    @Override
    public int hashCode() {
        int result = 1;
        for (String part : parts) {
            // Numeric parts add their parsed value, not their text hash, so parts that compare
            // equal, like "01" and "1", hash alike.
            result = 31 * result + (isNumeric(part) ? Integer.parseInt(part) : part.hashCode());
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part).append(".");
        }
        // The loop leaves a trailing dot, which is removed here: ["1","2"] gives "1.2".
        sb.deleteCharAt(sb.lastIndexOf("."));
        return sb.toString();
    }

    public int compareVersions(Version other) {
        if(other == NULL_VERSION){
            return -1;
        }
        int result = compareParts(other.parts);
        if (result == 0) {
            // A tie on the shared parts goes to the longer version: "1.2" against "1.2.0" gives 2
            // - 3 = -1.
            result = parts.length - other.parts.length;
        }
        return result;
    }

    private int compareParts(String[] objParts) {
        int result = 0;
        int objLength = minLength(this.parts, objParts);
        for (int i = 0; i < objLength; i++) {
            // The first differing part decides. For "1.10" against "1.9", the second parts compare
            // as numbers, 10 - 9 = 1.
            result = compareComponent(parts[i], objParts[i]);
            if (result != 0) {
                break;
            }
        }
        return result;
    }

    private int minLength(String[] objParts, String[] objParts0) {
        return objParts.length <= objParts0.length
                ? objParts.length : objParts0.length;
    }

    private int compareComponent(String thiz, String other) {
        if (isNumeric(thiz) && isNumeric(other)) {
            return Integer.parseInt(thiz) - Integer.parseInt(other);
        } else {
            // Used when either side is non-numeric, so "2" against "a" compares the strings.
            return thiz.compareTo(other);
        }
    }

    private boolean isNumeric(String s) {
        try {
            // Any string that parseInt accepts counts as numeric, including signed text such as
            // "-1" or "+3".
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public int compareTo(Object obj) {
        return compareVersions((Version) obj);
    }

    static class NullVersion extends Version {

        public NullVersion() {
            super(null);
        }

        @Override
        Version normalize() {
            throw new NullPointerException("Metadata version is NULL");
        }

        @Override
        public String toString() {
            return "";
        }

        @Override
        public int hashCode() {
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof NullVersion;
        }

        @Override
        public int compareVersions(Version other) {
            // Returns 1 for any non-null version, matching the -1 that Version.compareVersions
            // returns when compared with NULL_VERSION.
            if(!this.equals(other)){
                return 1;
            }
            return 0;
        }

        @Override
        public int compareTo(Object obj) {
            return compareVersions((Version) obj);
        }

    }

}
