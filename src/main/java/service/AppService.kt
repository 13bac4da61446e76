package service

/**
 * A service that a module provides through java.util.ServiceLoader (META-INF/services);
 * registry.ServiceRegistry loads them.
 */
interface AppService
