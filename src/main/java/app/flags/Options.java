/*
 * Base for the option sets. Each subclass supplies a mask of permitted bits, and the int
 * constructor and checkOption reject bits outside it before calling the validate hook, which
 * subclasses override for rules about combinations. Accessors read bits with hasBits, while
 * setBits changes them directly with no mask or validate check. toString, hashCode and equals all
 * work from the bits value alone.
 */
package app.flags;

import app.OptionsException;

public abstract class Options {
   //===============#Fields#===============
   public int bits = 0;

   //===============#Methods#===============
   public void validate(int bits) throws OptionsException {
   }

   public final void checkOption(int bits) throws OptionsException {
      int mask = this.getMask();
      // Keeps only the bits the mask forbids; with ModeOptions' mask 0x1E00, bits 0x2001 leave
      // 0x1, reported as "0x1" with error code 103.
      int invalidBits = bits & ~mask;
      if (invalidBits != 0) {
         throw new OptionsException("The option bit(s) 0x" + Integer.toHexString(invalidBits) + " are invalid!", 103);
      } else {
         // Runs only after the mask check passes, so validate can assume every bit is permitted.
         this.validate(bits);
      }
   }

   public int hashCode() {
      return this.bits;
   }

   public String toString() {
      return "0x" + Integer.toHexString(this.bits);
   }

   public Options() {
   }

   public boolean equals(Object other) {
      return this.bits == ((Options) other).bits;
   }

   public Options(int bits) throws OptionsException {
      this.checkOption(bits);
      this.checkOption(bits);
      this.bits = bits;
   }

   public abstract int getMask();

   /**
    * True when any bit of mask is set, not all of them: hasBits(768) is true with only 256 set.
    */
   public boolean hasBits(int mask) {
      return (this.bits & mask) != 0;
   }

   /**
    * No checkOption here, so bits set this way are never checked against getMask or validate.
    */
   public void setBits(int mask, boolean value) {
      if (value) {
         this.bits |= mask;
      } else {
         this.bits &= ~mask;
      }

   }
}
