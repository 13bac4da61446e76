/*
 * Binds the rename screen, a FrameLayout root holding an input area with an edit field, a submit
 * button inside its own frame, and a portrait image. Callers inflate through either overload or
 * wrap an existing view with bind. bind resolves all five children by id and creates the binding
 * only if none is missing. Otherwise it throws with the resource name of the first missing one.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.message.R;

public final class RenameFragmentBinding implements ViewBinding {
  /**
   * The cast in bind makes this a FrameLayout; a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnSubmit;

  @NonNull
  public final ConstraintLayout clInput;

  /**
   * The editable text field; its content is read and written through this reference.
   */
  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final FrameLayout flSubmit;

  @NonNull
  public final AppCompatImageView ivStartPortrait;

  /**
   * Private, so every instance comes from bind with all five views found.
   */
  private RenameFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnSubmit, @NonNull ConstraintLayout clInput,
      @NonNull AppCompatEditText etInput, @NonNull FrameLayout flSubmit,
      @NonNull AppCompatImageView ivStartPortrait) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clInput = clInput;
    this.etInput = etInput;
    this.flSubmit = flSubmit;
    this.ivStartPortrait = ivStartPortrait;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, because the inflater would then return the parent instead
    // of this root. Adding the view is done on the next line only when asked.
    View root = inflater.inflate(R.layout.message_rename_fragment, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenameFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is set before each search and left unchanged on break, so the error names the failed
    // view. If et_input is missing, for example, btn_submit and cl_input are found first, and
    // fl_submit and iv_start_portrait are never searched.
    missingId: {
      id = R.id.btn_submit;
      AppCompatImageView btnSubmit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_input;
      ConstraintLayout clInput = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.et_input;
      AppCompatEditText etInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_submit;
      FrameLayout flSubmit = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSubmit == null) {
        break missingId;
      }

      id = R.id.iv_start_portrait;
      AppCompatImageView ivStartPortrait = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStartPortrait == null) {
        break missingId;
      }

      return new RenameFragmentBinding((FrameLayout) rootView, btnSubmit, clInput, etInput, flSubmit,
          ivStartPortrait);
    }
    // The id is turned into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
