/*
 * Collects the src value of each img tag in an HTML string, using a single compiled,
 * case-insensitive pattern.
 */
package com.veldafen.notebook.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtils {

    /**
     * For <IMG class="a" src='p/1.png'>, group 1 is p/1.png. Quotes are optional, and the value
     * ends at a quote, whitespace or >.
     */
    private static final Pattern IMG_SRC =
            Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);

    /**
     * 获取html中所有图片的地址，按出现顺序
     */
    public static List<String> getHtmlImg(String html) {
        List<String> list = new ArrayList<>();
        Matcher matcher = IMG_SRC.matcher(html);
        while (matcher.find()) {
            list.add(matcher.group(1));
        }
        return list;
    }
}
