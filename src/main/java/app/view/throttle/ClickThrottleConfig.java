package app.view.throttle;

/**
 * 防抖默认配置：默认间隔与默认策略实例。
 *
 * @see DefaultThrottleStrategy
 */
public abstract class ClickThrottleConfig {

    /** 默认防抖间隔 */
    public static final long DEBOUNCE_INTERVAL_MS = 500L;

    /** 默认策略单例 */
    public static final DefaultThrottleStrategy DEFAULT_STRATEGY = DefaultThrottleStrategy.INSTANCE;
}
