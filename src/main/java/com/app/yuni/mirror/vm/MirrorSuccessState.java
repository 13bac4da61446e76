/*
 * UI state holding an optional Uri and a required urlType string, compared by value over both
 * fields.
 */
package com.app.yuni.mirror.vm;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class MirrorSuccessState extends MirrorUiState {
    public final Uri uri;
    public final String urlType;

    public MirrorSuccessState(Uri uri, String str) {
        // urlType must be non-null, while uri may be null.
        Intrinsics.checkNotNullParameter(str, "urlType");
        this.uri = uri;
        this.urlType = str;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MirrorSuccessState)) {
            return false;
        }
        MirrorSuccessState mirrorSuccessState = (MirrorSuccessState) obj;
        if (!Intrinsics.areEqual(this.uri, mirrorSuccessState.uri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.urlType, mirrorSuccessState.urlType)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hash is urlType's hash plus 31 times uri's hash, where a null uri counts as 0; for a
        // null uri the result is just urlType.hashCode().
        return this.urlType.hashCode() + ((this.uri == null ? 0 : this.uri.hashCode()) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Success(uri=" + this.uri + ", urlType=" + this.urlType + ")";
    }
}
