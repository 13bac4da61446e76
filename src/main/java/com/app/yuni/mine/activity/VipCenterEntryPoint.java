/*
 * Declares no members. ContextAvailableListener's default branch casts VipCenterActivity's
 * generated component to it.
 */
package com.app.yuni.mine.activity;

public interface VipCenterEntryPoint {
}
