// Stand-in for GoRouter (com.wyjson.router, served by no registry): a module's route table.
// GoRouter.autoLoadRouteModule() finds every class of package com.wyjson.router.module.route that
// implements it, makes it with its no-argument constructor and calls load(), which registers the
// module's route groups through GoRouter.getInstance().addRouterGroup(...).
package com.wyjson.router.module.interfaces

interface IRouteModule {
    fun load()
}
