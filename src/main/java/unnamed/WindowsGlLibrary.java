/*
 * Windows GlLibrary that names one library group holding only OpenGL32, names wglGetProcAddress as
 * its platform lookup function, and resolves function addresses by passing both arguments to
 * WGL.wglGetProcAddress.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import jogamp.opengl.windows.wgl.WGL;

public final class WindowsGlLibrary extends GlLibrary {

    protected WindowsGlLibrary() {
    }

    @Override
    public final List<List<String>> getLibraryNames() {
        // Each call builds new lists; the result is one inner list containing only OpenGL32.
        List<List<String>> list = new ArrayList<>();

        List<String> openGlLibraryNames = new ArrayList<>();
        openGlLibraryNames.add("OpenGL32");

        list.add(openGlLibraryNames);

        return list;
    }

    @Override
    public final List<String> getPlatformFunctionNames() {
        List<String> functionNames = new ArrayList<>();
        functionNames.add("wglGetProcAddress");
        return functionNames;
    }

    @Override
    public final long getFunctionAddress(final long library,
            final String functionName) {
        // Returns the WGL call's result unchanged, with no extra check on the address.
        return WGL.wglGetProcAddress(library, functionName);
    }

}
