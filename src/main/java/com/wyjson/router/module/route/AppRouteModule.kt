package com.wyjson.router.module.route

import app.route.registry.RouteRegistry
import com.wyjson.router.GoRouter
import com.wyjson.router.module.interfaces.IRouteModule

/**
 * The app's route table, found and loaded by GoRouter.autoLoadRouteModule at start. It adds each
 * route group of RouteRegistry under its group name (the first path segment); a group's routes
 * are registered the first time one of its paths is looked up. "module_main" has two loaders: the
 * main screen (1) and the welcome screens (any value outside 0 to 6, here 7).
 */
class AppRouteModule : IRouteModule {

    override fun load() {
        val router = GoRouter.getInstance()
        router.addRouterGroup("module_home", RouteRegistry(this, 0))
        router.addRouterGroup("module_main", RouteRegistry(this, 1))
        router.addRouterGroup("module_message", RouteRegistry(this, 2))
        router.addRouterGroup("module_mine", RouteRegistry(this, 3))
        router.addRouterGroup("module_mirror", RouteRegistry(this, 4))
        router.addRouterGroup("module_photo", RouteRegistry(this, 5))
        router.addRouterGroup("module_web", RouteRegistry(this, 6))
        router.addRouterGroup("module_main", RouteRegistry(this, 7))
    }
}
