package com.app.yuni.message.event

/** 会话区效果类型。 */
enum class EffectType { INTIMACY_LEVEL_UP, SPARK_STATUS_NOTICE, EASTER_EGG }
