package com.app.yuni.mirror.vm;

import androidx.lifecycle.h0_2;

import functions.ResultCallback;

import kotlin.p_2;

/**
 * kind follows constructor argument order: (model, data) gives 0 and (data, model) gives 1.
 */
public final class MirrorFlagObserver implements ResultCallback {
    public final int kind;
    public final h0_2 liveData;
    public final MirrorViewModel model;

    public MirrorFlagObserver(MirrorViewModel mirrorViewModel, h0_2 h0_2Var) {
        this.kind = 0;
        this.model = mirrorViewModel;
        this.liveData = h0_2Var;
    }

    @Override // functions.ResultCallback
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Float f10 = (Float) obj;
                // The value is forwarded only while estimateSeconds.d() is null.
                if (this.model.estimateSeconds.d() == null) {
                    this.liveData.k(f10);
                }
                return p_2.a;
            default:
                Boolean bool = (Boolean) obj;
                boolean z4 = true;
                // A true input always gives true. A false input stays true only when
                // estimateSeconds.d() is null and makeStatus.d() is not.
                if (!bool.booleanValue()) {
                    MirrorViewModel mirrorViewModel = this.model;
                    if (mirrorViewModel.estimateSeconds.d() != null || mirrorViewModel.makeStatus.d() == null) {
                        z4 = false;
                    }
                }
                this.liveData.k(Boolean.valueOf(z4));
                return p_2.a;
        }
    }

    public MirrorFlagObserver(h0_2 h0_2Var, MirrorViewModel mirrorViewModel) {
        this.kind = 1;
        this.model = mirrorViewModel;
        this.liveData = h0_2Var;
    }
}
