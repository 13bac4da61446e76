package app.idol.model

// Represents the request body for creating user work.
data class CreateUserWorkRequest(
    val templateId: Long,
    val userResourceUrls: List<String>,
    val mediaType: Int = 1
)
