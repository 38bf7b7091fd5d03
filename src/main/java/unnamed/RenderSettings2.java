/*
 * Holds filter info, a draw target and rendering hints, all fixed at construction, plus a
 * reference map of cached values that get looks up by key.
 */
package unnamed;

import java.awt.RenderingHints;

import com.github.weisj.jsvg.nodes.filter.Filter;

import org.jetbrains.annotations.NotNull;

public final class RenderSettings2
{
	/**
	 * Created per instance, so cached values are not shared between settings objects; getCache
	 * exposes this same map.
	 */
	@NotNull
	private final ReferenceMap< CachedValue > cache = new ReferenceMap<>();
	
	private final Filter.FilterInfo keyType;
	
	@NotNull
	private final DrawTarget drawTarget;
	
	@NotNull
	private final RenderingHints hints;
	
	public RenderSettings2( @NotNull Filter.FilterInfo keyType, @NotNull DrawTarget drawTarget, @NotNull RenderingHints hints )
	{
		this.keyType    = keyType;
		this.drawTarget = drawTarget;
		this.hints      = hints;
	}
	
	@NotNull
	public Filter.FilterInfo getKeyType()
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
	 * Delegates straight to the cache map, with no fallback of its own.
	 */
	@NotNull
	public CachedValue get( @NotNull CacheKey key )
	{
		return this.cache.get( key );
	}
}
