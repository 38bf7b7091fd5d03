/*
 * Decodes a map element definition from an opcode-tagged byte stream, derives a bounding box from
 * its point list, and resolves icon sprites through a cache shared by all instances. The expected
 * order is construct, then decode, then init, since the bounds only hold real values once init has
 * scanned the points decoded by opcode 15. The static get method returns a stored element from the
 * shared array or a fresh default one, and getSprite loads sprites by id and keeps them in the
 * static table.
 */
package unnamed;

import net.runelite.rs.api.RSSpritePixels;
import net.runelite.rs.api.RSWorldMapElement;

public final class MapElement extends DualNode implements RSWorldMapElement {
    /**
     * Indexed by element id and read by get, which reads its length, so it must be assigned before
     * get is called.
     */
    public static MapElement[] elements;
    public static HashTable cache;
    public final int elementId;
    public int iconId;
    int secondaryIconId;
    public String name;
    public int worldX;
    public int layer;
    /**
     * Defaults to true; only opcode 7 can clear it.
     */
    public boolean visible;
    public boolean highlighted;
    public String[] actions;
    public String description;
    /**
     * Flat x,y pairs, twice as long as the count read by opcode 15; init reads even indexes as x
     * and odd ones as y.
     */
    int[] points;
    int minX;
    int minY;
    int maxX;
    int maxY;
    public HorizontalAlignment horizontalAlignment;
    public VerticalAlignment verticalAlignment;
    int[] extraValues;
    byte[] extraBytes;
    public int elementIndex;
    
    public MapElement(final int elementId) {
        this.iconId = -1;
        this.secondaryIconId = -1;
        this.layer = 0;
        this.visible = true;
        this.highlighted = false;
        // One slot for each of opcodes 10 through 14.
        this.actions = new String[5];
        // The bounds start at the opposite extremes so the first point replaces them; with no
        // points they keep these values.
        this.minX = Integer.MAX_VALUE;
        this.minY = Integer.MAX_VALUE;
        this.maxX = Integer.MIN_VALUE;
        this.maxY = Integer.MIN_VALUE;
        this.horizontalAlignment = HorizontalAlignment.HorizontalAlignment_centered;
        this.verticalAlignment = VerticalAlignment.VerticalAlignment_centered;
        this.elementIndex = -1;
        this.elementId = elementId;
    }
    
    /**
     * An out-of-range index or an empty slot yields a new default element carrying that id, which
     * is not stored in the array.
     */
    public static MapElement get(final int i) {
        return (i < 0 || i >= MapElement.elements.length || MapElement.elements[i] == null) ? new MapElement(i) : MapElement.elements[i];
    }
    
    public void decode(final Buffer buffer) {
        // Opcode 0 ends the definition; opcodes that decodeOpcode does not match consume no bytes.
        while (true) {
            final int opcode = buffer.readUnsignedByte();
            if (opcode == 0) {
                break;
            }
            this.decodeOpcode(buffer, opcode);
        }
    }
    
    void decodeOpcode(final Buffer buffer, final int opcode) {
        if (opcode == 1) {
            this.iconId = buffer.readLargeSmart();
        }
        else if (opcode == 2) {
            this.secondaryIconId = buffer.readLargeSmart();
        }
        else if (opcode == 3) {
            this.name = buffer.readStringCp1252NullTerminated();
        }
        else if (opcode == 4) {
            this.worldX = buffer.readMedium();
        }
        else if (opcode == 5) {
            // Read and discarded so the buffer stays aligned for the next opcode.
            buffer.readMedium();
        }
        else if (opcode == 6) {
            this.layer = buffer.readUnsignedByte();
        }
        else if (opcode == 7) {
            // For example, flags 2 has bit 0 clear, so visible becomes false, and bit 1 set, so
            // highlighted becomes true.
            final int flags = buffer.readUnsignedByte();
            if ((flags & 0x1) == 0x0) {
                this.visible = false;
            }
            if ((flags & 0x2) == 0x2) {
                this.highlighted = true;
            }
        }
        else if (opcode == 8) {
            buffer.readUnsignedByte();
        }
        else if (opcode >= 10 && opcode <= 14) {
            // Opcode 12, for example, fills actions[2].
            this.actions[opcode - 10] = buffer.readStringCp1252NullTerminated();
        }
        else if (opcode == 15) {
            // With count 3 this reads 6 shorts, one discarded int, a byte giving the extraValues
            // length with that many ints, then 3 bytes.
            final int count = buffer.readUnsignedByte();
            this.points = new int[count * 2];
            for (int index = 0; index < count * 2; ++index) {
                this.points[index] = buffer.readShort();
            }
            buffer.readInt();
            this.extraValues = new int[buffer.readUnsignedByte()];
            for (int index = 0; index < this.extraValues.length; ++index) {
                this.extraValues[index] = buffer.readInt();
            }
            this.extraBytes = new byte[count];
            for (int index = 0; index < count; ++index) {
                this.extraBytes[index] = buffer.readByte();
            }
        }
        else if (opcode == 16) {
            // opcode 16 carries no data
        }
        else if (opcode == 17) {
            this.description = buffer.readStringCp1252NullTerminated();
        }
        else if (opcode == 18) {
            buffer.readLargeSmart();
        }
        else if (opcode == 19) {
            this.elementIndex = buffer.readUnsignedShort();
        }
        else if (opcode == 21) {
            buffer.readInt();
        }
        else if (opcode == 22) {
            buffer.readInt();
        }
        else if (opcode == 23) {
            buffer.readUnsignedByte();
            buffer.readUnsignedByte();
            buffer.readUnsignedByte();
        }
        else if (opcode == 24) {
            buffer.readShort();
            buffer.readShort();
        }
        else if (opcode == 25) {
            buffer.readLargeSmart();
        }
        else if (opcode == 28) {
            buffer.readUnsignedByte();
        }
        else if (opcode == 29) {
            // The read byte and the three candidate alignments are passed to
            // EnumLookup.findEnumerated.
            this.horizontalAlignment = EnumLookup.findEnumerated(new HorizontalAlignment[] { HorizontalAlignment.field2010, HorizontalAlignment.HorizontalAlignment_centered, HorizontalAlignment.field2008 }, buffer.readUnsignedByte());
        }
        else if (opcode == 30) {
            this.verticalAlignment = EnumLookup.findEnumerated(new VerticalAlignment[] { VerticalAlignment.field2073, VerticalAlignment.field2072, VerticalAlignment.VerticalAlignment_centered }, buffer.readUnsignedByte());
        }
    }
    
    public void init() {
        if (this.points != null) {
            // Points {4,-2, 1,7} give minX 1, maxX 4, minY -2 and maxY 7.
            for (int i = 0; i < this.points.length; i += 2) {
                if (this.points[i] < this.minX) {
                    this.minX = this.points[i];
                }
                if (this.points[i] > this.maxX) {
                    this.maxX = this.points[i];
                }
                if (this.points[i + 1] < this.minY) {
                    this.minY = this.points[i + 1];
                }
                if (this.points[i + 1] > this.maxY) {
                    this.maxY = this.points[i + 1];
                }
            }
        }
    }
    
    public Sprite getIcon() {
        return this.getSprite(this.iconId);
    }
    
    public Sprite getSprite(final int i) {
        // Negative ids, such as the default -1, return null without touching the cache.
        if (i < 0) {
            return null;
        }
        final Sprite cached = (Sprite)MapElement.cache.get(i);
        if (cached != null) {
            return cached;
        }
        // Only non-null sprites are cached, so a failed load is tried again on the next call.
        final Sprite sprite = Sprite.loadSprite(i, 0);
        if (sprite != null) {
            MapElement.cache.put(sprite, i);
        }
        return sprite;
    }
    
    public int getId() {
        return this.elementId;
    }
    
    @Override
    public RSSpritePixels getMapIcon(final boolean b) {
        return this.getIcon();
    }
    
    static {
        // Created once when the class loads, with a size of 256, and shared by every element.
        MapElement.cache = new HashTable(256);
    }
}
