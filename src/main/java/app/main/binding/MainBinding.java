/*
 * Binds the main activity layout, whose root is a drawer layout holding the bottom tab bar, the
 * content container, the drawer's fragment container and a view pager. bind looks up the required
 * children one by one and throws on the first one that is missing. The inflate methods inflate the
 * layout and then bind it.
 */
package app.main.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.main.R;
import com.app.yuni.widget.navigation.BottomNavigationLayout;

public final class MainBinding implements ViewBinding {
  private final DrawerLayout rootView;
  public final BottomNavigationLayout bottomTab;
  public final FrameLayout mainContentContainer;
  public final FragmentContainerView mainDrawerContainer;
  public final DrawerLayout mainDrawerLayout;
  public final ViewPager2 mainVp;

  private MainBinding(DrawerLayout rootView, BottomNavigationLayout bottomTab,
      FrameLayout mainContentContainer, FragmentContainerView mainDrawerContainer,
      DrawerLayout mainDrawerLayout, ViewPager2 mainVp) {
    this.rootView = rootView;
    this.bottomTab = bottomTab;
    this.mainContentContainer = mainContentContainer;
    this.mainDrawerContainer = mainDrawerContainer;
    this.mainDrawerLayout = mainDrawerLayout;
    this.mainVp = mainVp;
  }

  /**
   * Looks children up in a fixed order, so the error names the first missing view; an id that is
   * present but has the wrong view class throws ClassCastException instead.
   */
  public static MainBinding bind(View view) {
    // Holds the id of the view currently looked up, for the error message
    int id = R.id.bottom_tab;
    BottomNavigationLayout bottomTab = (BottomNavigationLayout) ViewBindings.findChildViewById(view, id);
    if (bottomTab != null) {
      id = R.id.main_content_container;
      FrameLayout mainContentContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
      if (mainContentContainer != null) {
        id = R.id.main_drawer_container;
        FragmentContainerView mainDrawerContainer = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
        if (mainDrawerContainer != null) {
          // The root view itself is the drawer layout, so it fills both rootView and
          // mainDrawerLayout; this cast throws if the layout's root is not a DrawerLayout.
          DrawerLayout mainDrawerLayout = (DrawerLayout) view;
          id = R.id.main_vp;
          ViewPager2 mainVp = (ViewPager2) ViewBindings.findChildViewById(view, id);
          if (mainVp != null) {
            return new MainBinding(mainDrawerLayout, bottomTab, mainContentContainer,
                mainDrawerContainer, mainDrawerLayout, mainVp);
          }
        }
      }
    }
    // id still holds the id of the lookup that failed, because it is updated before each lookup.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static MainBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand. parent must be non-null when
    // attachToParent is true, or addView throws.
    View view = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }
}
