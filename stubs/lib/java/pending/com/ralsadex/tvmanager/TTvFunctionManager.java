package com.ralsadex.tvmanager;

import android.content.Context;

/**
 * TEMPORARY build placeholder for the project's own src/main/java/.../TTvFunctionManager.java,
 * which stays excluded until the TV layers below it exist (tosapi, tvos.tv, tvmanager issues).
 * KeyEventHelper (tvcontrol) refers to it only from its unused setPowerBackLight. It sits under
 * pending/ so that the tvmanager exclude in pom.xml does not match it. Delete this file when the
 * tvmanager issue removes that exclude.
 */
public class TTvFunctionManager {
    public static TTvFunctionManager getInstance(Context context) {
        throw new UnsupportedOperationException("TTvFunctionManager is not in the build yet");
    }

    public void setPowerBacklight(boolean on) {
        throw new UnsupportedOperationException("TTvFunctionManager is not in the build yet");
    }
}
