/*
 * Declares, as a Java interface, the OpenGL ES 1.x fixed-point and float entry points and a set of
 * OES, EXT, IMG, APPLE and QCOM extension calls, along with the enum and bitmask values those
 * calls accept. The constants are plain int values, plus one long, that callers pass straight into
 * the matching methods. Most calls that read or write arrays come in two overloads: one uses an
 * NIO buffer and one takes a Java array plus the index to start from. Several extension calls
 * depend on state set by an earlier call, such as a bound framebuffer, a selected palette matrix
 * or an open tiling region.
 */
package unnamed;

import com.jogamp.common.nio.PointerBuffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

/**
 * This interface gathers the OpenGL ES 1.x fixed-point entry points and several vendor extensions
 * on top of GlRenderState. The constants are unordered, so look them up by name. Extension functions
 * should only be called when the matching extension is present.
 */
public interface GLFunctions extends GlRenderState {

    /**
     * Query name for the largest sample count that glRenderbufferStorageMultisampleEXT and
     * glFramebufferTexture2DMultisampleEXT accept; a larger samples argument is rejected by the
     * driver.
     */
    public static final int GL_MAX_SAMPLES                    = 0x8D57;
    /**
     * Used as the pname of glTexGen* with GL_TEXTURE_GEN_STR_OES as coord and GL_NORMAL_MAP_OES or
     * GL_REFLECTION_MAP_OES as param; all three values together select cube-map texture coordinate
     * generation.
     */
    public static final int GL_TEXTURE_GEN_MODE               = 0x2500;
    /**
     * Belongs to the run of QCOM texture query names from 0x8BD2 (GL_TEXTURE_WIDTH_QCOM) to 0x8BDB
     * (GL_TEXTURE_OBJECT_VALID_QCOM), which is spread across this list rather than kept together.
     */
    public static final int GL_TEXTURE_FORMAT_QCOM            = 0x8BD6;
    public static final int GL_WEIGHT_ARRAY_OES               = 0x86AD;
    public static final int GL_NORMAL_MAP_OES                 = 0x8511;
    public static final int GL_POINT_SIZE_ARRAY_POINTER_OES   = 0x898C;
    public static final int GL_POINT_SIZE_ARRAY_BUFFER_BINDING_OES = 0x8B9F;
    /**
     * Texture target for textures backed by an EGL image, passed to glEGLImageTargetTexture2DOES;
     * GL_TEXTURE_BINDING_EXTERNAL_OES queries the texture currently bound to it.
     */
    public static final int GL_TEXTURE_EXTERNAL_OES           = 0x8D65;
    public static final int GL_MAX_VERTEX_UNITS_OES           = 0x86A4;
    public static final int GL_RENDERBUFFER_SAMPLES_IMG       = 0x9133;
    /**
     * Multisample tiling bits fill the top byte of the mask: BIT0 is 0x01000000 and each following
     * bit doubles the value, so BIT3 is 0x08000000.
     */
    public static final int GL_MULTISAMPLE_BUFFER_BIT3_QCOM   = 0x08000000;
    public static final int GL_COMPRESSED_RGB_PVRTC_2BPPV1_IMG = 0x8C01;
    /**
     * Stencil tiling bits fill the third byte, from 0x00010000 for BIT0 to 0x00800000 for BIT7, so
     * bit n equals GL_STENCIL_BUFFER_BIT0_QCOM << n.
     */
    public static final int GL_STENCIL_BUFFER_BIT3_QCOM       = 0x00080000;
    public static final int GL_COMPRESSED_RGBA_PVRTC_2BPPV1_IMG = 0x8C03;
    public static final int GL_CURRENT_PALETTE_MATRIX_OES     = 0x8843;
    public static final int GL_MATRIX_INDEX_ARRAY_POINTER_OES = 0x8849;
    /**
     * Clip plane names run consecutively from 0x3000 to 0x3005, so plane i is GL_CLIP_PLANE0 + i;
     * for example plane 3 gives 0x3003.
     */
    public static final int GL_CLIP_PLANE5                    = 0x3005;
    public static final int GL_STENCIL_BUFFER_BIT2_QCOM       = 0x00040000;
    public static final int GL_WEIGHT_ARRAY_BUFFER_BINDING_OES = 0x889E;
    /**
     * This is the only long in the list, while glStartTilingQCOM and glEndTilingQCOM take an int
     * mask, so it needs an (int) cast before it is OR-ed in; the cast gives Integer.MIN_VALUE,
     * which has the same single top bit.
     */
    public static final long GL_MULTISAMPLE_BUFFER_BIT7_QCOM  = 0x80000000L;
    /**
     * Depth tiling bits fill the second byte, from 0x00000100 for BIT0 to 0x00008000 for BIT7.
     */
    public static final int GL_DEPTH_BUFFER_BIT6_QCOM         = 0x00004000;
    /**
     * Color tiling bits fill the low byte, from 0x00000001 for BIT0 to 0x00000080 for BIT7;
     * keeping color 0 and depth 0 gives the mask 0x00000001 | 0x00000100 = 0x00000101.
     */
    public static final int GL_COLOR_BUFFER_BIT7_QCOM         = 0x00000080;
    public static final int GL_TEXTURE_TYPE_QCOM              = 0x8BD7;
    public static final int GL_TEXTURE_IMAGE_VALID_QCOM       = 0x8BD8;
    public static final int GL_COLOR_BUFFER_BIT6_QCOM         = 0x00000040;
    public static final int GL_DEPTH_BUFFER_BIT5_QCOM         = 0x00002000;
    public static final int GL_STATE_RESTORE                  = 0x8BDC;
    public static final int GL_REFLECTION_MAP_OES             = 0x8512;
    /**
     * Query name that returns the vertex array object last bound with glBindVertexArrayOES, or
     * zero when none is bound.
     */
    public static final int GL_VERTEX_ARRAY_BINDING_OES       = 0x85B5;
    public static final int GL_COLOR_BUFFER_BIT0_QCOM         = 0x00000001;
    public static final int GL_DEPTH_BUFFER_BIT3_QCOM         = 0x00000800;
    /**
     * Query name whose result is an exclusive upper bound for the index passed to
     * glCurrentPaletteMatrixOES.
     */
    public static final int GL_MAX_PALETTE_MATRICES_OES       = 0x8842;
    public static final int GL_TEXTURE_GEN_STR_OES            = 0x8D60;
    public static final int GL_COLOR_BUFFER_BIT2_QCOM         = 0x00000004;
    public static final int GL_DEPTH_BUFFER_BIT1_QCOM         = 0x00000200;
    public static final int GL_MULTISAMPLE_BUFFER_BIT2_QCOM   = 0x04000000;
    public static final int GL_MULTISAMPLE_BUFFER_BIT4_QCOM   = 0x10000000;
    public static final int GL_TEXTURE_WIDTH_QCOM             = 0x8BD2;
    public static final int GL_ATC_RGBA_INTERPOLATED_ALPHA_AMD = 0x87EE;
    public static final int GL_COLOR_BUFFER_BIT4_QCOM         = 0x00000010;
    public static final int GL_ATC_RGBA_EXPLICIT_ALPHA_AMD    = 0x8C93;
    public static final int GL_CLIP_PLANE4                    = 0x3004;
    public static final int GL_DEPTH_EXT                      = 0x1801;
    public static final int GL_DOT3_RGBA                      = 0x86AF;
    public static final int GL_MULTISAMPLE_BUFFER_BIT6_QCOM   = 0x40000000;
    public static final int GL_FACTOR_ALPHA_MODULATE_IMG      = 0x8C07;
    public static final int GL_MATRIX_INDEX_ARRAY_STRIDE_OES  = 0x8848;
    public static final int GL_TEXTURE_HEIGHT_QCOM            = 0x8BD3;
    public static final int GL_STENCIL_BUFFER_BIT7_QCOM       = 0x00800000;
    public static final int GL_FRAMEBUFFER_INCOMPLETE_MULTISAMPLE_IMG = 0x9134;
    /**
     * Query name for the number of clip planes, so valid planes are GL_CLIP_PLANE0 through
     * GL_CLIP_PLANE0 + count - 1.
     */
    public static final int GL_MAX_CLIP_PLANES                = 0x0D32;
    public static final int GL_COLOR_EXT                      = 0x1800;
    public static final int GL_CLIP_PLANE3                    = 0x3003;
    public static final int GL_ADD_BLEND_IMG                  = 0x8C09;
    public static final int GL_POINT_SIZE_ARRAY_OES           = 0x8B9C;
    public static final int GL_STENCIL_BUFFER_BIT5_QCOM       = 0x00200000;
    public static final int GL_ETC1_RGB8_OES                  = 0x8D64;
    public static final int GL_TEXTURE_MAX_LEVEL              = 0x813D;
    public static final int GL_UNSIGNED_SHORT_4_4_4_4_REV     = 0x8365;
    public static final int GL_TEXTURE_TARGET_QCOM            = 0x8BDA;
    public static final int GL_TEXTURE_ALPHA_MODULATE_IMG     = 0x8C06;
    public static final int GL_STENCIL_BUFFER_BIT0_QCOM       = 0x00010000;
    /**
     * With the three FLOAT_AS_INT_BITS names, an integer query returns the matrix's 16 floats as
     * raw bit patterns; read them with Float.intBitsToFloat, not a cast, because 1.0f comes back
     * as 0x3F800000.
     */
    public static final int GL_TEXTURE_MATRIX_FLOAT_AS_INT_BITS_OES = 0x898F;
    public static final int GL_3DC_X_AMD                      = 0x87F9;
    public static final int GL_REQUIRED_TEXTURE_IMAGE_UNITS_OES = 0x8D68;
    public static final int GL_PERFMON_GLOBAL_MODE_QCOM       = 0x8FA0;
    public static final int GL_BGRA                           = 0x80E1;
    public static final int GL_CLIP_PLANE2                    = 0x3002;
    public static final int GL_TEXTURE_INTERNAL_FORMAT_QCOM   = 0x8BD5;
    public static final int GL_TEXTURE_DEPTH_QCOM             = 0x8BD4;
    public static final int GL_COLOR_BUFFER_BIT1_QCOM         = 0x00000002;
    public static final int GL_DEPTH_BUFFER_BIT0_QCOM         = 0x00000100;
    public static final int GL_STENCIL_BUFFER_BIT1_QCOM       = 0x00020000;
    public static final int GL_STENCIL_EXT                    = 0x1802;
    public static final int GL_COLOR_BUFFER_BIT5_QCOM         = 0x00000020;
    public static final int GL_DEPTH_BUFFER_BIT4_QCOM         = 0x00001000;
    public static final int GL_COMPRESSED_RGB_PVRTC_4BPPV1_IMG = 0x8C00;
    public static final int GL_TEXTURE_SAMPLES_IMG            = 0x9136;
    public static final int GL_ATC_RGB_AMD                    = 0x8C92;
    public static final int GL_MODULATE_COLOR_IMG             = 0x8C04;
    public static final int GL_MATRIX_PALETTE_OES             = 0x8840;
    public static final int GL_FRAMEBUFFER_ATTACHMENT_TEXTURE_SAMPLES_EXT = 0x8D6C;
    /**
     * Framebuffer status reported when attachments have different sample counts;
     * GL_FRAMEBUFFER_INCOMPLETE_MULTISAMPLE_IMG is the IMG form of the same status.
     */
    public static final int GL_FRAMEBUFFER_INCOMPLETE_MULTISAMPLE = 0x8D56;
    public static final int GL_POINT_SIZE_ARRAY_TYPE_OES      = 0x898A;
    public static final int GL_STENCIL_BUFFER_BIT4_QCOM       = 0x00100000;
    public static final int GL_MAX_SAMPLES_IMG                = 0x9135;
    public static final int GL_3DC_XY_AMD                     = 0x87FA;
    public static final int GL_TEXTURE_NUM_LEVELS_QCOM        = 0x8BD9;
    public static final int GL_MULTISAMPLE_BUFFER_BIT1_QCOM   = 0x02000000;
    public static final int GL_WRITEONLY_RENDERING_QCOM       = 0x8823;
    public static final int GL_CLIP_PLANE1                    = 0x3001;
    public static final int GL_PROJECTION_MATRIX_FLOAT_AS_INT_BITS_OES = 0x898E;
    public static final int GL_TEXTURE_BINDING_EXTERNAL_OES   = 0x8D67;
    public static final int GL_MATRIX_INDEX_ARRAY_OES         = 0x8844;
    /**
     * Texture parameter holding four ints (u, v, width, height) that choose the texel region
     * glDrawTex*OES draws.
     */
    public static final int GL_TEXTURE_CROP_RECT_OES          = 0x8B9D;
    public static final int GL_POINT_SIZE_ARRAY_STRIDE_OES    = 0x898B;
    public static final int GL_MODELVIEW_MATRIX_FLOAT_AS_INT_BITS_OES = 0x898D;
    public static final int GL_MATRIX_INDEX_ARRAY_TYPE_OES    = 0x8847;
    public static final int GL_WEIGHT_ARRAY_POINTER_OES       = 0x86AC;
    public static final int GL_MULTISAMPLE_BUFFER_BIT0_QCOM   = 0x01000000;
    public static final int GL_MATRIX_INDEX_ARRAY_SIZE_OES    = 0x8846;
    public static final int GL_CLIP_PLANE0                    = 0x3000;
    public static final int GL_MATRIX_INDEX_ARRAY_BUFFER_BINDING_OES = 0x8B9E;
    public static final int GL_COMPRESSED_RGBA_PVRTC_4BPPV1_IMG = 0x8C02;
    public static final int GL_FRAGMENT_ALPHA_MODULATE_IMG    = 0x8C08;
    public static final int GL_WEIGHT_ARRAY_STRIDE_OES        = 0x86AA;
    public static final int GL_DEPTH_BUFFER_BIT7_QCOM         = 0x00008000;
    public static final int GL_STENCIL_BUFFER_BIT6_QCOM       = 0x00400000;
    public static final int GL_MULTISAMPLE_BUFFER_BIT5_QCOM   = 0x20000000;
    public static final int GL_WEIGHT_ARRAY_TYPE_OES          = 0x86A9;
    public static final int GL_RENDERBUFFER_SAMPLES           = 0x8CAB;
    public static final int GL_RECIP_ADD_SIGNED_ALPHA_IMG     = 0x8C05;
    public static final int GL_TEXTURE_OBJECT_VALID_QCOM      = 0x8BDB;
    public static final int GL_WEIGHT_ARRAY_SIZE_OES          = 0x86AB;
    public static final int GL_COLOR_BUFFER_BIT3_QCOM         = 0x00000008;
    public static final int GL_DEPTH_BUFFER_BIT2_QCOM         = 0x00000400;

    /**
     * The plane is GL_CLIP_PLANE0 + i, and the equation holds four coefficients, read from the
     * buffer's position or from equation[equation_offset] to equation[equation_offset + 3].
     */
    public  void glClipPlanef(int plane, FloatBuffer equation);
    public  void glClipPlanef(int plane, float[] equation, int equation_offset);
    /**
     * Writes the same four coefficients back, so the buffer or the array after equation_offset
     * needs room for four floats.
     */
    public  void glGetClipPlanef(int plane, FloatBuffer equation);
    public  void glGetClipPlanef(int plane, float[] equation, int equation_offset);
    /**
     * Methods ending in x take GLfixed values in 16.16 form, so 1.0 is 0x10000 (65536) and 0.5 is
     * 32768; glAlphaFuncx(func, 32768) compares against 0.5.
     */
    public  void glAlphaFuncx(int func, int ref);
    /**
     * Each component is 16.16 and clamped to 0..1, so 0x10000 gives full intensity and 0 gives
     * none.
     */
    public  void glClearColorx(int red, int green, int blue, int alpha);
    public  void glClearDepthx(int depth);
    public  void glClipPlanex(int plane, IntBuffer equation);
    public  void glClipPlanex(int plane, int[] equation, int equation_offset);
    public  void glColor4x(int red, int green, int blue, int alpha);
    public  void glDepthRangex(int zNear, int zFar);
    public  void glFogx(int pname, int param);
    public  void glFogxv(int pname, IntBuffer params);
    public  void glFogxv(int pname, int[] params, int params_offset);
    public  void glFrustumx(int left, int right, int bottom, int top, int zNear, int zFar);
    public  void glGetClipPlanex(int plane, IntBuffer equation);
    public  void glGetClipPlanex(int plane, int[] equation, int equation_offset);
    /**
     * Writes the pname's values as 16.16 numbers, so the target needs room for all of them, for
     * example 16 for a matrix.
     */
    public  void glGetFixedv(int pname, IntBuffer params);
    public  void glGetFixedv(int pname, int[] params, int params_offset);
    public  void glGetLightxv(int light, int pname, IntBuffer params);
    public  void glGetLightxv(int light, int pname, int[] params, int params_offset);
    public  void glGetMaterialxv(int face, int pname, IntBuffer params);
    public  void glGetMaterialxv(int face, int pname, int[] params, int params_offset);
    public  void glGetTexEnvxv(int target, int pname, IntBuffer params);
    public  void glGetTexEnvxv(int target, int pname, int[] params, int params_offset);
    public  void glGetTexParameterxv(int target, int pname, IntBuffer params);
    public  void glGetTexParameterxv(int target, int pname, int[] params, int params_offset);
    public  void glLightModelx(int pname, int param);
    public  void glLightModelxv(int pname, IntBuffer params);
    public  void glLightModelxv(int pname, int[] params, int params_offset);
    public  void glLightx(int light, int pname, int param);
    public  void glLightxv(int light, int pname, IntBuffer params);
    public  void glLightxv(int light, int pname, int[] params, int params_offset);
    public  void glLineWidthx(int width);
    /**
     * Reads 16 fixed-point values in column-major order; the identity matrix has 0x10000 at
     * indices 0, 5, 10 and 15 and zero everywhere else.
     */
    public  void glLoadMatrixx(IntBuffer m);
    public  void glLoadMatrixx(int[] m, int m_offset);
    public  void glMaterialx(int face, int pname, int param);
    public  void glMaterialxv(int face, int pname, IntBuffer params);
    public  void glMaterialxv(int face, int pname, int[] params, int params_offset);
    /**
     * Multiplies the current matrix on the right by m, so the matrix given in the latest call is
     * applied to vertices first.
     */
    public  void glMultMatrixx(IntBuffer m);
    public  void glMultMatrixx(int[] m, int m_offset);
    public  void glMultiTexCoord4x(int target, int s, int t, int r, int q);
    public  void glNormal3x(int nx, int ny, int nz);
    public  void glOrthox(int left, int right, int bottom, int top, int zNear, int zFar);
    public  void glPointParameterx(int pname, int param);
    public  void glPointParameterxv(int pname, IntBuffer params);
    public  void glPointParameterxv(int pname, int[] params, int params_offset);
    public  void glPointSizex(int size);
    public  void glPolygonOffsetx(int factor, int units);
    /**
     * The angle is in degrees and in 16.16 form: 90 degrees is 90 * 65536 = 5898240.
     */
    public  void glRotatex(int angle, int x, int y, int z);
    /**
     * The value is 16.16 in the range 0..1, and invert flips the coverage mask it produces.
     */
    public  void glSampleCoveragex(int value, boolean invert);
    public  void glScalex(int x, int y, int z);
    public  void glTexEnvx(int target, int pname, int param);
    public  void glTexEnvxv(int target, int pname, IntBuffer params);
    public  void glTexEnvxv(int target, int pname, int[] params, int params_offset);
    public  void glTexParameterx(int target, int pname, int param);
    public  void glTexParameterxv(int target, int pname, IntBuffer params);
    public  void glTexParameterxv(int target, int pname, int[] params, int params_offset);
    public  void glTranslatex(int x, int y, int z);
    /**
     * Supplies per-vertex point sizes that are used only while GL_POINT_SIZE_ARRAY_OES is enabled;
     * type selects fixed or float data, and a stride of 0 means the values are tightly packed.
     */
    public  void glPointSizePointerOES(int type, int stride, Buffer pointer);
    /**
     * Draws the crop rectangle of the bound texture as a screen-aligned rectangle at window
     * position x, y and depth z, with size width by height, without using the modelview or
     * projection matrices; the s, i, x and f variants differ only in argument type.
     */
    public  void glDrawTexsOES(short x, short y, short z, short width, short height);
    public  void glDrawTexiOES(int x, int y, int z, int width, int height);
    public  void glDrawTexxOES(int x, int y, int z, int width, int height);
    /**
     * Vector forms read five values in the order x, y, z, width, height, starting at the buffer's
     * position or at coords_offset.
     */
    public  void glDrawTexsvOES(ShortBuffer coords);
    public  void glDrawTexsvOES(short[] coords, int coords_offset);
    public  void glDrawTexivOES(IntBuffer coords);
    public  void glDrawTexivOES(int[] coords, int coords_offset);
    public  void glDrawTexxvOES(IntBuffer coords);
    public  void glDrawTexxvOES(int[] coords, int coords_offset);
    public  void glDrawTexfOES(float x, float y, float z, float width, float height);
    public  void glDrawTexfvOES(FloatBuffer coords);
    public  void glDrawTexfvOES(float[] coords, int coords_offset);
    /**
     * The image argument is the native EGL image handle held in a long; target is GL_TEXTURE_2D or
     * GL_TEXTURE_EXTERNAL_OES.
     */
    public  void glEGLImageTargetTexture2DOES(int target, long image);
    public  void glEGLImageTargetRenderbufferStorageOES(int target, long image);
    /**
     * Chooses the palette entry that later matrix calls change while the matrix mode is
     * GL_MATRIX_PALETTE_OES; call it before glLoadPaletteFromModelViewMatrixOES, which copies the
     * modelview matrix into the chosen entry.
     */
    public  void glCurrentPaletteMatrixOES(int matrixpaletteindex);
    public  void glLoadPaletteFromModelViewMatrixOES();
    /**
     * size is the number of matrix indices per vertex and must not exceed GL_MAX_VERTEX_UNITS_OES;
     * glWeightPointerOES uses the same size so that each index has one weight.
     */
    public  void glMatrixIndexPointerOES(int size, int type, int stride, Buffer pointer);
    public  void glWeightPointerOES(int size, int type, int stride, Buffer pointer);
    /**
     * Fills 16 mantissas and 16 exponents, one of each per element of the current matrix; the int
     * result is the extension's status bitfield, where bit i set marks element i as not
     * representable, and zero means every element is valid.
     */
    public  int glQueryMatrixxOES(IntBuffer mantissa, IntBuffer exponent);
    public  int glQueryMatrixxOES(int[] mantissa, int mantissa_offset, int[] exponent, int exponent_offset);
    /**
     * Texture-coordinate generation setters; the float, int and fixed forms set the same state,
     * and the Get counterparts below read it back.
     */
    public  void glTexGenf(int coord, int pname, float param);
    public  void glTexGenfv(int coord, int pname, FloatBuffer params);
    public  void glTexGenfv(int coord, int pname, float[] params, int params_offset);
    public  void glTexGeni(int coord, int pname, int param);
    public  void glTexGeniv(int coord, int pname, IntBuffer params);
    public  void glTexGeniv(int coord, int pname, int[] params, int params_offset);
    public  void glTexGenx(int coord, int pname, int param);
    public  void glTexGenxv(int coord, int pname, IntBuffer params);
    public  void glTexGenxv(int coord, int pname, int[] params, int params_offset);
    public  void glGetTexGenfv(int coord, int pname, FloatBuffer params);
    public  void glGetTexGenfv(int coord, int pname, float[] params, int params_offset);
    public  void glGetTexGeniv(int coord, int pname, IntBuffer params);
    public  void glGetTexGeniv(int coord, int pname, int[] params, int params_offset);
    public  void glGetTexGenxv(int coord, int pname, IntBuffer params);
    public  void glGetTexGenxv(int coord, int pname, int[] params, int params_offset);
    /**
     * Binding 0 goes back to the default vertex array state; any other name must come from
     * glGenVertexArraysOES.
     */
    public  void glBindVertexArrayOES(int array);
    /**
     * Reads n names from the buffer or from arrays_offset onward; zero and unknown names are
     * ignored.
     */
    public  void glDeleteVertexArraysOES(int n, IntBuffer arrays);
    public  void glDeleteVertexArraysOES(int n, int[] arrays, int arrays_offset);
    /**
     * Writes n new names, so the target needs room for n ints.
     */
    public  void glGenVertexArraysOES(int n, IntBuffer arrays);
    public  void glGenVertexArraysOES(int n, int[] arrays, int arrays_offset);
    /**
     * Returns true only for a name that has been bound at least once, because generating a name
     * does not yet create the object.
     */
    public  boolean glIsVertexArrayOES(int array);
    /**
     * Copies sourceLevelCount mip levels starting at sourceBaseLevel; a base of 2 and a count of 3
     * copies levels 2, 3 and 4.
     */
    public  void glCopyTextureLevelsAPPLE(int destinationTexture, int sourceTexture, int sourceBaseLevel, int sourceLevelCount);
    /**
     * Takes no arguments and works on the framebuffers bound for reading and drawing, so both must
     * be bound before the call.
     */
    public  void glResolveMultisampleFramebufferAPPLE();
    /**
     * Reads numAttachments entries, which for the default framebuffer are GL_COLOR_EXT,
     * GL_DEPTH_EXT and GL_STENCIL_EXT; the contents of the discarded attachments are undefined
     * afterwards.
     */
    public  void glDiscardFramebufferEXT(int target, int numAttachments, IntBuffer attachments);
    public  void glDiscardFramebufferEXT(int target, int numAttachments, int[] attachments, int attachments_offset);
    public  void glRenderbufferStorageMultisampleEXT(int target, int samples, int internalformat, int width, int height);
    public  void glFramebufferTexture2DMultisampleEXT(int target, int attachment, int textarget, int texture, int level, int samples);
    /**
     * IMG clip plane calls follow the same four-coefficient rule as glClipPlanef and glClipPlanex.
     */
    public  void glClipPlanefIMG(int plane, FloatBuffer equation);
    public  void glClipPlanefIMG(int plane, float[] equation, int equation_offset);
    public  void glClipPlanexIMG(int plane, IntBuffer equation);
    public  void glClipPlanexIMG(int plane, int[] equation, int equation_offset);
    public  void glRenderbufferStorageMultisampleIMG(int target, int samples, int internalformat, int width, int height);
    public  void glFramebufferTexture2DMultisampleIMG(int target, int attachment, int textarget, int texture, int level, int samples);
    /**
     * num receives the number of driver controls, and size limits how many entries are written
     * into driverControls.
     */
    public  void glGetDriverControlsQCOM(IntBuffer num, int size, IntBuffer driverControls);
    public  void glGetDriverControlsQCOM(int[] num, int num_offset, int size, int[] driverControls, int driverControls_offset);
    /**
     * bufSize is the capacity of the string buffer, and length receives the number of characters
     * written.
     */
    public  void glGetDriverControlStringQCOM(int driverControl, int bufSize, IntBuffer length, ByteBuffer driverControlString);
    public  void glGetDriverControlStringQCOM(int driverControl, int bufSize, int[] length, int length_offset, byte[] driverControlString, int driverControlString_offset);
    public  void glEnableDriverControlQCOM(int driverControl);
    public  void glDisableDriverControlQCOM(int driverControl);
    /**
     * The glExtGet*QCOM listing calls share one rule: the max argument limits how many names are
     * written, and the num argument receives the count.
     */
    public  void glExtGetTexturesQCOM(IntBuffer textures, int maxTextures, IntBuffer numTextures);
    public  void glExtGetTexturesQCOM(int[] textures, int textures_offset, int maxTextures, int[] numTextures, int numTextures_offset);
    public  void glExtGetBuffersQCOM(IntBuffer buffers, int maxBuffers, IntBuffer numBuffers);
    public  void glExtGetBuffersQCOM(int[] buffers, int buffers_offset, int maxBuffers, int[] numBuffers, int numBuffers_offset);
    public  void glExtGetRenderbuffersQCOM(IntBuffer renderbuffers, int maxRenderbuffers, IntBuffer numRenderbuffers);
    public  void glExtGetRenderbuffersQCOM(int[] renderbuffers, int renderbuffers_offset, int maxRenderbuffers, int[] numRenderbuffers, int numRenderbuffers_offset);
    public  void glExtGetFramebuffersQCOM(IntBuffer framebuffers, int maxFramebuffers, IntBuffer numFramebuffers);
    public  void glExtGetFramebuffersQCOM(int[] framebuffers, int framebuffers_offset, int maxFramebuffers, int[] numFramebuffers, int numFramebuffers_offset);
    /**
     * Reads one parameter of a given level and face of a texture object by name, using the QCOM
     * texture query names as pname.
     */
    public  void glExtGetTexLevelParameterivQCOM(int texture, int face, int level, int pname, IntBuffer params);
    public  void glExtGetTexLevelParameterivQCOM(int texture, int face, int level, int pname, int[] params, int params_offset);
    public  void glExtTexObjectStateOverrideiQCOM(int target, int pname, int param);
    /**
     * Copies the texel region into texels in the given format and type, so the buffer must hold
     * width * height * depth texels of that format.
     */
    public  void glExtGetTexSubImageQCOM(int target, int level, int xoffset, int yoffset, int zoffset, int width, int height, int depth, int format, int type, Buffer texels);
    /**
     * The PointerBuffer receives a native pointer for the buffer bound to target.
     */
    public  void glExtGetBufferPointervQCOM(int target, PointerBuffer params);
    public  void glExtGetShadersQCOM(IntBuffer shaders, int maxShaders, IntBuffer numShaders);
    public  void glExtGetShadersQCOM(int[] shaders, int shaders_offset, int maxShaders, int[] numShaders, int numShaders_offset);
    public  void glExtGetProgramsQCOM(IntBuffer programs, int maxPrograms, IntBuffer numPrograms);
    public  void glExtGetProgramsQCOM(int[] programs, int programs_offset, int maxPrograms, int[] numPrograms, int numPrograms_offset);
    /**
     * Returns true when the program was created from a binary rather than from source.
     */
    public  boolean glExtIsProgramBinaryQCOM(int program);
    public  void glExtGetProgramBinarySourceQCOM(int program, int shadertype, ByteBuffer source, IntBuffer length);
    public  void glExtGetProgramBinarySourceQCOM(int program, int shadertype, byte[] source, int source_offset, int[] length, int length_offset);
    /**
     * Opens a tiled region at x, y with size width by height; preserveMask names the buffers whose
     * contents are loaded into the tile, and each start is followed by glEndTilingQCOM before the
     * next start.
     */
    public  void glStartTilingQCOM(int x, int y, int width, int height, int preserveMask);
    /**
     * Closes the region opened by glStartTilingQCOM; preserveMask names the buffers whose tile
     * contents are written back, for example GL_COLOR_BUFFER_BIT0_QCOM to keep color.
     */
    public  void glEndTilingQCOM(int preserveMask);

}
