/*
 * Marker interface that ActivityContextListener casts the crop activity's generated component to;
 * it declares no methods.
 */
package com.app.yuni.photo.activity;

public interface PhotoImageCropEntryPoint {
}
