/*
 * Accepts every file whose name starts with "event", with or without the "_" suffix.
 */
package app.events;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class AllEventsFilter implements FilenameFilter {

    public static final AllEventsFilter INSTANCE = new AllEventsFilter();

    @Override
    public final boolean accept(File file, String name) {
        Charset charset = SessionEventWriter.UTF_8;
        return name.startsWith("event");
    }
}
