// Stand-in for Firebase's stored installation entry: the id and its status (0 none, 3 id created).
package storage;

import androidx.annotation.Nullable;

public final class StoredEntry implements Entry {
    @Nullable
    public final String id;
    public final int status;

    public StoredEntry(@Nullable String id, int status) {
        this.id = id;
        this.status = status;
    }

    @Nullable
    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public boolean needsId() {
        return this.id == null || this.id.isEmpty();
    }

    public static final class Builder {
        public String id;
        public int status;

        public Builder(StoredEntry entry) {
            this.id = entry.id;
            this.status = entry.status;
        }

        public StoredEntry build() {
            return new StoredEntry(this.id, this.status);
        }
    }
}
