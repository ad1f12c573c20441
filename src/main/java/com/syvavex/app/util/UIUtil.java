/*
 * Routes URLs to the in-app browser. Before routing, each & is replaced with four dashes so the
 * router keeps the whole URL as one parameter, and toRealParam reverses this.
 */
package com.syvavex.app.util;

import android.text.TextUtils;

import com.meiyou.router.Router;

public class UIUtil {
    public static void goWebUI(String url) {
        Router.getInstance().run("meiyou:///browser" + "?url=" + toParseParam(url));
    }

    public static final String PARSER_ONE = "----";
    /**
     * 将真实的URL 里面包括的& 换成---- 否则经过Router参数提取时会截取URL后面的参数
     * */
    public static String toParseParam(String value){
        // Null or empty input is returned unchanged; for example, a=1&b=2 becomes a=1----b=2.
        if (!TextUtils.isEmpty(value)){
            if (value.contains("&")){
                return value.replaceAll("&",PARSER_ONE);
            }
        }

        return value;
    }

    /**
     * 转换成真实的URL，
     * */
    public static String toRealParam(String value){
        if (!TextUtils.isEmpty(value)){
            if (value.contains(PARSER_ONE)){
                return value.replaceAll(PARSER_ONE,"&");
            }
        }

        return value;
    }
}
