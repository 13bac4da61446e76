package com.app.yuni.message.fragment;

/**
 * ConversationFragment 的 Hilt 注入接口。
 */
public interface ConversationEntryPoint {
}
