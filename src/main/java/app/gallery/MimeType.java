package app.gallery;

/**
 * A mime type as ImageUtilsKt.equalsMimeType compares it: type holds the full string, such as
 * "image/jpeg".
 */
public final class MimeType {
    /**
     * Kept whole, subtype included; nothing here splits or lower-cases it.
     */
    public final String type;

    public MimeType(String type) {
        this.type = type;
    }
}
