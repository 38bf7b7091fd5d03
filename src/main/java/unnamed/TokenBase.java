/*
 * Abstract serializable base that holds one char behind the CharHolder getter and setter.
 */
package unnamed;

import java.io.Serializable;

public abstract class TokenBase implements CharHolder, Serializable {

	private static final long VERSION_ID = -4940583368468432370L;

	/**
	 * Holds the char zero value until setValue is called.
	 */
	protected char value;
	
	protected TokenBase() {
	}

	@Override
	public void setValue(char value) {
		this.value=value;
	}

	@Override
	public char getValue() {
		return this.value;
	}
	
}
