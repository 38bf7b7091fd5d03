/*
 * Builds RuneLite Hitsplat objects by reflection, so one call works with whichever public (type,
 * int, int) constructor Hitsplat offers. The entry points differ only in whether an int type
 * argument goes through mapType first. newHitsplat tries the constructors in turn, and for an enum
 * type parameter convertArgument turns the original type into a constant.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import net.runelite.api.Hitsplat;

public final class HitsplatFactory
{
	private HitsplatFactory()
	{
	}

	public static Hitsplat create(int type, int amount, int gfxId)
	{
		return createMapped(type, amount, gfxId);
	}

	public static Hitsplat createMapped(int hitsplatType, int amount, int gfxId)
	{
		return newHitsplat(hitsplatType, mapType(hitsplatType), amount, gfxId);
	}

	public static Hitsplat createUnmapped(int hitsplatType, int amount, int gfxId)
	{
		return newHitsplat(hitsplatType, hitsplatType, amount, gfxId);
	}

	@SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
	private static Hitsplat newHitsplat(int originalHitsplatType, int constructorType, int amount, int gfxId)
	{
		for (Constructor<?> constructor : Hitsplat.class.getConstructors())
		{
			Class<?>[] parameterTypes = constructor.getParameterTypes();
			if (parameterTypes.length != 3 || parameterTypes[1] != int.class || parameterTypes[2] != int.class)
			{
				continue;
			}

			try
			{
				Object typeArgument;
				if (parameterTypes[0] == int.class)
				{
					typeArgument = Integer.valueOf(constructorType);
				}
				else if (parameterTypes[0].isEnum())
				{
					typeArgument = convertArgument(parameterTypes[0], originalHitsplatType);
				}
				else
				{
					continue;
				}
				if (typeArgument == null)
				{
					continue;
				}
				return (Hitsplat) constructor.newInstance(typeArgument, amount, gfxId);
			}
			catch (ReflectiveOperationException ex)
			{
				// A reflective failure on a matching constructor ends the search rather than
				// moving on to the next one.
				throw new IllegalStateException("Unable to create a RuneLite hitsplat", ex);
			}
		}
		throw new IllegalStateException("Unsupported RuneLite Hitsplat constructor");
	}

	private static int mapType(int hitsplatType)
	{
		// For example, type 2 reaches an int constructor as 65, while an unlisted type such as 7
		// passes through unchanged.
		switch (hitsplatType)
		{
			case 0:
				return 12;
			case 1:
				return 16;
			case 2:
				return 65;
			case 3:
				return 5;
			default:
				return hitsplatType;
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object convertArgument(Class<?> parameterType, int hitsplatType) throws ReflectiveOperationException
	{
		try
		{
			Method factory = parameterType.getMethod("fromInteger", int.class);
			Object converted = factory.invoke(null, hitsplatType);
			if (converted != null)
			{
				return converted;
			}
		}
		catch (NoSuchMethodException ignored)
		{
			// No fromInteger factory; fall back to the enum constant name.
		}

		String name;
		// Reached when fromInteger is absent or returns null. For example, type 17 yields
		// DAMAGE_OTHER and type 4 yields DAMAGE_ME.
		switch (hitsplatType)
		{
			case 13:
			case 17:
			case 19:
			case 21:
			case 23:
			case 25:
			case 54:
				name = "DAMAGE_OTHER";
				break;
			default:
				name = "DAMAGE_ME";
				break;
		}
		return Enum.valueOf(parameterType.asSubclass(Enum.class), name);
	}
}
