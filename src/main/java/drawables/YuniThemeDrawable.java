package drawables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The home header's Yuni mark in the idol's theme colour (HomeHelper.applyHomeThemeColor sets it
 * on ivYuni). The mark's artwork is not in the tree: this draws a pill of the theme colour over
 * the bounds, with rounded ends of half the height.
 */
public final class YuniThemeDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public YuniThemeDrawable(Context context, int themeColor) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(themeColor);
    }

    @Override
    public void draw(Canvas canvas) {
        if (getBounds().isEmpty()) return;
        rect.set(getBounds());
        float radius = rect.height() / 2f;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
