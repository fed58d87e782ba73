package trace;

import androidx.annotation.NonNull;

/**
 * Keeps the first and last lines of a Stack Trace that is longer than {@code maxSize}:
 * </p>
 * [{@code 0,  maxSize - maxSize/2}]
 * [{@code length - maxSize/2,  length}]
 */
public final class HeadTailStackTrimmer implements StackTraceTrimmer {

    /**
     * @return the stack trace, based on {@code callStack}, that needs to be reported
     */
    @NonNull
    @Override
    public StackTraceElement[] trim(@NonNull final StackTraceElement[] callStack) {
        if (callStack.length <= maxSize) {
            return callStack;
        }

        // With maxSize 1024 this gives 512 tail and 512 head frames. An odd size keeps the extra
        // frame in the head, e.g. 1023 gives 512 head and 511 tail.
        final int tailLimit = maxSize / 2;
        final int headLimit = maxSize - tailLimit;

        final StackTraceElement[] headAndTailData = new StackTraceElement[maxSize];

        System.arraycopy(callStack,               0, headAndTailData, 0,         headLimit);
        // The tail lands right after the head, so the result always holds exactly maxSize frames.
        System.arraycopy(callStack, callStack.length - tailLimit, headAndTailData, headLimit, tailLimit);

        return headAndTailData;
    }

    public final int maxSize = 1024;
}
