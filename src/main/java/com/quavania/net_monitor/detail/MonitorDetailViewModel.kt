/*
 * Turns a recorded response body into the flat line list that the returned-value page renders, and
 * tracks fold state for those lines. getFormatRootHttpInfo parses the body with org.json, and
 * toJsonItem builds an HttpInfoJsonItem tree from it. addItems then flattens that tree depth first
 * into mListItem. The page reads folding through getShowState and toggles it through
 * updateShowState, and both are keyed by deepString.
 */
package com.quavania.net_monitor.detail

import androidx.compose.runtime.State
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavania.net_monitor.db.HttpInformation
import com.quavania.net_monitor.detail.entity.HttpInfoJsonItem
import com.quavania.net_monitor.detail.entity.HttpInfoJsonItem.JsonType
import com.quavania.net_monitor.detail.entity.ResponseJsonItem
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * 返回值页：把响应体的 Json 拆成逐行的 ResponseJsonItem，并记录每个 Object/Array 的展开状态。
 * 每个括号行的 deepString 是它的路径(父路径 + "_" + 序号)，值行和结束括号行沿用所在括号的路径。
 */
class MonitorDetailViewModel : ViewModel() {

    /** 响应体不是 Json 对象/数组时为 true，此时不显示 Json 列表 */
    val showEmptyData = MutableLiveData<Boolean>()

    /** deepString -> 是否展开；没有记录的视为展开 */
    val mHashMapLiveData = MutableLiveData(HashMap<String, Boolean>())

    /**
     * A plain list, not LiveData, so changes to it do not trigger recomposition by themselves.
     */
    val mListItem = ArrayList<ResponseJsonItem>()

    private var formattedBody: String? = null

    /**
     * 解析响应体到 mListItem。每次重组都会调用，同一响应体只解析一次。
     */
    fun getFormatRootHttpInfo(httpInfo: HttpInformation) {
        val body = httpInfo.responseBody
        // Skips parsing when this body is the one already parsed.
        if (body == formattedBody) return
        formattedBody = body
        mListItem.clear()
        val root = try {
            // An empty or malformed body throws JSONException and is treated as not Json.
            JSONTokener(body).nextValue()
        } catch (e: JSONException) {
            null
        }
        // A bare string, number or literal is not shown as a tree. Example: the body 42 parses to
        // a number and sets showEmptyData.
        if (root is JSONObject || root is JSONArray) {
            addItems(toJsonItem(null, null, root), 0, null)
        } else {
            // postValue can be called from any thread and delivers the value on the main thread.
            showEmptyData.postValue(true)
        }
    }

    /**
     * 路径上所有括号(自己和各级父括号)都展开时为 true
     */
    fun getShowState(state: State<HashMap<String, Boolean>?>, deepString: String): Boolean {
        val map = state.value ?: return true
        // Checks each ancestor prefix, cut at each underscore. Example: for root_3_7 it checks
        // root, then root_3, then root_3_7 itself.
        var index = deepString.indexOf('_')
        while (index >= 0) {
            if (map[deepString.substring(0, index)] == false) return false
            index = deepString.indexOf('_', index + 1)
        }
        // A missing key or true counts as expanded; only an explicit false folds.
        return map[deepString] != false
    }

    /**
     * 切换 deepString 这个括号的展开/折叠
     */
    fun updateShowState(state: State<HashMap<String, Boolean>?>, deepString: String) {
        // Copies the map, because mutating the current one in place would leave the old and new
        // values equal, and an observer comparing them would see no change.
        val map = HashMap(state.value ?: HashMap())
        // A missing key or true becomes false and false becomes true, so the first tap on a
        // bracket folds it.
        map[deepString] = map[deepString] == false
        mHashMapLiveData.value = map
    }

    private fun toJsonItem(parentType: JsonType?, key: String?, value: Any): HttpInfoJsonItem {
        val type = when {
            value is JSONObject -> JsonType.JSONObject
            value is JSONArray -> JsonType.JSONArray
            // JSONObject.NULL is the org.json marker for a Json null, which is distinct from
            // Kotlin null.
            value == JSONObject.NULL -> JsonType.JsonNull
            else -> JsonType.Normal
        }
        // Keyless items (array elements and the root) take type in the constructor; keyed object
        // members get it assigned afterwards.
        val item = if (key == null) {
            HttpInfoJsonItem(parentType, type, value)
        } else {
            HttpInfoJsonItem(parentType, key, value).also { it.type = type }
        }
        if (value is JSONObject) {
            value.keys().forEach { item.children.add(toJsonItem(JsonType.JSONObject, it, value.get(it))) }
        } else if (value is JSONArray) {
            for (i in 0 until value.length()) {
                item.children.add(toJsonItem(JsonType.JSONArray, null, value.get(i)))
            }
        }
        return item
    }

    private fun addItems(item: HttpInfoJsonItem, deep: Int, parent: ResponseJsonItem?) {
        // Objects and arrays emit a start line, their children and an end line; any other value
        // emits one value line.
        if (item.isJsonObject || item.isJsonArray) {
            val start = ResponseJsonItem(
                deep,
                isObjectStart = item.isJsonObject,
                isArrayStart = item.isJsonArray,
                httpInfoJsonItem = item,
                parentBracketStartJsonItem = parent
            )
            // The path uses the start line's list position, which is unique within one parse.
            // Example: in {"a":1,"b":[]} the root is root, and b, added after two lines, becomes
            // root_2.
            start.setDeepString(if (parent == null) ROOT else parent.getDeepString() + "_" + mListItem.size)
            parent?.addChildDeepString(start.getDeepString())
            mListItem.add(start)
            // Children go one level deeper, point at this start line, and are emitted before the
            // end line, so they sit between the brackets.
            item.children.forEach { addItems(it, deep + 1, start) }
            // The end line has the same depth as its start and links back to it.
            mListItem.add(
                ResponseJsonItem(
                    deep,
                    isObjectEnd = item.isJsonObject,
                    isArrayEnd = item.isJsonArray,
                    parentBracketStartJsonItem = start
                )
            )
        } else {
            // 值行与所在括号同一层级
            mListItem.add(ResponseJsonItem(parent?.deep ?: 0, true, item, parent))
        }
    }

    companion object {
        /**
         * Path of the outermost bracket; every other bracket path begins with it followed by an
         * underscore.
         */
        private const val ROOT = "root"
    }
}
