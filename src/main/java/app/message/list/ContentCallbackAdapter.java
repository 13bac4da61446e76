package app.message.list;

import callbacks.ResultCallback;
import checks.EqualityUtil;
import kotlin.p_2;

/**
 * Mode 0 accepts a null target. Other modes require a non-null argument and target.
 */
public final class ContentCallbackAdapter implements ResultCallback {
    public final int mode;
    public final ResultCallback callback;

    public ContentCallbackAdapter(ResultCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.mode) {
            case 0: {
                String content = (String) p0;
                // content must be non-null even when there is no target.
                EqualityUtil.checkNotNullParameter(content, "content");
                ResultCallback target = this.callback;
                if (target != null) {
                    target.invoke(content);
                }
                return p_2.a;
            }
            // Modes 1 and above behave identically, and the callback's result is discarded.
            case 1:
                EqualityUtil.checkNotNull(p0);
                this.callback.invoke(p0);
                break;
            default:
                EqualityUtil.checkNotNull(p0);
                this.callback.invoke(p0);
                break;
        }
        return p_2.a;
    }
}
