package unnamed;

/**
 * Holds a shared table of particle presets. Each entry is a separate anonymous subclass of
 * ColorPreset, so getClass() on an entry is never ColorPreset.class itself.
 */
public class ColorPreset {

	/**
	 * Public, static and not final, so any code can replace the array or its entries. A change
	 * here is seen by every user of PRESETS. Entries are looked up by array position, so inserting
	 * or removing one shifts the index of every entry after it.
	 */
	public static ColorPreset[] PRESETS = {

			// White color preset
			new ColorPreset() {{
				// The double-brace block runs after the ColorPreset constructor has finished. The
				// values set here therefore replace anything that constructor assigns. Every entry
				// repeats the same call sequence.
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0xFFFFFF);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				// The Vector form above and this float form are both called in every entry, always
				// in this order.
				setVelocity(0.095F);
				// In every entry update() runs before setStride(). So update() cannot see the
				// stride given in the block. Keep this order unless update() is meant to use that
				// stride.
				update();
				// A stride of 0 here, while the red-orange entry below repeats its index value as
				// its stride. The stride is set per entry and is not derived from the index.
				setStride(0);
			}},

			// Red-orange color preset
			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0xFF3300);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0xFF3300);
			}},

			// Dark purple color preset
			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0x440644);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0x440644);
			}},

			// Bright red color preset
			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0xFF0000);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			// Bright yellow color preset
			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0xFFFF00);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			// Bright orange color preset
			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0xFF8900);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			// Dark red color preset
			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0x990000);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			// Brown color preset
			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0x663300);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			// Cyan color preset
			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0x00FFFF);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			// Green color preset
			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0x00CC00);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			// Light orange color preset
			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0xFFA200);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			// Olive yellow color preset
			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0xC7C707);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			// Dark green color preset
			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0x057042);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			// Light yellow color preset
			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0xFFFF33);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			new ColorPreset() {{
				// Same settings as the first entry, but it still takes its own array position.
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0xFFFFFF);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			// Black color preset
			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0x000000);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			// Dark blue color preset
			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				// The hex literal 0xCC is the same int as 0x0000CC, because leading zero digits do
				// not change the value.
				setIndex(0xCC);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			// Light cyan color preset
			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0x66FFFF);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			// Yellow color preset
			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				// Same settings as the bright yellow entry above, but it keeps a separate index.
				setIndex(0xFFFF00);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			// Dark orange color preset
			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0xCC6600);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			// Light yellow color preset
			new ColorPreset() {{
				// Same settings as the earlier light yellow entry, but it keeps a separate index.
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0xFFFF33);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0x660000);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0xB98F06);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0xCC0000);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0x000000);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				// Here the index is 0x000000 while the stride is a different nonzero value. Stride
				// and index are independent inputs.
				setStride(0x660033);
			}},

			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0x006633);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0x006633);
				setMode(4);
				// Matches the entry above except for the lifetime, which is 1 instead of 1.2F.
				setLifetime(1);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				// This group departs from the common defaults. It uses a higher target, mode 8,
				// fewer items, a shorter lifetime and a nonzero spin.
				setTarget(new Vector(0,4,0));
				setCount(10);
				setIndex(0xFF3300);
				setMode(8);
				setLifetime(0.6F);
				setSpin(0.1F);
				setVelocity(0.095F);
				update();
				setStride(0xFF3300);
			}},

			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,8,0));
				setCount(16);
				setIndex(0x0461F7);
				setMode(4);
				setLifetime(1.2F);
				setSpin(1F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0x4AE805);
				setMode(8);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0x4AE805);
			}},

			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,4,0));
				setCount(10);
				setIndex(0x0563E8);
				setMode(8);
				setLifetime(0.6F);
				setSpin(0.1F);
				setVelocity(0.095F);
				update();
				setStride(0x0563E8);
			}},

			new ColorPreset() {{
				// This is the only entry with -8 in position and velocity. It also has a nonzero
				// third target component and a count of 50.
				setPosition(new Vector(0, -8, 0));
				setVelocity(new Vector(0, -8, 0));
				setTarget(new Vector(0,0.5F,1F));
				setCount(50);
				setIndex(0x66FFFF);
				setMode(8);
				setLifetime(1.5F);
				setSpin(1F);
				setVelocity(0.095F);
				update();
				setStride(0x66FFFF);
			}},

			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,4,0));
				setCount(15);
				setIndex(0xFF3300);
				setMode(6);
				setLifetime(1);
				setSpin(0.25F);
				setVelocity(0.095F);
				update();
				setStride(0xFF3300);
			}},

			new ColorPreset() {{
				// This is the only entry with zero position and velocity, a float velocity of 0.3F
				// and mode 5.
				setPosition(new Vector(0, 0, 0));
				setVelocity(new Vector(0, 0, 0));
				setTarget(new Vector(0,1,0));
				setCount(5);
				setIndex(0x00CC00);
				setMode(5);
				setLifetime(.4F);
				setSpin(0F);
				setVelocity(0.3F);
				update();
				setStride(0);
			}},

			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0xFFFFFF);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0xFFFFFF);
			}},

			new ColorPreset() {{
				setPosition(new Vector(0, -2, 0));
				setVelocity(new Vector(0, -2, 0));
				setTarget(new Vector(0,0.5F,0));
				setCount(19);
				setIndex(0xC7C707);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

			new ColorPreset() {{
				// From here on, entries start at a positive height with a zero target. They use
				// mode 1 and a lifetime of 3, except the last entry, which keeps this position but
				// returns to the mode 4 settings.
				setPosition(new Vector(0, 5, 0));
				setVelocity(new Vector(0, 10, 0));
				setTarget(new Vector(0,0,0));
				setCount(20);
				setIndex(0x66B2FF);
				setMode(1);
				setLifetime(3);
				setSpin(0.8F);
				setVelocity(0.45F);
				update();
				setStride(0x66B2FF);
			}},

			new ColorPreset() {{
				setPosition(new Vector(0, 5, 0));
				setVelocity(new Vector(0, 10, 0));
				setTarget(new Vector(0,0,0));
				setCount(20);
				setIndex(0x99FF99);
				setMode(1);
				setLifetime(3);
				setSpin(0.8F);
				setVelocity(0.45F);
				update();
				setStride(0x99FF99);
			}},

			new ColorPreset() {{
				setPosition(new Vector(0, 5, 0));
				setVelocity(new Vector(0, 10, 0));
				setTarget(new Vector(0,0,0));
				setCount(20);
				setIndex(0xFF9600);
				setMode(1);
				setLifetime(3);
				setSpin(0.8F);
				setVelocity(0.45F);
				update();
				setStride(0xFF9600);
			}},

			new ColorPreset() {{
				setPosition(new Vector(0, 5, 0));
				setVelocity(new Vector(0, 10, 0));
				setTarget(new Vector(0,0,0));
				setCount(20);
				setIndex(0xFF66B2);
				setMode(1);
				setLifetime(3);
				setSpin(0.8F);
				setVelocity(0.45F);
				update();
				setStride(0xFF66B2);
			}},

			new ColorPreset() {{
				// This entry uses the raised position and velocity of the group above, with the
				// count, mode, lifetime and spin of the common default entries.
				setPosition(new Vector(0, 5, 0));
				setVelocity(new Vector(0, 10, 0));
				setTarget(new Vector(0,0,0));
				setCount(19);
				setIndex(0x006633);
				setMode(4);
				setLifetime(1.2F);
				setSpin(0.0F);
				setVelocity(0.095F);
				update();
				setStride(0);
			}},

	};
}
