// Stand-in for GoRouter's field annotation (com.wyjson.router.annotation.Param; the router is served
// by no registry): marks a screen's field that GoRouter.inject fills from the route's extras. The
// stand-in router reads the fields from the route table, so the annotation only marks them.
package com.wyjson.router.annotation

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Param(val name: String = "", val remark: String = "", val required: Boolean = false)
