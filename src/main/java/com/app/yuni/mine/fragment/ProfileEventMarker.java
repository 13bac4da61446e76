package com.app.yuni.mine.fragment;

/**
 * Marker interface with no members.
 */
public interface ProfileEventMarker {}
