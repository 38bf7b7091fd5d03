package unnamed;

/**
 * A {@link Range2} whose lower bound is never above its upper bound.
 */
public interface OrderedBounds extends Range2 {
}
