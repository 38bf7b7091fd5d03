/*
 * Abstract linked node that tracks an offset; subclasses implement reset and count.
 */
package unnamed;

import net.runelite.rs.api.RSPcmStreamMixerListener;

public abstract class PcmMixerListener extends Node2 implements RSPcmStreamMixerListener {

  int offset;

  abstract void reset();

  abstract int count();
}
