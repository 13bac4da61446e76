package com.app.yuni.common.config

/**
 * The backend the app talks to. The chosen one is stored under "app_service_environment" as its
 * [value]; an empty or unknown stored value means RELEASE. Declaration order fixes the ordinals
 * (0 = DEBUG, 1 = RELEASE) that the callers switch on.
 *
 * The address of each backend is a setting, never a constant: the system property
 * `yuni.api.baseUrl.<value>` (e.g. `yuni.api.baseUrl.debug`) when set, else `yuni.api.baseUrl`.
 * Tests and the start command set it to the local stand-in server.
 */
enum class AppServiceEnvironment(@JvmField val value: String) {
    DEBUG("debug"),
    RELEASE("release");

    /** The value stored for this environment (the same text as [value]). */
    val code: String
        get() = value

    /**
     * The base URL of this environment's backend, ending in "/". Throws IllegalStateException
     * when neither property is set.
     */
    val baseUrl: String
        get() {
            val configured = System.getProperty("$BASE_URL_PROPERTY.$value")?.trim().takeUnless { it.isNullOrEmpty() }
                ?: System.getProperty(BASE_URL_PROPERTY)?.trim().takeUnless { it.isNullOrEmpty() }
                ?: throw IllegalStateException(
                    "No backend address: set the system property $BASE_URL_PROPERTY (or $BASE_URL_PROPERTY.$value)"
                )
            return if (configured.endsWith("/")) configured else "$configured/"
        }

    companion object {
        /** The system property that holds the backend's base URL. */
        const val BASE_URL_PROPERTY = "yuni.api.baseUrl"
    }
}
