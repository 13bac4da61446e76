/*
 * Retained component that sits between the app component and the per-activity components, kept
 * across configuration changes as Hilt's retained scope is. It hands out activity component
 * builders tied to both itself and the app component. It exposes one retained lifecycle object for
 * its whole lifetime.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public final ActivityRetainedComponent self = this;
    public final Provider serviceProvider;
    public final AppComponentImpl appComponent;

    public ActivityRetainedComponent(AppComponentImpl appComponentImpl) {
        this.appComponent = appComponentImpl;
        // The retained lifecycle is created lazily on first get() and then reused for this component's
        // lifetime.
        this.serviceProvider = DoubleCheck.provider(new ServiceProviderFactory());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Builds a new builder on each call and passes both components along, matching
        // ActivityComponent's constructor, which takes the app and retained components.
        return new ComponentBuilders.ActivityBuilder(appComponent, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast is needed because serviceProvider is a raw Provider; ServiceProviderFactory
        // only ever returns RetainedLifecycleImpl.
        return (ActivityRetainedLifecycle) serviceProvider.get();
    }
}
