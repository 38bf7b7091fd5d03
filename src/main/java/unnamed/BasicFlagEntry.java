/*
 * A record whose two components back FlagEntry's getters directly.
 */
package unnamed;

/**
 * The immutable {@link FlagEntry}.
 */
public record BasicFlagEntry(boolean enabled, short priority) implements FlagEntry {
	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public short getPriority() {
		return priority;
	}
}
