/*
 * Immutable result of a media save: the stored name, a filesystem path (null on the MediaStore
 * path), and a Uri (file Uri on the legacy path, content Uri otherwise). equals, hashCode and
 * toString all cover the same three fields, treating a null uri or path as a valid value.
 */
package app.media2;

import android.net.Uri;


import kotlin.jvm.internal.Intrinsics;

public final class SaveResult {
    public final Uri uri;
    public final String displayName;
    public final String absolutePath;

    public SaveResult(String displayName, String absolutePath, Uri uri) {
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        this.uri = uri;
        this.displayName = displayName;
        this.absolutePath = absolutePath;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SaveResult)) {
            return false;
        }
        SaveResult saveResult = (SaveResult) o;
        if (!Intrinsics.areEqual(this.uri, saveResult.uri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, saveResult.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.absolutePath, saveResult.absolutePath)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The usual 31-multiplier combination in field order uri, displayName, absolutePath, with
        // null counting as 0, so equal objects hash equally.
        int result = ((this.uri == null ? 0 : this.uri.hashCode()) * 31 + this.displayName.hashCode()) * 31;
        String path = this.absolutePath;
        return result + (path == null ? 0 : path.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SaveResult(uri=");
        sb.append(this.uri);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", absolutePath=");
        return sb.append(this.absolutePath).append(')').toString();
    }
}
