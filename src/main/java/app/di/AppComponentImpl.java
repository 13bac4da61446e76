package app.di;

import android.app.Application;

import com.app.yuni.network.NetworkModule;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The singleton component, written by hand in place of Hilt's generated one (the annotation
 * processor is not run). The Application (com.app.yuni.App) returns it from generatedComponent(),
 * so Hilt's ActivityRetainedComponentManager and FragmentGetContextFix find it through EntryPoints.
 *
 * Bindings: the *ApiService interfaces come from NetworkModule.create(Class), one instance each;
 * OkHttpClient from NetworkModule.okHttpClient(application), one instance; the Application (as
 * Application or Context). Any other class (repositories, view models, WebSocketManager,
 * StreamAudioPlayerFactory) is built by its constructor, the constructor's parameters resolved the
 * same way, and then its fields are injected: fields marked @Inject, and unset *ApiService fields
 * (the repositories' lateinit services whose @Inject the build dropped).
 */
public final class AppComponentImpl implements SingletonComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {

    public final Application application;

    /** OkHttpClient, one for the app (UpdateAvatarActivity's upload client). */
    public final Provider httpClientProvider;

    /** com.app.yuni.media.StreamAudioPlayerFactory, one for the app (AudioSessionProvider). */
    public final Provider mediaProvider;

    /** com.app.yuni.network.websocket.WebSocketManager, one for the app (VoiceCallActivity). */
    public final Provider webSocketManagerProvider;

    /** One instance of each API service. */
    private final Map<Class<?>, Object> services = new HashMap<>();

    public AppComponentImpl(Application application) {
        this.application = application;
        Provider<OkHttpClient> client = () -> NetworkModule.okHttpClient(application);
        this.httpClientProvider = DoubleCheck.provider(client);
        Provider<Object> media = () -> create(classNamed("com.app.yuni.media.StreamAudioPlayerFactory"));
        this.mediaProvider = DoubleCheck.provider(media);
        Provider<Object> webSocket = () -> create(classNamed("com.app.yuni.network.websocket.WebSocketManager"));
        this.webSocketManagerProvider = DoubleCheck.provider(webSocket);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ComponentBuilders.Retained(this);
    }

    /** No module binds @DisableFragmentGetContextFix. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    /**
     * Builds a new instance of type (a Kotlin object gives its INSTANCE): the constructor marked
     * @Inject, else the one with the most parameters; each parameter is resolved, the objects in
     * scope first (an Activity, a SavedStateHandle ...). Its fields are then injected.
     */
    public <T> T create(Class<T> type, Object... scope) {
        try {
            Field objectInstance = type.getDeclaredField("INSTANCE");
            if (Modifier.isStatic(objectInstance.getModifiers()) && objectInstance.getType() == type) {
                return type.cast(objectInstance.get(null));
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            // not a Kotlin object
        }
        Constructor<?> constructor = chooseConstructor(type);
        Class<?>[] parameterTypes = constructor.getParameterTypes();
        Object[] arguments = new Object[parameterTypes.length];
        for (int i = 0; i < parameterTypes.length; i++) {
            arguments[i] = resolve(parameterTypes[i], scope);
        }
        T instance;
        try {
            constructor.setAccessible(true);
            instance = type.cast(constructor.newInstance(arguments));
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Creating " + type.getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
        injectMembers(instance, scope);
        return instance;
    }

    /**
     * Sets target's fields marked @Inject, and its *ApiService fields that are still null, walking
     * up its superclasses to the first framework class.
     */
    public void injectMembers(Object target, Object... scope) {
        for (Class<?> c = target.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                    continue;
                }
                boolean marked = field.isAnnotationPresent(Inject.class);
                if (!marked && !isApiService(field.getType())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (marked || field.get(target) == null) {
                        field.set(target, resolve(field.getType(), scope));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot inject " + c.getName() + "." + field.getName(), e);
                }
            }
        }
    }

    /** The object bound to type: one in scope, the Application, a service, or a new instance. */
    public Object resolve(Class<?> type, Object... scope) {
        for (Object candidate : scope) {
            if (type.isInstance(candidate)) {
                return candidate;
            }
        }
        if (type.isInstance(application)) {
            return application;
        }
        if (type == OkHttpClient.class) {
            return httpClientProvider.get();
        }
        if (isApiService(type)) {
            synchronized (services) {
                Object service = services.get(type);
                if (service == null) {
                    service = NetworkModule.create(type);
                    services.put(type, service);
                }
                return service;
            }
        }
        if (type.isInterface() || type.isPrimitive() || Modifier.isAbstract(type.getModifiers())) {
            throw new IllegalStateException("No binding for " + type.getName());
        }
        return create(type, scope);
    }

    private static boolean isApiService(Class<?> type) {
        return type.isInterface() && type.getSimpleName().endsWith("ApiService");
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.")
                || name.startsWith("kotlin.");
    }

    private static Constructor<?> chooseConstructor(Class<?> type) {
        Constructor<?> chosen = null;
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (constructor.isSynthetic() || hasDefaultsMarker(constructor)) {
                continue;
            }
            if (constructor.isAnnotationPresent(Inject.class)) {
                return constructor;
            }
            if (chosen == null || constructor.getParameterCount() > chosen.getParameterCount()) {
                chosen = constructor;
            }
        }
        if (chosen == null) {
            throw new IllegalStateException("No constructor for " + type.getName());
        }
        return chosen;
    }

    /** Kotlin's constructor for default arguments ends in a DefaultConstructorMarker. */
    private static boolean hasDefaultsMarker(Constructor<?> constructor) {
        for (Class<?> parameter : constructor.getParameterTypes()) {
            if (parameter.getName().equals("kotlin.jvm.internal.DefaultConstructorMarker")) {
                return true;
            }
        }
        return false;
    }

    private static Class<?> classNamed(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(name + " is not in the build", e);
        }
    }
}
