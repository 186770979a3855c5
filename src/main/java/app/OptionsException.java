package app;

/**
 * Thrown by app.flags.Options and its subclasses when an option value is rejected; code tells the
 * kind of error (103 for invalid options).
 */
public class OptionsException extends Exception {
    /**
     * Neither value is checked, so any int is accepted as code.
     */
    public final int code;

    public OptionsException(String message, int code) {
        super(message);
        this.code = code;
    }
}
