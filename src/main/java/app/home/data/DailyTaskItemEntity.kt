/*
 * Describes one daily task: code, name, descriptions, XP reward, mandatory and completed flags,
 * and a router string. taskName, rewardXp and router are private, so outside code cannot read
 * them, yet all eight fields count in equals, hashCode and toString.
 */
package app.home.data

class DailyTaskItemEntity(
    val taskCode: String = "",
    private val taskName: String = "",
    val taskDescription: String = "",
    val taskRuleDetailDescription: String = "",
    private val rewardXp: Int = 0,
    val mandatory: Boolean = false,
    val completed: Boolean = false,
    private val router: String = ""
) {
    /**
     * Two tasks with the same taskCode but different completed flags are unequal, because every
     * field is compared, not just the code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DailyTaskItemEntity) return false
        if (taskCode != other.taskCode) return false
        if (taskName != other.taskName) return false
        if (taskDescription != other.taskDescription) return false
        if (taskRuleDetailDescription != other.taskRuleDetailDescription) return false
        if (rewardXp != other.rewardXp) return false
        if (mandatory != other.mandatory) return false
        if (completed != other.completed) return false
        if (router != other.router) return false
        return true
    }

    /**
     * Folds the eight fields in declaration order with factor 31, and Int overflow simply wraps.
     * Each Boolean adds Boolean.hashCode, 1231 for true and 1237 for false.
     */
    override fun hashCode(): Int {
        var result = taskCode.hashCode()
        result = 31 * result + taskName.hashCode()
        result = 31 * result + taskDescription.hashCode()
        result = 31 * result + taskRuleDetailDescription.hashCode()
        result = 31 * result + rewardXp
        result = 31 * result + mandatory.hashCode()
        result = 31 * result + completed.hashCode()
        result = 31 * result + router.hashCode()
        return result
    }

    override fun toString(): String {
        return "DailyTaskItemEntity(taskCode=$taskCode, taskName=$taskName, taskDescription=$taskDescription, taskRuleDetailDescription=$taskRuleDetailDescription, rewardXp=$rewardXp, mandatory=$mandatory, completed=$completed, router=$router)"
    }
}
