// Stand-in for Crashlytics' report model: only the session event that SessionEventWriter stores.
package model;

import androidx.annotation.Nullable;

public final class CrashReport {
    public static final class Session {
        public static final class Event {
            public final long timestamp;
            public final String type;
            @Nullable
            public final String log;

            public Event(long timestamp, String type, @Nullable String log) {
                this.timestamp = timestamp;
                this.type = type;
                this.log = log;
            }
        }
    }
}
