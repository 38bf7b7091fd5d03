// Part of the host launcher's stand-in (the host is not rebuilt): its side panel, which shows what
// the client reports through the host API: each NPC (name, id, level, tile, health, whom it
// interacts with, its spot animations, where its tile and its outline are on the canvas) and the
// world map's icons.
package net.runelite.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import javax.swing.JPanel;
import javax.swing.Timer;

import net.runelite.api.Actor;
import net.runelite.api.ActorSpotAnim;
import net.runelite.api.coords.WorldPoint;
import net.runelite.rs.api.RSClient;
import net.runelite.rs.api.RSNPC;
import net.runelite.rs.api.RSSpritePixels;
import net.runelite.rs.api.RSWorldMapElement;

public class ScenePanel extends JPanel
{
	private final RSClient client;

	public ScenePanel(RSClient client)
	{
		this.client = client;
		setPreferredSize(new Dimension(240, 503));
		setBackground(new Color(0x282828));
		new Timer(250, e -> repaint()).start();
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		g.setColor(Color.WHITE);
		int y = line(g, "NPCs", 16, true);
		for (RSNPC npc : client.getCachedNPCs())
		{
			if (npc == null)
			{
				continue;
			}
			try
			{
				y = describe(g, npc, y);
			}
			catch (RuntimeException e)
			{
				// The client changed the NPC while it was read; the next refresh reads it again.
			}
		}
		y = line(g, "Map icons", y + 10, true);
		RSWorldMapElement[] elements = client.getMapElementConfigs();
		for (int id = 0; elements != null && id < elements.length; id++)
		{
			RSSpritePixels icon = elements[id] == null ? null : elements[id].getMapIcon(false);
			if (icon != null)
			{
				BufferedImage image = new BufferedImage(icon.getWidth(), icon.getHeight(), BufferedImage.TYPE_INT_ARGB);
				for (int i = 0; i < icon.getPixels().length; i++)
				{
					int rgb = icon.getPixels()[i];
					image.setRGB(i % icon.getWidth(), i / icon.getWidth(), rgb == 0 ? 0 : 0xFF000000 | rgb);
				}
				g.drawImage(image, 8, y, 2 * icon.getWidth(), 2 * icon.getHeight(), null);
				g.setColor(Color.WHITE);
				g.drawString("element " + id, 12 + 2 * icon.getWidth(), y + icon.getHeight() + 4);
				y += 2 * icon.getHeight() + 6;
			}
		}
	}

	private int describe(Graphics g, RSNPC npc, int y)
	{
		WorldPoint at = npc.getWorldLocation();
		Actor target = npc.getInteracting();
		StringBuilder spotAnims = new StringBuilder();
		for (ActorSpotAnim spotAnim : npc.getSpotAnims())
		{
			spotAnims.append(spotAnims.length() == 0 ? "" : ", ").append(spotAnim.getId());
		}
		y = line(g, npc.getName() + " (id " + npc.getId() + ", level " + npc.getCombatLevel() + ")", y, false);
		y = line(g, "  tile " + at.getX() + ", " + at.getY() + ", health " + npc.getHealthRatio() + "%", y, false);
		y = line(g, "  interacting: " + (target == null ? "nobody" : target.getName()), y, false);
		y = line(g, "  spot animations: " + (spotAnims.length() == 0 ? "none" : spotAnims), y, false);
		y = line(g, "  tile on canvas: " + bounds(npc.getCanvasTilePoly()), y, false);
		return line(g, "  outline: " + bounds(npc.getConvexHull()), y, false);
	}

	private static String bounds(Shape shape)
	{
		if (shape == null)
		{
			return "none";
		}
		Rectangle r = shape.getBounds();
		return r.width + "x" + r.height + " at " + r.x + ", " + r.y;
	}

	private static int line(Graphics g, String text, int y, boolean heading)
	{
		g.setColor(heading ? new Color(0xFF981F) : Color.WHITE);
		g.drawString(text, 8, y);
		return y + 16;
	}
}
