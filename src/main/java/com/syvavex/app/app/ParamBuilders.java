package com.syvavex.app.app;

import java.util.HashMap;
import java.util.Map;

/**
 * Form fields for a request; a null value is left out, so the key is absent.
 */
public class ParamBuilders {
    private final Map<String, Object> mParams = new HashMap<>();

    public ParamBuilders(String key, Object value) {
        put(key, value);
    }

    public ParamBuilders put(String key, Object value) {
        if (value != null) {
            mParams.put(key, value);
        }
        return this;
    }

    public Map<String, Object> build() {
        return mParams;
    }
}
