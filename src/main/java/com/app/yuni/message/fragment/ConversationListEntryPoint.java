package com.app.yuni.message.fragment;

/**
 * ConversationListFragment 的 Hilt 注入接口。
 */
public interface ConversationListEntryPoint {
}
