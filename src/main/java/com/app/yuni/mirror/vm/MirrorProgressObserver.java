/*
 * Two observers writing into a MediatorLiveData, chosen by constructor. The one-argument form
 * forwards progress floats and replaces null with 0. The two-argument form waits for a value of at
 * least 100, then sets the mediator to false and clears the work state in MirrorViewModel.
 */
package com.app.yuni.mirror.vm;

import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class MirrorProgressObserver implements Function1 {
    public final int kind;
    public final MediatorLiveData progressData;

    public MirrorProgressObserver(MediatorLiveData h0_2Var) {
        this.kind = 0;
        this.progressData = h0_2Var;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Float f10 = (Float) obj;
                this.progressData.setValue(f10 == null ? Float.valueOf(0.0f) : f10);
                return Unit.INSTANCE;
            default:
                Float f11 = (Float) obj;
                // Null and values below 100 change nothing. Example: 99.5 is ignored, while 100.0
                // and 120.0 both end the work.
                if (f11 != null && f11.floatValue() >= 100.0f) {
                    this.progressData.setValue(Boolean.FALSE);
                    MirrorViewModel.clearWorkState();
                }
                return Unit.INSTANCE;
        }
    }

    public MirrorProgressObserver(MediatorLiveData h0_2Var, MirrorViewModel mirrorViewModel) {
        this.kind = 1;
        this.progressData = h0_2Var;
    }
}
