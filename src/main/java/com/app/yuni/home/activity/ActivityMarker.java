/*
 * Declares an empty interface with no methods, usable as a type marker.
 */
package com.app.yuni.home.activity;

public interface ActivityMarker {
}
