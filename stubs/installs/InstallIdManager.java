// Stand-in for Firebase Installations: the install id, created once (j_2 action 2), stored and applied.
package installs;

import android.util.Base64;

import androidx.annotation.Nullable;

import java.security.SecureRandom;
import java.util.concurrent.Executor;

import core.App;
import storage.Entry;
import storage.EntryStore;

public final class InstallIdManager {
    public static final Object LOCK = new Object();
    public final App app;
    public final EntryStore store;
    public final Executor executor;
    @Nullable
    public volatile String id;

    public InstallIdManager(App app, EntryStore store, Executor executor) {
        this.app = app;
        this.store = store;
        this.executor = executor;
    }

    /* 16 random bytes as 22 URL-safe base64 characters. */
    public String createId(Entry entry) {
        // No fixed four-bit prefix as in Firebase Installations ids, so any first character can
        // occur.
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public void applyEntry(Entry entry) {
        this.id = entry.getId();
    }
}
