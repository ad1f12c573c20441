/*
 * Contract for applying a patch file from a path and for clearing patches.
 */
package com.dx168.patchsdk;

import android.content.Context;

public interface ActualPatchManager {
    void cleanPatch(Context context);
    void patch(Context context, String patchPath);
}
