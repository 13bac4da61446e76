package registry

import service.AppService
import java.util.ServiceLoader

/**
 * Holds the ServiceLoader of the modules' [AppService]s (AppInitializer kind 20); providers are
 * created only when the loader is iterated.
 */
class ServiceRegistry {
    @JvmField
    var loader: ServiceLoader<AppService>? = null
}
