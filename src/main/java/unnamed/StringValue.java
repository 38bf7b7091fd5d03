/*
 * A string value tagged 's'. Its field holds the context's encoding of the text. Reads decode it
 * with context.getString and writes encode it with context.encodeString.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;

import javassist.ClassPool;

public class StringValue extends TypedValue {

	/**
	 * Holds the encoded form; the int constructor takes an already encoded value.
	 */
	int value;

	public StringValue( int value, ValueContext context ) {
		super( 's', context );
		this.value = value;
	}

	public StringValue( String value, ValueContext context ) {
		super( 's', context );
		setValue( value );
	}

	public StringValue( ValueContext context ) {
		super( 's', context );
		// The empty default is encoded through the context as well.
		setValue( "" );
	}

	@Override
	Object accept( ClassLoader loader,
			ClassPool resolveContext, Method method ) {
		return getValue();
	}

	@Override
	Class<?> getType( ClassLoader loader ) {
		return String.class;
	}

	public String getValue() {
		return context.getString( value );
	}

	public void setValue( String value ) {
		this.value = context.encodeString( value );
	}

	@Override
	public String toString() {
		// Wraps the text in double quotes without escaping any quotes inside it.
		return "\"" + getValue() + "\"";
	}

	@Override
	public void accept( TypedOutput output ) throws IOException {
		output.writeTaggedString( getValue() );
	}

	@Override
	public void accept( ValueVisitor visitor ) {
		visitor.visitString( this );
	}
}
