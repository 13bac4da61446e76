/*
 * Inflates or wraps a screen layout and exposes four children as typed fields, one of them a
 * nested ToolbarBinding built from an included view. inflate always ends in bind. bind looks each
 * child up by id in a fixed order, stops at the first one missing and throws NullPointerException
 * naming it. The root must be a FrameLayout, or the cast at construction throws
 * ClassCastException.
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

import com.app.yuni.message.R;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout {@code message_conversation_actviity}.
 */
public final class ConversationBinding implements ViewBinding {

    /**
     * The root of the hierarchy, returned by {@link #getRoot}.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flFragmentContainer;

    /**
     * Holds a binding rather than a view: bind finds the included view by id and hands it to
     * ToolbarBinding.bind.
     */
    @NonNull
    public final ToolbarBinding includeToolbar;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final LinearLayout llContentContainer;

    private ConversationBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout flFragmentContainer,
            @NonNull ToolbarBinding includeToolbar,
            @NonNull AppCompatImageView ivBg,
            @NonNull LinearLayout llContentContainer
    ) {
        this.rootView = rootView;
        this.flFragmentContainer = flFragmentContainer;
        this.includeToolbar = includeToolbar;
        this.ivBg = ivBg;
        this.llContentContainer = llContentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with false lets it supply layout params without attaching. When
        // attachToParent is true, addView needs a non-null parent.
        View root = inflater.inflate(R.layout.message_conversation_actviity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConversationBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break the code below turns the last tried id
        // into its resource name for the message.
        missingId:
        {
            id = R.id.fl_fragment_container;
            FrameLayout flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (flFragmentContainer == null) {
                break missingId;
            }

            id = R.id.include_toolbar;
            // Fetched as a plain View first, so a missing include is caught and reported by id
            // before the nested bind runs.
            View includeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (includeToolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

            id = R.id.iv_bg;
            AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ll_content_container;
            LinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContentContainer == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The root cast happens here, after the
            // child checks.
            return new ConversationBinding((FrameLayout) rootView, flFragmentContainer, binding_includeToolbar, ivBg, llContentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
