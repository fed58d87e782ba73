// Stand-in for Crashlytics' settings controller: the session limits SessionEventWriter trims by.
package settings;

public final class SettingsController extends AppSettings {
    public static final class SessionLimits {
        public final int maxEvents;

        public SessionLimits(int maxEvents) {
            this.maxEvents = maxEvents;
        }
    }

    public static final class Settings {
        public final SessionLimits sessionLimits;

        public Settings(SessionLimits sessionLimits) {
            this.sessionLimits = sessionLimits;
        }
    }

    private final Settings settings;

    /**
     * Fixed limits here; Crashlytics' real controller loads settings from cache or network.
     */
    public SettingsController(int maxEvents) {
        this.settings = new Settings(new SessionLimits(maxEvents));
    }

    public Settings getSettings() {
        return this.settings;
    }
}
