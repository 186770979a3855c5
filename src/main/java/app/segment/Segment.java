/*
 * Text fragment tagged with an int kind, plus marked and width fields for callers; toString yields
 * the text, and SegmentList reads kind to decide where separators go.
 */
package app.segment;

public class Segment {
   //===============#Fields#===============
   public boolean marked;
   public String text;
   public int kind;
   public int width;

   //===============#Methods#===============
   public Segment(String text, int kind) {
      this.text = text;
      this.kind = kind;
   }

   public String toString() {
      // Every branch, default included, returns text unchanged, so kind never alters the output
      // here.
      switch(this.kind) {
      case 1:
      case 2:
      default:
         return this.text;
      case 3:
      case 4:
         return this.text;
      case 5:
      case 6:
         return this.text;
      }
   }
}
