/*
 * Declares no members. ContextAvailableListener's kind 3 branch casts FeedbackActivity's generated
 * component to it.
 */
package com.app.yuni.mine.activity;

public interface FeedbackEntryPoint {
}
