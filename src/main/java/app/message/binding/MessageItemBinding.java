/*
 * Binds the message item layout, a LinearLayout root with a single TextView. The inflate overloads
 * inflate it detached, add it to parent only when asked, and pass it to bind. bind looks up
 * tv_content and fails with NullPointerException if it is absent.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.message.R;

/**
 * message_item.xml 的视图绑定类。
 */
public final class MessageItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the platform TextView, so any TextView subclass declared in XML under tv_content
     * passes the cast.
     */
    @NonNull
    public final TextView tvContent;

    private MessageItemBinding(@NonNull LinearLayout rootView,
                               @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is false, so parent only contributes LayoutParams. A null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageItemBinding bind(@NonNull View rootView) {
        int idTvContent = R.id.tv_content;
        TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, idTvContent);
        if (tvContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idTvContent));
        }
        return new MessageItemBinding((LinearLayout) rootView, tvContent);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
