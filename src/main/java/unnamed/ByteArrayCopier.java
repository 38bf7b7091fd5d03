/*
 * Abstract base that pairs reading a byte array with copying into a caller-supplied one.
 */
package unnamed;

import net.runelite.rs.api.RSAbstractByteArrayCopier;

public abstract class ByteArrayCopier
implements RSAbstractByteArrayCopier
{
    public abstract byte[] getBytes();
    
    public abstract void copy( byte[] target );
}
