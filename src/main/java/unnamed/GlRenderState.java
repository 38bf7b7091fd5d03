package unnamed;

/**
 * Interface for accessing OpenGL render state and configuration.
 */
public interface GlRenderState {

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
     * Every accessor from here through getUniform declares ThreadException, so callers must catch
     * or rethrow it. The boolean queries above declare no checked exception.
     */
    Channel getChannel() throws ThreadException;
    Channel getAuxChannel() throws ThreadException;
    Channel getBackChannel() throws ThreadException;
    Sampler getSampler() throws ThreadException;
    Program getProgram() throws ThreadException;
    Buffer getBuffer() throws ThreadException;
    Pipeline getPipeline() throws ThreadException;
    Attachment getAttachment() throws ThreadException;
    Surface getSurface() throws ThreadException;
    Canvas4 getCanvas() throws ThreadException;
    PixelRenderer getPixelRenderer() throws ThreadException;
    Framebuffer getFramebuffer() throws ThreadException;
    Viewport getViewport() throws ThreadException;
    Matrix getMatrix() throws ThreadException;
    Texture getTexture() throws ThreadException;
    RenderTarget getRenderTarget() throws ThreadException;
    Uniform getUniform() throws ThreadException;
    /**
     * getCriteria and getContext declare no checked exception, unlike the object getters just
     * above.
     */
    Criteria getCriteria();
    Context3 getContext();
    boolean isStereoEnabled();
    boolean isDoubleBuffered();
    int getMaxTextureSize();
    boolean isDebugEnabled();
    boolean isLocked();
    /**
     * This is one of the few state-changing methods here, and it can throw ThreadException.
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
    /**
     * This single-argument overload declares no checked exception, but the overloads below do.
     */
    Pointer getPointer(int type);
    Pointer getPointer(int type, int param) throws ThreadException;

    /**
     * nativeAddr and param2 are long, so they can hold a full 64-bit native address without
     * truncation.
     */
    Pointer getPointer(int param0, long nativeAddr, long param2, int param3) throws ThreadException;

    boolean isTwoSided();
    boolean isSeparate();
    int getErrorCode(int id);
    int getMaxClipPlanes();
    int getStencilBits();
    int getDepthBits();

}
