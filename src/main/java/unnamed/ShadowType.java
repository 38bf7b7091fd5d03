package unnamed;

/**
 * A way an actor's models are shaded ({@link Actor2#shadowTypes}). SHADOW: the model is lit by the
 * scene's light (the actor lights it after {@link #apply}), and the actor's spot animations are
 * stepped with it.
 */
public enum ShadowType
{
	SHADOW;

	/**
	 * Drops the model's old shading, so it is lit from its current pose.
	 */
	void apply(Model model)
	{
		model.invalidate();
	}

	/**
	 * Steps the actor's spot animations by the client cycle: a waiting one starts at its cycle, a
	 * playing one moves on through the frames of its sequence and ends after the last.
	 */
	void updateSpotAnims(NpcActor actor)
	{
		for (SpotAnimation spotAnim : (Iterable<SpotAnimation>) actor.spotAnims)
		{
			// A frame of -1 means the spot animation is waiting. It starts once the client tick
			// reaches its cycle, and from then on its cycle is the start of frame 0.
			if (spotAnim.getFrame() == -1)
			{
				if (ClientRuntime.tick >= spotAnim.getCycle())
				{
					spotAnim.setFrame(0);
					spotAnim.setCycle(ClientRuntime.tick);
				}
				continue;
			}
			AnimationTable sequence = SpotAnim.getSpotAnim(spotAnim.getId()).animation;
			// A spot animation whose definition has no sequence keeps its frame and is never
			// removed here.
			if (sequence == null)
			{
				continue;
			}
			// This can step several frames in one call. The cycle grows by frame lengths, not to
			// the tick, so spare ticks carry over. For example, with frames of 3 ticks and 7 ticks
			// gone, it steps two frames and 1 tick remains.
			while (spotAnim.getFrame() < sequence.getFrameCount()
				&& ClientRuntime.tick - spotAnim.getCycle() >= sequence.getFrameLength(spotAnim.getFrame()))
			{
				spotAnim.setCycle(spotAnim.getCycle() + sequence.getFrameLength(spotAnim.getFrame()));
				spotAnim.setFrame(spotAnim.getFrame() + 1);
			}
			if (spotAnim.getFrame() >= sequence.getFrameCount())
			{
				actor.removeSpotAnim(spotAnim);
			}
		}
	}
}
