// Stand-in for GoRouter (com.wyjson.router, served by no registry): the parameter types that the
// app's route registration uses. Each names how inject() converts an extra before it sets the
// target's field.
package com.wyjson.router.enums

enum class ParamType {
    Boolean,
    Int,
    Long,
    Parcelable,
    Serializable,
    String,
}
