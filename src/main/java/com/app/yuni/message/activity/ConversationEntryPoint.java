package com.app.yuni.message.activity;

/**
 * ConversationActivity 的注入器接口。
 */
public interface ConversationEntryPoint {}
