// Stand-in for GoRouter (com.wyjson.router, served by no registry): what a registered path opens,
// an Activity (started) or a Fragment (a new instance returned).
package com.wyjson.router.enums

enum class RouteType {
    ACTIVITY,
    FRAGMENT,
}
