package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * The view-model component (Hilt's ViewModelCImpl): HiltViewModelFactory asks it for the provider of
 * a view model whose class name ActivityComponent lists. Each provider builds a new view model
 * through AppComponentImpl.create, with this component's SavedStateHandle and ViewModelLifecycle in
 * scope.
 */
public final class ViewModelComponentImpl implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

    /** The same names as ActivityComponent's view-model keys. */
    static final String[] VIEW_MODELS = {
            "com.app.yuni.home.vm.AppReviewViewModel",
            "com.app.yuni.mine.vm.CancelAccountViewModel",
            "com.app.yuni.message.vm.ConversationListViewModel",
            "com.app.yuni.message.vm.ConversationViewModel",
            "com.core.base.vm.EmptyViewModel",
            "com.app.yuni.mine.vm.FeedbackViewModel",
            "com.app.yuni.mirror.vm.GalleryViewModel",
            "com.app.yuni.home.vm.IdolViewModel",
            "com.app.yuni.message.vm.IntimacyDetailViewModel",
            "com.app.yuni.mine.vm.LoginViewModel",
            "com.app.yuni.main.vm.MainViewModel",
            "com.app.yuni.mirror.vm.MirrorMakePhotoViewModel",
            "com.app.yuni.mirror.vm.MirrorViewModel",
            "com.app.yuni.mine.vm.PersonalCenterViewModel",
            "com.app.yuni.mine.vm.PersonalInfoViewModel",
            "com.app.yuni.photo.vm.PhotoAlbumViewModel",
            "com.app.yuni.message.vm.RekindleCardViewModel",
            "com.app.yuni.message.vm.SparkDetailsViewModel",
            "com.app.yuni.mine.vm.VipCenterViewModel",
            "com.app.yuni.message.vm.VoiceCallViewModel",
            "com.app.yuni.welcome.vm.WelcomeVm",
    };

    public final AppComponentImpl appComponent;
    public final SavedStateHandle savedStateHandle;
    public final ViewModelLifecycle viewModelLifecycle;

    ViewModelComponentImpl(AppComponentImpl appComponent, SavedStateHandle savedStateHandle,
            ViewModelLifecycle viewModelLifecycle) {
        this.appComponent = appComponent;
        this.savedStateHandle = savedStateHandle;
        this.viewModelLifecycle = viewModelLifecycle;
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        Map<String, Provider<ViewModel>> providers = new LinkedHashMap<>();
        for (String name : VIEW_MODELS) {
            providers.put(name, () -> create(name));
        }
        return LazyClassKeyMap.of(providers);
    }

    /** No view model is assisted-injected. */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    private ViewModel create(String name) {
        Class<?> type;
        try {
            type = Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(name + " is not in the build", e);
        }
        return (ViewModel) appComponent.create(type, savedStateHandle, viewModelLifecycle);
    }
}
