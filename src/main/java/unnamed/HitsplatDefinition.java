/*
 * Loads, caches and serves hitsplat display settings: font, text color, lifetime, four sprite ids,
 * offsets, a text template with a value slot, and an optional variable-driven redirect to another
 * definition. getDefinition reads an id's bytes from the config archive and passes them to decode,
 * which hands each opcode to decodeOpcode to fill fields over the defaults set in the instance
 * initializer. transform reads a varbit or varp from Util.vars and picks another id from
 * transforms, then loads it through getDefinition. The sprite getters share one static sprite
 * table keyed by sprite id, so definitions that use the same sprite share one loaded copy.
 */
package unnamed;

import java.util.Arrays;

import net.runelite.mapping.Export;
import net.runelite.mapping.ObfuscatedGetter;
import net.runelite.mapping.ObfuscatedName;

public class HitsplatDefinition extends DualNode {
	/**
	 * Shared by every instance; keyed by hitsplat id and filled only by getDefinition.
	 */
	public static HashTable definitions;
	/**
	 * Keyed by sprite id, not hitsplat id, and filled by all four sprite getters.
	 */
	public static HashTable sprites;
	public static HashTable fonts;
	public int id;
	public int fontId;
	public int textColor;
	public int hitsplatLifeTime;
	public int leftSpriteId;
	public int rightSpriteId;
	public int middleSpriteId;
	public int bottomSpriteId;
	public int xOffset;
	public int yOffset;
	public int cycleOffset;
	@ObfuscatedName("aq")
	String text;
	@ObfuscatedName("am")
	@ObfuscatedGetter(intValue = -671612445)
	public int damageType;
	@ObfuscatedName("ac")
	@ObfuscatedGetter(intValue = 59333765)
	public int yOffsetDelta;
	@ObfuscatedName("ae")
	@Export("transforms")
	public int[] transforms;
	@ObfuscatedName("ak")
	@ObfuscatedGetter(intValue = -1191707337)
	@Export("transformVarbit")
	int transformVarbit;
	@ObfuscatedName("bp")
	@ObfuscatedGetter(intValue = 1670704337)
	@Export("transformVarp")
	int transformVarp;


	/**
	 * Returns the cached definition when present; a fresh decode is stored in the definitions table.
	 */
	public static HitsplatDefinition getDefinition(int id) {
		HitsplatDefinition cached = (HitsplatDefinition)definitions.get(id);
		if(cached != null) {
			return cached;
		}
		// The definition is created before the null check so that its id is set before decode
		// runs.
		byte[] bs = ArchiveStore.archive.getFile(ConfigGroup.HITSPLAT, id);
		HitsplatDefinition definition = new HitsplatDefinition();
		definition.id = id;
		if(bs != null) {
			definition.decode(new Buffer(bs));
			definitions.put(definition, id);
			System.out.println("Hitsplat [" + id + "] = " + definition.toString());
		}
		else {
			// Ids with no data yield null and are not cached, so a later lookup reads the archive
			// again.
			definition = null;
		}
		return definition;
	}

	void decode(Buffer buffer) {
		while(true) {
			// Opcode 0 ends the record; every other opcode's payload is read by decodeOpcode
			// before the next opcode byte is read.
			int opcode = buffer.readUnsignedByte();
			if(opcode == 0) {
				return;
			}
			decodeOpcode(buffer, opcode);
		}
	}

	void decodeOpcode(Buffer buffer, int opcode) {
		if(opcode == 1) {
			fontId = buffer.readId();
		}
		else if(opcode == 2) {
			textColor = buffer.readMedium();
		}
		else if(opcode == 3) {
			leftSpriteId = buffer.readId();
		}
		else if(opcode == 4) {
			middleSpriteId = buffer.readId();
		}
		else if(opcode == 5) {
			rightSpriteId = buffer.readId();
		}
		else if(opcode == 6) {
			bottomSpriteId = buffer.readId();
		}
		else if(opcode == 7) {
			xOffset = buffer.readShort();
		}
		else if(opcode == 8) {
			text = buffer.readString();
		}
		else if(opcode == 9) {
			hitsplatLifeTime = buffer.readUnsignedShort();
		}
		else if(opcode == 10) {
			yOffset = buffer.readShort();
		}
		else if(opcode == 11) {
			// Unlike opcode 14, this opcode has no payload and just sets the offset to zero.
			cycleOffset = 0;
		}
		else if(opcode == 12) {
			damageType = buffer.readUnsignedByte();
		}
		else if(opcode == 13) {
			yOffsetDelta = buffer.readShort();
		}
		else if(opcode == 14) {
			cycleOffset = buffer.readUnsignedShort();
		}
		else if(opcode == 17 || opcode == 18) {
			// 65535 stands for "none" in all of these fields
			transformVarbit = buffer.readUnsignedShort();
			if(transformVarbit == 65535) {
				transformVarbit = -1;
			}
			transformVarp = buffer.readUnsignedShort();
			if(transformVarp == 65535) {
				transformVarp = -1;
			}
			// Opcode 17 stores -1 in the final slot, so out-of-range states yield no definition
			// unless opcode 18 supplies a fallback id.
			int fallbackId = -1;
			if(opcode == 18) {
				fallbackId = buffer.readUnsignedShort();
				if(fallbackId == 65535) {
					fallbackId = -1;
				}
			}
			int count = buffer.readUnsignedByte();
			// Two slots more than count: the loop fills count + 1 entries and the fallback takes
			// the last.
			transforms = new int[count + 2];
			// The bound is inclusive, so count = 2 reads three ids into slots 0 to 2 and slot 3
			// gets the fallback.
			for(int i = 0; i <= count; i++) {
				transforms[i] = buffer.readUnsignedShort();
				if(transforms[i] == 65535) {
					transforms[i] = -1;
				}
			}
			// the last slot is used when the state is out of range
			transforms[count + 1] = fallbackId;
		}
	}

	/**
	 * Returns the definition chosen by the current variable state, or null when the chosen slot
	 * holds -1.
	 */
	public final HitsplatDefinition transform() {
		int varValue = -1;
		if(transformVarbit != -1) {
			VarBitDefinition varbit = VarBitDefinition.get(transformVarbit);
			int varpIndex = varbit.varpIndex;
			int lowBit = varbit.lowBit;
			int highBit = varbit.highBit;
			int mask = Util.varbitMasks[highBit - lowBit];
			// Shifts the varp value right by lowBit and masks it to the width highBit - lowBit;
			// with lowBit 4 and highBit 6 this keeps the varp's bits 4 to 6.
			varValue = Util.vars.values[varpIndex] >> lowBit & mask;
		}
		else if(transformVarp != -1) {
			varValue = Util.vars.values[transformVarp];
		}
		int definitionId;
		// A varValue still -1 because neither variable is set also takes this branch; with
		// transforms of length 4, a value of 5 or -1 reads slot 3.
		if(varValue < 0 || varValue >= transforms.length) {
			definitionId = transforms[transforms.length - 1];
		}
		else {
			definitionId = transforms[varValue];
		}
		// The result goes through getDefinition, so it is cached and may be null if the target id
		// has no data.
		return definitionId == -1 ? null : HitsplatDefinition.getDefinition(definitionId);
	}

	public Sprite getLeftSprite() {
		// A negative id, such as the default -1, means no sprite and skips the table lookup.
		if(leftSpriteId < 0) {
			return null;
		}
		Sprite cachedSprite = (Sprite)sprites.get(leftSpriteId);
		if(cachedSprite != null) {
			return cachedSprite;
		}
		// A sprite that fails to load is not cached, so the next call tries the load again.
		Sprite loadedSprite = Sprite.loadSprite(leftSpriteId, 0);
		if(loadedSprite != null) {
			sprites.put(loadedSprite, leftSpriteId);
		}
		return loadedSprite;
	}

	public Sprite getRightSprite() {
		if(rightSpriteId < 0) {
			return null;
		}
		Sprite cachedSprite = (Sprite)sprites.get(rightSpriteId);
		if(cachedSprite != null) {
			return cachedSprite;
		}
		Sprite loadedSprite = Sprite.loadSprite(rightSpriteId, 0);
		if(loadedSprite != null) {
			sprites.put(loadedSprite, rightSpriteId);
		}
		return loadedSprite;
	}

	public Sprite getMiddleSprite() {
		if(middleSpriteId < 0) {
			return null;
		}
		Sprite cachedSprite = (Sprite)sprites.get(middleSpriteId);
		if(cachedSprite != null) {
			return cachedSprite;
		}
		Sprite loadedSprite = Sprite.loadSprite(middleSpriteId, 0);
		if(loadedSprite != null) {
			sprites.put(loadedSprite, middleSpriteId);
		}
		return loadedSprite;
	}

	public Sprite getBottomSprite() {
		if(bottomSpriteId < 0) {
			return null;
		}
		Sprite cachedSprite = (Sprite)sprites.get(bottomSpriteId);
		if(cachedSprite != null) {
			return cachedSprite;
		}
		Sprite loadedSprite = Sprite.loadSprite(bottomSpriteId, 0);
		if(loadedSprite != null) {
			sprites.put(loadedSprite, bottomSpriteId);
		}
		return loadedSprite;
	}

	/**
	 * Builds the display text by putting the formatted value in place of each "%1" in the decoded
	 * template.
	 */
	public String getString(int value) {
		String text = this.text;
		while(true) {
			int indexOf = text.indexOf("%1");
			if(indexOf < 0) {
				return text;
			}
			// Each pass replaces the first remaining "%1", so "%1 (%1)" needs two passes before
			// indexOf returns -1.
			text = text.substring(0, indexOf) + TextUtils.formatNumber(value, false) + text.substring(indexOf + 2);
		}
	}

	@Override
	public String toString() {
		return "HitSplatDefinition(id=" + this.id + ", fontId=" + this.fontId + ", textColor=" + this.textColor + ", hitsplatLifeTime=" + this.hitsplatLifeTime + ", leftSpriteId=" + this.leftSpriteId + ", rightSpriteId=" + this.rightSpriteId + ", middleSpriteId=" + this.middleSpriteId + ", bottomSpriteId=" + this.bottomSpriteId + ", xOffset=" + this.xOffset + ", yOffset=" + this.yOffset + ", cycleOffset=" + this.cycleOffset + ", text=" + this.text + ", damageType=" + this.damageType + ", yOffsetDelta=" + this.yOffsetDelta + ", transforms=" + Arrays.toString(this.transforms) + ", transformVarbit=" + this.transformVarbit + ", transformVarp=" + this.transformVarp + ")";
	}

	static {
		definitions = new HashTable(64);

		sprites = new HashTable(64);

		fonts = new HashTable(20);

	}

	{
		// Defaults apply to every instance; decode overwrites only the fields whose opcodes occur
		// in the record.
		fontId = -1;
		textColor = 16777215;
		hitsplatLifeTime = 70;
		leftSpriteId = -1;
		rightSpriteId = -1;
		middleSpriteId = -1;
		bottomSpriteId = -1;
		xOffset = 0;
		yOffset = 0;
		// Stays -1 unless opcode 11 or 14 is decoded.
		cycleOffset = -1;
		text = "";
		damageType = -1;
		yOffsetDelta = 0;
		transformVarbit = -1;
		transformVarp = -1;
	}
}
