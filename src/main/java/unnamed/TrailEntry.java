package unnamed;

/**
 * An entry of an actor's trail list ({@link Actor2#trailList}); nothing in the client reads or
 * adds one.
 */
public final class TrailEntry
{
}
