/*
 * Paints one point of a fixed position and colour onto the Painter3 components of an AWT
 * container, using AWTMisc.performAction to apply an action to them. Layer.create builds the layer
 * and draws at once. update later asks the same components to refresh. Both calls overwrite count
 * with what performAction returns.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;

import jogamp.nativewindow.awt.AWTMisc;

public interface Painter3 {
    public final static int MAX_LAYERS = 1024;

    void draw(double x, double y, int red, int green, int blue);

    void refresh();

    public static class Layer {
        /**
         * The constructor is private, so this is the only way to get a Layer, and each Layer has
         * drawn once before it is returned.
         */
        public static Layer create(Container container, double x, double y, int red, int green, int blue) {
            Layer layer = new Layer(container, x, y, red, green, blue);
            layer.attach(container);
            return layer;
        }

        // Asks every Painter3 in the container to refresh and keeps the number reached.
        public void update() {
            this.count = AWTMisc.performAction(container, Painter3.class, refresh);
        }

        public int getCount() {
            return count;
        }

        /**
         * The fields are read when the action runs, not when it is built, so the draw in attach
         * sees the values the constructor set.
         */
        private final AWTMisc.ComponentAction draw = new AWTMisc.ComponentAction() {
            @Override
            public void run(Component component) {
                ((Painter3) component).draw(x, y, red, green, blue);
            }
        };

        private final AWTMisc.ComponentAction refresh = new AWTMisc.ComponentAction() {
            @Override
            public void run(Component component) {
                ((Painter3) component).refresh();
            }
        };

        private Layer(Container container, double x, double y, int red, int green, int blue) {
            this.container = container;
            this.x = x;
            this.y = y;
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.count = 0;
        }

        // Draws on every Painter3 in the container and keeps the number reached.
        private void attach(Container container) {
            this.count = AWTMisc.performAction(container, Painter3.class, draw);
        }

        private final Container container;
        private final double x, y;
        private final int red, green, blue;
        /**
         * This is 0 only until attach runs, then holds the result of the latest attach or update.
         */
        private int count;
    }
}
