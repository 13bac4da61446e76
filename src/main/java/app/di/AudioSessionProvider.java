package app.di;

import app.inject.Provider;
import com.app.yuni.media.AudioSessionHolder;
import com.app.yuni.media.StreamAudioPlayerFactory;

public final class AudioSessionProvider implements Provider {
    public final AppComponentImpl appComponent;
    public final ActivityComponent activityComponent;

    public AudioSessionProvider(AppComponentImpl appComponentImpl, ActivityComponent activityComponent) {
        this.appComponent = appComponentImpl;
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        return new AudioSessionHolder(this.activityComponent.activity, (StreamAudioPlayerFactory) this.appComponent.mediaProvider.get());
    }
}
