/*
 * Empty interface with no members, so implementing it adds no methods.
 */
package com.app.yuni.mine.activity;

public interface ActivityTag {
}
