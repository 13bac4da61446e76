/*
 * Daily task summary for one user and idol instance, holding the task date, a remaining-XP count
 * and the task list. userId and taskDate are private but still count in equality and hashing.
 */
package app.home.data

class DailyTaskOverviewEntity(
    private val userId: Long = 0,
    val idolId: Long = 0,
    val idolInstanceId: Long = 0,
    private val taskDate: String = "",
    val dailyTaskXpRemain: Int = 0,
    val tasks: List<DailyTaskItemEntity> = emptyList()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DailyTaskOverviewEntity) return false
        if (userId != other.userId) return false
        if (idolId != other.idolId) return false
        if (idolInstanceId != other.idolInstanceId) return false
        if (taskDate != other.taskDate) return false
        if (dailyTaskXpRemain != other.dailyTaskXpRemain) return false
        // The list compares DailyTaskItemEntity elements in order through their equals, so a
        // reordered but otherwise identical list makes two overviews unequal.
        if (tasks != other.tasks) return false
        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + idolId.hashCode()
        result = 31 * result + idolInstanceId.hashCode()
        result = 31 * result + taskDate.hashCode()
        result = 31 * result + dailyTaskXpRemain
        // An empty tasks list has hash 1 under the List contract, so it still changes the result.
        result = 31 * result + tasks.hashCode()
        return result
    }

    override fun toString(): String {
        return "DailyTaskOverviewEntity(userId=$userId, idolId=$idolId, idolInstanceId=$idolInstanceId, taskDate=$taskDate, dailyTaskXpRemain=$dailyTaskXpRemain, tasks=$tasks)"
    }
}
