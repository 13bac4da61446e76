/*
 * Wraps the single text view of the info message item layout in a typed holder. Both inflate
 * overloads inflate the layout, optionally add it to a parent, and then call bind. bind resolves
 * the text view and casts the root to LinearLayout.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.message.R;

/**
 * message_inf_message_item.xml 的视图绑定类。
 */
public final class InfMessageItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SFProBodySmallTextView tvInfMessage;

    private InfMessageItemBinding(@NonNull LinearLayout rootView,
                                  @NonNull SFProBodySmallTextView tvInfMessage) {
        this.rootView = rootView;
        this.tvInfMessage = tvInfMessage;
    }

    @NonNull
    public static InfMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfMessageItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The inflater never attaches here. When attachToParent is true, parent must be non-null
        // because addView is called on it directly.
        View root = inflater.inflate(R.layout.message_inf_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfMessageItemBinding bind(@NonNull View rootView) {
        // A missing tv_inf_message throws NullPointerException before the root is cast. A layout
        // that both lacks this view and has another root type therefore reports the missing view.
        int idInf = R.id.tv_inf_message;
        SFProBodySmallTextView tvInf = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, idInf);
        if (tvInf == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idInf));
        }
        return new InfMessageItemBinding((LinearLayout) rootView, tvInf);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
