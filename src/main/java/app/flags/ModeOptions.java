/*
 * Option set limited to mask 0x1E00 (bits 0x200 through 0x1000), so the int constructor rejects
 * any other bit through Options.checkOption.
 */
package app.flags;

import app.OptionsException;

public final class ModeOptions extends Options {
   //===============#Methods#===============
   public ModeOptions() {

   }

   public ModeOptions(int bits) throws OptionsException {
      super(bits);
   }

   public int getMask() {
      return 7680;
   }
}
