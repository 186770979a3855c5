// Stand-in for PhotoEditor's ja.burhanrashid52.photoeditor.PhotoFilter (an enum of preset filters in the library),
// written from this project's callers only. The stand-in's ImageFilterView applies no filter, so the class carries
// nothing.
package ja.burhanrashid52.photoeditor;

public final class PhotoFilter {
}
