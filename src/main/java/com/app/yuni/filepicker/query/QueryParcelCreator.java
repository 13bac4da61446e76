/*
 * Rebuilds query objects from an Android Parcel, choosing the target type by the kind given at
 * construction. Kind 0 yields QueryType values, and every other kind yields QueryWhere.
 */
package com.app.yuni.filepicker.query;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/** Parcel creator shared by {@link QueryType} (kind 0) and {@link QueryWhere} (any other kind). */
public final class QueryParcelCreator implements Parcelable.Creator {
    public final int kind;

    public QueryParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The enum constant is resolved from its name, so an unknown name makes valueOf
                // throw.
                return QueryType.valueOf(parcel.readString());
            default:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads the selection string first and then the argument array, so the data must
                // appear in the parcel in that order.
                return new QueryWhere(parcel.readString(), parcel.createStringArray());
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new QueryType[size];
            default:
                return new QueryWhere[size];
        }
    }
}
