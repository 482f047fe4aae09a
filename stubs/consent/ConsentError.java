// Stand-in for the ad-consent service's error (not served here); the stand-in service never fails.
package consent;

public final class ConsentError {
    private final int code;
    private final String message;

    ConsentError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    /** Receives the outcome of a consent call: null when it succeeded. */
    public interface Callback {
        void onDone(ConsentError error);
    }
}
