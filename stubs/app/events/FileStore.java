// Stand-in for Crashlytics' file store: open sessions and the (priority, deferred) report dirs under one root.
package app.events;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FileStore {
    public final File sessionsDir;
    private final File reportsDir;
    private final File priorityReportsDir;
    private final File deferredReportsDir;

    public FileStore(File root) {
        this.sessionsDir = makeDir(new File(root, "open-sessions"));
        this.reportsDir = makeDir(new File(root, "reports"));
        this.priorityReportsDir = makeDir(new File(root, "priority-reports"));
        this.deferredReportsDir = makeDir(new File(root, "deferred-reports"));
    }

    private static File makeDir(File dir) {
        dir.mkdirs();
        return dir;
    }

    public static <T> List<T> toList(T[] items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }

    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public File getSessionDir(String sessionId) {
        return makeDir(new File(this.sessionsDir, sessionId));
    }

    public File getSessionFile(String sessionId, String name) {
        return new File(getSessionDir(sessionId), name);
    }

    public List<File> getReports() {
        return toList(this.reportsDir.listFiles());
    }

    public List<File> getPriorityReports() {
        return toList(this.priorityReportsDir.listFiles());
    }

    public List<File> getDeferredReports() {
        return toList(this.deferredReportsDir.listFiles());
    }
}
