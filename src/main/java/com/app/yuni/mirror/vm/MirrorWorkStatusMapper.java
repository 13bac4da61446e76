package com.app.yuni.mirror.vm;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.n_2;

import functions.ResultCallback;

import app.activity.ResultDispatcher;

import java.util.UUID;

/**
 * Maps a work UUID to a derived source. For a null UUID, kind 0 returns a constant 0.0 source and
 * any other kind returns null.
 */
public final class MirrorWorkStatusMapper implements ResultCallback {
    public final int kind;
    public final MirrorViewModel model;

    public MirrorWorkStatusMapper(MirrorViewModel mirrorViewModel, int i4) {
        this.kind = i4;
        this.model = mirrorViewModel;
    }

    @Override // functions.ResultCallback
    public final Object invoke(Object obj) {
        i0_2 liveData2;
        int i4 = this.kind;
        UUID uuid = (UUID) obj;
        switch (i4) {
            case 0:
                if (uuid != null) {
                    MirrorViewModel mirrorViewModel = this.model;
                    h0_2 workInfo = mirrorViewModel.workManager.t(uuid);
                    return n_2.i(new ResultDispatcher(mirrorViewModel), workInfo);
                }
                // With no work ID, observers get a fixed 0.0 instead of no source.
                liveData2 = new i0_2(Float.valueOf(0.0f));
                return liveData2;
            default:
                if (uuid != null) {
                    return n_2.i(new ResultDispatcher(24), this.model.workManager.t(uuid));
                }
                return null;
        }
    }
}
