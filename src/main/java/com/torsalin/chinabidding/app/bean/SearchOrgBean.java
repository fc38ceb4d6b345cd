/*
 * One organisation search result: its id, name and code as public strings.
 */
package com.torsalin.chinabidding.app.bean;

import java.io.Serializable;

/**
 * 新增单位（搜索后的单位列表数据实体类）
 * */
public class SearchOrgBean implements Serializable {

    public String orgId;
    public String orgName;
    public String orgCode;
    
}
