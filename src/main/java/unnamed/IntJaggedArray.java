/*
 * Reads a row count from one int source, then that many sizes values, then that many row lengths,
 * then every row's values in row order.
 */
package unnamed;

public final class IntJaggedArray {
    
    public final int[] sizes;
    public final int[][] data;
    
    public IntJaggedArray(IntSource source) {
        int size = source.read();
        sizes = new int[size];
        data = new int[size][];
        for (int i = 0; i < size; i++) {sizes[i] = source.read();}
        for (int i = 0; i < size; i++) {data[i] = new int[source.read()];}
        for (int i = 0; i < size; i++) {for (int j = 0; j < data[i].length; j++) {data[i][j] = source.read();}}
    }
}
