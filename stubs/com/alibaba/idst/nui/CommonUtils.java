// Stand-in for the Alibaba NUI speech SDK's CommonUtils: the model workspace is a folder under the
// app's files; there are no model assets to copy.
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public class CommonUtils {
    public static String getModelPath(Context context) {
        File dir = new File(context.getFilesDir(), "asr_my");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static boolean copyAssetsData(Context context) {
        return true;
    }
}
