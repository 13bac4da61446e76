/*
 * Holds typed references to the four child views of the intimacy privilege item layout. Both
 * inflate overloads end in bind. bind finds layout_lock_state, line, tv_item_desc and
 * tv_item_level in that order, throws NullPointerException naming the first one missing, and then
 * casts the root to LinearLayout for the private constructor.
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

import com.app.yuni.common.font.DDinVerticalGradientTextView;
import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.message.R;

/**
 * message_intimacy_privilege_item.xml 的绑定类。
 */
public final class IntimacyPrivilegeItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutLockState;

    /**
     * Typed as plain View, so any view class under the ID line is accepted without a cast.
     */
    @NonNull
    public final View line;

    @NonNull
    public final SFProBodySmallTextView tvItemDesc;

    @NonNull
    public final DDinVerticalGradientTextView tvItemLevel;

    /**
     * Stores the five values unchecked. bind, the only caller shown, passes only views it has
     * already found.
     */
    private IntimacyPrivilegeItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutLockState,
            @NonNull View line,
            @NonNull SFProBodySmallTextView tvItemDesc,
            @NonNull DDinVerticalGradientTextView tvItemLevel
    ) {
        this.rootView = rootView;
        this.layoutLockState = layoutLockState;
        this.line = line;
        this.tvItemDesc = tvItemDesc;
        this.tvItemLevel = tvItemLevel;
    }

    @NonNull
    public static IntimacyPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's LayoutParams are not built from a container. The
        // three-argument overload, given a parent and attachToParent false, builds them without
        // attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntimacyPrivilegeItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false. When attachToParent is true the view is added in the branch
        // below, which requires parent to be non-null.
        View view = inflater.inflate(R.layout.message_intimacy_privilege_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any addView, so a missing child throws with the view already placed in
        // parent.
        return bind(view);
    }

    @NonNull
    public static IntimacyPrivilegeItemBinding bind(@NonNull View root) {
        int idLayoutLockState = R.id.layout_lock_state;
        LinearLayout layoutLockState = (LinearLayout) ViewBindings.findChildViewById(root, idLayoutLockState);
        if (layoutLockState == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idLayoutLockState));
        }

        int idLine = R.id.line;
        // No cast follows because findChildViewById already returns View, matching the field type.
        View line = ViewBindings.findChildViewById(root, idLine);
        if (line == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idLine));
        }

        int idTvItemDesc = R.id.tv_item_desc;
        SFProBodySmallTextView tvItemDesc = (SFProBodySmallTextView) ViewBindings.findChildViewById(root, idTvItemDesc);
        if (tvItemDesc == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idTvItemDesc));
        }

        int idTvItemLevel = R.id.tv_item_level;
        DDinVerticalGradientTextView tvItemLevel = (DDinVerticalGradientTextView) ViewBindings.findChildViewById(root, idTvItemLevel);
        if (tvItemLevel == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idTvItemLevel));
        }

        // The root cast happens here, after all four lookups. A root that is not a LinearLayout is
        // only detected once every child has been found.
        return new IntimacyPrivilegeItemBinding(
                (LinearLayout) root,
                layoutLockState,
                line,
                tvItemDesc,
                tvItemLevel
        );
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
