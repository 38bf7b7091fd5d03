/*
 * Decodes a sound effect of up to ten synthesizer tones from a buffer, mixes them into signed
 * 8-bit samples at 22050 Hz, and wraps the result as a raw sound with start and end bounds. The
 * constructor reads one version byte per slot, and render sums each tone at its millisecond
 * offset. load returns null when a decode throws IndexOutOfBoundsException, logging each
 * group/file pair once.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.runelite.rs.api.RSRawSound;
import net.runelite.rs.api.RSSoundEffect;

public class SoundEffect implements RSSoundEffect {
   // Packed group/file keys already reported as malformed, so each is logged only once
   private static final Set<Long> malformedGroups = ConcurrentHashMap.newKeySet();


   Synthesizer[] synthesizers = new Synthesizer[10];
   int start;
   int end;

   SoundEffect(Buffer buffer) {
      for(int n = 0; n < 10; ++n) {
         int synthVersion = buffer.readUnsignedByte();
         if (synthVersion != 0) {
            // Step back so the synthesizer's decode reads this nonzero byte itself; a zero byte is
            // consumed and leaves the slot null.
            --buffer.pos;
            this.synthesizers[n] = new Synthesizer();
            this.synthesizers[n].decode(buffer);
         }
      }

      // Both values are in milliseconds; toRawSound converts them to sample indices.
      this.start = buffer.readUnsignedShort();
      this.end = buffer.readUnsignedShort();
   }

   public RawSound toRawSound() {
      byte[] bytes = this.render();
      // At 22050 samples per second, a start of 100 ms becomes sample 2205.
      return new RawSound(22050, bytes, this.start * 22050 / 1000, this.end * 22050 / 1000);
   }

   public final int alignTones() {
      // 9999999 marks that no candidate has been found.
      int start = 9999999;

      for(int n = 0; n < 10; ++n) {
         if (this.synthesizers[n] != null && this.synthesizers[n].offset / 20 < start) {
            start = this.synthesizers[n].offset / 20;
         }
      }

      // The start/end pair takes part only when start < end.
      if (this.start < this.end && this.start / 20 < start) {
         start = this.start / 20;
      }

      // Shifts tone offsets, and the pair when start < end, back by whole 20 ms steps and returns
      // the step count; offsets 60 and 100 give 3 and become 0 and 40.
      if (start != 9999999 && start != 0) {
         for(int n = 0; n < 10; ++n) {
            if (this.synthesizers[n] != null) {
               this.synthesizers[n].offset -= start * 20;
            }
         }

         if (this.start < this.end) {
            this.start -= start * 20;
            this.end -= start * 20;
         }

         return start;
      } else {
         return 0;
      }
   }

   final byte[] render() {
      int duration = 0;

      for(int n = 0; n < 10; ++n) {
         // The output length is the latest tone end, offset plus duration, in ms.
         if (this.synthesizers[n] != null && this.synthesizers[n].duration + this.synthesizers[n].offset > duration) {
            duration = this.synthesizers[n].duration + this.synthesizers[n].offset;
         }
      }

      if (duration == 0) {
         return new byte[0];
      } else {
         // For example, 500 ms gives 11025 bytes.
         byte[] bytes = new byte[duration * 22050 / 1000];

         for(int n = 0; n < 10; ++n) {
            if (this.synthesizers[n] != null) {
               int sampleCount = this.synthesizers[n].duration * 22050 / 1000;
               int sampleOffset = this.synthesizers[n].offset * 22050 / 1000;
               int[] samples = this.synthesizers[n].generate(sampleCount, this.synthesizers[n].duration);

               for(int s = 0; s < sampleCount; ++s) {
                  // Keeps the high bits of each sample, then adds what earlier tones wrote there.
                  int scaled = samples[s] >> 8;
                  int b = scaled + bytes[s + sampleOffset];
                  // Clamp the mixed sample to the signed byte range
                  if ((b + 128 & -256) != 0) {
                     // b >> 31 is 0 or -1, so the xor gives 127 for overflow and -128 for
                     // underflow.
                     b = b >> 31 ^ 0x7f;
                  }

                  bytes[s + sampleOffset] = (byte)b;
               }
            }
         }

         return bytes;
      }
   }

   public static SoundEffect load(Archive archive, int group, int file) {
      byte[] soundEffect = archive.readFile(group, file);
      if (soundEffect == null) {
         return null;
      } else {
         try {
            return new SoundEffect(new Buffer(soundEffect));
         } catch (IndexOutOfBoundsException ex) {
            // Group in the high 32 bits, file in the low; add is false for repeats.
            if (malformedGroups.add(((long)group << 32) | ((long)file & 0xFFFFFFFFL))) {
               System.err.println("[Audio] Skipping malformed sound effect group=" + group + ", file=" + file +
                  " (" + soundEffect.length + " bytes): " + ex);
            }
            return null;
         }
      }
   }

   @Override
   public RSRawSound toRawAudioNode() {
      return this.toRawSound();
   }
}
