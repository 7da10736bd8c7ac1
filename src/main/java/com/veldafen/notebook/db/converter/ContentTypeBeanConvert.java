/*
 * Converts a list of ContentTypeBean to and from a JSON string so greenDAO can keep it in one text
 * column, using Gson with a TypeToken so the element type is known when reading back.
 */
package com.veldafen.notebook.db.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldafen.notebook.bean.note.ContentTypeBean;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 用于属性类型转换，数据库不支持列表类型的保存
 * 因此需要将列表转为json 字符串
 * Json字符串转为列表的形式保存
 */
public class ContentTypeBeanConvert implements PropertyConverter<List<ContentTypeBean>, String> {

    @Override
    public List<ContentTypeBean> convertToEntityProperty(String databaseValue) {
        // A null column value maps to a null list rather than an empty one, and a null list is
        // written as null, so null round-trips in both directions.
        if (null == databaseValue) {
            return null;
        }

        return new Gson().fromJson(databaseValue, new TypeToken<List<ContentTypeBean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<ContentTypeBean> entityProperty) {

        if (null == entityProperty) {
            return null;
        }

        Gson gson = new Gson();

        return gson.toJson(entityProperty);
    }
}
