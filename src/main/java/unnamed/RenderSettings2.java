package unnamed;

import java.awt.RenderingHints;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the key type, draw target and rendering hints, plus a per-instance cache that callers read
 * and fill through getCache.
 */
public final class RenderSettings2
{
	@NotNull
	private final ReferenceMap< CachedValue > cache = new ReferenceMap<>();
	
	private final KeyType keyType;
	
	@NotNull
	private final DrawTarget drawTarget;
	
	@NotNull
	private final RenderingHints hints;
	
	public RenderSettings2( @NotNull KeyType keyType, @NotNull DrawTarget drawTarget, @NotNull RenderingHints hints )
	{
		this.keyType    = keyType;
		this.drawTarget = drawTarget;
		this.hints      = hints;
	}
	
	@NotNull
	public KeyType getKeyType()
	{
		return this.keyType;
	}
	
	@NotNull
	public DrawTarget getDrawTarget()
	{
		return this.drawTarget;
	}
	
	@NotNull
	public RenderingHints getHints()
	{
		return this.hints;
	}
	
	@NotNull
	public ReferenceMap< CachedValue > getCache()
	{
		return this.cache;
	}
	
	/**
	 * Looks up a cached value by key; whatever the map returns on a miss is passed through
	 * unchanged.
	 */
	@NotNull
	public CachedValue get( @NotNull CacheKey e )
	{
		return this.cache.get( e );
	}
}
