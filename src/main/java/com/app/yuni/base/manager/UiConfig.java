/*
 * Describes the optional looks of the one-tap page: enter and exit animation names, a background,
 * and a custom layout with its switch view. Each field starts from a default or the passed id, and
 * a bit in defaultsMask can null it; openLoginPage skips any unset part.
 */
package com.app.yuni.base.manager;

import java.util.Objects;

public final class UiConfig {
    public final String authPageInAnim;

    public final String authPageOutAnim;

    public final String pageBackgroundPath;

    public final Integer customLayoutResId;

    public final Integer switchLoginViewId;

    /**
     * Bits 2, 4, 8, 0x10 and 0x20 each clear one field; bit 1 is not read. E.g. mask 6 clears both
     * animations so none is applied, and mask 0x10 drops the custom layout even when
     * switchLoginViewId is given.
     */
    public UiConfig(Integer customLayoutResId, Integer switchLoginViewId, int defaultsMask) {
        // defaultsMask 中置位的标志位使对应字段为 null
        String inAnim = (defaultsMask & 2) != 0 ? null : "mine_bottom_in";
        String outAnim = (defaultsMask & 4) != 0 ? null : "mine_bottom_out";
        String backgroundPath = (defaultsMask & 8) != 0 ? null : "mine_shape_auth_login_bg";
        Integer layoutResId = (defaultsMask & 0x10) != 0 ? null : customLayoutResId;
        Integer switchViewId = (defaultsMask & 0x20) != 0 ? null : switchLoginViewId;
        this.authPageInAnim = inAnim;
        this.authPageOutAnim = outAnim;
        this.pageBackgroundPath = backgroundPath;
        this.customLayoutResId = layoutResId;
        this.switchLoginViewId = switchViewId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UiConfig)) return false;
        UiConfig uiConfig = (UiConfig) o;
        return Objects.equals(authPageInAnim, uiConfig.authPageInAnim) && Objects.equals(authPageOutAnim, uiConfig.authPageOutAnim) && Objects.equals(pageBackgroundPath, uiConfig.pageBackgroundPath) && Objects.equals(customLayoutResId, uiConfig.customLayoutResId) && Objects.equals(switchLoginViewId, uiConfig.switchLoginViewId);
    }

    @Override
    public int hashCode() {
        // 420 is not a field but the fixed dialog height openLoginPage uses; it starts every hash
        // at 420 * 31 = 13020.
        int dialogHeightDp = 420;
        int result = Integer.hashCode(dialogHeightDp) * 31;
        // Each field may be null and then adds 0.
        result = (result + (authPageInAnim == null ? 0 : authPageInAnim.hashCode())) * 31;
        result = (result + (authPageOutAnim == null ? 0 : authPageOutAnim.hashCode())) * 31;
        result = (result + (pageBackgroundPath == null ? 0 : pageBackgroundPath.hashCode())) * 31;
        result = (result + (customLayoutResId == null ? 0 : customLayoutResId.hashCode())) * 31;
        result = result + (switchLoginViewId != null ? switchLoginViewId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        int dialogHeightDp = 420;
        return "UiConfig(dialogHeightDp=" + dialogHeightDp + ", authPageInAnim=" + authPageInAnim + ", authPageOutAnim=" + authPageOutAnim + ", pageBackgroundPath=" + pageBackgroundPath + ", customLayoutResId=" + customLayoutResId + ", switchLoginViewId=" + switchLoginViewId + ")";
    }
}
