/*
 * Lets the user pick a phone contact and send them an invitation to the organisation whose id
 * arrives in the intent extra "orgId". initData loads contacts through PhoneUtil, tags each with a
 * first letter, sorts them and shows them in a list with sticky letter headers and a side index.
 * Text typed in the search box is debounced and filtered into a second list that shares the same
 * phoneDtos source. A click from either list opens a dialog whose confirm button calls the
 * presenter's inviteIntoOrg, and the success callback VinviteIntoOrg closes the screen.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.baseadapter.BGARVVerticalScrollHelper;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.organization.bean.MemberBean;
import com.torsalin.chinabidding.app.utils.ComparatorLetter;
import com.torsalin.chinabidding.app.utils.LanguageConvent;
import com.torsalin.chinabidding.app.utils.PhoneUtil;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.app.widget.IndexView;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.widget.ClearEditText;
import com.torsalin.chinabidding.contract.InvitationContract;
import com.torsalin.chinabidding.presenter.InvitationPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterInvitation;
import com.torsalin.chinabidding.view.adapter.AdapterInvitationSearch;
import com.torsalin.chinabidding.view.adapter.clickinterface.InvitationClick;
import com.torsalin.chinabidding.view.dialog.IDialog;
import com.torsalin.chinabidding.view.dialog.SYDialog;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class InvitationActivity extends BaseActivity<InvitationContract.IPresenter> implements InvitationContract.IView,
        BGAOnRVItemClickListener, InvitationClick {
    /**
     * View references are unset until initView binds them with findViewById.
     */
    RecyclerView rvSticky;
    TextView mTipTv;
    IndexView mIndexView;
    ClearEditText searchEdit;
    RecyclerView searchRecycle;
    View view;
    ErrorLayout errorLayout;
    RelativeLayout resultLayout;

    private AdapterInvitation mAdapter;
    private AdapterInvitationSearch adapterSearch;
    private BGARVVerticalScrollHelper mRecyclerViewScrollHelper;
    private List<MemberBean> phoneDtos;//存放手机联系人
    private ArrayList<MemberBean> contacts;//存放搜索结果
    /**
     * Read once in initData and sent unchanged with every invitation request.
     */
    private String orgId;

    @Override
    protected void initPresenter() {
        mPresenter = new InvitationPresenter(activity, this);

    }

    @Override
    protected void initView() {
        super.initView();
        rvSticky = findViewById(R.id.recycle);
        mTipTv = findViewById(R.id.tv_sticky_tip);
        mIndexView = findViewById(R.id.iv_sticky_index);
        searchEdit = findViewById(R.id.searchEdit);
        searchRecycle = findViewById(R.id.searchRecycle);
        view = findViewById(R.id.view);
        errorLayout = findViewById(R.id.error_layout);
        resultLayout = findViewById(R.id.result_layout);
        // The empty-result view stays hidden until a search finds no match.
        errorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
    }

    @Override
    public void initData() {
        contacts = new ArrayList<>();
        orgId = getIntent().getStringExtra("orgId");
        // The search list starts with no data and gets its contents from setData or from the
        // empty-query branch of the text listener.
        adapterSearch = new AdapterInvitationSearch(null);
        mAdapter = new AdapterInvitation(rvSticky);
        adapterSearch.setClick(this);
        mAdapter.setOnRVItemClickListener(this);
        mAdapter.setClick(this);
        initStickyDivider();
        mIndexView.setTipTv(mTipTv);
        mIndexView.setDelegate(new IndexView.Delegate() {
            @Override
            public void onIndexViewSelectedChanged(IndexView indexView, String text) {
                // getPositionForCategory returns -1 when no contact falls under the touched
                // letter, so the list only scrolls when that letter exists.
                int position = mAdapter.getPositionForCategory(text.charAt(0));
                if (position != -1) {
                    mRecyclerViewScrollHelper.smoothScrollToPosition(position);
                }
            }
        });
        PhoneUtil phoneUtil = new PhoneUtil(this);
        phoneDtos = phoneUtil.getPhone();
        for (MemberBean phoneDto : phoneDtos) {
            // belongLetter is the category key that the sticky header shows through
            // getCategoryName, taken from the upper-cased user name.
            phoneDto.belongLetter = LanguageConvent.getFirstChar(phoneDto.getUserName().toUpperCase());
        }

        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus gain reveals the search list and its overlay, and losing focus does not
                // hide them again.
                if (hasFocus) {
                    searchRecycle.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard search key only hides the keyboard; returning true consumes the action,
            // and filtering comes from the text-change stream instead.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                return true;
            }
            return false;
        });
        // Sorting happens before setData, so the adapter gets the list in its final order.
        Collections.sort(phoneDtos, new ComparatorLetter());
        mAdapter.setData(phoneDtos);
        mAdapter.initboolean();
        rvSticky.setAdapter(mAdapter);
        searchRecycle.setLayoutManager(new LinearLayoutManager(context));
        searchRecycle.setAdapter(adapterSearch);
        searchRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll-state change in the results list hides the keyboard, so the user can
                // browse matches without it covering them.
                hideKeyboard();

            }
        });


    }

    /**
     * Builds the sticky-header decoration and the scroll helper for the main list. The delegate
     * asks the adapter which positions start a letter group and uses the item's belongLetter as
     * the header text. The scroll helper takes its header height from the same delegate, so smooth
     * scrolls to a letter account for the pinned header. This runs before the index delegate is
     * set, so mRecyclerViewScrollHelper exists before any index touch uses it.
     */
    private void initStickyDivider() {
        BGADivider.StickyDelegate stickyDelegate = new BGADivider.StickyDelegate() {
            @Override
            protected boolean isCategoryFistItem(int position) {
                return mAdapter.isCategoryFistItem(position);
            }

            @Override
            protected String getCategoryName(int position) {

                return mAdapter.getItem(position).belongLetter;
            }

            @Override
            protected int getFirstVisibleItemPosition() {
                return mRecyclerViewScrollHelper.findFirstVisibleItemPosition();
            }

            @Override
            public void initCategoryAttr() {

            }
        };
        // A start skip count of 0 draws dividers from the first item on.
        rvSticky.addItemDecoration(BGADivider.newDrawableDivider(R.drawable.shape_divider).setStartSkipCount(0)

                .setMarginLeftResource(R.dimen.size_level3)
                .setMarginRightResource(R.dimen.size_level9)
                .setDelegate(stickyDelegate));
        mRecyclerViewScrollHelper = BGARVVerticalScrollHelper.newInstance(rvSticky, new BGARVVerticalScrollHelper.SimpleDelegate() {
            @Override
            public int getCategoryHeight() {
                return stickyDelegate.getCategoryHeight();
            }
        });


    }

    @Override
    public void onRVItemClick(ViewGroup parent, View view, int position) {

    }

    @Override
    protected void initListener() {
        // Each text change waits 500 ms of quiet before it is handled. Because debounce emits on
        // RxJava's computation scheduler, observeOn moves handling back to the main thread before
        // adapters and views are touched.
        RxTextView.textChangeEvents(searchEdit).debounce(500, TimeUnit.MILLISECONDS)//延迟时间500毫秒
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TextViewTextChangeEvent>() {
            @Override
            public void accept(TextViewTextChangeEvent ev) throws Exception {
                // A non-empty query filters; an empty query puts every contact back in the search
                // list and hides the no-result view.
                if (ev.getText().length() != 0) {
                    setData(ev.getText().toString());
                } else {
                    contacts.clear();
                    contacts.addAll(phoneDtos);
                    adapterSearch.setNewData(contacts);
                    errorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);

                }

            }
        });
    }

    /**
     * Rebuilds the shared contacts list with the entries whose userName contains the query, then
     * hands that same list to the search adapter. For example, "Li" matches "Li Ming" but not "li
     * ming", because contains is case-sensitive.
     */
    private void setData(String name) {
        contacts.clear();
            for (int i = 0; i < phoneDtos.size(); i++) {
                MemberBean contact = phoneDtos.get(i);
                if (contact.userName.contains(name)) {
                    contacts.add(contact);
                }
        }
        if (contacts.size() == 0) {
            // The no-result message embeds the query in quotes and shows the no_data image.
            errorLayout.setErrorView("没有找到\"" + name + "\"相关联系人",R.mipmap.no_data);
        } else {
            errorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
        }
        adapterSearch.setNewData(contacts);
    }


    /**
     * Opens the invitation dialog for one phone number. Cancel dismisses it, clean empties the
     * message box, and confirm sends the invite. The dialog is built fresh on each call, so the
     * message box starts empty every time.
     */
    private void showdialog(String phoneNum) {
        new SYDialog.Builder(this).setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_invitation)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        EditText etContent = view.findViewById(R.id.invitation);

                        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Arguments are the current user id from preferences, an empty
                                // string, the orgId from the intent, the typed message, the code
                                // "01" and the chosen phone number.
                                mPresenter.inviteIntoOrg(SPUtils
                                                .getString(context, "sp_user_id")
                                        , "", orgId, etContent.getText().toString(), "01", phoneNum);
                                // The dialog closes as soon as the request is issued;
                                // VinviteIntoOrg handles the result.
                                dialog.dismiss();
                            }
                        });
                        view.findViewById(R.id.clean).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                etContent.setText("");
                            }
                        });
                    }
                }).setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setCancelableOutSide(false)
                .setScreenWidthP(Float.parseFloat(context.getResources().getString(R.string.dialog_width)))
                .show();
    }

    /**
     * Both adapters register this activity through setClick, so taps in the full list and in the
     * search results both reach this dialog.
     */
    @Override
    public void onItemClick(String phoneNum) {
        showdialog(phoneNum);
    }

    /**
     * Success callback from the presenter; leaving the screen is the only feedback.
     */
    @Override
    public void VinviteIntoOrg() {
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
