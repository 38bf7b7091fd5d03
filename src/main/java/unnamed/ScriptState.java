/*
 * Holds a script reference with a program counter and separate int and string local arrays, so one
 * execution position sits in a single object.
 */
package unnamed;

import net.runelite.mapping.Export;
import net.runelite.mapping.ObfuscatedGetter;
import net.runelite.mapping.ObfuscatedName;
import net.runelite.mapping.ObfuscatedSignature;

public class ScriptState {
   @ObfuscatedName("df")
   static boolean debugEnabled;
   @ObfuscatedName("az")
   @ObfuscatedSignature(
      descriptor = "Ldn;"
   )
   @Export("script")
   ScriptContext script;
   @ObfuscatedName("ah")
   @ObfuscatedGetter(
      intValue = -1861957827
   )
   @Export("pc")
   int programCounter = -1;
   @ObfuscatedName("af")
   @Export("intLocals")
   int[] intLocals;
   @ObfuscatedName("at")
   @Export("stringLocals")
   String[] stringLocals;

   ScriptState() {
   }
}
