/*
 * Accepts event files except those ending in "_", so writeEvent's trimming only counts and deletes
 * unsuffixed events.
 */
package app.events;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class CompleteEventFilter implements FilenameFilter {

    public static final CompleteEventFilter INSTANCE = new CompleteEventFilter();

    @Override
    public final boolean accept(File file, String name) {
        Charset charset = SessionEventWriter.UTF_8;
        return name.startsWith("event") && !name.endsWith("_");
    }
}
