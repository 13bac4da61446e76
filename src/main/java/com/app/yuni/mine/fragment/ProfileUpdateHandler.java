/*
 * Single-argument callbacks for the personal center page, chosen by kind. They forward a view
 * click (0), show a fetch-error toast (1), bind the user profile (2), bind the membership promo
 * (3), refresh notification status (4), or, for any other kind, refresh and pass a list of strings
 * to a new helper object. Cases 2 and 3 share festivityAllowed and hasEntryPromo on the fragment,
 * and the promo block is visible only when both are true. Each case sets its own flag and then
 * applies both, so whichever result arrives second sets the final visibility. All cases return
 * Unit except the last, which returns the object it builds.
 */
package com.app.yuni.mine.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.mine.R;
import com.xiaomi.push.service.j0_2;

import app.mine.binding.PersonalCenterActivityBinding;
import kotlin.jvm.functions.Function1;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import kotlin.Unit;
import kotlin.text.StringsKt;
import app.membership.model.MembershipEntryPromoEntity;
import app.membership.model.UserProfileEntity;
import app.ui.placeholder.ImageLoadFailedDrawable;

import java.util.List;

public final class ProfileUpdateHandler implements Function1 {
    public final int kind;
    public final PersonalCenterFragment profileFragment;

    public ProfileUpdateHandler(PersonalCenterFragment personalCenterFragment, int kind) {
        this.kind = kind;
        this.profileFragment = personalCenterFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String nickname;
        String str;
        switch (this.kind) {
            case 0:
                View view = (View) obj;
                this.profileFragment.onClick(view);
                break;
            case 1:
                String str2 = (String) obj;
                PersonalCenterFragment personalCenterFragment = this.profileFragment;
                if (str2 == null) {
                    // A null message falls back to the string resource for a failed profile fetch.
                    str2 = personalCenterFragment.getString(R.string.mine_profile_fetch_failed_toast);
                }
                ToastUtil.showToast(str2);
                break;
            case 2:
                UserProfileEntity userProfileEntity = (UserProfileEntity) obj;
                String nickname2 = userProfileEntity.getNickname();
                String vipText = null;
                if (nickname2 != null) {
                    // The display name is the trimmed nickname, else the trimmed username, else
                    // empty. For example, a nickname of "  " trims to empty, so a username of " u1
                    // " is shown as "u1".
                    nickname = StringsKt.trim(nickname2).toString();
                } else {
                    nickname = null;
                }
                String str3 = "";
                if (nickname == null) {
                    nickname = "";
                }
                if (nickname.length() == 0) {
                    String username = userProfileEntity.getUsername();
                    if (username != null) {
                        nickname = StringsKt.trim(username).toString();
                    } else {
                        nickname = null;
                    }
                    if (nickname == null) {
                        nickname = "";
                    }
                }
                String avatarUrl = userProfileEntity.getAvatarUrl();
                if (avatarUrl != null) {
                    str = StringsKt.trim(avatarUrl).toString();
                } else {
                    str = null;
                }
                // A null avatar URL becomes an empty string, so bindUserInfo always receives
                // non-null text.
                String avatar = str == null ? "" : str;
                PersonalCenterFragment personalCenterFragment2 = this.profileFragment;
                personalCenterFragment2.bindUserInfo(nickname, avatar);
                String vipStatus = userProfileEntity.getVipStatus();
                long tokenBalance = userProfileEntity.getTokenBalance();
                if (vipStatus != null) {
                    vipText = StringsKt.trim(vipStatus).toString();
                }
                if (vipText != null) {
                    str3 = vipText;
                }
                // The status is trimmed and compared ignoring case, so " vip " counts as VIP; a
                // null status becomes empty.
                boolean equalsIgnoreCase = str3.equalsIgnoreCase("VIP");
                boolean equalsIgnoreCase2 = str3.equalsIgnoreCase("EXPIRED");
                int festivityVisibility = 8;
                boolean showFestivity = true;
                // festivityAllowed is true for any non-blank status other than VIP, such as
                // EXPIRED or an unknown value. A VIP status or an empty status hides the promo.
                if (equalsIgnoreCase || StringsKt.isBlank(str3)) {
                    showFestivity = false;
                }
                personalCenterFragment2.festivityAllowed = showFestivity;
                // Visibility 8 is View.GONE and 0 is View.VISIBLE. The block shows only when a
                // promo has also been recorded.
                if (showFestivity && personalCenterFragment2.hasEntryPromo) {
                    festivityVisibility = 0;
                }
                // VIP and EXPIRED each get their own level drawable; any other status gets the
                // general one.
                int levelDrawable = R.drawable.mine_ic_side_general_level;
                if (equalsIgnoreCase) {
                    levelDrawable = R.drawable.mine_ic_side_vip_level;
                } else if (equalsIgnoreCase2) {
                    levelDrawable = R.drawable.mine_ic_side_vip_expired_level;
                }
                Context fragmentContext = personalCenterFragment2.requireContext();
                Integer valueOf = Integer.valueOf(levelDrawable);
                AppCompatImageView appCompatImageView = ((PersonalCenterActivityBinding) personalCenterFragment2.binding).ivLevel;
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(fragmentContext);
                com.bumptech.glide.RequestBuilder request = requestManager.load(valueOf);
                Context context = appCompatImageView.getContext();
                // Glide loads the drawable resource into ivLevel with a cross-fade, and on error
                // falls back to an ImageLoadFailedDrawable built from the view's context.
                request.error(requestManager.load(new ImageLoadFailedDrawable(context))).transition(DrawableTransitionOptions.withCrossFade()).into(appCompatImageView);
                View view2 = ((PersonalCenterActivityBinding) personalCenterFragment2.binding).clFestivity;
                // The block also needs the promo case's offer; whichever result arrives last sees
                // both.
                view2.setVisibility(festivityVisibility);
                View view3 = ((PersonalCenterActivityBinding) personalCenterFragment2.binding).flToken;
                // The token row is visible only for VIP, but its text is set in every case, even
                // while hidden.
                view3.setVisibility(equalsIgnoreCase ? 0 : 8);
                ((PersonalCenterActivityBinding) personalCenterFragment2.binding).tvToken.setText(String.valueOf(tokenBalance));
                break;
            case 3:
                MembershipEntryPromoEntity membershipEntryPromoEntity = (MembershipEntryPromoEntity) obj;
                String discountLabel = membershipEntryPromoEntity.getDiscountLabel();
                boolean hasPromo = true;
                PersonalCenterFragment personalCenterFragment3 = this.profileFragment;
                // The promo hides only when both label and title are blank. With either present it
                // shows for a profile that allows it, and missing fields become empty text.
                if (discountLabel == null || StringsKt.isBlank(discountLabel)) {
                    String title = membershipEntryPromoEntity.getTitle();
                    if (title == null || StringsKt.isBlank(title)) {
                        hasPromo = false;
                    }
                    if (!hasPromo) {
                        // Recording no promo also hides the block at once, whatever the profile
                        // allows.
                        personalCenterFragment3.hasEntryPromo = false;
                        ((PersonalCenterActivityBinding) personalCenterFragment3.binding).clFestivity.setVisibility(8);
                        return Unit.INSTANCE;
                    }
                }
                personalCenterFragment3.hasEntryPromo = true;
                ((PersonalCenterActivityBinding) personalCenterFragment3.binding).clFestivity.setVisibility(personalCenterFragment3.festivityAllowed ? 0 : 8);
                TextView textView = ((PersonalCenterActivityBinding) personalCenterFragment3.binding).tvDiscount;
                String discountLabel2 = membershipEntryPromoEntity.getDiscountLabel();
                if (discountLabel2 == null) {
                    // Each missing field falls back to empty text, so text left from an earlier
                    // promo is always overwritten.
                    discountLabel2 = "";
                }
                textView.setText(discountLabel2);
                TextView textView2 = ((PersonalCenterActivityBinding) personalCenterFragment3.binding).tvDiscountDescription;
                String title2 = membershipEntryPromoEntity.getTitle();
                if (title2 == null) {
                    title2 = "";
                }
                textView2.setText(title2);
                TextView textView3 = ((PersonalCenterActivityBinding) personalCenterFragment3.binding).tvDiscountInfo;
                String detail = membershipEntryPromoEntity.getDetail();
                if (detail == null) {
                    detail = "";
                }
                textView3.setText(detail);
                break;
            case 4:
                this.profileFragment.refreshNotifyStatus();
                break;
            default:
                List<String> list = (List) obj;
                PersonalCenterFragment personalCenterFragment4 = this.profileFragment;
                personalCenterFragment4.refreshNotifyStatus();
                // The list is passed to v and then w on the new object, which is returned instead
                // of Unit.
                j0_2 deniedHandler = new j0_2(personalCenterFragment4);
                deniedHandler.v(list);
                deniedHandler.w();
                return deniedHandler;
        }
        return Unit.INSTANCE;
    }
}
