/*
 * Supplies bean info whose icon ignores the requested type and always loads one named toolkit
 * image.
 */
package unnamed;

import java.awt.Image;
import java.awt.Toolkit;
import java.beans.SimpleBeanInfo;

public class IconBeanInfo
    extends SimpleBeanInfo
{
    @Override
    public Image getIcon(int type)
    {
        return Toolkit.getDefaultToolkit().getImage("NSImage://NSGenericApplication");
    }
}
