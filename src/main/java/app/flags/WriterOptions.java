package app.flags;

import app.OptionsException;

public final class WriterOptions extends Options {
   //===============#Fields#===============
   public int bufferSize = 2048;
   public String indent = "  ";
   public String newline = "\n";
   public int level = 0;

   //===============#Methods#===============
   
   public Object clone() {
      // Rebuilding through the constructor re-runs checkOption; the mask holds the encoding bits, so
      // setBits-set encodings are cloned too.
      try {
         WriterOptions copy = new WriterOptions(this.bits);
         copy.level = this.level;
         copy.indent = this.indent;
         copy.newline = this.newline;
         copy.bufferSize = this.bufferSize;
         return copy;
      } catch (OptionsException exs) {
         return null;
      }
   }

   public WriterOptions() {
   }

   public WriterOptions(int bits) throws OptionsException {
      super(bits);
   }

   public String getEncoding() {
      // Only the low two bits choose the encoding: 2 gives UTF-16BE, 3 gives UTF-16LE, and 0 or 1
      // give UTF-8.
      boolean bigEndian = (this.bits & 3) == 2;
      boolean littleEndian = (this.bits & 3) == 3;
      return bigEndian ? "UTF-16BE" : (littleEndian ? "UTF-16LE" : "UTF-8");
   }

   public int getMask() {
      // 13168 with the two low encoding bits that getEncoding reads
      return 13168 | 3;
   }

   public boolean isBigEndian() {
      return this.hasBits(256);
   }

   public boolean isSorted() {
      return this.hasBits(16);
   }
}
