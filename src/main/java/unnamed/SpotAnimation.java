package unnamed;

import net.runelite.api.ActorSpotAnim;

/**
 * A spot animation playing on an actor, kept in the actor's {@code spotAnims} under its slot:
 * the spot animation id, the frame shown (-1 while it waits to start), its height above the
 * actor's feet and the cycle its frame started on (the cycle it starts on while it waits).
 */
public class SpotAnimation extends Node2 implements ActorSpotAnim
{
	private int id;
	/**
	 * The frame is -1 while waiting. ShadowType.updateSpotAnims sets it to 0 once the client tick
	 * reaches the cycle.
	 */
	private int frame;
	private int height;
	/**
	 * While waiting, this is the start cycle; while playing, it is the cycle the current frame
	 * began on.
	 */
	private int cycle;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getFrame()
	{
		return frame;
	}

	public void setFrame(int frame)
	{
		this.frame = frame;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public int getCycle()
	{
		return cycle;
	}

	public void setCycle(int cycle)
	{
		this.cycle = cycle;
	}
}
