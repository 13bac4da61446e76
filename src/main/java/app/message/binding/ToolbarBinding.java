/*
 * Binds the toolbar layout to typed references: a LinearLayout root that also serves as
 * baseCompatToolbar, and eleven required children. The inflate overloads inflate the layout
 * detached, optionally add it to a parent, then call bind. bind casts the root first, looks up
 * each child by ID in a fixed order, and throws NullPointerException naming the first ID not
 * found.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.DDinNumberSmallTextView;
import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProBodyLargeTextView;
import com.app.yuni.message.R;
import com.calvilia.xwidget.roundview.XCircleImageView;

import org.libpag.PAGImageView;

/**
 * message_include_toolbar.xml 的视图绑定类。
 */
public final class ToolbarBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, so changes to layout, visibility or padding made through either
     * reference apply to the whole toolbar.
     */
    @NonNull
    public final LinearLayout baseCompatToolbar;

    @NonNull
    public final FrameLayout toolbarAvatarContainer;

    @NonNull
    public final XCircleImageView toolbarIvAvatar;

    @NonNull
    public final ImageView toolbarIvBack;

    @NonNull
    public final AppCompatImageView toolbarIvHeart;

    @NonNull
    public final ImageView toolbarIvSpark;

    @NonNull
    public final ImageView toolbarIvVerified;

    /**
     * bind resolves both this view and toolbarIvHeart and sets no visibility on either. Which one
     * shows is left to the XML defaults and to callers.
     */
    @NonNull
    public final PAGImageView toolbarPagHeart;

    @NonNull
    public final KKSJTextView toolbarTvName;

    @NonNull
    public final DDinNumberSmallTextView toolbarTvSparkStatus;

    @NonNull
    public final SFProBodyLargeTextView toolbarTvStatus;

    /**
     * Plain View, so no particular class is enforced for the view under toolbar_view_online_dot.
     */
    @NonNull
    public final View toolbarViewOnlineDot;

    /**
     * Takes thirteen arguments, the first two being the same root object from bind. No validation
     * happens here.
     */
    private ToolbarBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout baseCompatToolbar,
            @NonNull FrameLayout toolbarAvatarContainer,
            @NonNull XCircleImageView toolbarIvAvatar,
            @NonNull ImageView toolbarIvBack,
            @NonNull AppCompatImageView toolbarIvHeart,
            @NonNull ImageView toolbarIvSpark,
            @NonNull ImageView toolbarIvVerified,
            @NonNull PAGImageView toolbarPagHeart,
            @NonNull KKSJTextView toolbarTvName,
            @NonNull DDinNumberSmallTextView toolbarTvSparkStatus,
            @NonNull SFProBodyLargeTextView toolbarTvStatus,
            @NonNull View toolbarViewOnlineDot
    ) {
        this.rootView = rootView;
        this.baseCompatToolbar = baseCompatToolbar;
        this.toolbarAvatarContainer = toolbarAvatarContainer;
        this.toolbarIvAvatar = toolbarIvAvatar;
        this.toolbarIvBack = toolbarIvBack;
        this.toolbarIvHeart = toolbarIvHeart;
        this.toolbarIvSpark = toolbarIvSpark;
        this.toolbarIvVerified = toolbarIvVerified;
        this.toolbarPagHeart = toolbarPagHeart;
        this.toolbarTvName = toolbarTvName;
        this.toolbarTvSparkStatus = toolbarTvSparkStatus;
        this.toolbarTvStatus = toolbarTvStatus;
        this.toolbarViewOnlineDot = toolbarViewOnlineDot;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the returned root is detached and gets no LayoutParams
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // attachToRoot is false, so the inflater never attaches. Attaching happens only in the
        // branch below and needs a non-null parent.
        View root = inflater.inflate(R.layout.message_include_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, the view has already been added to parent whenever attachToParent was
        // true.
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // Casting first means a root that is not a LinearLayout throws ClassCastException before
        // any child lookup runs.
        LinearLayout root = (LinearLayout) rootView;
        int idAvatarContainer = R.id.toolbar_avatar_container;
        FrameLayout avatarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, idAvatarContainer);
        if (avatarContainer == null) {
            // The message uses getResourceName, which gives package:type/entry for the missing ID.
            // The first absent ID in this order is the one reported.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idAvatarContainer));
        }

        int idIvAvatar = R.id.toolbar_iv_avatar;
        // The avatar image is looked up from the root on its own, not from avatarContainer, so
        // bind does not require the image to sit inside that container.
        XCircleImageView ivAvatar = (XCircleImageView) ViewBindings.findChildViewById(rootView, idIvAvatar);
        if (ivAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idIvAvatar));
        }

        int idIvBack = R.id.toolbar_iv_back;
        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, idIvBack);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idIvBack));
        }

        int idIvHeart = R.id.toolbar_iv_heart;
        AppCompatImageView ivHeart = (AppCompatImageView) ViewBindings.findChildViewById(rootView, idIvHeart);
        if (ivHeart == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idIvHeart));
        }

        int idIvSpark = R.id.toolbar_iv_spark;
        ImageView ivSpark = (ImageView) ViewBindings.findChildViewById(rootView, idIvSpark);
        if (ivSpark == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idIvSpark));
        }

        int idIvVerified = R.id.toolbar_iv_verified;
        ImageView ivVerified = (ImageView) ViewBindings.findChildViewById(rootView, idIvVerified);
        if (ivVerified == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idIvVerified));
        }

        int idPagHeart = R.id.toolbar_pag_heart;
        // Cast to PAGImageView from org.libpag. A different class under this ID in XML throws
        // ClassCastException here instead of the missing-view error.
        PAGImageView pagHeart = (PAGImageView) ViewBindings.findChildViewById(rootView, idPagHeart);
        if (pagHeart == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idPagHeart));
        }

        int idTvName = R.id.toolbar_tv_name;
        KKSJTextView tvName = (KKSJTextView) ViewBindings.findChildViewById(rootView, idTvName);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idTvName));
        }

        int idTvSparkStatus = R.id.toolbar_tv_spark_status;
        DDinNumberSmallTextView tvSparkStatus = (DDinNumberSmallTextView) ViewBindings.findChildViewById(rootView, idTvSparkStatus);
        if (tvSparkStatus == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idTvSparkStatus));
        }

        int idTvStatus = R.id.toolbar_tv_status;
        SFProBodyLargeTextView tvStatus = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, idTvStatus);
        if (tvStatus == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idTvStatus));
        }

        int idViewOnlineDot = R.id.toolbar_view_online_dot;
        // No cast is needed, since the field type is View and findChildViewById already returns
        // View.
        View viewOnlineDot = ViewBindings.findChildViewById(rootView, idViewOnlineDot);
        if (viewOnlineDot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(idViewOnlineDot));
        }

        return new ToolbarBinding(root,
                root,
                avatarContainer,
                ivAvatar,
                ivBack,
                ivHeart,
                ivSpark,
                ivVerified,
                pagHeart,
                tvName,
                tvSparkStatus,
                tvStatus,
                viewOnlineDot);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the LinearLayout passed to bind, the same object held in baseCompatToolbar.
        return rootView;
    }
}
