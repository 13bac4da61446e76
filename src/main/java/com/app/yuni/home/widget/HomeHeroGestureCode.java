package com.app.yuni.home.widget;

/**
 * The gestures that the home hero's touch tracker reports; [code] is the name that interaction
 * rules give in their gestureCode (compared ignoring case).
 */
public enum HomeHeroGestureCode {
    TAP("TAP"),
    LONG_PRESS("LONG_PRESS"),
    PINCH("PINCH");

    public final String code;

    HomeHeroGestureCode(String code) {
        this.code = code;
    }
}
