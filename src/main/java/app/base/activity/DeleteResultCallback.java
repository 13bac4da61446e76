/*
 * Turns an optional message into a toast or ignores it, chosen by kind: kind 0 shows the message,
 * while kind 1 and any other kind discard the argument; every call returns Unit.
 */
package app.base.activity;

import kotlin.jvm.functions.Function1;

import com.app.yuni.libutil.ToastUtil;

public final class DeleteResultCallback implements Function1 {
    public final int kind;

    public static final DeleteResultCallback TOAST_ERROR = new DeleteResultCallback(0);
    public static final DeleteResultCallback NO_OP = new DeleteResultCallback(1);

    public DeleteResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                // A null message falls back to the fixed delete-failure text, so kind 0 always
                // shows a toast.
                if (str == null) {
                    str = "删除失败";
                }
                ToastUtil.showToast(str);
                return kotlin.Unit.INSTANCE;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
