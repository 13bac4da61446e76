/*
 * Feeds a MediatorLiveData from MirrorViewModel state, and the constructor used picks the
 * behavior. The (model, liveData) constructor sets kind 0, which forwards a Float only while
 * estimateSeconds has no value. The (liveData, model) constructor sets kind 1, which publishes a
 * Boolean worked out from the input, estimateSeconds and makeStatus.
 */
package com.app.yuni.mirror.vm;

import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class MirrorFlagObserver implements Function1 {
    public final int kind;
    public final MediatorLiveData liveData;
    public final MirrorViewModel model;

    public MirrorFlagObserver(MirrorViewModel mirrorViewModel, MediatorLiveData h0_2Var) {
        this.kind = 0;
        this.model = mirrorViewModel;
        this.liveData = h0_2Var;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Float f10 = (Float) obj;
                // Once estimateSeconds holds a value, incoming floats are dropped and the mediator
                // keeps its last value.
                if (this.model.estimateSeconds.getValue() == null) {
                    this.liveData.setValue(f10);
                }
                return Unit.INSTANCE;
            default:
                Boolean bool = (Boolean) obj;
                // True input gives true. False input gives true only when estimateSeconds is null
                // and makeStatus is set. Example: false with estimateSeconds set gives false.
                boolean z4 = true;
                if (!bool.booleanValue()) {
                    MirrorViewModel mirrorViewModel = this.model;
                    if (mirrorViewModel.estimateSeconds.getValue() != null || mirrorViewModel.makeStatus.getValue() == null) {
                        z4 = false;
                    }
                }
                this.liveData.setValue(Boolean.valueOf(z4));
                return Unit.INSTANCE;
        }
    }

    /**
     * Only the argument order tells this constructor apart, and it selects kind 1.
     */
    public MirrorFlagObserver(MediatorLiveData h0_2Var, MirrorViewModel mirrorViewModel) {
        this.kind = 1;
        this.model = mirrorViewModel;
        this.liveData = h0_2Var;
    }
}
