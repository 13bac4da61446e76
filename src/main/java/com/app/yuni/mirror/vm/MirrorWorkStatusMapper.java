/*
 * Turns a work id into a LiveData. Given a UUID, it gets that work's WorkInfo LiveData from
 * MirrorViewModel's workManager and maps it through a ResultDispatcher. Kind 0 binds the
 * dispatcher to the view model and, with no id, returns a LiveData fixed at 0. Other kinds use
 * ResultDispatcher(24) and return null when there is no id.
 */
package com.app.yuni.mirror.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import kotlin.jvm.functions.Function1;

import app.activity.ResultDispatcher;

import java.util.UUID;

public final class MirrorWorkStatusMapper implements Function1 {
    public final int kind;
    public final MirrorViewModel model;

    public MirrorWorkStatusMapper(MirrorViewModel mirrorViewModel, int i4) {
        this.kind = i4;
        this.model = mirrorViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        MutableLiveData liveData2;
        int i4 = this.kind;
        UUID uuid = (UUID) obj;
        switch (i4) {
            case 0:
                if (uuid != null) {
                    MirrorViewModel mirrorViewModel = this.model;
                    LiveData workInfo = mirrorViewModel.workManager.getWorkInfoByIdLiveData(uuid);
                    return Transformations.map(workInfo, new ResultDispatcher(mirrorViewModel));
                }
                // A null id yields a new LiveData already holding 0.0, so observers get a defined
                // value rather than none.
                liveData2 = new MutableLiveData(Float.valueOf(0.0f));
                return liveData2;
            default:
                if (uuid != null) {
                    return Transformations.map(this.model.workManager.getWorkInfoByIdLiveData(uuid), new ResultDispatcher(24));
                }
                // For other kinds a null id yields no LiveData, so callers must handle null.
                return null;
        }
    }
}
