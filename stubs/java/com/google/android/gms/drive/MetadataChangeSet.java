package com.google.android.gms.drive;

/**
 * Stand-in for the Drive API's MetadataChangeSet (play-services-drive is not served): the title
 * and MIME type a new file gets.
 */
public final class MetadataChangeSet {
    final String title;
    final String mimeType;

    MetadataChangeSet(String title, String mimeType) {
        this.title = title;
        this.mimeType = mimeType;
    }

    public static final class Builder {
        private String title;
        private String mimeType;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public MetadataChangeSet build() {
            return new MetadataChangeSet(title, mimeType);
        }
    }
}
