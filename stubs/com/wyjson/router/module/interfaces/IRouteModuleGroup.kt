// Stand-in for GoRouter (com.wyjson.router, served by no registry): the routes of one group (the
// first path segment, e.g. "module_home"). load() runs the first time a path of that group, or a
// class of it (inject), is looked up, and registers each route with
// GoRouter.getInstance().build(path).put...(...).commitActivity/commitFragment(cls).
package com.wyjson.router.module.interfaces

fun interface IRouteModuleGroup {
    fun load()
}
