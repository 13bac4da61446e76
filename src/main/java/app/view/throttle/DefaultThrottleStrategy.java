/*
 * Shared stateless implementation of ThrottleStrategy, reached through INSTANCE and
 * ClickThrottleConfig.DEFAULT_STRATEGY.
 */
package app.view.throttle;

public final class DefaultThrottleStrategy implements ThrottleStrategy {

    public static final DefaultThrottleStrategy INSTANCE = new DefaultThrottleStrategy();
}
