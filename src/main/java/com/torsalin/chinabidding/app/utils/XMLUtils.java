/*
 * Turns XML streams into lists of flat entity objects using an Android pull parser, with one
 * method per record type. Both methods make the same pass: a data start tag creates the result
 * list, each row start tag creates a fresh entity, each recognised child tag copies its text into
 * a string field, and the row end tag appends that entity. Parsing stops at the end of the
 * document. Tag names match case-sensitively, and tags not listed are skipped.
 */
package com.torsalin.chinabidding.app.utils;

import android.util.Xml;

import com.torsalin.chinabidding.app.event.AreaXmlEntity;
import com.torsalin.chinabidding.app.event.WorkTypeEntity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class XMLUtils {

    /**
     * 获取地区filter数据
     *
     * @param is
     * @return
     * @throws Exception
     */
    public static List<AreaXmlEntity> getAreaList(InputStream is) throws Exception {
        // Stays null unless a data element is met, so a stream without one yields null rather than
        // an empty list. A second data element would start a new list and drop the rows gathered
        // so far.
        List<AreaXmlEntity> list = null;
        // Entity being filled. Field tags must sit inside a row, because this is still null before
        // the first row start tag.
        AreaXmlEntity data = null;
        XmlPullParser parser = Xml.newPullParser();
        // The stream is decoded with the encoding named here and is not closed by this method, so
        // closing it stays with the caller.
        parser.setInput(is, "utf-8");
        int eventCode = parser.getEventType();
        while (eventCode != XmlPullParser.END_DOCUMENT) {
            switch (eventCode) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    if ("data".equals(parser.getName())) {
                        list = new ArrayList<>();
                    } else if ("row".equals(parser.getName())) {
                        data = new AreaXmlEntity();
                    } else if ("id".equals(parser.getName())) {
                        // nextText reads the element's text and leaves the parser on that
                        // element's end tag. The following next() moves past it, so field end tags
                        // never reach the END_TAG branch.
                        data.id = parser.nextText();
                    } else if ("district_code".equals(parser.getName())) {
                        data.district_code = parser.nextText();
                    } else if ("district_name".equals(parser.getName())) {
                        data.district_name = parser.nextText();
                    } else if ("district_short_name".equals(parser.getName())) {
                        data.district_short_name = parser.nextText();
                    } else if ("district_parent_id".equals(parser.getName())) {
                        data.district_parent_id = parser.nextText();
                    } else if ("create_time".equals(parser.getName())) {
                        data.create_time = parser.nextText();
                    } else if ("is_leaf".equals(parser.getName())) {
                        data.is_leaf = parser.nextText();
                    } else if ("sort".equals(parser.getName())) {
                        data.sort = parser.nextText();
                    } else if ("dis_level".equals(parser.getName())) {
                        data.dis_level = parser.nextText();
                    }
                    break;

                case XmlPullParser.END_TAG:
                    // Only the row end tag commits the entity. For example,
                    // <data><row><id>7</id><sort>2</sort></row></data> yields one entity with id
                    // "7" and sort "2", and its other fields are left untouched.
                    if ("row".equals(parser.getName())) {
                        list.add(data);
                    }
                    break;
            }
            //继续下一个解析事件
            eventCode = parser.next();
        }
        return list;
    }

    /**
     * 获取工程类型
     * @param is
     * @return
     * @throws Exception
     */

    public static List<WorkTypeEntity> getWorkTypeList(InputStream is) throws Exception {
        List<WorkTypeEntity> list = null;
        WorkTypeEntity data = null;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "utf-8");
        int eventCode = parser.getEventType();
        while (eventCode != XmlPullParser.END_DOCUMENT) {
            switch (eventCode) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    if ("data".equals(parser.getName())) {
                        list = new ArrayList<>();
                    } else if ("row".equals(parser.getName())) {
                        data = new WorkTypeEntity();
                    } else if ("id".equals(parser.getName())) {
                        data.id = parser.nextText();
                    } else if ("industry_memo".equals(parser.getName())) {
                        data.industry_memo = parser.nextText();
                    } else if ("industry_name".equals(parser.getName())) {
                        data.industry_name = parser.nextText();
                    } else if ("INDUSTRY_SORT_NO".equals(parser.getName())) {
                        // Matching is case-sensitive, so only this upper-case spelling fills the
                        // field; a lower-case industry_sort_no tag falls through and is ignored.
                        data.INDUSTRY_SORT_NO = parser.nextText();
                    } else if ("INDUSTRY_PARENT_ID".equals(parser.getName())) {
                        data.INDUSTRY_PARENT_ID = parser.nextText();
                    } else if ("create_time".equals(parser.getName())) {
                        data.create_time = parser.nextText();
                    } else if ("industry_code".equals(parser.getName())) {
                        data.industry_code = parser.nextText();
                    } else if ("IND_LEVEL".equals(parser.getName())) {
                        data.IND_LEVEL = parser.nextText();
                    } else if ("short_spell_name".equals(parser.getName())) {
                        data.short_spell_name = parser.nextText();
                    } else if ("industry_is_leaf".equals(parser.getName())) {
                        data.industry_is_leaf = parser.nextText();
                    } else if ("industry_version".equals(parser.getName())) {
                        data.industry_version = parser.nextText();
                    }
                    break;

                case XmlPullParser.END_TAG:
                    if ("row".equals(parser.getName())) {
                        list.add(data);
                    }
                    break;
            }
            //继续下一个解析事件
            eventCode = parser.next();
        }
        // Null when the stream had no data element, as in getAreaList.
        return list;
    }
}
