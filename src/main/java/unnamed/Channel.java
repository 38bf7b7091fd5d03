/*
 * Collects the OpenGL enum values as int constants and declares the GL calls that take them as
 * abstract methods, so rendering code can depend on this type while an implementing class supplies
 * the real binding. The constants are not grouped, so related values such as blend factors,
 * comparison functions or cube-map faces are scattered through the list. GL is a state machine, so
 * most calls act on whatever object is currently bound to a target and on the active texture unit.
 * Because of that, callers must bind before they configure, upload or draw.
 */
package unnamed;

/**
 * OpenGL entry points and enum values used for rendering.
 */
public interface Channel extends GlRenderState{
    int ONE_MINUS_SRC_COLOR = 769;
    int SCISSOR_TEST = 3089;
    int ONE_MINUS_DST_COLOR = 775;
    int RENDERBUFFER_SAMPLES = 36011;
    int FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT = 36055;
    int INVALID_FRAMEBUFFER_OPERATION = 1286;
    int DEPTH_TEST = 2929;
    int INVALID_OPERATION = 1282;
    int COMPRESSED_RGBA_S3TC_DXT3 = 33778;
    int RGB32F = 34837;
    int DYNAMIC_DRAW = 35048;
    int DEPTH_BITS = 3414;
    int UNKNOWN_CONTEXT_RESET = 33365;
    /**
     * STENCIL_BUFFER_BIT, DEPTH_BUFFER_BIT and COLOR_BUFFER_BIT are distinct single bits (1024,
     * 256, 16384), so they are OR-combined into one glClear mask; clearing colour and depth
     * together passes 16384 | 256 = 16640.
     */
    int STENCIL_BUFFER_BIT = 1024;
    int MAX_SAMPLES = 36183;
    int FRAMEBUFFER_ATTACHMENT_TEXTURE_CUBE_MAP_FACE = 36051;
    int FRONT_FACE = 2886;
    /**
     * TEXTURE0 through TEXTURE31 are consecutive, so unit n is TEXTURE0 + n; for example TEXTURE5
     * is 33984 + 5 = 33989, which lets code compute units in a loop instead of naming each
     * constant.
     */
    int TEXTURE0 = 33984;
    int TEXTURE4 = 33988;
    int TEXTURE3 = 33987;
    int TEXTURE2 = 33986;
    int TEXTURE1 = 33985;
    int TEXTURE8 = 33992;
    int TEXTURE7 = 33991;
    int TEXTURE6 = 33990;
    int TEXTURE5 = 33989;
    int TEXTURE9 = 33993;
    int COMPRESSED_RGBA_S3TC_DXT5 = 33779;
    int RGB5_A1 = 32855;
    int INCR = 7682;
    int DST_ALPHA = 0x0304;
    /**
     * The MAP_*_BIT values are the distinct powers of two 1 to 32, so they are OR-combined into
     * the access argument of glMapBufferRange; MAP_WRITE_BIT | MAP_INVALIDATE_RANGE_BIT, for
     * example, is 2 | 4 = 6.
     */
    int MAP_INVALIDATE_BUFFER_BIT = 8;
    int SRC_COLOR = 0x0300;
    int NOTEQUAL = 517;
    int CULL_FACE_MODE = 2885;
    int FASTEST = 4353;
    int R16F = 33325;
    int ALIASED_POINT_SIZE_RANGE = 33901;
    int SHORT = 5122;
    int FRAMEBUFFER_ATTACHMENT_TEXTURE_LEVEL = 36050;
    int ONE_MINUS_DST_ALPHA = 0x0305;
    int DST_COLOR = 0x0306;
    /**
     * The comparison functions run from NEVER 512 to ALWAYS 519 (NEVER, LESS, EQUAL, LEQUAL,
     * GREATER, NOTEQUAL, GEQUAL, ALWAYS) and are shared by glDepthFunc and glStencilFunc.
     */
    int LESS = 513;
    int ONE = 1;
    int SRGB = 35904;
    int RENDERBUFFER_STENCIL_SIZE = 36181;
    /**
     * The primitive modes for glDrawArrays and glDrawElements are the small values POINTS 0
     * through TRIANGLE_FAN 6.
     */
    int TRIANGLES = 4;
    int FIXED = 5132;
    int RGBA = 6408;
    /**
     * The four *_MIPMAP_* filters are valid only for TEXTURE_MIN_FILTER, and they read mip levels,
     * so a texture given one of them without a complete mip chain is incomplete under GL rules.
     */
    int NEAREST_MIPMAP_LINEAR = 9986;
    int EXTENSIONS = 7939;
    int FRAMEBUFFER_BINDING = 36006;
    int BYTE = 5120;
    int GENERATE_MIPMAP_HINT = 33170;
    int EQUAL = 514;
    int ONE_MINUS_SRC_ALPHA = 0x0303;
    int POLYGON_OFFSET_UNITS = 10752;
    int RGBA4 = 32854;
    int BLEND_EQUATION = 32777;
    int RGB16F = 34843;
    int SAMPLE_COVERAGE_INVERT = 32939;
    int MAP_INVALIDATE_RANGE_BIT = 4;
    int MAX_TEXTURE_MAX_ANISOTROPY = 34047;
    int FRAMEBUFFER_ATTACHMENT_OBJECT_TYPE = 36048;
    int VERSION = 7938;
    int IMPLEMENTATION_COLOR_READ_FORMAT = 35739;
    int UNSIGNED_SHORT_1_5_5_5_REV = 33638;
    int TEXTURE_MAG_FILTER = 10240;
    int DITHER = 0x0BD0;
    int FRAMEBUFFER_INCOMPLETE_DIMENSIONS = 36057;
    int INVALID_ENUM = 1280;
    int TEXTURE_CUBE_MAP = 34067;
    int ALWAYS = 519;
    int INVERT = 5386;
    int READ_FRAMEBUFFER_BINDING = 36010;
    int LUMINANCE = 6409;
    int BLEND_EQUATION_ALPHA = 34877;
    int DEPTH24_STENCIL8 = 35056;
    int MAP_FLUSH_EXPLICIT_BIT = 16;
    int FRAMEBUFFER_INCOMPLETE_MULTISAMPLE = 36182;
    int RG8 = 33323;
    int LINEAR_MIPMAP_NEAREST = 9985;
    int REPLACE = 7681;
    int LINE_LOOP = 2;
    int SRGB8_ALPHA8 = 35907;
    int MAX_TEXTURE_SIZE = 3379;
    int RENDERBUFFER_WIDTH = 36162;
    int NEVER = 512;
    /**
     * ZERO shares the value 0 with NONE, FALSE, NO_ERROR and POINTS, so a Java switch over these
     * values cannot use two of those names as case labels.
     */
    int ZERO = 0;
    int DEPTH_COMPONENT16 = 33189;
    int MAP_UNSYNCHRONIZED_BIT = 32;
    /**
     * DRAW_FRAMEBUFFER_BINDING has the same value as FRAMEBUFFER_BINDING (36006), so querying
     * either one returns the draw-framebuffer binding.
     */
    int DRAW_FRAMEBUFFER_BINDING = 36006;
    int PACK_ALIGNMENT = 3333;
    int RENDERBUFFER_INTERNAL_FORMAT = 36164;
    int STENCIL_INDEX1 = 36166;
    int BUFFER_MAPPED = 35004;
    int COLOR_CLEAR_VALUE = 3106;
    int RGBA16F = 34842;
    int RGBA8 = 32856;
    /**
     * BLEND_EQUATION_RGB shares 32777 with BLEND_EQUATION, so the two names query the same state
     * and cannot both appear as switch cases.
     */
    int BLEND_EQUATION_RGB = 32777;
    int UNSIGNED_BYTE = 5121;
    int RENDERBUFFER_BLUE_SIZE = 36178;
    int STENCIL_WRITEMASK = 2968;
    int LUMINANCE32F = 34840;
    int UNSIGNED_INT = 5125;
    int DEPTH_ATTACHMENT = 36096;
    int RGB10_A2 = 32857;
    int SAMPLE_COVERAGE_VALUE = 32938;
    int DRAW_FRAMEBUFFER = 36009;
    /**
     * TRUE shares the value 1 with ONE, LINES and MAP_READ_BIT, so which meaning applies depends
     * only on the parameter it is passed to.
     */
    int TRUE = 1;
    int LINE_STRIP = 3;
    int BLEND_SRC_RGB = 32969;
    int DEPTH_FUNC = 2932;
    int ELEMENT_ARRAY_BUFFER = 34963;
    int MAX_RENDERBUFFER_SIZE = 34024;
    int LINEAR = 9729;
    int SAMPLE_COVERAGE = 32928;
    int UNSIGNED_SHORT_5_6_5 = 33635;
    int BACK = 1029;
    int TEXTURE_BINDING_CUBE_MAP = 34068;
    int READ_FRAMEBUFFER = 36008;
    int SAMPLE_BUFFERS = 32936;
    int UNSIGNED_SHORT_4_4_4_4_REV = 33637;
    int RENDERBUFFER_ALPHA_SIZE = 36179;
    int UNSIGNED_SHORT = 5123;
    int COLOR_ATTACHMENT0 = 36064;
    int LUMINANCE_ALPHA16F = 34847;
    int LINEAR_MIPMAP_LINEAR = 9987;
    int TEXTURE_CUBE_MAP_NEGATIVE_X = 34070;
    int TEXTURE_CUBE_MAP_NEGATIVE_Z = 34074;
    int INCR_WRAP = 34055;
    int TEXTURE_CUBE_MAP_NEGATIVE_Y = 34072;
    int NEAREST_MIPMAP_NEAREST = 9984;
    int BLUE_BITS = 3412;
    int TEXTURE_MIN_FILTER = 10241;
    int RGB = 6407;
    int RG16F = 33327;
    int SRC_ALPHA = 0x0302;
    int MAX_CUBE_MAP_TEXTURE_SIZE = 34076;
    int RENDERBUFFER_BINDING = 36007;
    int RESET_NOTIFICATION_STRATEGY = 33366;
    int COLOR_BUFFER_BIT = 16384;
    int ALPHA32F = 34838;
    int POLYGON_OFFSET_FACTOR = 32824;
    int BGR = 32992;
    /**
     * KEEP, REPLACE, INCR, DECR, INVERT, INCR_WRAP, DECR_WRAP and ZERO are the actions glStencilOp
     * accepts for its fail, zfail and zpass arguments.
     */
    int KEEP = 7680;
    int BGRA = 32993;
    int COLOR_WRITEMASK = 3107;
    int MIRRORED_REPEAT = 33648;
    int ELEMENT_ARRAY_BUFFER_BINDING = 34965;
    int SCISSOR_BOX = 3088;
    /**
     * The cube-map faces run consecutively from POSITIVE_X 34069 to NEGATIVE_Z 34074 in the order
     * +X, -X, +Y, -Y, +Z, -Z, so face i is TEXTURE_CUBE_MAP_POSITIVE_X + i; for example, -Y is
     * 34069 + 3 = 34072.
     */
    int TEXTURE_CUBE_MAP_POSITIVE_X = 34069;
    int TEXTURE_CUBE_MAP_POSITIVE_Y = 34071;
    int TEXTURE_CUBE_MAP_POSITIVE_Z = 34073;
    int DECR = 7683;
    int FUNC_ADD = 32774;
    int LINES = 1;
    int ALPHA_BITS = 3413;
    int BLEND_SRC_ALPHA = 32971;
    int SRGB_ALPHA = 35906;
    int FRAMEBUFFER_SRGB = 36281;
    int UNSIGNED_SHORT_4_4_4_4 = 32819;
    int STENCIL_PASS_DEPTH_FAIL = 2965;
    int RENDERBUFFER_HEIGHT = 36163;
    int POLYGON_OFFSET_FILL = 32823;
    int LUMINANCE8_ALPHA8 = 32837;
    int RGB565 = 36194;
    int LINE_WIDTH = 2849;
    int UNSIGNED_SHORT_5_5_5_1 = 32820;
    int ALPHA8 = 32828;
    int CW = 2304;
    int LEQUAL = 515;
    int LUMINANCE8 = 32832;
    int GREEN_BITS = 3411;
    int RED_BITS = 3410;
    int RGB8 = 32849;
    int FALSE = 0;
    int STENCIL_VALUE_MASK = 2963;
    int TEXTURE_WRAP_S = 10242;
    int DEPTH_CLEAR_VALUE = 2931;
    int TEXTURE_WRAP_T = 10243;
    int TEXTURE_2D = 3553;
    int ACTIVE_TEXTURE = 34016;
    int INNOCENT_CONTEXT_RESET = 33364;
    int BUFFER_USAGE = 34661;
    int IMPLEMENTATION_COLOR_READ_TYPE = 35738;
    int NUM_COMPRESSED_TEXTURE_FORMATS = 34466;
    int MAP_WRITE_BIT = 2;
    int BUFFER_SIZE = 34660;
    int TRIANGLE_FAN = 6;
    int RENDERBUFFER_DEPTH_SIZE = 36180;
    int TEXTURE20 = 34004;
    int MAX_VIEWPORT_DIMS = 3386;
    int DECR_WRAP = 34056;
    int TEXTURE19 = 34003;
    int TEXTURE18 = 34002;
    int TEXTURE17 = 34001;
    int TEXTURE16 = 34000;
    int TEXTURE15 = 33999;
    int TEXTURE14 = 33998;
    int TEXTURE13 = 33997;
    int TEXTURE12 = 33996;
    int TEXTURE11 = 33995;
    int TEXTURE10 = 33994;
    int TEXTURE31 = 34015;
    int TEXTURE30 = 34014;
    int R8 = 33321;
    int ALPHA16F = 34844;
    int TEXTURE29 = 34013;
    int TEXTURE28 = 34012;
    int TEXTURE27 = 34011;
    int TEXTURE26 = 34010;
    int TEXTURE25 = 34009;
    int TEXTURE24 = 34008;
    int TEXTURE23 = 34007;
    int TEXTURE22 = 34006;
    int TEXTURE21 = 34005;
    int STENCIL_FAIL = 2964;
    int FRONT = 1028;
    int SUBPIXEL_BITS = 3408;
    int ARRAY_BUFFER_BINDING = 34964;
    /**
     * FRAMEBUFFER_COMPLETE is the success result of glCheckFramebufferStatus; every
     * FRAMEBUFFER_INCOMPLETE_* value and FRAMEBUFFER_UNSUPPORTED means drawing to that framebuffer
     * will fail.
     */
    int FRAMEBUFFER_COMPLETE = 36053;
    /**
     * VENDOR, RENDERER, VERSION and EXTENSIONS are the names glGetString accepts here.
     */
    int VENDOR = 7936;
    int ALIASED_LINE_WIDTH_RANGE = 33902;
    int CCW = 2305;
    int STENCIL_REF = 2967;
    int TEXTURE = 5890;
    int STENCIL_PASS_DEPTH_PASS = 2966;
    int FRONT_AND_BACK = 1032;
    int LUMINANCE_ALPHA32F = 34841;
    int LUMINANCE_ALPHA = 6410;
    int MAP_READ_BIT = 1;
    int FRAMEBUFFER = 36160;
    int ARRAY_BUFFER = 34962;
    int TEXTURE_IMMUTABLE_FORMAT = 37167;
    int OUT_OF_MEMORY = 1285;
    int NONE = 0;
    int ALPHA = 6406;
    int DONT_CARE = 4352;
    int COMPRESSED_RGB_S3TC_DXT1 = 33776;
    int LUMINANCE16F = 34846;
    int DEPTH_WRITEMASK = 2930;
    int FRAMEBUFFER_INCOMPLETE_ATTACHMENT = 36054;
    int FUNC_REVERSE_SUBTRACT = 32779;
    int REPEAT = 10497;
    int RENDERER = 7937;
    int STENCIL_INDEX8 = 36168;
    int STENCIL_TEST = 2960;
    int WRITE_ONLY = 35001;
    int STATIC_DRAW = 35044;
    int POINTS = 0;
    int DEPTH_COMPONENT32 = 33191;
    int DEPTH_RANGE = 2928;
    int FUNC_SUBTRACT = 32778;
    int FRAMEBUFFER_UNSUPPORTED = 36061;
    int SAMPLES = 32937;
    int TEXTURE_BINDING_2D = 32873;
    int DEPTH_COMPONENT24 = 33190;
    int STENCIL_BITS = 3415;
    int RENDERBUFFER_GREEN_SIZE = 36177;
    int BLEND_DST_RGB = 32968;
    int BLEND = 0x0BE2;
    /**
     * NO_RESET_NOTIFICATION and LOSE_CONTEXT_ON_RESET are values of RESET_NOTIFICATION_STRATEGY,
     * while GUILTY, INNOCENT and UNKNOWN_CONTEXT_RESET are the non-zero results of
     * glGetGraphicsResetStatus.
     */
    int NO_RESET_NOTIFICATION = 33377;
    int DEPTH_STENCIL = 34041;
    int BUFFER_ACCESS = 35003;
    int NEAREST = 9728;
    int RENDERBUFFER = 36161;
    int CULL_FACE = 2884;
    int GUILTY_CONTEXT_RESET = 33363;
    int VIEWPORT = 2978;
    int LOSE_CONTEXT_ON_RESET = 33362;
    int GREATER = 516;
    int FRAMEBUFFER_ATTACHMENT_OBJECT_NAME = 36049;
    int STENCIL_INDEX4 = 36167;
    int DEPTH_BUFFER_BIT = 256;
    int RENDERBUFFER_RED_SIZE = 36176;
    int SRC_ALPHA_SATURATE = 0x0308;
    /**
     * UNPACK_ALIGNMENT and PACK_ALIGNMENT round each pixel row up to a multiple of the set value;
     * the GL default is 4, so a 3-pixel RGB UNSIGNED_BYTE row of 9 bytes is read or written as 12
     * unless the alignment is set to 1.
     */
    int UNPACK_ALIGNMENT = 3317;
    int LUMINANCE4_ALPHA4 = 32835;
    int RG32F = 33328;
    int R32F = 33326;
    int SAMPLE_ALPHA_TO_COVERAGE = 32926;
    int TRIANGLE_STRIP = 5;
    /**
     * UNSIGNED_INT_24_8 is the pixel type paired with the DEPTH_STENCIL format, packing 24 depth
     * bits and 8 stencil bits into one 32-bit word.
     */
    int UNSIGNED_INT_24_8 = 34042;
    int TEXTURE_MAX_ANISOTROPY = 34046;
    int STENCIL_CLEAR_VALUE = 2961;
    int COMPRESSED_RGBA_S3TC_DXT1 = 33777;
    int NO_ERROR = 0;
    int CLAMP_TO_EDGE = 33071;
    int BLEND_DST_ALPHA = 32970;
    int RGB10 = 32850;
    int BGRA8 = 37793;
    int FLOAT = 5126;
    int RGBA32F = 34836;
    int STENCIL_ATTACHMENT = 36128;
    int INVALID_VALUE = 1281;
    int BUFFER_MAP_POINTER = 35005;
    int GEQUAL = 518;
    int NICEST = 4354;
    int STENCIL_FUNC = 2962;
    int COMPRESSED_TEXTURE_FORMATS = 34467;
    /**
     * The logic ops run from CLEAR 5376 to SET 5391, sixteen values, and take effect only while
     * COLOR_LOGIC_OP is enabled.
     */
    int AND = 5377;
    int AND_INVERTED = 5380;
    int AND_REVERSE = 5378;
    int BLEND_DST = 3040;
    int BLEND_SRC = 3041;
    int CLEAR = 5376;
    int COLOR_LOGIC_OP = 3058;
    int COPY = 5379;
    int COPY_INVERTED = 5388;
    int EQUIV = 5385;
    int LINE_SMOOTH = 2848;
    int LINE_SMOOTH_HINT = 3154;
    int LOGIC_OP_MODE = 3056;
    int MULTISAMPLE = 32925;
    int NAND = 5390;
    int NOOP = 5381;
    int NOR = 5384;
    int OR = 5383;
    int OR_INVERTED = 5389;
    int OR_REVERSE = 5387;
    int POINT_FADE_THRESHOLD_SIZE = 33064;
    int POINT_SIZE = 2833;
    int SAMPLE_ALPHA_TO_ONE = 32927;
    int SET = 5391;
    int LINE_WIDTH_RANGE = 2850;
    int POINT_SIZE_RANGE = 2834;
    int XOR = 5382;
    int HALF_FLOAT = 5131;
    int FRAMEBUFFER_INCOMPLETE_FORMATS = 36058;
    int UNSIGNED_INT_10F_11F_11F_REV = 35899;

    /**
     * glActiveTexture selects the unit that later glBindTexture and glTexParameter* calls act on,
     * so it must come before them.
     */
    void glActiveTexture(int texture);
    void glBindBuffer(int target, int buffer);
    void glBindFramebuffer(int target, int framebuffer);
    void glBindRenderbuffer(int target, int renderbuffer);
    void glBindTexture(int target, int texture);
    void glBlendEquation(int mode);
    void glBlendEquationSeparate(int modeRGB, int modeAlpha);
    void glBlendFunc(int sfactor, int dfactor);
    void glBlendFuncSeparate(int srcRGB, int dstRGB, int srcAlpha, int
            dstAlpha);
    /**
     * The size is in bytes and replaces the whole store of the buffer bound to target; 100 floats
     * need 400. A null data allocates the store without filling it.
     */
    void glBufferData(int target, long size, java.nio.Buffer data, int usage);
    /**
     * The offset + size range must lie inside the store set by glBufferData, or GL raises
     * INVALID_VALUE and writes nothing.
     */
    void glBufferSubData(int target, long offset, long size, java.nio.Buffer data);
    /**
     * Returns FRAMEBUFFER_COMPLETE or one of the incomplete codes for the framebuffer bound to
     * target, and should be checked after changing attachments and before drawing.
     */
    int glCheckFramebufferStatus(int target);
    /**
     * Clears only the buffers whose bits are in mask. It uses the current clear colour, depth and
     * stencil values, and honours the colour, depth and stencil write masks and the scissor test.
     */
    void glClear(int mask);
    void glClearColor(float red, float green, float blue, float alpha);
    void glClearDepthf(float depth);
    void glClearStencil(int s);
    void glColorMask(boolean red, boolean green, boolean blue, boolean alpha);
    /**
     * The imageSize is the exact byte count of the compressed data. S3TC stores 4x4 blocks of 8
     * bytes for DXT1 and 16 bytes for DXT3 and DXT5, so a 64x64 DXT5 image is 16 * 16 * 16 = 4096
     * bytes.
     */
    void glCompressedTexImage2D(int target, int level, int internalformat,
                                int width, int height, int border, int imageSize, java.nio.Buffer
                                        data);
    /**
     * Overloads taking a long offset read from the buffer bound as the pixel unpack buffer,
     * treating offset as a byte offset into it instead of as client memory.
     */
    void glCompressedTexImage2D(int target, int level, int internalformat,
                                int width, int height, int border, int imageSize, long offset);
    void glCompressedTexSubImage2D(int target, int level, int xoffset, int
            yoffset, int width, int height, int format, int imageSize, java.nio.Buffer data);
    void glCompressedTexSubImage2D(int target, int level, int xoffset, int
            yoffset, int width, int height, int format, int imageSize, long offset);
    void glCopyTexImage2D(int target, int level, int internalformat, int x,
                          int y, int width, int height, int border);
    void glCopyTexSubImage2D(int target, int level, int xoffset, int yoffset,
                             int x, int y, int width, int height);
    void glCullFace(int mode);
    /**
     * Writes n fresh names into the output. A name becomes a real buffer object only when first
     * bound with glBindBuffer.
     */
    void glGenBuffers(int n, java.nio.IntBuffer buffers);
    void glGenBuffers(int n, int[] buffers, int offset);
    void glDeleteBuffers(int n, java.nio.IntBuffer buffers);
    void glDeleteBuffers(int n, int[] buffers, int offset);
    void glGenFramebuffers(int n, java.nio.IntBuffer framebuffers);
    void glGenRenderbuffers(int n, int[] renderbuffers, int offset);
    void glGenRenderbuffers(int n, java.nio.IntBuffer renderbuffers);
    void glDeleteFramebuffers(int n, int[] framebuffers, int offset);
    void glDepthFunc(int func);
    void glDepthMask(boolean flag);
    void glDepthRangef(float n, float f);
    void glDisable(int cap);
    void glDrawArrays(int mode, int first, int count);
    /**
     * Indices come from the bound ELEMENT_ARRAY_BUFFER, and indices is a byte offset into it;
     * starting at index 6 with UNSIGNED_SHORT passes 6 * 2 = 12.
     */
    void glDrawElements(int mode, int count, int type, long indices);
    void glEnable(int cap);
    void glFinish();
    void glFlush();
    void glFramebufferRenderbuffer(int target, int attachment, int
            renderbuffertarget, int renderbuffer);
    void glFramebufferTexture2D(int target, int attachment, int textarget,
                                int texture, int level);
    void glFrontFace(int mode);
    void glGenSamplers(int n, java.nio.IntBuffer samplers);
    void glGenSamplers(int n, int[] samplers, int offset);
    void glGenerateMipmap(int target);
    void glDeleteSamplers(int n, java.nio.IntBuffer samplers);
    void glDeleteSamplers(int n, int[] samplers, int offset);
    void glGenTextures(int n, java.nio.IntBuffer textures);
    void glGenTextures(int n, int[] textures, int offset);
    void glDeleteTextures(int n, java.nio.IntBuffer textures);
    void glDeleteTextures(int n, int[] textures, int offset);
    void glGetBooleanv(int pname, java.nio.ByteBuffer data);
    void glGetBooleanv(int pname, byte[] data, int offset);
    void glGetBufferParameteriv(int target, int pname,
                                java.nio.IntBuffer params);
    void glGetBufferParameteriv(int target, int pname, int[] params, int
            offset);
    /**
     * Each call returns and clears one recorded error flag, so callers loop until NO_ERROR to
     * drain every pending error.
     */
    int glGetError();
    void glGetFloatv(int pname, java.nio.FloatBuffer data);
    void glGetFramebufferAttachmentParameteriv(int target, int attachment,
                                               int pname, java.nio.IntBuffer params);
    void glGetFramebufferAttachmentParameteriv(int target, int attachment,
                                               int pname, int[] params, int offset);
    void glGetFloatv(int pname, float[] data, int offset);
    void glGetIntegerv(int pname, java.nio.IntBuffer data);
    void glGetIntegerv(int pname, int[] data, int offset);
    void glGetRenderbufferParameteriv(int target, int pname,
                                      java.nio.IntBuffer params);
    void glGetRenderbufferParameteriv(int target, int pname, int[] params, int
            offset);
    String glGetString(int name);
    void glGetTexParameterfv(int target, int pname,
                             java.nio.FloatBuffer params);
    void glGetTexParameterfv(int target, int pname, float[] params, int
            offset);
    void glGetTexParameteriv(int target, int pname, java.nio.IntBuffer params);
    void glGetTexParameteriv(int target, int pname, int[] params, int offset);
    void glHint(int target, int mode);
    boolean glIsBuffer(int buffer);
    boolean glIsEnabled(int cap);
    boolean glIsFramebuffer(int framebuffer);
    boolean glIsRenderbuffer(int renderbuffer);
    boolean glIsTexture(int texture);
    void glLineWidth(float width);
    /**
     * Sets PACK_ALIGNMENT or UNPACK_ALIGNMENT before glReadPixels or glTexImage2D and their
     * sub-image forms, which changes how row padding is computed.
     */
    void glPixelStorei(int pname, int param);
    void glPolygonOffset(float factor, float units);
    /**
     * Reads from the framebuffer bound for reading; the caller's buffer must hold every padded row
     * that PACK_ALIGNMENT implies.
     */
    void glReadPixels(int x, int y, int width, int height, int format, int
            type, java.nio.Buffer pixels);
    void glReadPixels(int x, int y, int width, int height, int format, int
            type, long offset);
    void glRenderbufferStorage(int target, int internalformat, int width,
                               int height);
    void glSampleCoverage(float value, boolean invert);
    /**
     * The rectangle clips drawing and glClear only while SCISSOR_TEST is enabled.
     */
    void glScissor(int x, int y, int width, int height);
    void glStencilFunc(int func, int ref, int mask);
    void glStencilMask(int mask);
    void glStencilOp(int fail, int zfail, int zpass);
    void glTexImage2D(int target, int level, int internalformat, int width,
                      int height, int border, int format, int type, java.nio.Buffer pixels);
    void glTexImage2D(int target, int level, int internalformat, int width,
                      int height, int border, int format, int type, long offset);
    void glTexParameterf(int target, int pname, float param);
    void glTexParameterfv(int target, int pname, java.nio.FloatBuffer params);
    void glTexParameterfv(int target, int pname, float[] params, int offset);
    /**
     * Applies to the texture bound to target on the active unit, so the texture must be bound
     * first.
     */
    void glTexParameteri(int target, int pname, int param);
    void glTexParameteriv(int target, int pname, java.nio.IntBuffer params);
    void glTexParameteriv(int target, int pname, int[] params, int offset);
    void glTexSubImage2D(int target, int level, int xoffset, int yoffset, int
            width, int height, int format, int type, java.nio.Buffer pixels);
    void glTexSubImage2D(int target, int level, int xoffset, int yoffset, int
            width, int height, int format, int type, long offset);
    void glViewport(int x, int y, int width, int height);
    void glTexStorage1D(int target, int levels, int internalformat, int width);
    /**
     * Allocates immutable storage, and later glTexImage2D calls on that texture fail with
     * INVALID_OPERATION. A full mip chain for 256x256 is log2(256) + 1 = 9 levels.
     */
    void glTexStorage2D(int target, int levels, int internalformat, int width,
                        int height);
    void glTexStorage3D(int target, int levels, int internalformat, int width,
                        int height, int depth);
    /**
     * Unlike glTexStorage2D, the EXT forms take the texture name directly, so no binding is
     * changed.
     */
    void glTextureStorage1DEXT(int texture, int target, int levels,
                               int internalformat, int width);
    void glTextureStorage2DEXT(int texture, int target, int levels,
                               int internalformat, int width, int height);
    void glTextureStorage3DEXT(int texture, int target, int levels,
                               int internalformat, int width, int height, int depth);
    /**
     * The returned buffer is usable only until glUnmapBuffer on the same target, and the buffer
     * object cannot be used for drawing while it is mapped.
     */
    java.nio.ByteBuffer glMapBuffer(int target, int access);
    /**
     * A false result means the store contents became undefined while mapped, and the data must be
     * uploaded again.
     */
    boolean glUnmapBuffer(int target);
    /**
     * samples must not exceed the MAX_SAMPLES limit, or GL raises INVALID_VALUE.
     */
    void glRenderbufferStorageMultisample(int target, int samples,
                                          int internalformat, int width, int height);
    /**
     * The access bits decide the behaviour: adding MAP_INVALIDATE_RANGE_BIT discards the range's
     * old contents, and MAP_UNSYNCHRONIZED_BIT skips waiting for pending GL use of the buffer.
     */
    java.nio.ByteBuffer glMapBufferRange(int target, long offset, long length,
                                         int access);
    /**
     * Valid only for a range mapped with MAP_FLUSH_EXPLICIT_BIT. The offset is relative to the
     * start of the mapped range, not the whole buffer.
     */
    void glFlushMappedBufferRange(int target, long offset, long length);
    /**
     * Returns NO_ERROR while the context is intact. Any reset status means the context and its
     * objects must be recreated.
     */
    int glGetGraphicsResetStatus();
    void glTexImage1D(int target, int level, int internalformat, int width,
                      int border, int format, int type, java.nio.Buffer pixels);
    /**
     * Queries per-level values such as width and height of mip level level of the texture bound to
     * target.
     */
    void glGetTexLevelParameterfv(int target, int level, int pname,
                                  java.nio.FloatBuffer params);
    void glGetTexLevelParameterfv(int target, int level, int pname,
                                  float[] params, int offset);
    void glGetTexLevelParameteriv(int target, int level, int pname,
                                  java.nio.IntBuffer params);
    void glGetTexLevelParameteriv(int target, int level, int pname,
                                  int[] params, int offset);
}
