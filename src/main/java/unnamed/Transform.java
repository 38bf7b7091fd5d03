package unnamed;

import com.github.weisj.jsvg.geometry.size.FloatSize;

/**
 * What lengths are measured against: the view size and the font's em and ex sizes.
 */
public final class Transform {

    private final float width;
    private final float height;
    private final float em;
    private final float ex;

    public Transform(float width, float height, float em, float ex) {
        this.width = width;
        this.height = height;
        this.em = em;
        this.ex = ex;
    }

    /**
     * The view's width and height are read once here; later changes to view are not followed.
     */
    public static Transform create(FloatSize view, float em, float ex) {
        return new Transform(view.width, view.height, em, ex);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    float em() {
        return em;
    }

    float ex() {
        return ex;
    }

    /**
     * The view's diagonal divided by the square root of 2, which percentages of a length that is
     * neither horizontal nor vertical refer to.
     */
    float diagonal() {
        // A 300 x 400 view gives 500 / 1.414, about 353.6.
        return (float) (Math.hypot(width, height) / Math.sqrt(2));
    }
}
