package app.idol.chat

/**
 * 语音聊天特权
 */
data class VoiceCallPrivilegeEntity(
    val level: Int = 0,
    /**
     * <p>
     * 权益Code
     */
    val privilegeCode: String = "",
    /**
     * <p>
     * 是否解锁
     */
    val unlocked: Boolean = false,
    /**
     * <p>
     * 特权名称
     */
    val privilegeName: String = ""
)
