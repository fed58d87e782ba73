/*
 * Orders event files by the first 15 characters of their names, so event0000000009 sorts before
 * event0000000010 and any trailing "_" is ignored.
 */
package app.events;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class EventNameComparator implements Comparator {

    public static final EventNameComparator INSTANCE = new EventNameComparator();

    @Override
    public final int compare(Object left, Object right) {
        File file = (File) left;
        File otherFile = (File) right;
        Charset charset = SessionEventWriter.UTF_8;
        String name = file.getName();

        int sessionIdLength = SessionEventWriter.sessionIdLength;
        return name.substring(0, sessionIdLength).compareTo(otherFile.getName().substring(0, sessionIdLength));
    }
}
