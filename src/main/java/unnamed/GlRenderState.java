/*
 * Declares a contract for reading OpenGL render state: boolean capability flags, accessors that
 * hand out the rendering functions typed as various JOGL GL interfaces, numeric limits, and lookup
 * of extensions, functions and named objects. Only the accessors, setMatrixMode and the two longer
 * getPointer overloads declare ThreadException, so callers must handle that checked exception
 * there. The flag, limit and lookup queries declare none. The interface holds no state and fixes
 * no order of calls.
 */
package unnamed;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.GL2ES1;
import com.jogamp.opengl.GL2ES2;
import com.jogamp.opengl.GL2ES3;
import com.jogamp.opengl.GL2GL3;
import com.jogamp.opengl.GL3;
import com.jogamp.opengl.GL3ES3;
import com.jogamp.opengl.GL3bc;
import com.jogamp.opengl.GL4;
import com.jogamp.opengl.GL4bc;
import com.jogamp.opengl.GLBufferStorage;
import com.jogamp.opengl.GLProfile;

/**
 * Interface for accessing OpenGL render state and configuration.
 */
public interface GlRenderState {

    /**
     * Every flag query returns a plain boolean and declares no checked exception, so callers can
     * poll these freely without a try block.
     */
    boolean isDepthTestEnabled();
    boolean isBlendEnabled();
    boolean isCullFaceEnabled();
    boolean isScissorEnabled();
    boolean isStencilEnabled();
    boolean isDitherEnabled();
    boolean isLightingEnabled();
    boolean isFogEnabled();
    boolean isTextureEnabled();
    boolean isAlphaTestEnabled();
    boolean isColorMaskEnabled();
    boolean isDepthMaskEnabled();
    boolean isPolygonOffsetEnabled();
    boolean isLineSmoothEnabled();
    boolean isPointSmoothEnabled();
    boolean isNormalizeEnabled();
    boolean isMultisampleEnabled();
    boolean isRescaleEnabled();
    boolean isSampleAlphaEnabled();
    boolean isSampleCoverageEnabled();
    boolean isColorLogicOpEnabled();
    boolean isAutoNormalEnabled();
    boolean isVertexArrayEnabled();
    boolean isClipPlaneEnabled();
    /**
     * From here through getUniform, each accessor declares ThreadException, while getCriteria and
     * getContext below do not.
     */
    Channel getChannel() throws ThreadException;
    Channel getAuxChannel() throws ThreadException;
    Channel getBackChannel() throws ThreadException;
    /**
     * Pick an accessor by its return type, since names such as getSampler do not indicate the GL
     * interface returned, here GL4bc.
     */
    GL4bc getSampler() throws ThreadException;
    GL4 getProgram() throws ThreadException;
    GL3bc getBuffer() throws ThreadException;
    GL3 getPipeline() throws ThreadException;
    GL2 getAttachment() throws ThreadException;
    GLFunctions getSurface() throws ThreadException;
    Canvas4 getCanvas() throws ThreadException;
    PixelRenderer getPixelRenderer() throws ThreadException;
    GL2ES1 getFramebuffer() throws ThreadException;
    GL2ES2 getViewport() throws ThreadException;
    GL2ES3 getMatrix() throws ThreadException;
    GL3ES3 getTexture() throws ThreadException;
    RenderTarget getRenderTarget() throws ThreadException;
    GL2GL3 getUniform() throws ThreadException;
    GLProfile getCriteria();
    Context3 getContext();
    boolean isStereoEnabled();
    boolean isDoubleBuffered();
    int getMaxTextureSize();
    boolean isDebugEnabled();
    boolean isLocked();
    /**
     * Unlike glClearDepth and glDepthRange below, this state change declares ThreadException.
     */
    void setMatrixMode(int mode) throws ThreadException;
    int getMaxLights();
    Object getHandle();
    boolean isExtensionSupported(String extension);
    boolean isFunctionAvailable(String function);
    Object lookup(String name);

    void glClearDepth(double depth);
    void glDepthRange(double nearVal, double farVal);

    int getIntegerValue(int pname);
    GLBufferStorage getPointer(int type);
    /**
     * The one-int overload declares no exception, but this and the four-argument form declare
     * ThreadException; nativeAddr is a long, so it fits a 64-bit address.
     */
    GLBufferStorage getPointer(int type, int param) throws ThreadException;

    GLBufferStorage getPointer(int param0, long nativeAddr, long param2, int param3) throws ThreadException;

    boolean isTwoSided();
    boolean isSeparate();
    int getErrorCode(int id);
    /**
     * Limits and bit counts come back as plain ints with no checked exception declared.
     */
    int getMaxClipPlanes();
    int getStencilBits();
    int getDepthBits();

}
