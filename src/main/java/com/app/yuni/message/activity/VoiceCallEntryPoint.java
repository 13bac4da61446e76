package com.app.yuni.message.activity;

/**
 * VoiceCallActivity 的注入器接口。
 */
public interface VoiceCallEntryPoint {}
