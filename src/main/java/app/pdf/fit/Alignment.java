/*
 * Alignment choices: start, center, end, or none.
 */
package app.pdf.fit;

public enum Alignment {
    START,
    CENTER,
    END,
    NONE
}
