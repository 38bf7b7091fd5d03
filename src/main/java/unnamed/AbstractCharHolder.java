/*
 * Keeps one mutable char for CharHolder implementations; setValue overwrites it and getValue
 * returns the latest value.
 */
package unnamed;

import java.io.Serializable;

@SuppressWarnings("serial")
public abstract class AbstractCharHolder implements  CharHolder, Serializable {
	private static final long SERIAL_ID = -4940583368468432370L;

	protected AbstractCharHolder() {}

	protected char value;
	
	@Override
	public void setValue(char value){
		this.value=value;

	}

	@Override
	public char getValue(){
		return this.value;
	}
}
