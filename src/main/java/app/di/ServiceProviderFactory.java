package app.di;

import app.component.ServiceRegistry;
import app.inject.Provider;

public final class ServiceProviderFactory implements Provider {
    @Override
    public final Object get() {
        return new ServiceRegistry();
    }
}
