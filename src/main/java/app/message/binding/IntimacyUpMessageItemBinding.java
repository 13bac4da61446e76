/*
 * Gives typed access to the three text views of the intimacy up message item layout, rooted in a
 * FrameLayout. Inflating goes through the three-argument inflate, which adds the view to the
 * parent only on request and then calls bind. bind checks btn_go, tv_desc and tv_title in that
 * order and throws NullPointerException on the first one missing.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProBodyLargeTextView;
import com.app.yuni.message.R;

/**
 * message_intimacy_up_message_item.xml 的视图绑定类。
 */
public final class IntimacyUpMessageItemBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Bound as a KKSJTextView. bind attaches no click listener, so a caller must set any handler
     * on it.
     */
    @NonNull
    public final KKSJTextView btnGo;

    @NonNull
    public final SFProBodyLargeTextView tvDesc;

    @NonNull
    public final KKSJTextView tvTitle;

    /**
     * Stores the values unchecked. bind is the only caller shown and passes only non-null views.
     */
    private IntimacyUpMessageItemBinding(@NonNull FrameLayout rootView,
                                         @NonNull KKSJTextView btnGo,
                                         @NonNull SFProBodyLargeTextView tvDesc,
                                         @NonNull KKSJTextView tvTitle) {
        this.rootView = rootView;
        this.btnGo = btnGo;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static IntimacyUpMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntimacyUpMessageItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // parent only supplies LayoutParams here because attachToRoot is false. attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.message_intimacy_up_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntimacyUpMessageItemBinding bind(@NonNull View rootView) {
        int idBtnGo = R.id.btn_go;
        KKSJTextView btnGo = (KKSJTextView) ViewBindings.findChildViewById(rootView, idBtnGo);
        if (btnGo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idBtnGo));
        }

        int idTvDesc = R.id.tv_desc;
        SFProBodyLargeTextView tvDesc = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, idTvDesc);
        if (tvDesc == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idTvDesc));
        }

        int idTvTitle = R.id.tv_title;
        KKSJTextView tvTitle = (KKSJTextView) ViewBindings.findChildViewById(rootView, idTvTitle);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idTvTitle));
        }

        // The FrameLayout cast of the root runs last, after all three children are found. A wrong
        // root type is therefore reported only when none is missing.
        return new IntimacyUpMessageItemBinding((FrameLayout) rootView, btnGo, tvDesc, tvTitle);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
