// Stand-in for PhotoEditor's ja.burhanrashid52.photoeditor.CustomEffect, written from this project's callers
// only. The stand-in's ImageFilterView keeps it but applies no filter, so the class carries nothing.
package ja.burhanrashid52.photoeditor;

public final class CustomEffect {
}
