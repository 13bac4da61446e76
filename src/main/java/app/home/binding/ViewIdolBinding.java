/*
 * Binds a layout whose children are inflated straight into a caller-supplied parent, so the
 * holder's root is that parent rather than a view of its own. inflate attaches the layout to
 * parent and then binds parent, finding the PAG image view among its children.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.home.R;

import org.libpag.PAGImageView;

/** View binding for home_view_idol.xml. */
public final class ViewIdolBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PAGImageView piIdolPag;

  private ViewIdolBinding(@NonNull View rootView, @NonNull PAGImageView piIdolPag) {
    this.rootView = rootView;
    this.piIdolPag = piIdolPag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIdolBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.pi_idol_pag;
      PAGImageView piIdolPag = ViewBindings.findChildViewById(view, id);
      if (piIdolPag == null) {
        break missingId;
      }

      // No cast here: the root is stored as a plain View, since it is whatever container bind is
      // given.
      return new ViewIdolBinding(view, piIdolPag);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewIdolBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so parent must be non-null; the
    // explicit check above fails first with the word parent as its message.
    inflater.inflate(R.layout.home_view_idol, parent);
    return bind(parent);
  }
}
