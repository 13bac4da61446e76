package app.message.effects;

import android.animation.ValueAnimator;

import com.app.yuni.message.view.EmojiPanelView;

/**
 * Drives the emoji panel while it slides in: the animated value is its height, and as the
 * animation runs the panel fades in and rises from [offset] pixels below to its place.
 */
public final class EmojiPanelUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final EmojiPanelView panel;
    public final float offset;

    public EmojiPanelUpdateListener(EmojiPanelView panel, float offset) {
        this.panel = panel;
        this.offset = offset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        this.panel.setPanelHeight((Integer) animation.getAnimatedValue());
        this.panel.setAlpha(fraction);
        this.panel.setTranslationY(this.offset * (1.0f - fraction));
    }
}
