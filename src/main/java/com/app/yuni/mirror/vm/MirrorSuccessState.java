package com.app.yuni.mirror.vm;

import android.net.Uri;

import checks.EqualityUtil;

/**
 * Value type: equal when both uri and urlType match.
 */
public final class MirrorSuccessState extends MirrorUiState {
    public final Uri uri;
    public final String urlType;

    public MirrorSuccessState(Uri uri, String str) {
        // Only urlType is checked for null; uri is stored unchecked.
        EqualityUtil.checkParameterNotNull(str, "urlType");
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
        if (!EqualityUtil.areEqual(this.uri, mirrorSuccessState.uri)) {
            return false;
        }
        if (!EqualityUtil.areEqual(this.urlType, mirrorSuccessState.urlType)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines the fields as uri hash times 31 plus urlType hash. For example, hashes 2 and 5
        // give 2*31+5 = 67.
        return this.urlType.hashCode() + (this.uri.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Success(uri=" + this.uri + ", urlType=" + this.urlType + ")";
    }
}
