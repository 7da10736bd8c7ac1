/*
 * Converts a list of strings into JSON text for one database column, and back again, using Gson;
 * null maps to null in both directions. GdNote and GdNoteIndex use it for their image path lists.
 */
package com.veldafen.notebook.db.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 用于属性类型转换，数据库不支持列表类型的保存
 * 因此将字符串列表（如笔记图片路径）转为json 字符串保存
 */
public class StringConvert implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (null == databaseValue) {
            return null;
        }

        // The TypeToken keeps the element type as List<String>, which a plain List.class would
        // lose to erasure; for example, the text ["p1","p2"] gives a two-element list. Malformed
        // JSON makes Gson throw.
        return new Gson().fromJson(databaseValue, new TypeToken<List<String>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        if (null == entityProperty) {
            return null;
        }

        // An empty list becomes the text [] rather than null, so an empty list and a missing one
        // stay distinct after a round trip.
        return new Gson().toJson(entityProperty);
    }
}
