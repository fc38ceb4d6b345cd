/*
 * Plain data holder for one industry record, where every attribute, including the leaf flag, level
 * and sort number, is a public String, so callers must parse numeric or boolean values themselves.
 */
package com.torsalin.chinabidding.app.event;

/**
 * 行业对象
 */
public class WorkTypeEntity {
    public String id;
    public String INDUSTRY_PARENT_ID;             //上级标识符
    public String industry_code;                  //行业编码
    public String industry_name;                  //行业名称
    public String industry_is_leaf;               //是否叶子节点
    public String IND_LEVEL;                      //层级
    public String industry_version;               //行业版本
    public String INDUSTRY_SORT_NO;               //排序
    public String industry_memo;                  //备注
    public String create_time;                    //创建日期
    public String short_spell_name;               //首字母
}
