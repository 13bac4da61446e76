/*
 * Translates UiMessage.DeliveryState ordinals into small case numbers (PROGRESS 1, ERROR 2, CANCEL
 * 3, NORMAL 4) for switch statements; the table is built once in the static initializer.
 */
package app.message.list;

import com.app.yuni.message.entity.UiMessage;

public abstract class DeliveryStateMap {
    public static final int[] $SwitchMap$com$app$yuni$message$entity$UiMessage$DeliveryState;

    static {
        int[] map = new int[UiMessage.DeliveryState.values().length];
        // Each catch lets the table still build if that constant is absent from the loaded enum;
        // any state with no entry maps to 0, which matches no case.
        try {
            map[UiMessage.DeliveryState.PROGRESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[UiMessage.DeliveryState.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[UiMessage.DeliveryState.CANCEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[UiMessage.DeliveryState.NORMAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$app$yuni$message$entity$UiMessage$DeliveryState = map;
    }
}
