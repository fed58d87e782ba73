/*
 * An IOException whose message ends with the HTTP status code, so "Not found" with 404 gives "Not
 * found, status code: 404".
 */
package option;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class HttpException extends IOException {
    public HttpException(final String message, final int responseCode, @Nullable final Throwable cause) {
        super(message + ", status code: " + responseCode, cause);
    }
}
