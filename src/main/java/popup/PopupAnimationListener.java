/*
 * Reacts only to the end of a PAGImageView animation, by posting a TaskRunnable built with 2 and
 * the popup. The other callbacks just check that their view is non-null.
 */
package popup;

import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.message.popup.EffectPopup;

import app.picker.listener.TaskRunnable;

import org.libpag.PAGImageView;

public final class PopupAnimationListener implements PAGImageView.PAGImageViewListener {
  public final EffectPopup popup;

  public PopupAnimationListener(EffectPopup effectPopup) {
    this.popup = effectPopup;
  }

  @Override
  public final void onAnimationCancel(PAGImageView view) {
    Intrinsics.checkNotNullParameter(view, "view");
  }

  @Override
  public final void onAnimationEnd(PAGImageView view) {
    Intrinsics.checkNotNullParameter(view, "view");
    // Posting defers the task until after this callback returns and runs it on the view's UI
    // thread.
    view.post(new TaskRunnable(2, this.popup));
  }

  @Override
  public final void onAnimationRepeat(PAGImageView view) {
    Intrinsics.checkNotNullParameter(view, "view");
  }

  @Override
  public final void onAnimationStart(PAGImageView view) {
    Intrinsics.checkNotNullParameter(view, "view");
  }

  @Override
  public final void onAnimationUpdate(PAGImageView view) {
    Intrinsics.checkNotNullParameter(view, "view");
  }
}
