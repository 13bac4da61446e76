/*
 * Binds a page layout whose FrameLayout root holds three media views: an AppCompatImageView, a
 * libpag PAGImageView and a media3 PlayerView. Inflation uses home_item_idol_flash_page and then
 * bind. bind requires all three children and throws with the first id it cannot resolve.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.home.R;

import org.libpag.PAGImageView;

public final class IdolFlashPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * All three media views are non-null on every instance, since the constructor is private and
   * bind calls it only after each lookup succeeds.
   */
  @NonNull
  public final AppCompatImageView ivFlashImage;

  @NonNull
  public final PAGImageView pagFlashView;

  @NonNull
  public final PlayerView playerFlashVideo;

  private IdolFlashPageBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivFlashImage, @NonNull PAGImageView pagFlashView,
      @NonNull PlayerView playerFlashVideo) {
    this.rootView = rootView;
    this.ivFlashImage = ivFlashImage;
    this.pagFlashView = pagFlashView;
    this.playerFlashVideo = playerFlashVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdolFlashPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the page with no parent, so it is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdolFlashPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent true adds the page via addView and so needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.home_item_idol_flash_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdolFlashPageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // The order is image, PAG view, player; if the image resolves but pag_flash_view does not, id
    // is left at R.id.pag_flash_view for the message.
    missingId: {
      id = R.id.iv_flash_image;
      AppCompatImageView ivFlashImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlashImage == null) {
        break missingId;
      }

      id = R.id.pag_flash_view;
      PAGImageView pagFlashView = (PAGImageView) ViewBindings.findChildViewById(rootView, id);
      if (pagFlashView == null) {
        break missingId;
      }

      id = R.id.player_flash_video;
      PlayerView playerFlashVideo = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerFlashVideo == null) {
        break missingId;
      }

      return new IdolFlashPageBinding((FrameLayout) rootView, ivFlashImage, pagFlashView,
          playerFlashVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
