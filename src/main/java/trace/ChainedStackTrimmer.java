package trace;

import androidx.annotation.NonNull;

public final class ChainedStackTrimmer implements StackTraceTrimmer {

    public final StackTraceTrimmer[] trimmers;

    public ChainedStackTrimmer(@NonNull final StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
    }

    /**
     * @return the stack trace, based on {@code callstack}, that needs to be reported
     */
    @Override
    @NonNull
    public StackTraceElement[] trim(@NonNull StackTraceElement[] callstack) {
        // Traces of 1024 frames or fewer are returned as given, and no trimmer runs.
        if (callstack.length <= 1024) {
            return callstack;
        }

        StackTraceElement[] trimmedElements = callstack;

        // Trimmers run in array order and stop once a result fits within 1024 frames.
        for (final StackTraceTrimmer trimmer : trimmers) {
            if (trimmedElements.length <= 1024) {
                break;
            }

            trimmedElements = trimmer.trim(callstack);
        }

        // Still too long after every trimmer: keep only the head and the tail
        if (trimmedElements.length > 1024) {
            trimmedElements = fallback.trim(trimmedElements);
        }

        return trimmedElements;
    }

    /**
     * Last resort, used only when every trimmer leaves more than 1024 frames.
     */
    public final HeadTailStackTrimmer fallback = new HeadTailStackTrimmer();
}
