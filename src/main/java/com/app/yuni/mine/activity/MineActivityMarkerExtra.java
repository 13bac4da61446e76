/*
 * Declares an empty interface with no members, so implementing it adds no methods.
 */
package com.app.yuni.mine.activity;

public interface MineActivityMarkerExtra {
}
