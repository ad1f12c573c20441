package com.syvavex.app.util;

import android.content.Context;

public class ResourcesUtils {

    /**
     * Returns the id of the drawable called name (e.g. "icon_clicked_38"), or 0 when there is none.
     */
    public static int getDrableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
