package com.google.android.gms.drive;

/**
 * Stand-in for the Drive API's MetadataChangeSet (play-services-drive is not served): the title
 * and MIME type a new file gets, which no Drive service here reads (DriveResourceClient fails
 * every call).
 */
public final class MetadataChangeSet {
    MetadataChangeSet() {
    }

    public static final class Builder {
        public Builder setTitle(String title) {
            return this;
        }

        public Builder setMimeType(String mimeType) {
            return this;
        }

        public MetadataChangeSet build() {
            return new MetadataChangeSet();
        }
    }
}
