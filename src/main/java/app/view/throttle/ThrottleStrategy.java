package app.view.throttle;

/**
 * A click-throttle strategy (DefaultThrottleStrategy is the shared one); callers only pass it on.
 */
public interface ThrottleStrategy {
}
