// Stand-in for Firebase's persisted installation: the entry as JSON in one file; missing or unreadable reads as empty.
package storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class EntryStore {
    private final File file;

    public EntryStore(File file) {
        this.file = file;
    }

    public Entry read() {
        try (InputStream in = new FileInputStream(this.file)) {
            byte[] data = new byte[(int) this.file.length()];
            int n = 0;
            while (n < data.length) {
                int read = in.read(data, n, data.length - n);
                if (read < 0) {
                    break;
                }
                n += read;
            }
            JSONObject json = new JSONObject(new String(data, 0, n, StandardCharsets.UTF_8));
            return new StoredEntry(json.optString("Fid", null), json.optInt("Status", 0));
        } catch (IOException | JSONException e) {
            return new StoredEntry(null, 0);
        }
    }

    public void write(Entry entry) {
        StoredEntry stored = (StoredEntry) entry;
        // Overwrites the file in place, unlike Firebase's PersistedInstallation, which writes a
        // temporary file and renames it over the old one.
        try (OutputStream out = new FileOutputStream(this.file)) {
            JSONObject json = new JSONObject();
            json.put("Fid", stored.id);
            json.put("Status", stored.status);
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Entry not stored", e);
        }
    }
}
