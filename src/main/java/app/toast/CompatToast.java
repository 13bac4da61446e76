/*
 * A platform Toast that also remembers the message TextView found inside a custom view, so setText
 * updates both the toast's own text and that view.
 */
package app.toast;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import toastapi.IToast;

public class CompatToast extends Toast implements IToast {
    public TextView textView;

    public CompatToast(Context context) {
        super(context);
    }

    @Override
    public final void setText(CharSequence text) {
        Intrinsics.checkNotNullParameter(text, "text");
        super.setText(text);
        TextView textView = this.textView;
        if (textView != null) {
            Intrinsics.checkNotNull(textView);
            textView.setText(text);
        }
    }

    @Override
    public final void setView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.setView(view);
        // The lookup may return null, in which case setText only updates the platform toast.
        this.textView = IToast.findMessageView(view);
    }
}
