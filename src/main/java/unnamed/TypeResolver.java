/*
 * Declares lookups keyed by a Class, a String name, or both, returning names, classes, boolean
 * checks or XStream converters; it holds no state and requires no call order. Nested are a
 * four-getter ExecutorFactory interface and an empty Holder class.
 */
package unnamed;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.SingleValueConverter;

public interface TypeResolver
{
    public String getTypeName(Class p0);
    
    public Class findClass(String p0);
    
    public String getMemberName(Class p0, String p1);
    
    public String getMethodName(Class p0, String p1);
    
    public boolean isResolvable(Class p0);
    
    public boolean isSynthetic(Class p0);
    
    public Class getMappedClass(Class p0);
    
    public String mapName(String p0);
    
    public String unmapName(String p0);
    
    public String mapDescriptor(String p0);
    
    public String getParameterName(Class p0, Class p1, String p2);
    
    public Class getDeclaringClass(Class p0, String p1);
    
    public ExecutorFactory getExecutorFactory(Class p0, String p1);
    
    public boolean hasMember(Class p0, String p1);
    
    public boolean isPrimitive(String p0);
    
    public SingleValueConverter getResolvedType(String p0, Class p1);
    
    /**
     * Four getResolvedMember overloads exist; Java picks one at compile time by argument types, so
     * a bare null argument here is ambiguous with the String overload.
     */
    public SingleValueConverter getResolvedMember(Class p0);
    
    public SingleValueConverter getResolvedMember(String p0);
    
    /**
     * Returns XStream's full Converter, unlike the SingleValueConverter lookups.
     */
    public Converter getAccessor(Class p0, String p1);
    
    public TypeResolver getParentResolver(Class p0);    
    
    public SingleValueConverter getResolvedMember(String p0, Class p1, Class p2);
    
    public String getDescriptor(Class p0, String p1);
    
    public String getOwnerName(Class p0, String p1);
    
    public SingleValueConverter getResolvedConstructor(Class p0, String p1);
    
    public SingleValueConverter getResolvedMember(Class p0, String p1, Class p2);

    public interface ExecutorFactory
    {
		public String getFieldName();

		public String getDescriptor();

		public Class getDeclaringType();

		public String getOwner();
    }
    
    /**
     * Members of an interface are implicitly static, so Holder needs no TypeResolver instance.
     */
    public class Holder
    {
        
    }
}
