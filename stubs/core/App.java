// Stand-in for FirebaseApp: the app context, usable until deleted.
package core;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class App {
    public final Context context;
    private final AtomicBoolean deleted = new AtomicBoolean();

    public App(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void checkState() {
        if (this.deleted.get()) {
            throw new IllegalStateException("App was deleted");
        }
    }

    public void delete() {
        this.deleted.set(true);
    }
}
