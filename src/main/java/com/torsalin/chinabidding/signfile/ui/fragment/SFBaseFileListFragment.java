/*
 * Shared list screen for the PDF files in one directory, which each subclass names through
 * getDirPath. sendRequestData asks the presenter for that directory's files, and the success
 * callback stores them as the full list. Search and sort both work from that list, and every
 * change ends in a sort that pushes the result to the adapter. The chosen sort option is saved in
 * preferences and reloaded in initView. A RefreshFileListEvent on the EventBus triggers a fresh
 * load while the view exists.
 */
package com.torsalin.chinabidding.signfile.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.fragment.BaseListFragment;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.signfile.adapter.SFFileListAdapter;
import com.torsalin.chinabidding.signfile.contract.SFFileListContract;
import com.torsalin.chinabidding.signfile.event.RefreshFileListEvent;
import com.torsalin.chinabidding.signfile.presenter.SFFileListPresenter;
import com.torsalin.chinabidding.signfile.ui.dialog.SFFileSortDialog;
import com.github.promeg.pinyinhelper.Pinyin;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class SFBaseFileListFragment extends BaseListFragment<SFFileListContract.IPresenter, File> implements SFFileListContract.IView {

    /**
     * Unfiltered result of the last load; searches filter from it, so clearing the key brings back
     * every file.
     */
    private List<File> mAllFileList = new ArrayList<>();
    /**
     * Defaults to newest first and is replaced in initView by the stored choice.
     */
    private int mSortOption = SFFileSortDialog.SORT_TYPE_CREATE_TIME_INVERSE;

    @Override
    protected void initPresenter() {
        mPresenter = new SFFileListPresenter(activity, this);
    }

    /**
     * Paging, pull-to-refresh, scroll callbacks and error-layout taps are switched off, so loads
     * happen only through sendRequestData.
     */
    @Override
    protected void initView_(View view) {
        super.initView_(view);
        if (mTitleBar != null) mTitleBar.setVisibility(View.GONE);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLScrollListener(null);
        mErrorLayout.setOnLayoutClickListener(null);
    }

    @Override
    protected void initView() {
        super.initView();
        // The isRegistered check stops a repeated initView from registering twice; the matching
        // unregister is in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSortOption = SPUtils.getInt(context, "sp_sf_file_sort", SFFileSortDialog.SORT_TYPE_CREATE_TIME_INVERSE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFileList(RefreshFileListEvent event) {
        sendRequestData();
    }

    @Override
    protected ListBaseAdapter<File> getListAdapter() {
        return new SFFileListAdapter(context);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        mPresenter.getPDFFileListByDir(getDirPath());
    }

    abstract String getDirPath();

    @Override
    public void getPDFFileListByDirSuccess(List<File> list) {
        mAllFileList.clear();
        mAllFileList.addAll(list);
        // mlist points at the master list itself, so the sort below reorders mAllFileList in
        // place, and later searches filter it in that order.
        mlist = mAllFileList;
        sortFileListByOption(mSortOption);
    }

    public void searchFileByKey(String key) {
        if (TextUtils.isEmpty(key)){
            mlist = mAllFileList;
            sortFileListByOption(mSortOption);
        } else {
            mlist = getResultList(mAllFileList, key);
            sortFileListByOption(mSortOption);
        }
    }

    private List<File> getResultList(List<File> fileList, String key) {
        List<File> list = new ArrayList<>();
        for (File f :fileList){
            // Matching is a case-sensitive substring test on the file name: key "bid" keeps
            // "bid_01.pdf" but not "Bid.pdf".
            if (f.getName().contains(key)){
                list.add(f);
            }
        }
        return list;
    }

    private void sortFileListByOption(int sortOption) {
        // An unknown option code makes every comparison return 0, and because Collections.sort is
        // stable the list keeps its current order. Either way the sorted list is then handed to
        // executeOnLoadDataSuccess.
        Collections.sort(mlist, (o1, o2) -> {
            switch (sortOption) {
                case SFFileSortDialog.SORT_TYPE_CREATE_TIME_SEQUENCE:
                    return compareByCreateTimeSequence(o1, o2);
                case SFFileSortDialog.SORT_TYPE_CREATE_TIME_INVERSE:
                    return compareByCreateTimeInverse(o1, o2);
                case SFFileSortDialog.SORT_TYPE_WORD_SEQUENCE:
                    return compareByCreateWordSequence(o1, o2);
                case SFFileSortDialog.SORT_TYPE_WORD_INVERSE:
                    return compareByCreateWordInverse(o1, o2);
            }
            return 0;
        });
        executeOnLoadDataSuccess(mlist);
    }

    /**
     * Only the first character counts: it is converted with Pinyin and lowercased, and the
     * arguments are swapped to reverse the order. Names that share a first character keep their
     * existing relative order.
     */
    private int compareByCreateWordInverse(File o1, File o2) {
        char a = o1.getName().charAt(0);
        char b = o2.getName().charAt(0);
        String resultFirst = Pinyin.toPinyin(b).toLowerCase();
        String resultSecond = Pinyin.toPinyin(a).toLowerCase();
        return resultFirst.compareTo(resultSecond);
    }

    /**
     * For "apple.pdf" and "Banana.pdf" the keys are "a" and "b", so apple sorts first. A Chinese
     * first character is compared by its pinyin spelling.
     */
    private int compareByCreateWordSequence(File o1, File o2) {
        char a = o1.getName().charAt(0);
        char b = o2.getName().charAt(0);
        String resultFirst = Pinyin.toPinyin(a).toLowerCase();
        String resultSecond = Pinyin.toPinyin(b).toLowerCase();
        return resultFirst.compareTo(resultSecond);
    }

    /**
     * Orders by lastModified, newest first. With times 2000 and 1000 the diff is 1000, and the
     * result -1 puts the newer file ahead. Comparing only the sign of the long difference keeps
     * large time gaps from overflowing an int.
     */
    private int compareByCreateTimeInverse(File o1, File o2) {
        long diff = o1.lastModified() - o2.lastModified();
        return diff < 0 ? 1 : diff == 0 ? 0 : -1;
    }

    /**
     * Oldest first, the mirror of compareByCreateTimeInverse.
     */
    private int compareByCreateTimeSequence(File o1, File o2) {
        long diff = o1.lastModified() - o2.lastModified();
        return diff > 0 ? 1 : diff == 0 ? 0 : -1;
    }

    /**
     * Re-sorts whatever list is shown, filtered or not. It then saves the code under the key that
     * initView reads, so the choice carries over the next time the view is built.
     */
    public void onSortOptionsSelected(int checked) {
        mSortOption = checked;
        sortFileListByOption(mSortOption);
        SPUtils.putInt(context, "sp_sf_file_sort", checked);
    }

    public int getSortOption(){
        return mSortOption;
    }
}
