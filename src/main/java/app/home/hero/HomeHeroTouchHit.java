/*
 * Records where a touch landed on the hero view: the region plus the local x and y coordinates and
 * the view's width and height. The rule filter matches a rule's touch area against the region's
 * enum name. It is a value object whose equality and hash cover all five fields.
 */
package app.home.hero;

import com.app.yuni.home.widget.HomeHeroTouchRegion;

public final class HomeHeroTouchHit {

    public final HomeHeroTouchRegion region;
    public final float localX;
    public final float localY;
    public final int viewHeight;
    public final int viewWidth;

    /**
     * The constructor takes the width before the height, while the fields declare the height
     * first, so callers must follow this parameter order.
     */
    public HomeHeroTouchHit(HomeHeroTouchRegion region, float localX, float localY, int viewWidth, int viewHeight) {
        this.region = region;
        this.localX = localX;
        this.localY = localY;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeHeroTouchHit)) {
            return false;
        }
        HomeHeroTouchHit touchHit = (HomeHeroTouchHit) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Float.hashCode.
        return this.region == touchHit.region && Float.compare(this.localX, touchHit.localX) == 0 && Float.compare(this.localY, touchHit.localY) == 0 && this.viewWidth == touchHit.viewWidth && this.viewHeight == touchHit.viewHeight;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the order region, x, y, width, height, each running total
        // multiplied by 31 before the next field is added.
        int regionHash = this.region.hashCode() * 31;
        int localXHash = (Float.hashCode(this.localX) + regionHash) * 31;
        int localYHash = (Float.hashCode(this.localY) + localXHash) * 31;
        int widthHash = (Integer.hashCode(this.viewWidth) + localYHash) * 31;
        return Integer.hashCode(this.viewHeight) + widthHash;
    }

    @Override
    public final String toString() {
        return new StringBuilder("HomeHeroTouchHit(region=").append(this.region).append(", localX=").append(this.localX)
                .append(", localY=").append(this.localY).append(", viewWidth=").append(this.viewWidth).append(", viewHeight=").append(this.viewHeight).append(")").toString();
    }
}
