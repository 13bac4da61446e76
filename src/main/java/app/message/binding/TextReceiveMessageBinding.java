/*
 * Inflates or wraps a received-message item layout and exposes four child views plus the root as
 * typed fields. bind checks the children by id in declaration order and throws
 * NullPointerException naming the first one missing. Both inflate overloads end in bind, so a
 * freshly inflated tree is checked at once. The root doubles as textReceiveMessageView and must be
 * a FrameLayout.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.DDinNumberSmallTextView;
import com.app.yuni.common.font.SFProBodyMediumTextView;
import com.app.yuni.message.R;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout {@code message_text_receive_message_item}.
 */
public final class TextReceiveMessageBinding implements ViewBinding {

    /**
     * The root of the hierarchy, returned by {@link #getRoot}.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The view under fl_play must be a LinearLayout, because findChildViewById's generic result is
     * cast to this field's type and any other class throws ClassCastException.
     */
    @NonNull
    public final LinearLayout flPlay;

    @NonNull
    public final AppCompatImageView ivPlayType;

    /**
     * Same object as rootView; it is taken by casting the root, not found by id.
     */
    @NonNull
    public final FrameLayout textReceiveMessageView;

    @NonNull
    public final SFProBodyMediumTextView tvContent;

    @NonNull
    public final DDinNumberSmallTextView tvSecond;

    private TextReceiveMessageBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout flPlay,
            @NonNull AppCompatImageView ivPlayType,
            @NonNull FrameLayout textReceiveMessageView,
            @NonNull SFProBodyMediumTextView tvContent,
            @NonNull DDinNumberSmallTextView tvSecond
    ) {
        this.rootView = rootView;
        this.flPlay = flPlay;
        this.ivPlayType = ivPlayType;
        this.textReceiveMessageView = textReceiveMessageView;
        this.tvContent = tvContent;
        this.tvSecond = tvSecond;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextReceiveMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextReceiveMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. Attaching is done by addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.message_text_receive_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextReceiveMessageBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so when a lookup returns null the break carries that
        // id to the getResourceName call below.
        missingId:
        {
            id = R.id.fl_play;
            LinearLayout flPlay = ViewBindings.findChildViewById(rootView, id);
            if (flPlay == null) {
                break missingId;
            }

            id = R.id.iv_play_type;
            AppCompatImageView ivPlayType = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayType == null) {
                break missingId;
            }

            // Not a lookup, so id keeps its previous value; only the child lookups can break out
            // of the block.
            FrameLayout textReceiveMessageView = (FrameLayout) rootView;

            id = R.id.tv_content;
            SFProBodyMediumTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_second;
            DDinNumberSmallTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvSecond == null) {
                break missingId;
            }

            // Reached only when all four child lookups returned non-null views.
            return new TextReceiveMessageBinding((FrameLayout) rootView, flPlay, ivPlayType, textReceiveMessageView, tvContent, tvSecond);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
