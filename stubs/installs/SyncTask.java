// Stand-in for the installs sync (no server here): applies the stored entry again.
package installs;

public final class SyncTask implements Runnable {
    private final InstallIdManager manager;

    public SyncTask(InstallIdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.applyEntry(this.manager.store.read());
    }
}
