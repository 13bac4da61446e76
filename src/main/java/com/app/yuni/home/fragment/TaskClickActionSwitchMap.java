/*
 * Maps ClickAction ordinals to switch case numbers: ordinals 0, 1 and 2 map to 1, 2 and 3, and any
 * other ordinal keeps the default 0. The array is sized to the enum's constant count, so every
 * ordinal is a valid index.
 */
package com.app.yuni.home.fragment;

import com.app.yuni.home.constants.HomeConstants;
import com.core.base.event.MessageEvent;

/**
 * when 分支使用的枚举序号映射。
 */
public abstract class TaskClickActionSwitchMap {
    public static final int[] $SwitchMap$com$app$yuni$home$constants$HomeConstants$Task$ClickAction;

    static {
        int[] actionMap = new int[HomeConstants.Task.ClickAction.values().length];
        try {
            actionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$app$yuni$home$constants$HomeConstants$Task$ClickAction = actionMap;
        int[] messageTypeMap = new int[MessageEvent.MessageType.values().length];
        try {
            messageTypeMap[10] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypeMap[11] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
