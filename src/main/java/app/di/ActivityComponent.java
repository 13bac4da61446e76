package app.di;

import android.app.Activity;

import app.base.activity.BaseActivityEvents;
import app.base.activity.BaseActivityHooks;
import app.base.activity.BaseActivityLifecycle;
import app.base.activity.BaseActivityMenu;
import app.base.activity.BaseActivityResult;
import app.base.activity.BaseActivityState;
import app.builders.ComponentBuilder;
import app.component.ActivityComponentMarker;
import app.generated.ComponentMarker;
import app.holder.ViewModelFactoryHolder;
import app.inject.ClassNameKeyMap;
import app.inject.DoubleCheck;
import app.inject.Provider;
import app.listeners.ActivityEventListener;
import app.listeners.ActivityOverlay;
import app.screen.ScreenMarker;
import com.app.yuni.home.activity.ActivityEntryPoint;
import com.app.yuni.home.activity.ActivityMarker;
import com.app.yuni.home.activity.AddIdolMarker;
import com.app.yuni.home.activity.IdolProfileMarker;
import com.app.yuni.home.activity.ImagePreviewMarker;
import com.app.yuni.message.activity.ConversationEntryPoint;
import com.app.yuni.message.activity.MessageActivityMarker;
import com.app.yuni.message.activity.MessagePlaceholderMarker;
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

/**
 * Activity-scoped component. It holds its parent components and the activity, and implements the
 * activity and screen interfaces it serves.
 */
public final class ActivityComponent implements ActivityEntryPoint, ActivityMarker, AddIdolMarker, IdolProfileMarker, ImagePreviewMarker, app.activity.ActivityCallbacks, ConversationEntryPoint, MessageActivityMarker, MessagePlaceholderMarker, VoiceCallEntryPoint, MineActivityMarker, MineActivityMarkerExtra, ActivityTag, FeedbackEntryPoint, com.app.yuni.mine.activity.ActivityMarker, MineMarkerInterface, FeedbackMarkerInterface, MineEventMarkerInterface, VipCenterEntryPoint, BaseActivityLifecycle, BaseActivityEvents, BaseActivityHooks, BaseActivityState, BaseActivityResult, BaseActivityMenu, PhotoAlbumEntryPoint, PhotoImageCropEntryPoint, ScreenMarker, ActivityEventListener, ActivityOverlay, ActivityComponentMarker, dagger.hilt.android.internal.managers.g_2, ComponentMarker {
    public final ActivityComponent self = this;
    public final ActivityRetainedComponent activityRetainedComponent;
    public final AppComponentImpl appComponent;
    public final Activity activity;
    public final Provider viewModelProvider;

    public ActivityComponent(AppComponentImpl appComponentImpl, ActivityRetainedComponent activityRetainedComponent, Activity activity) {
        this.appComponent = appComponentImpl;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activity = activity;
        // DoubleCheck caches the first get(). Passing this from the constructor works because
        // get() runs only later, once the fields are set.
        this.viewModelProvider = DoubleCheck.provider(new AudioSessionProvider(appComponentImpl, this));
    }

    /**
     * A new map and holder are built on every call. Every class-name key maps to TRUE.
     */
    public final ViewModelFactoryHolder getViewModelFactory() {
        // 21 is both the checked expected size and the builder capacity, and it matches the
        // entries below. Keep all three in step when adding a view model.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(21);
        Boolean enabled = Boolean.TRUE;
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
        // The key map and component builder are built from this map and the parent components.
        ImmutableMap map = builder.build();
        ClassNameKeyMap keyMap = new ClassNameKeyMap(map, 0);
        ActivityRetainedComponent retainedComponent = activityRetainedComponent;
        AppComponentImpl app = appComponent;
        ComponentBuilder componentBuilder = new ComponentBuilder(6, app, retainedComponent);
        return new ViewModelFactoryHolder(7, keyMap, componentBuilder);
    }
}
