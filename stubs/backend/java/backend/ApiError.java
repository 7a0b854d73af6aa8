/*
 * Part of the backend stand-in (stubs/backend): the app's real HTTP API can't be had here.
 */
package backend;

/** An answer other than success: the envelope carries this code and message. */
public class ApiError extends RuntimeException {
    final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }

    /** A request the stand-in refuses: a missing field, a wrong code, a thing that is not there. */
    public static ApiError bad(String message) {
        return new ApiError("400", message);
    }
}
