/*
 * Stores each session event as its own text file in the session's directory and caps how many a
 * session keeps. writeEvent encodes the event, names the file from a per-instance counter and
 * writes it through FileStore. It then lists the unsuffixed event files with CompleteEventFilter,
 * orders them with EventNameComparator and deletes the oldest beyond the limit in the current
 * settings. The static readFile and writeFile do whole-file UTF-8 text I/O, and getSessionIds and
 * getOrderedFiles list session directories and report files from FileStore.
 */
package app.events;

import android.util.Log;

import androidx.annotation.NonNull;

import com.applovin.exoplayer2.j.l_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import encoding.ReportEncoder;

import model.CrashReport;

import serialization.ReportTransform;

import settings.AppSettings;
import settings.SettingsController;

public final class SessionEventWriter {

    public static final ReportTransform transform = new ReportTransform();

    public static final l_2 comparator = l_2.d_3;
    public static final AllEventsFilter allEventsFilter = AllEventsFilter.INSTANCE;
    /**
     * Five characters of "event" plus the ten-digit counter make 15, the prefix
     * EventNameComparator compares.
     */
    public static final int sessionIdLength = 15;
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Starts at 0 for each writer. getAndIncrement is atomic, so each event gets a distinct number
     * even when calls overlap.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final FileStore fileStore;
    @NonNull
    public final AppSettings settings;

    public SessionEventWriter(FileStore fileStore, @NonNull AppSettings settings) {
        this.fileStore = fileStore;
        this.settings = settings;
    }

    public final SortedSet<String> getSessionIds() {
        // Session directory names come back sorted in descending string order, greatest first.
        return new TreeSet(FileStore.toList(fileStore.sessionsDir.list())).descendingSet();
    }

    // Events written with the "_" suffix are not trimmed
    public final void writeEvent(@NonNull CrashReport.Session.Event event, @NonNull String sessionId, boolean suffixed) {
        SettingsController controller = (SettingsController) settings;
        // The limit is read from the settings on each call, so a changed limit applies to the next
        // write.
        int maxEvents = controller.getSettings().sessionLimits.maxEvents;
        ReportEncoder transformer = ReportTransform.encoder;
        StringWriter stringWriter = new StringWriter();
        // An IOException from the encoder is ignored, and whatever text was produced is still
        // written.
        try {
            transformer.encode(event, stringWriter);
        } catch (IOException ignored) {
        }
        String eventText = stringWriter.toString();

        int eventNumber = this.eventCounter.getAndIncrement();
        StringBuilder nameBuilder = new StringBuilder().append("event");
        // For example, counter value 42 gives event0000000042, or event0000000042_ when suffixed;
        // zero padding makes name order match number order.
        nameBuilder.append(String.format(Locale.US, "%010d", eventNumber));
        String fileName = nameBuilder.append(suffixed ? "_" : "").toString();
        try {
            File eventFile = this.fileStore.getSessionFile(sessionId, fileName);
            SessionEventWriter.writeFile(eventFile, eventText);
        } catch (IOException ex) {
            // A failed write is only logged, and trimming below still runs.
            Log.w("FirebaseCrashlytics", "Could not persist event for session ".concat(sessionId), ex);
        }

        // Delete the oldest complete events beyond the configured limit
        File sessionDir = this.fileStore.getSessionDir(sessionId);
        List eventFiles = FileStore.toList(sessionDir.listFiles(CompleteEventFilter.INSTANCE));
        // Ascending name order puts the lowest counters, the oldest events, first.
        Collections.sort(eventFiles, EventNameComparator.INSTANCE);
        int size = eventFiles.size();
        Iterator it = eventFiles.iterator();
        while (it.hasNext()) {
            File file = (File) it.next();
            // For example, with maxEvents 64 and 66 files, the first two are deleted, size drops
            // to 64, and the method returns at the third file.
            if (size > maxEvents) {
                FileStore.deleteFile(file);
                size--;
            } else {
                return;
            }
        }
    }

    @NonNull
    public static String readFile(@NonNull File file) throws IOException {
        // Reads 8 KB chunks until read returns no bytes, then decodes all bytes at once so a UTF-8
        // character split across chunks stays whole.
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read > 0) {
                    byteArrayOutputStream.write(buffer, 0, read);
                } else {
                    String content = new String(byteArrayOutputStream.toByteArray(), UTF_8);
                    fileInputStream.close();
                    return content;
                }
            }
        } finally {
            try {
                fileInputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void writeFile(File file, String content) throws IOException {
        // A FileOutputStream opened this way replaces any existing content. Closing inside the try
        // flushes the writer; if writing or closing fails, the writer is closed again and that
        // close failure is attached as suppressed before the first error is rethrown.
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF_8);
        try {
            outputStreamWriter.write(content);
            outputStreamWriter.close();
        } catch (Throwable error) {
            try {
                outputStreamWriter.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
    }

    public final void deleteFiles(List<File> list) {
        for (File file : list) {
            // The result of delete is not checked, so a file that cannot be removed stays without
            // any error.
            file.delete();
        }
    }

    public final List<File> getOrderedFiles() {
        ArrayList arrayList = new ArrayList();

        // Priority and regular reports are merged and sorted together. Deferred reports are sorted
        // on their own and appended, so they come after all the others.
        List<File> priorityReports = this.fileStore.getPriorityReports();
        List<File> reports = this.fileStore.getReports();
        arrayList.addAll(priorityReports);
        arrayList.addAll(reports);
        l_2 fileComparator = comparator;
        Collections.sort(arrayList, fileComparator);
        List deferredReports = this.fileStore.getDeferredReports();
        Collections.sort(deferredReports, fileComparator);
        arrayList.addAll(deferredReports);
        return arrayList;
    }
}
