/*
 * A short-typed value tagged 'S'. Its field holds a form encoded by the shared context. Reads
 * decode it with context.getShort and writes encode it with context.encode.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;

import javassist.ClassPool;

public class ShortValue extends TypedValue {

	/**
	 * Holds the encoded form; the int constructor stores its argument as already encoded.
	 */
	int value;

	public ShortValue( int value, ValueContext context ) {
		super( 'S', context );
		this.value = value;
	}

	public ShortValue( short value, ValueContext context ) {
		super( 'S', context );
		setValue( value );
	}

	public ShortValue( ValueContext context ) {
		super( 'S', context );
		// The default zero is encoded through the context like any set value.
		setValue( (short) 0 );
	}

	@Override
	Object accept( ClassLoader loader,
			ClassPool resolveContext, Method method ) {
		return getValue();
	}

	@Override
	Class<?> getType( ClassLoader loader ) {
		return Short.TYPE;
	}

	public short getValue() {
		return context.getShort( value );
	}

	public void setValue( short value ) {
		this.value = context.encode( value );
	}

	@Override
	public String toString() {
		return Short.toString( getValue() );
	}

	@Override
	public void accept( TypedOutput output ) throws IOException {
		// Writes the decoded short, not the stored encoding.
		output.writeTaggedShort( getValue() );
	}

	@Override
	public void accept( ValueVisitor visitor ) {
		visitor.visitShort( this );
	}
}
