package com.app.yuni.photo.activity;

/**
 * Empty entry point. The context listener only casts the generated component to it.
 */
public interface PhotoAlbumEntryPoint {
}
