// Stand-in for Firebase's data encoder: writes a value as text.
package encoding;

import java.io.IOException;
import java.io.Writer;

public interface ReportEncoder {
    void encode(Object value, Writer writer) throws IOException;
}
