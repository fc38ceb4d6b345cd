/*
 * Describes one rendered line of a JSON view: a plain value, or an opening or closing brace or
 * bracket, together with its nesting depth. deepStringText is an underscore-separated path string
 * copied from the parent bracket item. getParentDeepString strips the last segment of that path,
 * so an item can be matched to its enclosing bracket by comparing strings.
 */
package com.quavania.net_monitor.detail.entity

/**
 * 页面数据实体类
 */
class ResponseJsonItem {

    /**
     * Stays empty unless a constructor receives a parent or setDeepString is called.
     */
    var deepStringText = ""
    /**
     * Grows only through addChildDeepString, which keeps duplicates in insertion order.
     */
    val childrenBracket = ArrayList<String>()


    /**
     * 设置JsonObject结束的大括号前面的空格
     */
    var deep = 0

    var isJsonNormal = false

    var httpInfoJsonItem: HttpInfoJsonItem? = null

    /**
     * Only the first constructor stores this reference; the flag-based constructor copies the
     * parent's path but does not keep the parent itself.
     */
    var parentBracketStartJsonItem: ResponseJsonItem? = null



    var isObjectStart = false

    var isObjectEnd = false

    var isArrayStart = false

    var isArrayEnd = false

    constructor(
        /**
         * 设置JsonObject结束的大括号前面的空格
         */
        deep: Int,
        isJsonNormal: Boolean = false,
        /**
         * 数据
         */
        httpInfoJsonItem: HttpInfoJsonItem? = null,
        parentBracketStartJsonItem: ResponseJsonItem?
    ) : super() {
        this.deep = deep
        this.isJsonNormal = isJsonNormal
        this.httpInfoJsonItem = httpInfoJsonItem
        this.parentBracketStartJsonItem = parentBracketStartJsonItem
        // Without a parent, the path string stays empty.
        if (parentBracketStartJsonItem != null) {
            setDeepString(parentBracketStartJsonItem.getDeepString())
        }
    }

    constructor(
        /**
         * 设置JsonObject结束的大括号前面的空格
         */
        deep: Int,
        isObjectStart: Boolean = false,
        isObjectEnd: Boolean = false,
        isArrayStart: Boolean = false,
        isArrayEnd: Boolean = false,
        /**
         * 数据
         */
        httpInfoJsonItem: HttpInfoJsonItem? = null,
        parentBracketStartJsonItem: ResponseJsonItem? = null
    ) : super() {
        this.deep = deep
        this.isObjectStart = isObjectStart
        this.isObjectEnd = isObjectEnd
        this.isArrayStart = isArrayStart
        this.isArrayEnd = isArrayEnd
        this.httpInfoJsonItem = httpInfoJsonItem
        if (parentBracketStartJsonItem != null) {
            setDeepString(parentBracketStartJsonItem.getDeepString())
        }
    }

    fun getDeepString(): String {
        return deepStringText
    }

    /**
     * 父容器deepString
     */
    fun getParentDeepString(): String {
        if (deep == 0) {
            // At depth 0 this returns a fixed string instead of stripping a segment.
            return "123456789"
        }
        // Drops the last segment, so "0_3_1" becomes "0_3". When deep is nonzero, the text must
        // contain an underscore, or lastIndexOf returns -1 and substring throws.
        return deepStringText.substring(0, deepStringText.lastIndexOf("_"))
    }

    fun setDeepString(deepStringText: String) {
        this.deepStringText = deepStringText
    }

    fun addChildDeepString(deepStringText: String) {
        childrenBracket.add(deepStringText)
    }


}
