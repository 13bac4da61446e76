/*
 * Binds the make-progress screen's inflated layout to typed view references, so callers reach its
 * views through fields instead of repeated lookups. Both inflate methods create the view tree and
 * then call bind. A root inflated elsewhere can also be passed straight to bind. bind resolves
 * eight child views by resource id in a fixed order, casts each to its declared type and hands
 * them, with the root, to the private constructor. If any child is absent, no binding is built and
 * a NullPointerException names the first id that was not found.
 */
package app.mirror.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.yuni.common.font.BadriyahGradientTextView;
import com.app.yuni.common.font.DDinNumberLargeTextView;
import com.app.yuni.common.font.DDinPriceTextView;
import com.app.yuni.common.font.SFProSubtitleLargeTextView;
import com.app.yuni.mirror.R;

import androidx.viewbinding.ViewBindings;

import org.libpag.PAGImageView;

public final class MirrorMakeProgressBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot with its
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout clStart;

  @NonNull
  public final LinearLayout llEstimate;

  @NonNull
  public final PAGImageView pagProgressPen;

  @NonNull
  public final DDinNumberLargeTextView tvEstimateTime;

  @NonNull
  public final DDinPriceTextView tvPhoto;

  @NonNull
  public final SFProSubtitleLargeTextView tvSubtitle;

  @NonNull
  public final BadriyahGradientTextView tvWatermark;

  /**
   * Declared as a plain View, so bind only checks that something with this id exists, not what
   * class it is.
   */
  @NonNull
  public final View viewProgressBar;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private MirrorMakeProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout clStart, @NonNull LinearLayout llEstimate,
      @NonNull PAGImageView pagProgressPen, @NonNull DDinNumberLargeTextView tvEstimateTime,
      @NonNull DDinPriceTextView tvPhoto, @NonNull SFProSubtitleLargeTextView tvSubtitle,
      @NonNull BadriyahGradientTextView tvWatermark, @NonNull View viewProgressBar) {
    this.rootView = rootView;
    this.clStart = clStart;
    this.llEstimate = llEstimate;
    this.pagProgressPen = pagProgressPen;
    this.tvEstimateTime = tvEstimateTime;
    this.tvPhoto = tvPhoto;
    this.tvSubtitle = tvSubtitle;
    this.tvWatermark = tvWatermark;
    this.viewProgressBar = viewProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MirrorMakeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes have no container to become layout
    // parameters until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MirrorMakeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build the root's
    // layout parameters; attaching, when asked, happens in the next step.
    View root = inflater.inflate(R.layout.mirror_make_progress_fragment, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that case needs a non-null parent or this call
      // throws.
      parent.addView(root);
    }
    // bind runs after the optional attach, so the root is already inside parent when its children
    // are checked.
    return bind(root);
  }

  @NonNull
  public static MirrorMakeProgressBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each step stores its id in id before searching, so after a break id still holds the id that
    // failed. For example, if ll_estimate is absent, cl_start has already passed and the message
    // names ll_estimate.
    missingId: {
      id = R.id.cl_start;
      // A view with this id but of another class fails with ClassCastException rather than the
      // missing-view error.
      FrameLayout clStart = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (clStart == null) {
        break missingId;
      }

      id = R.id.ll_estimate;
      LinearLayout llEstimate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEstimate == null) {
        break missingId;
      }

      id = R.id.pag_progress_pen;
      PAGImageView pagProgressPen = (PAGImageView) ViewBindings.findChildViewById(rootView, id);
      if (pagProgressPen == null) {
        break missingId;
      }

      id = R.id.tvEstimateTime;
      DDinNumberLargeTextView tvEstimateTime =
          (DDinNumberLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateTime == null) {
        break missingId;
      }

      id = R.id.tvPhoto;
      DDinPriceTextView tvPhoto = (DDinPriceTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      SFProSubtitleLargeTextView tvSubtitle =
          (SFProSubtitleLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvWatermark;
      BadriyahGradientTextView tvWatermark =
          (BadriyahGradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatermark == null) {
        break missingId;
      }

      id = R.id.view_progress_bar;
      View viewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root cast needs the layout's top view to
      // be a ConstraintLayout.
      return new MirrorMakeProgressBinding((ConstraintLayout) rootView, clStart, llEstimate,
          pagProgressPen, tvEstimateTime, tvPhoto, tvSubtitle, tvWatermark, viewProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
