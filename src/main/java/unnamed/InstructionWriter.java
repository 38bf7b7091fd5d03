/*
 * Emits instruction bytes to the inherited output stream. Single bytes go straight to the stream,
 * and two-byte operands go through the inherited writeShort. Several methods put a fixed prefix
 * byte (0x10, 0x16, 0x17 or 0x42) before the operand, so callers pass only the operand.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class InstructionWriter extends TypedOutput {

	public InstructionWriter( OutputStream output,
			ValueContext context ) {
		super( output, context );
	}

	/**
	 * Only delegates to TypedOutput.
	 */
	@Override
	public void writeShortValue( int value ) throws IOException {
		super.writeShortValue( value );
	}

	public void writePair( int a, int b ) throws IOException {
		// OutputStream.write keeps only the low 8 bits of its int, so values above 255 lose their
		// high bits.
		output.write( a );
		output.write( b );
	}

	public void writeOpAndValue( int value ) throws IOException {
		output.write( 0x10 );
		writeShort( value );
	}

	public void writeRawTriple( int a, int b, int c ) throws IOException {
		output.write( a );
		output.write( b );
		output.write( c );
	}

	public void writeRawByte( int value ) throws IOException {
		output.write( value );
	}

	public void writeOpAndByte( int value ) throws IOException {
		// Prefix 0x16 is followed by a one-byte operand, while writeOpAndShort uses 0x17 followed
		// by a short.
		output.write( 0x16 );
		output.write( value );
	}

	public void writeOpAndShort( int value ) throws IOException {
		output.write( 0x17 );
		writeShort( value );
	}

	public void writeByteAndValue( int a, int value ) throws IOException {
		output.write( a );
		writeShort( value );
	}

	public void writeShortTriple( int a, int b, int c ) throws IOException {
		writeShort( a );
		writeShort( b );
		writeShort( c );
	}

	public void writeOpAndIndex( int value ) throws IOException {
		output.write( 0x42 );
		writeShort( value );
	}

	/**
	 * The value parameter is written as the leading single byte, and a is written as the short
	 * after it.
	 */
	public void writeValueAndByte( int value, int a ) throws IOException {
		output.write( value );
		writeShort( a );
	}

	/**
	 * The layout is byte, short, byte in argument order.
	 */
	public void writeMixedTriple( int a, int b, int c ) throws IOException {
		output.write( a );
		writeShort( b );
		output.write( c );
	}

	public void writeRawValue( int value ) throws IOException {
		output.write( value );
	}

	public void writeBytePair( int a, int b ) throws IOException {
		output.write( a );
		output.write( b );
	}
}
