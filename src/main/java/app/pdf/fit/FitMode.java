/*
 * Which sides PageFit scales to: width, height, or both. PageFit branches on the ordinal, so
 * reordering these constants changes its behavior.
 */
package app.pdf.fit;

public enum FitMode {
    WIDTH,
    HEIGHT,
    BOTH
}
