/*
 * Fragment-level component with no bindings of its own. It keeps the activity component passed to
 * it and implements the long list of fragment injector, entry-point and marker interfaces so
 * callers can cast it to each. Its one behavior is supplying the view-model factory, taken from
 * that activity component, so fragments and their activity resolve view models through the same
 * name-keyed map.
 */
package app.di;

import app.photo.base.PhotoFragmentInjector;
import com.app.yuni.home.fragment.AppReviewFragmentInjector;
import com.app.yuni.home.fragment.FragmentMarkerA_GeneratedInjector;
import com.app.yuni.home.fragment.FragmentMarkerB_GeneratedInjector;
import com.app.yuni.home.fragment.HiltFragmentBase_GeneratedInjector;
import com.app.yuni.home.fragment.HomeFragmentListener;
import com.app.yuni.home.fragment.HomeFragmentMarker;
import com.app.yuni.message.fragment.ConversationCallback;
import com.app.yuni.message.fragment.ConversationEntryPoint;
import com.app.yuni.message.fragment.ConversationListEntryPoint;
import com.app.yuni.message.fragment.FragmentEntryPoint;
import com.app.yuni.mine.fragment.HiltEntryPointC;
import com.app.yuni.mine.fragment.HiltEntryPointE;
import com.app.yuni.mine.fragment.HiltEntryPointI;
import com.app.yuni.mine.fragment.LoginEventMarker;
import com.app.yuni.mine.fragment.LoginFragmentEntryPoint;
import com.app.yuni.mine.fragment.LoginPageMarker;
import com.app.yuni.mine.fragment.MinePageFragmentEntryPoint;
import com.app.yuni.mine.fragment.PayDialogFragmentEntryPoint;
import com.app.yuni.mine.fragment.ProfileEventMarker;
import com.app.yuni.mirror.fragment.FragmentMarkerA;
import com.app.yuni.mirror.fragment.FragmentMarkerB;
import com.app.yuni.mirror.fragment.InteractionListener;
import com.app.yuni.mirror.fragment.ListFragmentEntryPoint;
import com.app.yuni.mirror.fragment.MakePhotoFragmentComponent;
import com.app.yuni.mirror.fragment.MirrorFragmentCallback;
import com.app.yuni.mirror.fragment.MirrorFragmentComponent;
import com.app.yuni.mirror.fragment.MirrorFragmentEntryPoint;
import com.app.yuni.mirror.fragment.MirrorGuideFragmentComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public final class FragmentComponent implements HomeFragmentMarker, HomeFragmentListener, AppReviewFragmentInjector, HiltFragmentBase_GeneratedInjector, FragmentMarkerA_GeneratedInjector, FragmentMarkerB_GeneratedInjector, ConversationEntryPoint, ConversationListEntryPoint, ConversationCallback, FragmentEntryPoint, LoginPageMarker, LoginEventMarker, ProfileEventMarker, LoginFragmentEntryPoint, PayDialogFragmentEntryPoint, MinePageFragmentEntryPoint, HiltEntryPointC, HiltEntryPointE, HiltEntryPointI, MirrorFragmentCallback, MirrorFragmentComponent, MakePhotoFragmentComponent, MirrorGuideFragmentComponent, MirrorFragmentEntryPoint, ListFragmentEntryPoint, FragmentMarkerA, FragmentMarkerB, InteractionListener, PhotoFragmentInjector, dagger.hilt.android.components.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    /**
     * Set once in the constructor and never replaced; it must be non-null because every factory
     * request goes through it.
     */
    public final ActivityComponent activityComponent;

    public FragmentComponent(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    /** A fragment's view models come from its activity's factory, as in Hilt. */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // ActivityComponent builds its map and factory anew on every call, so each call here
        // repeats that construction. Any change to the view model list there applies to fragments
        // too.
        return activityComponent.getHiltInternalFactoryFactory();
    }
}
