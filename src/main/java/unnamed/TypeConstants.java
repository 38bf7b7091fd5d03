/*
 * Shared type-node constants, each built from a name, a number 0 to 4 and its JVM descriptor
 * letter.
 */
package unnamed;

public interface TypeConstants {
	String TOP_NAME = "*top*";
	Types.TypeNode TOP_TYPE = new Types.TypeNode(TOP_NAME, 0, ' ');
	Types.TypeNode INT_TYPE = new Types.TypeNode("int", 1, 'I');
	Types.TypeNode FLOAT_TYPE = new Types.TypeNode("float", 2, 'F');
	Types.TypeNode DOUBLE_TYPE = new Types.TypeNode("double", 3, 'D');
	Types.TypeNode LONG_TYPE = new Types.TypeNode("long", 4, 'J');
}
