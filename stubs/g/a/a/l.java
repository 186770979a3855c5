// Stand-in for PhotoEditor's custom filter effect (obfuscated name g.a.a.l), written from this project's callers
// only. The stand-in's filter surface (e_2) keeps it but applies no filter, so the class carries nothing.
package g.a.a;

public final class l {
}
