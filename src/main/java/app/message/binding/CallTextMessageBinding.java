/*
 * Inflates or wraps a message item layout and exposes its root and one text view as typed fields.
 * Both inflate overloads end in bind, which checks the single required child and builds the
 * instance. The constructor is private, so bind is the only way to get one. The root must be a
 * FrameLayout, and it also serves as the textSendMessageView field.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.yuni.common.font.SFProBodyMediumTextView;
import com.app.yuni.message.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout {@code message_call_text_message_item}.
 */
public final class CallTextMessageBinding implements ViewBinding {

    /**
     * The root of the hierarchy, returned by {@link #getRoot}.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView, because bind assigns the cast root to both fields.
     */
    @NonNull
    public final FrameLayout textSendMessageView;

    @NonNull
    public final SFProBodyMediumTextView tvContent;

    private CallTextMessageBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout textSendMessageView,
            @NonNull SFProBodyMediumTextView tvContent
    ) {
        this.rootView = rootView;
        this.textSendMessageView = textSendMessageView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CallTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallTextMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.message_call_text_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallTextMessageBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the id of the lookup that just ran, so a break out of this block leaves the
        // failing id for the error message below.
        missingId:
        {
            FrameLayout textSendMessageView = (FrameLayout) rootView;

            id = R.id.tv_content;
            SFProBodyMediumTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            return new CallTextMessageBinding((FrameLayout) rootView, textSendMessageView, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
