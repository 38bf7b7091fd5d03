// Stand-in for the host program's API type (the host is not part of this project): only the members this client uses.
package net.runelite.rs.api;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.image.BufferedImage;

import net.runelite.api.Actor;
import net.runelite.api.ActorSpotAnim;
import net.runelite.api.IterableHashTable;
import net.runelite.api.NPCComposition;
import net.runelite.api.Point;
import net.runelite.api.SpritePixels;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

/**
 * Describes an NPC as both a linked node and an Actor, with getters for its id, name, combat
 * level, health, world and canvas position, outline, animations, spot animations and hitsplats,
 * and setters for its animation, pose, overhead text and dead flag. The scene panel reads a few of
 * these on each refresh.
 */
public interface RSNPC extends RSNode, Actor
{
	// The client's own model type is not part of the host API; the host sees it as an RSModel.
	RSModel getModelData();

	RSModel getModel();

	boolean isVisible();

	int getCombatLevel();

	// May return null.
	NPCComposition getTransformedComposition();

	void onDefinitionChanged(NPCComposition composition);

	RSNPCComposition getComposition();

	int getId();

	// May return null.
	String getName();

	int getIndex();

	void setIndex(int index);

	Actor getInteracting();

	int getRSInteracting();

	int getHealthRatio();

	int getHealthScale();

	WorldPoint getWorldLocation();

	LocalPoint getLocalLocation();

	WorldArea getWorldArea();

	Polygon getCanvasTilePoly();

	// May return null.
	Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset);

	Point getCanvasImageLocation(BufferedImage image, int zOffset);

	Point getCanvasSpriteLocation(SpritePixels sprite, int zOffset);

	Point getMinimapLocation();

	Shape getConvexHull();

	boolean isDead();

	void setDead(boolean dead);

	boolean isMoving();

	boolean isHidden();

	String getOverheadText();

	void setOverheadText(String s);

	int getOverheadCycle();

	void setOverheadCycle(int i);

	int getX();

	int getY();

	int[] getPathX();

	int[] getPathY();

	int getPathLength();

	int getAnimation();

	void setAnimation(int animation);

	int getAnimationFrame();

	void setAnimationFrame(int i);

	int getActionFrame();

	void setActionFrame(int i);

	int getActionFrameCycle();

	int getGraphic();

	void setGraphic(int id);

	int getSpotAnimFrame();

	void setSpotAnimFrame(int id);

	int getSpotAnimationFrameCycle();

	IterableHashTable<ActorSpotAnim> getSpotAnims();

	boolean hasSpotAnim(int i);

	void removeSpotAnim(int id);

	void createSpotAnim(int id, int graphic, int height, int delay);

	int getIdlePoseAnimation();

	void setIdlePoseAnimation(int i);

	int getPoseAnimation();

	void setPoseAnimation(int i);

	int getPoseFrame();

	void setPoseFrame(int i);

	int getPoseFrameCycle();

	int getPoseAnimationFrame();

	void setPoseAnimationFrame(int i);

	int getIdleRotateLeft();

	void setIdleRotateLeft(int i);

	int getIdleRotateRight();

	void setIdleRotateRight(int i);

	int getWalkAnimation();

	void setWalkAnimation(int i);

	int getWalkRotate180();

	void setWalkRotate180(int i);

	int getWalkRotateLeft();

	void setWalkRotateLeft(int i);

	int getWalkRotateRight();

	void setWalkRotateRight(int i);

	int getRunAnimation();

	void setRunAnimation(int i);

	int getLogicalHeight();

	int getOrientation();

	int getCurrentOrientation();

	RSIterableNodeDeque getHealthBars();

	int[] getHitsplatValues();

	int[] getHitsplatTypes();

	int[] getHitsplatCycles();

	int getModelHeight();

	void setModelHeight(int modelHeight);

	void draw(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, long hash);
}
