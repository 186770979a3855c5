// Stand-in for PhotoEditor's styleable attributes of PhotoEditorView (obfuscated name g.a.a.m), written from
// this project's callers only: index 0 is the image source, here android:src.
package g.a.a;

public final class m {
    public static final int[] a = {android.R.attr.src};
}
