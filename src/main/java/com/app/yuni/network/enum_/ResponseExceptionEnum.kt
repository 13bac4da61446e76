package com.app.yuni.network.enum_

/**
 * Result categories for a response; declaration order fixes each ordinal.
 */
enum class ResponseExceptionEnum {
    /**
     * Cookie 非法
     */
    COOKIE_ILLEGAL,
    /**
     * 用户失效 用户未登录或登录状态已过期
     */
    LOGIN_EXPIRED,
    /**
     * 其他服务异常
     */
    ERROR,
    /**
     * 成功
     */
    SUCCESS,
    TOKEN_INSUFFICIENT,

    /**
     * 非会员用户
     */
    NOT_VIP
}
