/*
 * Declares an empty interface with no methods, so it supplies only a type.
 */
package com.app.yuni.mine.activity;

public interface MineMarkerInterface {
}
