/*
 * Stores two fixed booleans and reports them through the PrimarySecondaryFlags getters.
 */
package unnamed;

/**
 * The immutable {@link PrimarySecondaryFlags}.
 */
public record FlagPair(boolean primary, boolean secondary) implements PrimarySecondaryFlags {
	@Override
	public boolean isPrimary() {
		return primary;
	}

	@Override
	public boolean isSecondary() {
		return secondary;
	}
}
