// Stand-in for Firebase's persisted installation entry.
package storage;

import androidx.annotation.Nullable;

public interface Entry {
    @Nullable
    String getId();

    boolean needsId();
}
