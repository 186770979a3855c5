/*
 * Option set whose default constructor turns on bits 0x18, accepts only mask 0x3D, and reports bit
 * 8 as extended.
 */
package app.flags;

public final class FlagOptions extends Options {
   //===============#Methods#===============
    public FlagOptions() {
      this.setBits(24, true);
   }

    public int getMask() {
      return 61;
   }


    public boolean isExtended() {
      return this.hasBits(8);
   }
}
