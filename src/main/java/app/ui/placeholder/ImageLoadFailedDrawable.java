/*
 * Placeholder drawable that fills its bounds with a background color and centers a fixed text
 * drawn in a second color. The constructor resolves both colors and sets up the two paints. draw
 * works from the current bounds, while setAlpha and setColorFilter adjust both paints and then
 * invalidate.
 */
package app.ui.placeholder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.app.yuni.common.R;
import com.app.yuni.common.font.FontManager.FontFamily;
import com.app.yuni.common.font.FontManager.FontStyle;
import com.app.yuni.common.font.FontManager.FontWeight;

import app.font.FontCache;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

/**
 * 图片加载失败时使用的占位 {@link Drawable}：铺满背景色，并在中央绘制品牌文字。
 */
public final class ImageLoadFailedDrawable extends Drawable
{
	public final int backgroundColor, textColor;
	public final Paint backgroundPaint, textPaint;

	public ImageLoadFailedDrawable(Context context)
	{
		float d = context.getResources().getDisplayMetrics().density;
		backgroundColor = ContextCompat.getColor(context, R.color.common_image_load_failed_bg);
		textColor = ContextCompat.getColor(context, R.color.common_image_load_failed_text);
		Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
		bg.setStyle(Paint.Style.FILL);
		bg.setColor(backgroundColor);
		backgroundPaint = bg;
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
		p.setColor(textColor);
		p.setTextAlign(Paint.Align.CENTER);
		// 16 scaled by display density, so the text is 16dp; at density 3 the size is 48 pixels.
		p.setTextSize(16f * d);
		Typeface typeface = FontCache.getTypeface(context, FontFamily.SF_PRO_DISPLAY, FontWeight.MEDIUM, FontStyle.NORMAL);
		// Falls back to the platform medium sans-serif when the cached font is unavailable.
		p.setTypeface(typeface == null ? Typeface.create("sans-serif-medium", Typeface.NORMAL) : typeface);
		p.setLinearText(true);
		p.setLetterSpacing(-0.02f);
		textPaint = p;
	}

	@Override
	public void draw(Canvas canvas)
	{
		// Nothing is drawn for zero-size bounds.
		if (getBounds().isEmpty()) return;
		canvas.drawRect(getBounds(), backgroundPaint);
		// Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
		// and centers the glyphs; ascent -15 and descent 4 put it 5.5 px below the center.
		float baselineY = getBounds().exactCenterY() - (textPaint.getFontMetrics().ascent + textPaint.getFontMetrics().descent) / 2f;
		canvas.drawText("Pictra", getBounds().exactCenterX(), baselineY, textPaint);
	}

	@Override
	public void setAlpha(int alpha)
	{
		int clamped = RangesKt.coerceIn(alpha, 0, 255);
		// Scales each color's own alpha instead of replacing it, after clamping the input to
		// 0..255: for a fully opaque color and alpha 128, round(255 * 128 / 255) = 128.
		backgroundPaint.setAlpha(MathKt.roundToInt(Color.alpha(backgroundColor) * clamped / 255f));
		textPaint.setAlpha(MathKt.roundToInt(Color.alpha(textColor) * clamped / 255f));
		invalidateSelf();
	}

	@Override
	public int getOpacity()
	{
		// Reported as translucent regardless of the colors.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public int getIntrinsicWidth()
	{
		// -1 means there is no intrinsic size, so the drawable takes whatever bounds it is given.
		return -1;
	}

	@Override
	public int getIntrinsicHeight()
	{
		return -1;
	}

	@Override
	public void setColorFilter(ColorFilter filter)
	{
		// The filter goes to both paints, so background and text are tinted alike.
		backgroundPaint.setColorFilter(filter);
		textPaint.setColorFilter(filter);
		invalidateSelf();
	}
}
