package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

// reader
public class R {

	public ByteBuf buf;
	public int pos;
	public int bitPos;

	private static final int[] BIT_MASKS = {0, 0x1, 0x3, 0x7, 0xf, 0x1f, 0x3f, 0x7f, 0xff, 0x1ff, 0x3ff, 0x7ff, 0xfff, 0x1fff, 0x3fff, 0x7fff, 0xffff, 0x1ffff, 0x3ffff, 0x7ffff, 0xfffff, 0x1fffff, 0x3fffff, 0x7fffff, 0xffffff, 0x1ffffff, 0x3ffffff, 0x7ffffff, 0xfffffff, 0x1fffffff, 0x3fffffff, 0x7fffffff, -1};

	
	public R(byte[] bytes) {
		this.buf = Unpooled.wrappedBuffer(bytes);
		pos=0;
	}
	
	public R(ByteBuf buf) {
		this.buf = buf;
	}
	
	public byte readByte() {
		return buf.readByte();
	}
	public byte readSignedByte() {
		return buf.readByte();
	}
	public int readUnsignedByte() {
		return buf.readUnsignedByte();
	}
	
	public boolean readBoolean() {
		return buf.readBoolean();
	}
	
	public int readShort() {
		return buf.readShort();
	}
    public int readUnsignedShort() {
    	return buf.readUnsignedShort();
    }
    
    public int readInt() {
    	return buf.readInt();
    }
    public long readLong() {
    	return buf.readLong();
    }
    
    public int readSmartA() {
    	return (peek()&0xff)<128?
				 buf.readUnsignedByte()-64
				:buf.readUnsignedShort()-49152;
    }
    public int readSmartB() {
    	return (peek()&0xff)<128?
    			buf.readUnsignedByte()
				:buf.readUnsignedShort()-32768;
    }
    public int readSmartNullable() {
    	if (peek() < 0)
			return readInt()&Integer.MAX_VALUE;
		int readShort = readUnsignedShort();
		return readShort == 32767 ?
				-1
				:readShort;
    }
    public int readSmartC() {
    	return (peek()&0xff) < 128 ?
            	readUnsignedByte() - 1
                :readUnsignedShort() - 32769;
    }
    
    public int peek() {
        return buf.getByte(buf.readerIndex());
    }
    
    public int getPosition(){
    	return buf.readerIndex();
    }
    public void setPosition(int i){
    	buf.readerIndex(i);
    }
    public void rewind(int i){
    	buf.readerIndex(buf.readerIndex()-i);
    }
    public void skip(int i){
    	buf.readerIndex(buf.readerIndex()+i); 
    }
    public byte[] getArray(){
    	if (buf.hasArray()) return buf.array();
    	else {
    		byte[] in = new byte[buf.readableBytes()];
    		buf.readBytes(in);
    		return in;
    	}
    }
    
    public void alignToByte() {
		pos = (bitPos + 7) / 8;
	}
    
    
    public String readString() {
    	return StringDecoder.of(this::readSignedByte)
    			.readLine(c -> c != '\n')
    			.asString();
    }
    
    public String readLine() {
    	return StringDecoder.of(this::readUnsignedByte)
    			.readLine(c -> c != 0)
    			.mapBytes(c -> {
    				if (c < 128 || c >= 160)
                    	return c;
    				char rp = EXTENDED_CHARS[c-128];
    				return rp == 0?'?':rp;
    			}).asString();
    }

    private static final char[] EXTENDED_CHARS = Buffer.cp1252Chars;

    

    public String readStringMapped() {
    	StringBuilder bb = new StringBuilder();
        for (;;) {
            int unsigned = readUnsignedByte();
            if (unsigned ==0) return bb.toString();
            if (unsigned >= 128 && unsigned < 160) {
                int rp = EXTENDED_CHARS[unsigned - 128];
                if (rp == 0)
                    rp = '?';
                unsigned = rp;
            }
            bb.append((char)unsigned);
        }
    }
    

    public int readLeUnsignedShort() {
        pos += 2;
        return ((buf.array()[pos - 1] & 0xff) << 8) + (buf.array()[pos - 2] & 0xff);
    }
    public int readLeShortA() {
        pos += 2;
        return ((buf.array()[pos - 2] & 0xff) << 8)
				+ (buf.array()[pos - 1] - 128 & 0xff);
    }

    public void beginBitAccess() {
        bitPos = pos * 8;
    }

    // reads the given number of bits from bitPos
    public int readBits(int count) {
        int byteIndex = bitPos >> 3;
        int bitsLeft = 8 - (bitPos & 7);
        int value = 0;
        bitPos += count;
        for (; count > bitsLeft; count -= bitsLeft, bitsLeft = 8) {
            value += (buf.array()[byteIndex++] & BIT_MASKS[bitsLeft]) << count - bitsLeft;
        }
        int result;
        if (count == bitsLeft) {
            result = value + (buf.array()[byteIndex] & BIT_MASKS[bitsLeft]);
        } else {
            result = value + (buf.array()[byteIndex] >> bitsLeft - count & BIT_MASKS[count]);
        }
        return result;
    }

    public int readLeShortB() {
        pos += 2;
        return ((buf.array()[pos - 1] & 0xff) << 8)
				+ (buf.array()[pos - 2] - 128 & 0xff);
    }
    
    
    

    public void writeByteOffset(int i) {
    	buf.array()[pos++] = (byte)(128-i);
    }

    public int readNegatedByte() {
        return -buf.array()[pos++] & 0xff;
    }

    public byte readByteNeg() {
        return (byte)(128 - buf.array()[pos++]);
    }
    
    public int readLeInt() {
        pos += 4;
        return ((buf.array()[pos - 2] & 0xff) << 24)
        		+ ((buf.array()[pos - 1] & 0xff) << 16)
        		+ ((buf.array()[pos - 4] & 0xff) << 8)
        		+ (buf.array()[pos - 3] & 0xff);
    }
    public int readBeInt() {
        pos += 4;
        return ((buf.array()[pos - 3] & 0xff) << 24)
        		+ ((buf.array()[pos - 4] & 0xff) << 16)
        		+ ((buf.array()[pos - 1] & 0xff) << 8)
        		+ (buf.array()[pos - 2] & 0xff);
    }
    
    
    
    public int readBigSmartInt() {
    	int next = peek()&0xff;
    	return next < 128 ?
    		readUnsignedByte()
    	   	:readUnsignedShort()-32768;
    }

    public int readOffsetUnsignedByte() {
        return buf.array()[pos++] - 128 & 0xff;
    }

    public int readLeSignedShortB() {
        pos += 2;
        int value = ((buf.array()[pos - 1] & 0xff) << 8)
				+ (buf.array()[pos - 2] - 128 & 0xff);
        if (value > 32767) {
            value -= 65536;
        }
        return value;
    }

    public byte[] readLineBytes() {
    	return StringDecoder.of(this::readUnsignedByte)
    			.readLine(c -> c != '\n')
    			.toByteArray();
    }

    public int readUnsignedMedium() {
    	return buf.readUnsignedMedium();
    }

	
	
	public float readFloat() {
		return Float.intBitsToFloat(readInt());
	}


	

	
	public int getLength(){
		return getArray().length;
	}
	public int getCapacity() {
		return buf.capacity();
	}


	// adds 32767 for every 32767 marker, then the final value
	public int readVarIntDelta() {
		int i = 0; 
		int value;
		for (value = readSmartB(); value == 32767; value = readSmartB()) {
			i += 32767;
		}
		return i + value;
	}
    
	
    
}
