// Stand-in for PhotoEditor's preset photo filter (obfuscated name g.a.a.c), written from this project's callers
// only. The stand-in's filter surface (e_2) applies no filter, so the class carries nothing.
package g.a.a;

public final class c {
}
