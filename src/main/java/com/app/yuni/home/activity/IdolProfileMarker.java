/*
 * Declares an empty interface with no methods or constants.
 */
package com.app.yuni.home.activity;

public interface IdolProfileMarker {
}
