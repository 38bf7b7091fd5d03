/*
 * A Canvas that hands painting to a wrapped component and, when the client reports stretched mode,
 * swaps any requested size and position for the stretched dimensions, centred horizontally at the
 * top. Removing a focus listener records whether the canvas lacked focus in a static flag; while
 * that flag is set, requestFocus does nothing.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.FocusListener;

import net.runelite.rs.api.RSCanvas;

public final class CanvasWrapper extends Canvas implements RSCanvas
{
    public CanvasWrapper(Component canvas)
    {
        component = canvas;
    }

    @Override
    public void update(Graphics g)
    {
        component.update(g);
    }

    @Override
    public void paint(Graphics g)
    {
        component.paint(g);
    }

    @Override
    public void removeFocusListener(FocusListener l)
    {
        super.removeFocusListener(l);
        // The flag is static, so the last removal on any instance decides whether every instance
        // ignores requestFocus.
        unfocused = !hasFocus();
    }

    @Override
    public void requestFocus()
    {
        if (!unfocused)
        {
            requestFocusInWindow();
        }
    }

    @Override
    public void setSize(int width, int height)
    {
        // In stretched mode the width and height arguments are ignored entirely.
        if (ClientRuntime.client.isStretchedEnabled())
        {
            super.setSize(ClientRuntime.client.getStretchedDimensions().width, ClientRuntime.client.getStretchedDimensions().height);
        }
        else
        {
            super.setSize(width, height);
        }
    }

    @Override
    public void setLocation(int x, int y)
    {
        if (ClientRuntime.client.isStretchedEnabled())
        {
            // Centres the canvas in its parent: a parent 800 wide with stretched width 600 gives x
            // = 100; y is pinned to 0.
            super.setLocation((getParent().getWidth() - ClientRuntime.client.getStretchedDimensions().width) / 2, 0);
        }
        else
        {
            super.setLocation(x, y);
        }
    }

    private static boolean unfocused;
    Component component;
}
