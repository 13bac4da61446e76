/*
 * Adapts one wrapped Function1 to different call sites chosen by mode, forwarding the argument and
 * always returning Unit.
 */
package app.message.list;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContentCallbackAdapter implements Function1 {
    public final int mode;
    public final Function1 callback;

    public ContentCallbackAdapter(Function1 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.mode) {
            // Mode 0 expects a non-null String and does nothing when the callback is null.
            case 0: {
                String content = (String) p0;
                Intrinsics.checkNotNullParameter(content, "content");
                Function1 target = this.callback;
                if (target != null) {
                    target.invoke(content);
                }
                return Unit.INSTANCE;
            }
            // Mode 1 and every other mode behave alike: the argument must be non-null and the
            // callback is invoked without a null check.
            case 1:
                Intrinsics.checkNotNull(p0);
                this.callback.invoke(p0);
                break;
            default:
                Intrinsics.checkNotNull(p0);
                this.callback.invoke(p0);
                break;
        }
        return Unit.INSTANCE;
    }
}
