/*
 * Binds the message_effect_popup layout, a FrameLayout root holding one PAGImageView found by
 * pag_view. inflate builds the tree and hands its root to bind, which throws a
 * NullPointerException naming pag_view if that child is absent.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.message.R;

import org.libpag.PAGImageView;

public final class EffectPopupBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final PAGImageView pagView;

  private EffectPopupBinding(FrameLayout rootView, PAGImageView pagView) {
    this.rootView = rootView;
    this.pagView = pagView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no layout parameters for the root, and nothing is
   * attached.
   */
  public static EffectPopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EffectPopupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_effect_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EffectPopupBinding bind(View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.pag_view;
      PAGImageView pagView = (PAGImageView) ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      // The single lookup has succeeded here; the cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new EffectPopupBinding((FrameLayout) rootView, pagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
