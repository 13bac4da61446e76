package app.di;

import app.generated.ComponentMarker;
import app.inject.DoubleCheck;
import app.inject.Provider;
import app.scope.ActivityRetainedMarker;

public final class ActivityRetainedComponent implements ActivityRetainedMarker, dagger.hilt.android.internal.managers.a_2, dagger.hilt.android.internal.managers.e_2, ComponentMarker {
    public final ActivityRetainedComponent self = this;
    public final Provider serviceProvider;
    public final AppComponentImpl appComponent;

    public ActivityRetainedComponent(AppComponentImpl appComponentImpl) {
        this.appComponent = appComponentImpl;
        // The registry is created lazily on first get() and then reused for this component's
        // lifetime.
        this.serviceProvider = DoubleCheck.provider(new ServiceProviderFactory());
    }
}
