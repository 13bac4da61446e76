// Stand-in for GoRouter (com.wyjson.router, served by no registry): one declared parameter of a
// route: the extra's key (name) and its type. CardMeta keeps them by the target's field name.
package com.wyjson.router.model

import com.wyjson.router.enums.ParamType

class ParamMeta(val name: String, val type: ParamType, val isRequired: Boolean)
