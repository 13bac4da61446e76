package app.di;

import javax.inject.Provider;

/**
 * Provides VoiceCallActivity's com.app.yuni.media.AudioSessionHolder(activity,
 * StreamAudioPlayerFactory). Built by name through AppComponentImpl.create, so the injection root
 * compiles without the media package.
 */
public final class AudioSessionProvider implements Provider {
    public final AppComponentImpl appComponent;
    public final ActivityComponent activityComponent;

    public AudioSessionProvider(AppComponentImpl appComponentImpl, ActivityComponent activityComponent) {
        this.appComponent = appComponentImpl;
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        Class<?> holder;
        try {
            holder = Class.forName("com.app.yuni.media.AudioSessionHolder");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("com.app.yuni.media.AudioSessionHolder is not in the build", e);
        }
        // The activity is the holder's Context; the player factory is the app-wide one.
        return appComponent.create(holder, this.activityComponent.activity, this.appComponent.mediaProvider.get());
    }
}
