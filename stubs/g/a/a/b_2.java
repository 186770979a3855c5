// Stand-in for PhotoEditor's brush-view change listener (obfuscated name g.a.a.b_2), written from this project's
// callers only: the brush view tells it when a stroke adds the view to the editor's list of added views.
package g.a.a;

public interface b_2 {
    void d(a brushView);
}
