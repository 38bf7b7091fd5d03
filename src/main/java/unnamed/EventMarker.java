/*
 * Declares an empty public interface with no members, so implementing it adds only a type.
 */
package unnamed;

public interface EventMarker { }
