/*
 * Checks two things through one FileStore rooted in a JUnit temporary folder, which is removed
 * after the test. First, SessionEventWriter, built with a SettingsController limit of 2, trims a
 * session's event files, and it records session ids in the order they were first written. Second,
 * it lists report files from three folders in a fixed order.
 */
package app.events;

import static org.junit.Assert.*;

import java.io.File;
import java.util.*;

import model.CrashReport;
import settings.SettingsController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionEventWriterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Reduces files to bare names so the order from getOrderedFiles can be compared with a plain
     * list.
     */
    static List<String> names(List<File> files) {
        List<String> n = new ArrayList<>();
        for (File f : files) n.add(f.getName());
        return n;
    }

    @Test
    public void eventsTrimmedPastMaxKeepingSuffixedOnesAndReportsOrdered() throws Exception {
        File root = tmp.getRoot();
        FileStore fs = new FileStore(root);
        SessionEventWriter w = new SessionEventWriter(fs, new SettingsController(2));
        CrashReport.Session.Event ev = new CrashReport.Session.Event(42, "crash", "hi");
        w.writeEvent(ev, "s1", false);
        w.writeEvent(ev, "s1", true);
        w.writeEvent(ev, "s1", false);
        w.writeEvent(ev, "s1", false);
        w.writeEvent(ev, "s0", false);
        String[] left = fs.getSessionDir("s1").list();
        Arrays.sort(left);
        // Of the four writes to s1, only the first plain file, event0000000000, is expected to be
        // gone. The suffixed second write stays beside the two newest plain ones, with the limit
        // of 2 given to SettingsController.
        assertArrayEquals(new String[]{"event0000000001_", "event0000000002", "event0000000003"}, left);
        assertTrue(SessionEventWriter.readFile(fs.getSessionFile("s1", "event0000000003")).contains("\"hi\""));
        // Ids are expected in first-write order, s1 before s0, so the collection keeps insertion
        // order.
        assertEquals(Arrays.asList("s1", "s0"), new ArrayList<>(w.getSessionIds()));

        for (String f : new String[]{"reports/r1", "reports/r3", "priority-reports/r2", "deferred-reports/r0", "deferred-reports/r4"})
            SessionEventWriter.writeFile(new File(root, f), f);
        // Regular and priority reports come merged in descending name order (r3, r2, r1), then the
        // deferred ones, also descending (r4, r0).
        assertEquals(Arrays.asList("r3", "r2", "r1", "r4", "r0"), names(w.getOrderedFiles()));
    }
}
