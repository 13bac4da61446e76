package com.app.yuni.network.log

/**
 * Declared from most to least severe, so the ordinal grows as severity drops.
 */
enum class LogLevel{
    // 异常
    ERROR,

    // 警告
    WARN,

    // 普通日志
    INFO,

    // 调试日志
    DEBUG
}
