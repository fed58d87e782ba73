/*
 * Turns a call stack into a trimmed one; the input and the result are both non-null.
 */
package trace;

import androidx.annotation.NonNull;

public interface StackTraceTrimmer {
    @NonNull
    StackTraceElement[] trim(@NonNull StackTraceElement[] callstack);
}
