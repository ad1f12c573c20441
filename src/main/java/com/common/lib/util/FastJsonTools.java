/*
 * Thin static wrappers over fastjson's JSON class that turn JSON text into typed objects or lists,
 * and objects back into JSON text.
 */
package com.common.lib.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

public final class FastJsonTools {

    private FastJsonTools() {
    }

    public static <T> T getBean(String json, Class<T> clz) {
        return JSON.parseObject(json, clz);
    }

    public static <T> List<T> getBeans(String json, Class<T> clz) {
        return JSON.parseArray(json, clz);
    }

    /**
     * The TypeReference keeps generic arguments, such as Map<String, List<Foo>>, that a plain
     * Class would lose to erasure.
     */
    public static <T> T deserializeAny(String json, TypeReference<T> type) {
        return JSON.parseObject(json, type);
    }

    public static String serialize(Object o) {
        return JSON.toJSONString(o);
    }
}
