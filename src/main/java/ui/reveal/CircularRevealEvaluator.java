/*
 * Interpolates between two d_2 values for an animator, writing the result into one shared instance
 * instead of allocating a new one per call.
 */
package ui.reveal;

import android.animation.TypeEvaluator;

import util.CommonUtils2;
import ui.reveal.d_2;

public final class CircularRevealEvaluator implements TypeEvaluator {
    public static final CircularRevealEvaluator INSTANCE = new CircularRevealEvaluator();
    public final d_2 reusableInfo = new d_2();

    /**
     * Fields a, b and c are each interpolated by fraction f. The returned object is always
     * reusableInfo, overwritten on the next call, so callers must copy it to keep a value.
     */
    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        d_2 second = (d_2) obj;
        d_2 third = (d_2) obj2;
        float lerp = CommonUtils2.lerp(second.a, third.a, f);
        float lerp2 = CommonUtils2.lerp(second.b, third.b, f);
        float lerp3 = CommonUtils2.lerp(second.c, third.c, f);
        d_2 revealInfo = this.reusableInfo;
        revealInfo.a = lerp;
        revealInfo.b = lerp2;
        revealInfo.c = lerp3;
        return revealInfo;
    }
}
