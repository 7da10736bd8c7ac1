package com.veldafen.notebook.bean.note;

/**
 * 笔记内容项，ContentTypeBeanConvert 将其列表与json 字符串互转
 */
public class ContentTypeBean {
}
