/*
 * Binds the intimacy detail screen layout to fifteen typed child references plus its FrameLayout
 * root. The inflate overloads inflate that layout detached, optionally add it to a parent, and
 * delegate to bind. bind can also be called on a view inflated elsewhere. bind looks up every
 * child in a fixed order, throws NullPointerException on the first one absent, and only then
 * builds the instance through the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.BadriyahGradientTextView;
import com.app.yuni.common.font.DDinVerticalGradientTextView;
import com.app.yuni.common.font.SFProBodyMediumTextView;
import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.common.font.SFProSubtitleLargeTextView;
import com.app.yuni.message.R;
import com.app.yuni.message.view.IntimacyLevelProgressView;
import com.calvilia.xwidget.roundview.XCircleImageView;

import org.libpag.PAGImageView;

/**
 * message_intimacy_detail_activity.xml 的视图绑定类。
 */
public final class IntimacyDetailBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, which returns it typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout card;

    @NonNull
    public final FrameLayout flTitle;

    @NonNull
    public final XCircleImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final PAGImageView pagCardDecorate;

    @NonNull
    public final IntimacyLevelProgressView progressView;

    /**
     * bind only resolves this view and sets no adapter, so nothing is listed until a caller
     * attaches one.
     */
    @NonNull
    public final RecyclerView rvPrivileges;

    @NonNull
    public final LinearLayout title;

    @NonNull
    public final BadriyahGradientTextView tvBrand;

    @NonNull
    public final SFProBodySmallTextView tvGrowthDesc;

    @NonNull
    public final SFProSubtitleLargeTextView tvGrowthSpeedUp;

    @NonNull
    public final DDinVerticalGradientTextView tvLevel;

    @NonNull
    public final SFProBodySmallTextView tvProgressValue;

    @NonNull
    public final SFProBodyMediumTextView tvUpgradeNeed;

    /**
     * Declared as plain View, so no cast is applied at lookup and any view class in the XML is
     * accepted under v_top_bg.
     */
    @NonNull
    public final View vTopBg;

    /**
     * Stores sixteen arguments in declaration order with no checks of its own. Non-null values are
     * ensured by bind, the only caller shown.
     */
    private IntimacyDetailBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout card,
            @NonNull FrameLayout flTitle,
            @NonNull XCircleImageView ivAvatar,
            @NonNull AppCompatImageView ivBack,
            @NonNull PAGImageView pagCardDecorate,
            @NonNull IntimacyLevelProgressView progressView,
            @NonNull RecyclerView rvPrivileges,
            @NonNull LinearLayout title,
            @NonNull BadriyahGradientTextView tvBrand,
            @NonNull SFProBodySmallTextView tvGrowthDesc,
            @NonNull SFProSubtitleLargeTextView tvGrowthSpeedUp,
            @NonNull DDinVerticalGradientTextView tvLevel,
            @NonNull SFProBodySmallTextView tvProgressValue,
            @NonNull SFProBodyMediumTextView tvUpgradeNeed,
            @NonNull View vTopBg
    ) {
        this.rootView = rootView;
        this.card = card;
        this.flTitle = flTitle;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.pagCardDecorate = pagCardDecorate;
        this.progressView = progressView;
        this.rvPrivileges = rvPrivileges;
        this.title = title;
        this.tvBrand = tvBrand;
        this.tvGrowthDesc = tvGrowthDesc;
        this.tvGrowthSpeedUp = tvGrowthSpeedUp;
        this.tvLevel = tvLevel;
        this.tvProgressValue = tvProgressValue;
        this.tvUpgradeNeed = tvUpgradeNeed;
        this.vTopBg = vTopBg;
    }

    @NonNull
    public static IntimacyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching. The result is a detached view whose root
        // has no container to build LayoutParams from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntimacyDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent is passed only to build LayoutParams. attachToRoot stays false, so the branch
        // below is the single place the view joins parent, and attachToParent true with a null
        // parent fails there.
        View view = inflater.inflate(R.layout.message_intimacy_detail_activity, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after the view is already added. If a required child is missing, the exception
        // leaves the new view inside parent.
        return bind(view);
    }

    @NonNull
    public static IntimacyDetailBinding bind(@NonNull View root) {
        // Lookups run in field order. With several IDs missing, only the first one met (card, if
        // absent) is reported, and the next shows up only after that one is present.
        int idCard = R.id.card;
        FrameLayout card = (FrameLayout) ViewBindings.findChildViewById(root, idCard);
        if (card == null) {
            // getResourceName yields the full package:type/entry name, so the message shows
            // exactly which layout ID is absent.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idCard));
        }

        int idFlTitle = R.id.fl_title;
        FrameLayout flTitle = (FrameLayout) ViewBindings.findChildViewById(root, idFlTitle);
        if (flTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idFlTitle));
        }

        int idAvatar = R.id.iv_avatar;
        XCircleImageView ivAvatar = (XCircleImageView) ViewBindings.findChildViewById(root, idAvatar);
        if (ivAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idAvatar));
        }

        int idIvBack = R.id.iv_back;
        AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(root, idIvBack);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idIvBack));
        }

        int idPagCardDecorate = R.id.pag_card_decorate;
        // If the XML declares a class other than PAGImageView under this ID, the cast throws
        // ClassCastException instead of the missing-view error.
        PAGImageView pagCardDecorate = (PAGImageView) ViewBindings.findChildViewById(root, idPagCardDecorate);
        if (pagCardDecorate == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idPagCardDecorate));
        }

        int idProgressView = R.id.progress_view;
        IntimacyLevelProgressView progressView = (IntimacyLevelProgressView) ViewBindings.findChildViewById(root, idProgressView);
        if (progressView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idProgressView));
        }

        int idRvPrivileges = R.id.rv_privileges;
        RecyclerView rvPrivileges = (RecyclerView) ViewBindings.findChildViewById(root, idRvPrivileges);
        if (rvPrivileges == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idRvPrivileges));
        }

        int idTitle = R.id.title;
        LinearLayout title = (LinearLayout) ViewBindings.findChildViewById(root, idTitle);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idTitle));
        }

        int idTvBrand = R.id.tv_brand;
        BadriyahGradientTextView tvBrand = (BadriyahGradientTextView) ViewBindings.findChildViewById(root, idTvBrand);
        if (tvBrand == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idTvBrand));
        }

        int idTvGrowthDesc = R.id.tv_growth_desc;
        SFProBodySmallTextView tvGrowthDesc = (SFProBodySmallTextView) ViewBindings.findChildViewById(root, idTvGrowthDesc);
        if (tvGrowthDesc == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idTvGrowthDesc));
        }

        int idTvGrowthSpeedUp = R.id.tv_growth_speed_up;
        SFProSubtitleLargeTextView tvGrowthSpeedUp = (SFProSubtitleLargeTextView) ViewBindings.findChildViewById(root, idTvGrowthSpeedUp);
        if (tvGrowthSpeedUp == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idTvGrowthSpeedUp));
        }

        int idTvLevel = R.id.tv_level;
        DDinVerticalGradientTextView tvLevel = (DDinVerticalGradientTextView) ViewBindings.findChildViewById(root, idTvLevel);
        if (tvLevel == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idTvLevel));
        }

        int idTvProgressValue = R.id.tv_progress_value;
        SFProBodySmallTextView tvProgressValue = (SFProBodySmallTextView) ViewBindings.findChildViewById(root, idTvProgressValue);
        if (tvProgressValue == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idTvProgressValue));
        }

        int idTvUpgradeNeed = R.id.tv_upgrade_need;
        SFProBodyMediumTextView tvUpgradeNeed = (SFProBodyMediumTextView) ViewBindings.findChildViewById(root, idTvUpgradeNeed);
        if (tvUpgradeNeed == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idTvUpgradeNeed));
        }

        int idVTopBg = R.id.v_top_bg;
        // No cast is needed because findChildViewById already returns View, which matches the
        // field type.
        View vTopBg = ViewBindings.findChildViewById(root, idVTopBg);
        if (vTopBg == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(idVTopBg));
        }

        // The root is cast to FrameLayout only here, after every child lookup has passed. A wrong
        // root type therefore surfaces as ClassCastException only for a layout that has all
        // fifteen children.
        return new IntimacyDetailBinding(
                (FrameLayout) root,
                card,
                flTitle,
                ivAvatar,
                ivBack,
                pagCardDecorate,
                progressView,
                rvPrivileges,
                title,
                tvBrand,
                tvGrowthDesc,
                tvGrowthSpeedUp,
                tvLevel,
                tvProgressValue,
                tvUpgradeNeed,
                vTopBg
        );
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // Returns the root exactly as it was given to bind, the view to attach to a window or
        // parent.
        return rootView;
    }
}
