// Stand-in for Crashlytics' report JSON transform: encoder writes a session event as JSON, leaving out null values.
package serialization;

import android.util.JsonWriter;

import encoding.ReportEncoder;
import model.CrashReport;

public final class ReportTransform {
    public static final ReportEncoder encoder = (value, writer) -> {
        CrashReport.Session.Event event = (CrashReport.Session.Event) value;
        JsonWriter json = new JsonWriter(writer);
        json.beginObject();
        json.name("timestamp").value(event.timestamp);
        json.name("type").value(event.type);
        if (event.log != null) {
            json.name("log").beginObject().name("content").value(event.log).endObject();
        }
        json.endObject();
        json.flush();
    };
}
