/*
 * Declares an empty interface with no members.
 */
package com.app.yuni.message.fragment;

public interface ConversationCallback {}
