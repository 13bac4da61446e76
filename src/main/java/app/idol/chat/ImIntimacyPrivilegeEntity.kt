/*
 * Holds one privilege tied to a level, with its code, name, description and unlocked flag.
 * copyWith replaces only the three text fields, keeping level and unlocked.
 */
package app.idol.chat

data class ImIntimacyPrivilegeEntity(
    val level: Int = 0,
    val privilegeCode: String = "",
    val privilegeName: String = "",
    val privilegeDesc: String = "",
    val unlocked: Boolean = false,
) {
    fun copyWith(privilegeCode: String, privilegeName: String, privilegeDesc: String): ImIntimacyPrivilegeEntity {
        return copy(
            privilegeCode = privilegeCode,
            privilegeName = privilegeName,
            privilegeDesc = privilegeDesc
        )
    }
}
