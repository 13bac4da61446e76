/*
 * Routes each value emitted into this collector by the mode in a, so the casts of b and c depend
 * on that mode. Mode 0 casts the value to c_2 and passes it with the spec to g_2.d. Other modes
 * look up the current target flow.
 */
package androidx.work.impl.constraints

import androidx.work.impl.model.p_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.b2_2
import kotlinx.coroutines.flow.p2_2
import kotlinx.coroutines.q_2
import kotlinx.coroutines.r_2

/**
 * Mode 0 forwards each constraints state to the listener in [b] for the spec in [c];
 * any other mode emits the value into the flow held by the reference in [b].
 */
class k_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (this.a) {
            0 -> {
                val state = value as c_2
                (b as g_2).d(this.c as p_2, state)
            }
            else -> {
                // The target is read from the reference on every emit, so it follows whatever the
                // reference holds at that moment.
                val target = (b as Ref.ObjectRef<*>).element as b2_2?
                if (target == null) {
                    val scope = this.c as q_2
                    kotlinx.coroutines.flow.i_2.b(value)
                    r_2.p(scope.s())
                    throw NullPointerException()
                }
                (target as p2_2).i(value)
            }
        }
    }
}
