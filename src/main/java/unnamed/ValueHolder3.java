/*
 * Wraps one fixed non-null value as a Supplier, so every get call returns that same instance.
 */
package unnamed;

import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public final class ValueHolder3<T> implements Supplier<T> {

	@NotNull
	private final T value;

	public ValueHolder3(final @NotNull T value) {
		this.value = value;
	}

	@Override
	public @NotNull T get() {
		return value;
	}
}
