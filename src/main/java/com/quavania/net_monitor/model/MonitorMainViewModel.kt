/*
 * Loads HTTP records from the monitor database into a state flow, twenty per page, filtered by the
 * URL, host, search word and coroutine values held in the LiveData fields. refreshData resets to
 * page 0 and loadMoreData moves on one page, and both then call realLoadData. realLoadData cancels
 * any pending load, queries on the IO dispatcher, and then replaces or extends the list. The
 * filter setters store their value and then refresh, and search input waits 200 ms before
 * refreshing.
 */
package com.quavania.net_monitor.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavania.net_monitor.db.HttpInformation
import com.quavania.net_monitor.db.MonitorHttpInformationDatabase
import com.quavania.net_monitor.list.entity.MonitorListUiState
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MonitorMainViewModel : ViewModel() {
    /**
     * Zero-based page index; realLoadData reads it when its coroutine starts, so it must be set
     * before each call.
     */
    private var mPage = 0
    private val mSize = 20
    var searchJob: Deferred<*>? = null
    private var loadJob: Job? = null
    private val _listUiState = MutableStateFlow(MonitorListUiState(loading = true))

    val listUiStateLiveData = _listUiState

    val showDBId = MutableLiveData<Boolean>()
    val currentUrlListLiveData = MutableLiveData<String>()
    val showHttpInformationSimpleDialog = MutableLiveData<HttpInformation>()
    val searchDataLiveData = MutableLiveData<String>()
    val justShowAllCurrentHost = MutableLiveData<String>()
    val justShowCurrentCoroutine = MutableLiveData<String>()

    init {
        refreshData()
    }

    fun refreshData() {
        mPage = 0
        _listUiState.update { currentState ->
            currentState.copy(loading = true, loadingMore = false, isComplete = false)
        }
        realLoadData()
    }

    fun loadMoreData() {
        // 如果当前正在加载首页 数据，或者正在加载更多数据，则不处理
        if (_listUiState.value.loading || _listUiState.value.loadingMore) return
        // 如果已经完成全部页的 加载，则不处理
        if (_listUiState.value.isComplete) return
        mPage++
        _listUiState.update { currentState ->
            currentState.copy(loadingMore = true)
        }
        realLoadData()
    }

    private fun realLoadData() {
        // Cancelling the previous load keeps a stale page from overwriting the result of a newer
        // refresh or filter change.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // The page is read once at the start of the coroutine, so the query and the later
            // replace-or-append choice use the same page.
            val page = mPage
            val currentUrl = currentUrlListLiveData.value ?: ""
            val currentHost = justShowAllCurrentHost.value ?: ""
            val searchData = searchDataLiveData.value ?: ""
            val currentCoroutine = justShowCurrentCoroutine.value ?: ""
            val resultList = withContext(Dispatchers.IO) {
                MonitorHttpInformationDatabase.INSTANCE.httpInformationDao.queryRecordDescById(
                    page, mSize, currentUrl, currentHost, searchData, currentCoroutine
                )
            }
            // With mSize 20, a page of 20 rows keeps paging open, while a page of 7 rows sets
            // isComplete and makes later loadMoreData calls return early.
            val isComplete = resultList.size < mSize
            _listUiState.update { currentState ->
                currentState.copy(
                    loading = false,
                    loadingMore = false,
                    list = if (page == 0) {
                        resultList
                    } else {
                        _listUiState.value.list + resultList
                    },
                    isComplete = isComplete
                )
            }
        }
    }

    fun clearData() {
        // After every record is deleted, the list is emptied and marked complete, so loadMoreData
        // returns at once until the next refresh.
        viewModelScope.launch(Dispatchers.IO) {
            MonitorHttpInformationDatabase.INSTANCE.httpInformationDao.deleteAll()
            _listUiState.update { currentState ->
                currentState.copy(
                    loading = false,
                    loadingMore = false,
                    list = emptyList(),
                    isComplete = true
                )
            }
        }
    }

    fun justShowCurrentUrlList(url: String?) {
        // Null or empty input clears this filter to null; in either case the list reloads from
        // page 0.
        if (TextUtils.isEmpty(url)) {
            currentUrlListLiveData.value = null
            refreshData()
        } else {
            currentUrlListLiveData.value = url
            refreshData()
        }
    }

    fun justShowCurrentHost(host: String?) {
        if (TextUtils.isEmpty(host)) {
            justShowAllCurrentHost.value = null
            refreshData()
        } else {
            justShowAllCurrentHost.value = host
            refreshData()
        }
    }

    fun justShowCurrentCoroutine(coroutine: String?) {
        if (TextUtils.isEmpty(coroutine)) {
            justShowCurrentCoroutine.value = null
            refreshData()
        } else {
            justShowCurrentCoroutine.value = coroutine
            refreshData()
        }
    }

    fun updateCurrentSearchWord(searchData: String?) {
        searchDataLiveData.value = searchData
        // Each new word cancels the previous wait, so a refresh runs only once the word has stayed
        // unchanged for 200 ms.
        searchJob?.cancel()
        searchJob = viewModelScope.async {
            delay(200)
            refreshData()
        }
    }
}
