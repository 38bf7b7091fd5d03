/*
 * A particle whose ColorPreset advances its state once per tick. Age counts up to the preset's
 * step limit, and then the particle is marked dead. Until then, color, speed, both vectors and
 * alpha are updated from preset values. With a null preset, tick leaves the particle unchanged.
 */
package unnamed;

public class Particle
{
    public final void tick()
	{
		if (this.preset != null)
		{
			++this.age;
			// Age is raised before the check, so with getSteps() of 3, updates happen at ages 1
			// and 2 and death at age 3.
			if (this.age >= preset.getSteps())
			{
				this.dead = true;
			} else
			{
				color = this.preset.colorAt(this.age, color);
				speed += this.preset.computeRatio();
				// This runs before velocity changes, so the acceleration vector takes the previous
				// tick's velocity.
				this.acceleration.add(this.velocity);
				this.velocity.add(this.preset.getVector2());
				this.alpha += this.preset.getAlphaChange();
				if (this.preset.getDrift() != null)
					this.acceleration.add(this.preset.getDrift());
				// Alpha is clamped to [0, 1] only here, after the change; constructor and setter
				// values stay unclamped.
				this.alpha = Math.max(0, Math.min(1, this.alpha));
			}
		}
	}
	public Particle(ColorPreset preset, Vector velocity, int depth)
	{
		// The seed defaults to 0.
		this(preset, velocity, depth, 0);
	}
	
	/**
	 * The velocity field comes from preset.createVector(depth). The acceleration field is the
	 * emitter's transform of RANDOM plus the given velocity. Depth itself is not stored.
	 */
	public Particle(ColorPreset preset, Vector velocity, int depth, long seed)
	{this(preset.getIndex(), preset.getScale(), preset.createVector(depth), preset.getEmitter().transform(ColorPreset.RANDOM).add(velocity), preset.getAlpha());this.preset = preset;this.seed = seed;}
	
	public Particle(final int color,
					final float speed,
					final Vector velocity,
					final Vector acceleration,
					final float alpha)
	{
		this.color = color;
		this.speed = speed;
		this.velocity = velocity;
		this.acceleration = acceleration;
		this.alpha = alpha;
		// Size is the initial alpha, and tick never changes it.
		this.size = alpha;
	}
	
	public final int getAge() { return this.age; }
	public void setAge(final int age) { this.age = age; }
	
	public final float getSize() { return this.size; }
	
	public final int getDepth() { return this.depth; }
	public void setDepth(final int depth) { this.depth = depth; }
	
	public final int getColor() { return this.color; }
	public void setColor(final int color) { this.color = color; }
	
	public final float getAlpha() { return this.alpha; }
	public void setAlpha(final float alpha) { this.alpha = alpha; }
	
	public final float getSpeed() { return this.speed; }
	public void setSpeed(final float speed) { this.speed = speed; }

	public void setDead(final boolean dead) { this.dead = dead; }
	public final boolean isDead() { return this.dead; }

	public Vector getVelocity() { return this.velocity; }

	public final ColorPreset getPreset() { return this.preset; }

	public final Vector getAcceleration() { return this.acceleration; }

	public final long getSeed() { return this.seed; }
	
	public final void setSeed(final long seed) {this.seed=seed;}
	
	private int age = 0;
	private int color;
	private float speed;
	private Vector velocity;
	private float alpha;
	private float size;
	private boolean dead = false;
	private int depth;
	private ColorPreset preset = null;
	private Vector acceleration;
	private long seed;
}
