/*
 * Option set for struct, array and value flags. Its mask admits bit 0x2, bits 0x10 through 0x1000
 * and the two top bits, and validate adds rules on combinations that checkOption applies in the
 * int constructor and in merge. Each is* accessor tests one bit through hasBits, with isSigned
 * using the sign bit.
 */
package app.flags;

import app.OptionsException;

public final class StructOptions extends Options {
   //===============#Methods#===============
   public StructOptions() {
   }

   public StructOptions(int bits) throws OptionsException {
      super(bits);
   }

   public void validate(int bits) throws OptionsException {
      // Bits 256 and 512 may not be set together, so bits 0x300 throws here.
      if ((bits & 256) > 0 && (bits & 512) > 0) {
         throw new OptionsException("IsStruct and IsArray options are mutually exclusive", 103);
      } else if ((bits & 2) > 0 && (bits & 768) > 0) {
         throw new OptionsException("Structs and arrays can't have \"value\" options", 103);
      }
   }

   public int getMask() {
      // Equals 0xC0001FF2, which covers every bit the accessors below test, including the sign bit
      // for isSigned.
      return -1073733646;
   }


   public boolean isFixed() {
      return this.hasBits(64);
   }


   public boolean isArray() {
      return this.hasBits(512);
   }


   public boolean isAtomic() {
      return this.hasBits(4096);
   }


   public boolean isReference() {
      return this.hasBits(2048);
   }


   public boolean isSigned() {
      return this.hasBits(Integer.MIN_VALUE);
   }


   public boolean isStruct() {
      return this.hasBits(256);
   }


   public boolean isValue() {
      return this.hasBits(2);
   }

   public boolean hasStructOrArray() {
      // Same result as isStruct() || isArray(); comparing with > 0 holds because 768 does not
      // include the sign bit.
      return (this.bits & 768) > 0;
   }

   public void merge(StructOptions flags) throws OptionsException {
      if (flags != null) {
         // The union is checked before it is stored. A struct (256) merged with an array (512)
         // gives 768, which validate rejects, so bits stay at 256. A null argument changes
         // nothing.
         int newbits = this.bits | flags.bits;
         this.checkOption(newbits);
         this.bits = newbits;
      }

   }
}
