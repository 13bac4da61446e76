/*
 * Empty interface that declares no members and gives implementers no behavior.
 */
package com.app.yuni.mine.activity;

public interface ActivityMarker {
}
