/*
 * Ordered list of Segments printed as a path-like string: toString skips the segment at index 0
 * and writes a '/' before each later segment of kind 1 or 2.
 */
package app.segment;

import java.util.ArrayList;
import java.util.List;

public class SegmentList {
   //===============#Fields#===============
   public List segments = new ArrayList(5);

   //===============#Methods#===============
   public SegmentList() {}
   /**
    * The list is raw, so this cast throws ClassCastException if something other than a Segment was
    * added.
    */
   public Segment getSegment(int i) {
      return (Segment)this.segments.get(i);
   }

   public int size() {
      return this.segments.size();
   }

   public String toString() {
      StringBuffer buffer = new StringBuffer();

      // Starts at 1, so segment 0 is never printed, and zero or one segment gives "". Texts a, b,
      // c, d with kinds 1, 3, 1, 5 print "b/cd".
      for(int i = 1; i < this.size(); ++i) {
         buffer.append(this.getSegment(i));
         // The last segment gets no trailing slash because there is no next kind to check.
         if (i < this.size() - 1) {
            int nextKind = this.getSegment(i + 1).kind;
            if (nextKind == 1 || nextKind == 2) {
               buffer.append('/');
            }
         }
      }

      return buffer.toString();
   }
}
