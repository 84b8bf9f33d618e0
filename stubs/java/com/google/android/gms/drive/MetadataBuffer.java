package com.google.android.gms.drive;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Drive API's MetadataBuffer (play-services-drive is not served): the entries of
 * a folder listing.
 */
public final class MetadataBuffer {
    private final List<Metadata> entries;

    public MetadataBuffer(List<Metadata> entries) {
        this.entries = new ArrayList<>(entries);
    }

    public int getCount() {
        return entries.size();
    }

    public Metadata get(int index) {
        return entries.get(index);
    }
}
