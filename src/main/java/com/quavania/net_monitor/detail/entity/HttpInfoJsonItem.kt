/*
 * Models one node of a parsed JSON tree. type tells whether data holds an object, an array, null
 * or a plain value. key is set for object members, and children holds the nested nodes. parentType
 * records the kind of the enclosing container. Each constructor fills a different subset of these
 * fields.
 */
package com.quavania.net_monitor.detail.entity

/**
 * 页面数据实体类
 */
class HttpInfoJsonItem {

    /**
     * 当前元素类型
     */
    var type = JsonType.Normal

    /**
     * Starts empty, and no constructor fills it, so callers must add nested nodes themselves.
     */
    val children = ArrayList<HttpInfoJsonItem>()

    var parentType: JsonType? = null

    /**
     * 数据
     */
    var data: Any? = null

    /**
     * 键值对
     * Key值
     */
    var key: String? = null

    constructor()

    /**
     * Takes no key, so key stays null here.
     */
    constructor(parentType: JsonType?, type: JsonType, data: Any) : super() {
        this.parentType = parentType
        this.type = type
        this.data = data
    }

    /**
     * 键值对的item
     *
     * @param key      key
     * @param data     值
     */
    constructor(parentType: JsonType?, key: String, data: Any) {
        this.parentType = parentType
        this.key = key
        this.data = data
    }

    /**
     * 键值对的item
     *
     * @param key      key
     * @param data     值
     */
    constructor(key: String, data: Any) {
        // This form leaves parentType null and type at its Normal default.
        this.key = key
        this.data = data
    }

    val isJsonObject: Boolean
        get() {
            return type == JsonType.JSONObject
        }

    val isJsonArray: Boolean
        get() {
            return type == JsonType.JSONArray
        }

    val isJsonNormal: Boolean
        get() {
            return type == JsonType.Normal
        }

    val isJsonNull: Boolean
        get() {
            return type == JsonType.JsonNull
        }

    /**
     * Because Normal is the default, a node whose type is never set counts as a plain value.
     */
    enum class JsonType {
        //普通类型
        Normal,//默认

        //JSONObject类型
        JSONObject,

        //JSONArray类型
        JSONArray,

        //空数据类型
        JsonNull
    }
}
