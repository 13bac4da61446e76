package com.app.yuni.home.widget;

/**
 * The regions of the home hero view that a touch can land in; a rule's touchAreaCode names one
 * (compared ignoring case). The build's regions and their bounds were not recovered, so there are
 * none: touches carry no region and only rules without a touch area match.
 */
public enum HomeHeroTouchRegion {
}
