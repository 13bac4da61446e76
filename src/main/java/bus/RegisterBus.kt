package bus

/**
 * Marks a screen that registers itself with EventBus while it lives (BaseFragment registers it
 * once its view is created and unregisters it in onDestroy).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class RegisterBus
