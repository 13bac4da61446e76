/*
 * Fixed upload settings: the only constructor sets forceReInit to true, signVersion to
 * SignVersion.V4 and clientOptions to a fresh ClientOptions, so every instance starts with those
 * values.
 */
package com.app.yuni.base.manager;

import com.alibaba.sdk.android.oss.signer.SignVersion;

import kotlin.jvm.internal.Intrinsics;

public final class UploadOptions {
    public final boolean forceReInit;
    public final SignVersion signVersion;
    public final ClientOptions clientOptions;

    public UploadOptions() {
        SignVersion signVersion = SignVersion.V4;
        ClientOptions clientOptions = new ClientOptions();
        Intrinsics.checkNotNullParameter(signVersion, "signVersion");
        this.forceReInit = true;
        this.signVersion = signVersion;
        this.clientOptions = clientOptions;
    }

    @Override
    public String toString() {
        // objectKeyPrefix and enableLog appear as the literals null and false, and no fields back
        // them.
        return "UploadOptions(objectKeyPrefix=null, enableLog=false, forceReInit=" + this.forceReInit + ", signVersion=" + this.signVersion + ", clientOptions=" + this.clientOptions + ')';
    }

    @Override
    public int hashCode() {
        // Starts from the constant Boolean.hashCode(false), which is 1237. With forceReInit true,
        // the first step gives 1237*31 + 1231 = 39578, before signVersion and clientOptions are
        // folded in.
        return (((((Boolean.hashCode(false) * 31) + Boolean.hashCode(this.forceReInit)) * 31) + this.signVersion.hashCode()) * 31) + this.clientOptions.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UploadOptions)) {
            return false;
        }
        UploadOptions uploadOptions = (UploadOptions) other;
        return this.forceReInit == uploadOptions.forceReInit && this.signVersion == uploadOptions.signVersion && Intrinsics.areEqual(this.clientOptions, uploadOptions.clientOptions);
    }
}
