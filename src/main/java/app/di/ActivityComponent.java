/*
 * Per-activity injection component that holds the app component, the retained component it belongs
 * to and the activity itself. It implements every listed activity-level entry-point and marker
 * interface so callers can cast it to each of them. View models resolve through a factory that is
 * rebuilt on each request from a name-keyed map and a builder tied to the app component. Fragment
 * components built from it delegate back to it. The audio session holder is created lazily and
 * then kept, one per component.
 */
package app.di;

import android.app.Activity;

import com.app.yuni.home.activity.ActivityEntryPoint;
import com.app.yuni.home.activity.ActivityMarker;
import com.app.yuni.home.activity.AddIdolMarker;
import com.app.yuni.home.activity.IdolProfileMarker;
import com.app.yuni.home.activity.ImagePreviewMarker;
import com.app.yuni.message.activity.ConversationEntryPoint;
import com.app.yuni.message.activity.IntimacyDetailEntryPoint;
import com.app.yuni.message.activity.MessageImagePreviewEntryPoint;
import com.app.yuni.message.activity.VoiceCallEntryPoint;
import com.app.yuni.mine.activity.ActivityTag;
import com.app.yuni.mine.activity.FeedbackEntryPoint;
import com.app.yuni.mine.activity.FeedbackMarkerInterface;
import com.app.yuni.mine.activity.MineActivityMarker;
import com.app.yuni.mine.activity.MineActivityMarkerExtra;
import com.app.yuni.mine.activity.MineEventMarkerInterface;
import com.app.yuni.mine.activity.MineMarkerInterface;
import com.app.yuni.mine.activity.VipCenterEntryPoint;
import com.app.yuni.photo.activity.PhotoAlbumEntryPoint;
import com.app.yuni.photo.activity.PhotoImageCropEntryPoint;
import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import javax.inject.Provider;

public final class ActivityComponent implements ActivityEntryPoint, ActivityMarker, AddIdolMarker, IdolProfileMarker, ImagePreviewMarker, ConversationEntryPoint, IntimacyDetailEntryPoint, MessageImagePreviewEntryPoint, VoiceCallEntryPoint, MineActivityMarker, MineActivityMarkerExtra, ActivityTag, FeedbackEntryPoint, com.app.yuni.mine.activity.ActivityMarker, MineMarkerInterface, FeedbackMarkerInterface, MineEventMarkerInterface, VipCenterEntryPoint, PhotoAlbumEntryPoint, PhotoImageCropEntryPoint, dagger.hilt.android.components.ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
    public final ActivityComponent self = this;
    public final ActivityRetainedComponent activityRetainedComponent;
    public final AppComponentImpl appComponent;
    public final Activity activity;
    /**
     * Scoped to this component: DoubleCheck makes the first get() build the holder, and every
     * later get() returns that same object.
     */
    public final Provider audioSessionHolderProvider;

    public ActivityComponent(AppComponentImpl appComponentImpl, ActivityRetainedComponent activityRetainedComponent, Activity activity) {
        this.appComponent = appComponentImpl;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activity = activity;
        // AudioSessionProvider receives this component so that its get() can pass this component's
        // activity as the holder's context. If the holder class is not in the build, that get()
        // throws IllegalStateException; the constructor does not.
        this.audioSessionHolderProvider = DoubleCheck.provider(new AudioSessionProvider(appComponentImpl, this));
    }

    /**
     * A new map and factory are built on every call. Every class-name key maps to TRUE.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Expected size 21 matches the 21 entries put below, so keep this number in step with the
        // list when view models are added or removed.
        ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(21);
        Boolean enabled = Boolean.TRUE;
        // Keys must be exact fully qualified class names; a misspelt name never matches a view
        // model class.
        builder.put("com.app.yuni.home.vm.AppReviewViewModel", enabled);
        builder.put("com.app.yuni.mine.vm.CancelAccountViewModel", enabled);
        builder.put("com.app.yuni.message.vm.ConversationListViewModel", enabled);
        builder.put("com.app.yuni.message.vm.ConversationViewModel", enabled);
        builder.put("com.core.base.vm.EmptyViewModel", enabled);
        builder.put("com.app.yuni.mine.vm.FeedbackViewModel", enabled);
        builder.put("com.app.yuni.mirror.vm.GalleryViewModel", enabled);
        builder.put("com.app.yuni.home.vm.IdolViewModel", enabled);
        builder.put("com.app.yuni.message.vm.IntimacyDetailViewModel", enabled);
        builder.put("com.app.yuni.mine.vm.LoginViewModel", enabled);
        builder.put("com.app.yuni.main.vm.MainViewModel", enabled);
        builder.put("com.app.yuni.mirror.vm.MirrorMakePhotoViewModel", enabled);
        builder.put("com.app.yuni.mirror.vm.MirrorViewModel", enabled);
        builder.put("com.app.yuni.mine.vm.PersonalCenterViewModel", enabled);
        builder.put("com.app.yuni.mine.vm.PersonalInfoViewModel", enabled);
        builder.put("com.app.yuni.photo.vm.PhotoAlbumViewModel", enabled);
        builder.put("com.app.yuni.message.vm.RekindleCardViewModel", enabled);
        builder.put("com.app.yuni.message.vm.SparkDetailsViewModel", enabled);
        builder.put("com.app.yuni.mine.vm.VipCenterViewModel", enabled);
        builder.put("com.app.yuni.message.vm.VoiceCallViewModel", enabled);
        builder.put("com.app.yuni.welcome.vm.WelcomeVm", enabled);
        ImmutableMap<String, Boolean> map = builder.build();
        // Lets the factory query the map by Class while the entries stay keyed by name strings, so
        // the view model classes need not be loaded here.
        Map<Class<?>, Boolean> keyMap = LazyClassKeyMap.of(map);
        AppComponentImpl app = appComponent;
        // View model components are built from the app component, not from this activity
        // component.
        ComponentBuilders.ViewModelBuilder componentBuilder = new ComponentBuilders.ViewModelBuilder(app);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keyMap, componentBuilder);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder bound to this component, which is how fragment
        // components reach it for their view-model factory.
        return new ComponentBuilders.FragmentBuilder(this);
    }

    /**
     * Field injection for the activities that androidx.appcompat.app.l_2 injects: their fields
     * marked @Inject, with this activity in scope.
     */
    public void injectActivity(Object activity) {
        // The activity parameter is the object to inject and it shadows the field, so
        // this.activity passes this component's own activity to the app component alongside it.
        appComponent.injectMembers(activity, this.activity);
    }
}
