/*
 * Copies a Throwable's localized message, class name and trimmed stack trace into final fields. It
 * then wraps the cause with the same trimmer, recursively, so the whole cause chain is captured.
 */
package trace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ExceptionInfo {

    /**
     * It may be null, since getLocalizedMessage returns null for a throwable created without a
     * message.
     */
    public final String message;

    @NonNull
    public final String className;

    @NonNull
    public final StackTraceElement[] stackTrace;

    @Nullable
    public final ExceptionInfo cause;

    public ExceptionInfo(@NonNull final Throwable throwable, @NonNull final StackTraceTrimmer trimmer) {
        this.message = throwable.getLocalizedMessage();
        this.className = throwable.getClass().getName();
        this.stackTrace = trimmer.trim(throwable.getStackTrace());

        final Throwable cause = throwable.getCause();
        // Recursion ends at the first throwable whose getCause is null, and that node's cause is
        // left null.
        this.cause = (cause != null) ? new ExceptionInfo(cause, trimmer) : null;
    }
}
