/*
 * Room DAO over the HttpInformation table, newest first. Example: page 2 with size 20 skips the 40
 * newest matching rows.
 */
package com.quavania.net_monitor.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface HttpInformationDao {

    /**
     * Returns the generated row id.
     */
    @Insert
    long insert(HttpInformation information);

    /**
     * 按 id 倒序分页查询，page 从 0 开始。url、host、coroutine 为空串时不筛选，
     * 否则须相等；search 为空串时不筛选，否则 url 须包含它。
     */
    @Query("SELECT * FROM HttpInformation"
            + " WHERE (:url = '' OR url = :url) AND (:host = '' OR host = :host)"
            + " AND (:search = '' OR url LIKE '%' || :search || '%')"
            + " AND (:coroutine = '' OR storeName = :coroutine)"
            + " ORDER BY id DESC LIMIT :size OFFSET :page * :size")
    List<HttpInformation> queryRecordDescById(int page, int size, String url, String host, String search,
                                              String coroutine);

    /** 记录中出现过的所有域名，供域名筛选 */
    @Query("SELECT DISTINCT host FROM HttpInformation ORDER BY host")
    List<String> queryAllHost();

    /**
     * Removes every row in one statement.
     */
    @Query("DELETE FROM HttpInformation")
    void deleteAll();
}
