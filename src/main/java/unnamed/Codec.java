package unnamed;

import com.github.zafarkhaja.semver.Version;

/**
 * A semantic version, held as the library's Version, with the comparisons the filters call.
 */
final class Codec {

    private final Version version;

    private Codec(Version version) {
        this.version = version;
    }

    /**
     * Parses a version like "1.2.3-beta+build"; throws the library's ParseException on bad input.
     */
    static Codec fromString(String text) {
        return new Codec(Version.valueOf(text));
    }

    /**
     * True when this version is at or before the other, so equal versions pass; chainWith is the
     * strict form.
     */
    boolean andWith(Codec other) {
        return version.lessThanOrEqualTo(other.version);
    }

    boolean chainWith(Codec other) {
        return version.lessThan(other.version);
    }

    /**
     * Strictly after; notWith is the at-or-after form that lets equal versions pass.
     */
    boolean orWith(Codec other) {
        return version.greaterThan(other.version);
    }

    boolean notWith(Codec other) {
        return version.greaterThanOrEqualTo(other.version);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Codec && version.equals(((Codec) other).version);
    }

    @Override
    public int hashCode() {
        return version.hashCode();
    }

    @Override
    public String toString() {
        return version.toString();
    }
}
