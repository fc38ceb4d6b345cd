/*
 * Shows the bid notices matched by one saved subscription and lets the user narrow them. The
 * subscription list and the chosen index come in through the bundle, and the title popup can
 * switch to another subscription. refreshUI and refreshDraw rebuild the keyword chips and the
 * drawer's platform, area and industry lists from the current SubscribeBean. Drawer choices are
 * kept in two layers on each bean: a temporary (preview) state edited while the drawer is open,
 * and a checked state that only the confirm button commits. Every filter change ends in anewList,
 * which reloads page one through the presenter using the current keywords, bulletinType,
 * platformCode, areaNo, industryNo, startTime and endTime fields.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ConditionSecondBean;
import com.torsalin.chinabidding.app.bean.ConditionStairBean;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.base.adapter.click.OnRecyclerOnItemClick;
import com.torsalin.chinabidding.common.util.AnalysisJsonFileUtil;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.subscribe.adapter.AfficheAdapter;
import com.torsalin.chinabidding.subscribe.adapter.DrawScreenAdapter;
import com.torsalin.chinabidding.subscribe.adapter.PopSelectSubAdapter;
import com.torsalin.chinabidding.subscribe.adapter.SubScreenAdapter;
import com.torsalin.chinabidding.subscribe.base.BaseSubListFragment;
import com.torsalin.chinabidding.subscribe.bean.IndustryBean;
import com.torsalin.chinabidding.subscribe.bean.NoticeDetailsBean;
import com.torsalin.chinabidding.subscribe.bean.ScreenBean;
import com.torsalin.chinabidding.subscribe.bean.SubscribeBean;
import com.torsalin.chinabidding.subscribe.bean.TerraceBean;
import com.torsalin.chinabidding.subscribe.dialog.MoreAreaDialog;
import com.torsalin.chinabidding.subscribe.presenter.SubListPresenter;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;
import com.torsalin.chinabidding.view.dialog.CommonPopupWindow;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

//订阅列表
public class SubListFragment extends BaseSubListFragment<NoticeDetailsBean> implements View.OnClickListener {


    DrawerLayout drawerLayout;
    LinearLayout frameLayout, llKeywords;
    RecyclerView recycler1, recycler2, recycler3;
    private DrawScreenAdapter screenAdapter1, screenAdapter2, screenAdapter3;

    private CommonPopupWindow subPopupWindow;
    private TextView tv_reset, tv_confirm, titleView;
    /**
     * Replaced by the list read from the bundle in initView; the title popup adapter shows the
     * same list.
     */
    private List<SubscribeBean> subList = new ArrayList<>();
    private SubscribeBean subscribeBean;
    /**
     * Index into subList of the subscription opened from the bundle; it also seeds the popup
     * adapter's selNum.
     */
    private int position;
    private SubListPresenter presenter;
    private CommonPopupWindow timePopupWindow, typePopupWindow;
    ImageView img_arrow1, img_arrow2, img_arrow3;
    //开始时间、结束时间
    private String startTime, endTime;
    /**
     * Current request filters passed to listReportSubscribeBulletinPages; refreshUI and
     * emptyScreenCondition set them back to the subscription's values, and the drawer, chips and
     * popups override them.
     */
    private String keywords, bulletinType, platformCode, areaNo, industryNo, dialogAreaNo;
    /**
     * keyViewList holds the three keyword chips in order, and pitchOnText holds the three drawer
     * summary lines for platform, area and industry.
     */
    List<TextView> keyViewList, pitchOnText;
    List<ImageView> imgOpenList;
    TextView tvScreen, tv_drawer1, tv_drawer2, tv_drawer3, tv_area_more;
    CheckBox tvTime, tvType;
    private List<ScreenBean> industryBeanList = new ArrayList<>();//所属行业
    private List<ScreenBean> platformList = new ArrayList<>();//平台
    private List<ScreenBean> allPlatformList = new ArrayList<>();//全部平台
    private List<ScreenBean> areaList = new ArrayList<>();
    /**
     * list1, list2 and list3 back the three drawer grids. They hold the same ScreenBean objects as
     * platformList, areaList and industryBeanList (added from subList views), so checking a bean
     * in a grid also changes it in the full list.
     */
    private List<ScreenBean> list1 = new ArrayList<>();
    private List<ScreenBean> list2 = new ArrayList<>();
    private List<ScreenBean> list3 = new ArrayList<>();
    /**
     * Province and city tree parsed from district.json; it is used for area selection only when
     * the subscription has no area code of its own.
     */
    private List<ConditionStairBean> stairList = new ArrayList<>();/*地区*/
    private MoreAreaDialog moreAreaDialog;
    TextView tvKeywords1, tvKeywords2, tvKeywords3;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // The bundle must hold the subscription list under "bundle_object" and a valid index under
        // "bundle_position", because subList.get(position) runs right away.
        subList = (List<SubscribeBean>) bundle.getSerializable("bundle_object");
        position = bundle.getInt("bundle_position");
        subscribeBean = subList.get(position);

        tvTime = mVRoot.findViewById(R.id.tv_time);
        tvType = mVRoot.findViewById(R.id.tv_type);
        tvScreen = mVRoot.findViewById(R.id.tv_screen);
        tv_area_more = mVRoot.findViewById(R.id.tv_area_more);
        frameLayout = mVRoot.findViewById(R.id.frameLayout);
        llKeywords = mVRoot.findViewById(R.id.llKeywords);
        drawerLayout = mVRoot.findViewById(R.id.main_drawer_layout);
        recycler1 = mVRoot.findViewById(R.id.recycler1);
        recycler2 = mVRoot.findViewById(R.id.recycler2);
        recycler3 = mVRoot.findViewById(R.id.recycler3);
        img_arrow1 = mVRoot.findViewById(R.id.img_arrow1);
        img_arrow2 = mVRoot.findViewById(R.id.img_arrow2);
        img_arrow3 = mVRoot.findViewById(R.id.img_arrow3);
        keyViewList = new ArrayList<>();
        keyViewList.add((TextView) mVRoot.findViewById(R.id.tvKeywords1));
        keyViewList.add((TextView) mVRoot.findViewById(R.id.tvKeywords2));
        keyViewList.add((TextView) mVRoot.findViewById(R.id.tvKeywords3));
        imgOpenList = new ArrayList<>();
        imgOpenList.add(img_arrow1);
        imgOpenList.add(img_arrow2);
        imgOpenList.add(img_arrow3);
        tv_drawer1 = mVRoot.findViewById(R.id.tv_drawer1);
        tv_drawer2 = mVRoot.findViewById(R.id.tv_drawer2);
        tv_drawer3 = mVRoot.findViewById(R.id.tv_drawer3);
        pitchOnText = new ArrayList<>();
        pitchOnText.add(tv_drawer1);
        pitchOnText.add(tv_drawer2);
        pitchOnText.add(tv_drawer3);
        tv_reset = mVRoot.findViewById(R.id.tv_reset);
        tv_confirm = mVRoot.findViewById(R.id.tv_confirm);
        keyViewList.get(0).setOnClickListener(this);
        keyViewList.get(1).setOnClickListener(this);
        keyViewList.get(2).setOnClickListener(this);
        tvTime.setOnClickListener(this);
        tvType.setOnClickListener(this);
        tvScreen.setOnClickListener(this);
        tvNull.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        img_arrow1.setOnClickListener(this);
        img_arrow2.setOnClickListener(this);
        img_arrow3.setOnClickListener(this);
        tv_area_more.setOnClickListener(this);

        //标题栏
        mTitleBar.setTitle(subscribeBean.getGroupName());
        titleView = mTitleBar.getTitleView();
        titleView.setCompoundDrawablePadding(10);
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_bottom, 0);
        // Tapping the title opens the subscription picker anchored under the title bar;
        // selectSubscribe flips the arrow icon up while it is open.
        titleView.setOnClickListener((View view) -> selectSubscribe(mTitleBar));
        initDrawRecycler();
        // Builds the chips and the drawer lists from the subscription before any data request;
        // initData then loads platforms and the first page.
        refreshUI();

        //地区数据
        stairList = (List<ConditionStairBean>) AnalysisJsonFileUtil.AnalysisJson(getContext(), "district.json",
                new TypeToken<List<ConditionStairBean>>() {
                }.getType());
    }

    /**
     * Resets the four subscription-based filters and redraws the chips and drawer for the current
     * subscribeBean; it is called at start and after switching subscription. bulletinType,
     * startTime and endTime are left as they are.
     */
    private void refreshUI() {
        keywords = subscribeBean.getKeywords();//关键词
        platformCode = subscribeBean.getPlatformCode();//平台
        areaNo = subscribeBean.getAreaNo();//地区
        industryNo = subscribeBean.getIndustryNo();//行业

        // The chip row is hidden when the subscription has no keywords, otherwise shown.
        llKeywords.setVisibility(subscribeBean.getKeyArray().length > 0 ? View.VISIBLE : View.GONE);
        for (TextView textView : keyViewList) {
            textView.setVisibility(View.INVISIBLE);
            textView.setBackgroundResource(R.drawable.bg_screen);
        }
        // Each fold arrow gets a false view_checked tag here; the img_arrow cases in onClick cast
        // this tag to boolean, so it must be set before an arrow can be tapped.
        for (ImageView textView : imgOpenList) {
            textView.setTag(R.id.view_checked, false);
        }
        // At most three keywords get a chip, for example five keywords show only the first three.
        // Each shown chip gets a false tag meaning not selected, which the chip click case reads.
        for (int i = 0; i < subscribeBean.getKeyArray().length && i < keyViewList.size(); i++) {
            keyViewList.get(i).setText(subscribeBean.getKeyArray()[i]);
            keyViewList.get(i).setVisibility(View.VISIBLE);
            keyViewList.get(i).setTag(false);
        }
        refreshDraw();
    }

    /**
     * Creates the presenter before the first request, asks for the platform list, then loads page
     * one of the notices.
     */
    @Override
    public void initData() {
        super.initData();
        presenter = new SubListPresenter(activity, this);
        presenter.listPlatformInfoPages();
        anewList();
    }

    /**
     * Taps on a notice open its details page through the host activity, so the host must be a
     * ModelSupportActivity.
     */
    @Override
    protected RecyclerAdapter<NoticeDetailsBean> setAdapter() {
        AfficheAdapter adapter = new AfficheAdapter(getContext(), list);
        adapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View view, int position) {
                ((ModelSupportActivity) getActivity()).addNoticeDetailsPage(list.get(position).getId());
            }
        });
        return adapter;
    }

    /**
     * Page number goes back to 1 before refreshList, so a filter change always reloads from the
     * first page rather than appending to the current one.
     */
    private void anewList() {
        pageNum = 1;
        showDialog();
        refreshList();
    }

    /**
     * Sends the current value of every filter field; empty fields are passed on unchanged.
     */
    @Override
    protected void refreshList() {
        presenter.listReportSubscribeBulletinPages(pageNum, pageSize, keywords, bulletinType, platformCode, areaNo,
                industryNo, startTime, endTime);
    }

    /**
     * Dispatches on the request number after the base class has handled the result: 2031 results
     * fill the notice list and 2032 results are platform records.
     */
    @Override
    public void httpRequestSucceedList(int num, List list) {
        super.httpRequestSucceedList(num, list);
        if (num == 2031) {
            setDataChanged(list);
        } else if (num == 2032) {
            ArrayList<TerraceBean> beans = (ArrayList<TerraceBean>) list;
            allPlatformList.clear();
            for (TerraceBean bean : beans) {
                allPlatformList.add(new ScreenBean(bean.getPlatformShortname(), bean.getPlatformCode()));
            }
            if (StringUtil.isEmpty(platformCode)) {
                platformList.clear();
                platformList.addAll(allPlatformList);
                list1.clear();
                // The collapsed grid shows at most six items; for example 10 platforms give list1
                // the first 6, and updateFoldButton shows the arrow because 10 > 6.
                list1.addAll(platformList.subList(0, platformList.size() >= 6 ? 6 : platformList.size()));
                updateFoldButton(img_arrow1, platformList);
                screenAdapter1.notifyDataSetChanged();
            }
        }
    }

    /**
     * Central click handler for the chips, the time and type buttons, the drawer buttons, the fold
     * arrows and the "more area" button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opening the drawer first copies each bean's checked state into its temporary state,
            // so changes made last time without confirming are dropped.
            case R.id.tv_screen:
                syncSelectedToPreview();
                switchRightDraw();
                break;
            // Confirm commits the temporary states to checked, rebuilds the codes, reloads page
            // one and closes the drawer. When nothing is checked in a group, that group falls back
            // to the subscription's own code.
            case R.id.tv_confirm://确定
                syncPreviewToSelected();
                //平台
                platformCode = StringUtil.isEmpty(getCode(platformList)) ? subscribeBean.getPlatformCode() : getCode(platformList);
                //地区
                if (StringUtil.isEmpty(subscribeBean.getAreaNo())) {
                    // For a subscription without area codes, the area comes from cities checked in
                    // the district tree, joined by "|"; with none checked, areaNo falls back to
                    // the subscription's value.
                    dialogAreaNo = getSelectedAreaCode();
                    areaNo = StringUtil.isEmpty(dialogAreaNo) ? subscribeBean.getAreaNo() : dialogAreaNo;
                } else {
                    // For a subscription with its own area codes, only the beans in list2 are
                    // read, for example two checked areas with codes "11" and "12" give "11|12".
                    areaNo = StringUtil.isEmpty(getCode(list2)) ? subscribeBean.getAreaNo() : getCode(list2);
                }
                //行业
                industryNo = StringUtil.isEmpty(getCode(industryBeanList)) ? subscribeBean.getIndustryNo() : getCode(industryBeanList);
                // Reload happens before the drawer toggle, and the drawer is open at this point,
                // so switchRightDraw closes it.
                anewList();
                switchRightDraw();
                break;
            case R.id.tv_reset://重置
                emptyScreenCondition();
                break;
            // The CheckBox is set checked while its popup is open; the popup's dismiss listener
            // unchecks it again.
            case R.id.tv_time:
                tvTime.setChecked(true);
                showPopupWindow(tvTime);
                break;
            case R.id.tv_type:
                tvType.setChecked(true);
                showTypePopupWindow(tvType);
                break;
            case R.id.img_arrow1:
                // The view_checked tag holds whether the grid is expanded. Tapping toggles it: for
                // example with 9 platforms, collapsed shows 6 and expanded shows all 9, and the
                // arrow icon points up when expanded.
                boolean openBoolean1 = !(boolean) v.getTag(R.id.view_checked);
                v.setTag(R.id.view_checked, openBoolean1);
                list1.clear();
                list1.addAll(platformList.subList(0, openBoolean1 ? platformList.size() : (platformList.size() < 6 ? platformList.size() : 6)));
                screenAdapter1.notifyDataSetChanged();
                img_arrow1.setImageResource(openBoolean1 ? R.mipmap.icon_arrow_top : R.mipmap.icon_arrow_bottom);
                break;
            case R.id.img_arrow2:
                boolean openBoolean2 = !(boolean) v.getTag(R.id.view_checked);
                v.setTag(R.id.view_checked, openBoolean2);
                list2.clear();
                list2.addAll(areaList.subList(0, openBoolean2 ? areaList.size() : (areaList.size() < 6 ? areaList.size() : 6)));
                screenAdapter2.notifyDataSetChanged();
                img_arrow2.setImageResource(openBoolean2 ? R.mipmap.icon_arrow_top : R.mipmap.icon_arrow_bottom);
                break;
            case R.id.img_arrow3:
                boolean openBoolean3 = !(boolean) v.getTag(R.id.view_checked);
                v.setTag(R.id.view_checked, openBoolean3);
                list3.clear();
                list3.addAll(industryBeanList.subList(0, openBoolean3 ? industryBeanList.size() : (industryBeanList.size() < 6 ? industryBeanList.size() : 6)));
                screenAdapter3.notifyDataSetChanged();
                img_arrow3.setImageResource(openBoolean3 ? R.mipmap.icon_arrow_top : R.mipmap.icon_arrow_bottom);
                break;
            case R.id.tvKeywords1:
            case R.id.tvKeywords2:
            case R.id.tvKeywords3:
                // Only one keyword chip can be active. Tapping an inactive chip searches with that
                // single keyword and highlights it; tapping the active chip goes back to the
                // subscription's full keywords. Every other chip is cleared.
                for (TextView textView : keyViewList) {
                    if (v.equals(textView)) {
                        boolean tagBoolean = (boolean) v.getTag();
                        if (tagBoolean) {//恢复原来的关键词
                            keywords = subscribeBean.getKeywords();
                            textView.setBackgroundResource(R.drawable.bg_screen);
                        } else {
                            keywords = textView.getText().toString();
                            textView.setBackgroundResource(R.drawable.bg_screen_on);
                        }
                        v.setTag(!tagBoolean);
                    } else {
                        textView.setBackgroundResource(R.drawable.bg_screen);
                        textView.setTag(false);
                    }
                }
                // The list is reloaded on every chip tap, whether it selected or cleared a
                // keyword.
                anewList();
                break;
            // Only shown when the subscription has no area codes; it opens the city picker dialog
            // built on stairList.
            case R.id.tv_area_more:
                showAreaDraw();
                break;
        }
    }

    /*右侧弹窗-中，暂存最新选中状态*/
    private void syncSelectedToPreview() {
        // Copies checked into temporary state for every platform, area, industry and city bean, so
        // the drawer opens showing what was last confirmed. The summary lines are rebuilt from
        // those states, and all adapters are refreshed.
        for (ScreenBean bean : platformList) {
            bean.setTemporaryState(bean.isChecked());
        }
        for (ScreenBean bean : list1) {
            bean.setTemporaryState(bean.isChecked());
        }
        for (ScreenBean bean : list2) {
            bean.setTemporaryState(bean.isChecked());
        }
        for (ScreenBean bean : industryBeanList) {
            bean.setTemporaryState(bean.isChecked());
        }
        for (ScreenBean bean : list3) {
            bean.setTemporaryState(bean.isChecked());
        }
        for (ConditionStairBean stairBean : stairList) {
            for (ConditionSecondBean secondBean : stairBean.getCities()) {
                secondBean.setSelectedPreview(secondBean.isSelect());
            }
        }
        // With no platform code on the subscription, the summary is built from the full platform
        // list, so a checked bean that is folded out of list1 is still named.
        tv_drawer1.setText(getSelNames(StringUtil.isEmpty(subscribeBean.getPlatformCode()) ? platformList : list1));
        tv_drawer3.setText(getSelNames(StringUtil.isEmpty(subscribeBean.getIndustryNo()) ? industryBeanList : list3));
        if (StringUtil.isEmpty(subscribeBean.getAreaNo())) {
            tv_drawer2.setText(getSelectedAreaName());
        } else {
            tv_drawer2.setText(getSelNames(list2));
        }
        // The notice adapter is refreshed along with the three drawer adapters.
        adapter.notifyDataSetChanged();
        screenAdapter1.notifyDataSetChanged();
        screenAdapter2.notifyDataSetChanged();
        screenAdapter3.notifyDataSetChanged();
    }

    /*右侧弹窗-中，更新最新选中状态*/
    private void syncPreviewToSelected() {
        // The opposite copy to syncSelectedToPreview: each bean's temporary state becomes its
        // checked state, including the cities in the district tree, which is what getCode and
        // getSelectedAreaCode then read.
        for (ScreenBean bean : platformList) {
            bean.setChecked(bean.isTemporaryState());
        }
        for (ScreenBean bean : list1) {
            bean.setChecked(bean.isTemporaryState());
        }
        for (ScreenBean bean : list2) {
            bean.setChecked(bean.isTemporaryState());
        }
        for (ScreenBean bean : list3) {
            bean.setChecked(bean.isTemporaryState());
        }
        for (ScreenBean bean : industryBeanList) {
            bean.setChecked(bean.isTemporaryState());
        }
        for (ConditionStairBean stairBean : stairList) {
            for (ConditionSecondBean secondBean : stairBean.getCities()) {
                secondBean.setSelect(secondBean.isSelectedPreview());
            }
        }
        adapter.notifyDataSetChanged();
        screenAdapter1.notifyDataSetChanged();
        screenAdapter2.notifyDataSetChanged();
        screenAdapter3.notifyDataSetChanged();
    }

    /**
     * Joins the ids of checked beans with "|", in list order, for example checked ids "3" and "7"
     * give "3|7". Returns an empty string when none are checked, which the confirm case treats as
     * no filter.
     */
    public String getCode(List<ScreenBean> drawBeans) {
        StringBuilder id = new StringBuilder();
        for (ScreenBean bean : drawBeans) {
            if (bean.isChecked()) {
                if (id.length() > 0) {
                    id.append("|");
                }
                id.append(bean.getId());
            }
        }
        return id.toString();
    }

    /*弹出右侧条件选择*/
    private void switchRightDraw() {
        // Opens the drawer if it is closed and closes it if it is open; callers rely on this to
        // both show and hide it.
        if (drawerLayout.isDrawerOpen(frameLayout)) {
            drawerLayout.closeDrawer(frameLayout);
        } else {
            drawerLayout.openDrawer(frameLayout);
        }
    }

    /**
     * The dialog is created once and keeps the same stairList beans, so city choices survive
     * between openings. Its confirm updates the area summary from the preview selection.
     */
    private void showAreaDraw() {
        if (moreAreaDialog == null) {
            moreAreaDialog = new MoreAreaDialog(context, stairList) {
                @Override
                public void confirm() {
                    tv_drawer2.setText(getSelectedAreaName());
                }
            };
        }
        moreAreaDialog.show();
    }

    /**
     * Joins the names of cities whose preview flag is set, separated by commas, so the summary
     * shows choices that are not confirmed yet.
     */
    private String getSelectedAreaName() {
        StringBuilder name = new StringBuilder();
        for (ConditionStairBean stairBean : stairList) {
            for (ConditionSecondBean secondBean : stairBean.getCities()) {
                if (secondBean.isSelectedPreview()) {
                    if (name.length() > 0) {
                        name.append(",");
                    }
                    name.append(secondBean.getDistrict_name());
                }
            }
        }
        return name.toString();
    }

    /**
     * Unlike getSelectedAreaName, this reads the committed isSelect flag, so it should be called
     * after syncPreviewToSelected; codes are joined with "|".
     */
    private String getSelectedAreaCode() {
        StringBuilder code = new StringBuilder();
        for (ConditionStairBean stairBean : stairList) {
            for (ConditionSecondBean secondBean : stairBean.getCities()) {
                if (secondBean.isSelect()) {
                    if (code.length() > 0) {
                        code.append("|");
                    }
                    code.append(secondBean.getDistrict_code());
                }
            }
        }
        return code.toString();
    }

    /**
     * Adapters are created only once. Each grid tap lets the adapter change that item, then
     * rebuilds the group's summary line from temporary states.
     */
    private void initDrawRecycler() {
        if (screenAdapter1 == null) {
            screenAdapter1 = new DrawScreenAdapter(context, list1);
        }
        if (screenAdapter2 == null) {
            screenAdapter2 = new DrawScreenAdapter(context, list2);
        }
        if (screenAdapter3 == null) {
            screenAdapter3 = new DrawScreenAdapter(context, list3);
        }
        // As in syncSelectedToPreview, the platform summary uses the full list when the
        // subscription has no platform code, and only the grid items otherwise.
        screenAdapter1.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View view, int position) {
                screenAdapter1.setChecked(position);
                tv_drawer1.setText(getSelNames(StringUtil.isEmpty(subscribeBean.getPlatformCode()) ? platformList : list1));
            }
        });
        screenAdapter2.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View view, int position) {
                screenAdapter2.setChecked(position);
                tv_drawer2.setText(getSelNames(list2));
            }
        });
        screenAdapter3.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View view, int position) {
                screenAdapter3.setChecked(position);
                tv_drawer3.setText(getSelNames(StringUtil.isEmpty(subscribeBean.getIndustryNo()) ? industryBeanList : list3));
            }
        });
        // Attaches the three adapters to their grids; all three share one layout setup.
        initDrawRecyclerView(recycler1, screenAdapter1);
        initDrawRecyclerView(recycler2, screenAdapter2);
        initDrawRecyclerView(recycler3, screenAdapter3);
    }

    /**
     * Joins the content of beans whose temporary state is set, separated by commas, for example
     * "A,C"; an empty string means nothing is chosen.
     */
    private String getSelNames(List<ScreenBean> beanList) {
        StringBuilder name = new StringBuilder();
        for (ScreenBean bean : beanList) {
            if (bean.isTemporaryState()) {
                if (name.length() > 0) {
                    name.append(",");
                }
                name.append(bean.getContent());
            }
        }
        return name.toString();
    }

    /*按订阅的筛选条件刷新右侧弹窗列表*/
    private void refreshDraw() {
        /*平台*/
        list1.clear();
        // Both platform lists are rebuilt from scratch, so beans from the previous subscription,
        // and their check states, are dropped.
        platformList.clear();
        if (StringUtil.isEmpty(subscribeBean.getPlatformCode())) {
            platformList.addAll(allPlatformList);
        } else {
            // The codes are split on a literal "|"; it is escaped because split takes a regular
            // expression. Codes and names pair up by index, and the shorter array sets the count,
            // so "a|b|c" with two names gives two beans.
            String[] codeArry = subscribeBean.getPlatformCode().split("\\|");
            String[] nameArry = subscribeBean.getPlatformNameArray();
            int circulationNum = codeArry.length < nameArry.length ? codeArry.length : nameArry.length;
            for (int a = 0; a < circulationNum; a++) {
                platformList.add(new ScreenBean(nameArry[a], codeArry[a]));
            }
        }
        updateFoldButton(img_arrow1, platformList);//收起/展开按钮显示
        // Fold state always starts collapsed here, matching the arrow icon updateFoldButton resets
        // to point down.
        list1.addAll(platformList.subList(0, platformList.size() >= 6 ? 6 : platformList.size()));


        /*地区*/
        list2.clear();
        // Without subscription area codes, the area grid and its arrow are hidden and area choice
        // goes through the "more" dialog instead.
        if (StringUtil.isEmpty(subscribeBean.getAreaNo())) {
            recycler2.setVisibility(View.GONE);
            img_arrow2.setVisibility(View.GONE);
            tv_area_more.setVisibility(View.VISIBLE);
        } else {
            // Same code and name pairing as for platforms; areaList is only rebuilt in this
            // branch.
            String[] codeArry = subscribeBean.getAreaNo().split("\\|");
            String[] nameArry = subscribeBean.getAreaNameArray();
            areaList.clear();
            int circulationNum2 = codeArry.length < nameArry.length ? codeArry.length : nameArry.length;
            for (int a = 0; a < circulationNum2; a++) {
                areaList.add(new ScreenBean(nameArry[a], codeArry[a]));
            }
            list2.addAll(areaList.subList(0, areaList.size() >= 6 ? 6 : areaList.size()));
            updateFoldButton(img_arrow2, areaList);//收起/展开按钮显示
            recycler2.setVisibility(View.VISIBLE);
            tv_area_more.setVisibility(View.GONE);
        }
        /*行业*/
        list3.clear();
        industryBeanList.clear();
        // Without subscription industry codes, every industry from industry.json is offered; the
        // first parsed entry is removed before the entries are mapped to beans.
        if (StringUtil.isEmpty(subscribeBean.getIndustryNo())) {
            Type type = new TypeToken<List<IndustryBean>>() {
            }.getType();
            List<IndustryBean> jsonList = (List<IndustryBean>) AnalysisJsonFileUtil.AnalysisJson(context, "industry.json", type);
            jsonList.remove(0);
            for (IndustryBean bean : jsonList) {
                industryBeanList.add(new ScreenBean(bean.getIndustry_name(), bean.getId()));
            }
        } else {
            String[] codeArry = subscribeBean.getIndustryNo().split("\\|");
            String[] nameArry = subscribeBean.getIndustryNameArray();
            int circulationNum = nameArry.length < codeArry.length ? nameArry.length : codeArry.length;
            for (int a = 0; a < circulationNum; a++) {
                industryBeanList.add(new ScreenBean(nameArry[a], codeArry[a]));
            }
        }
        updateFoldButton(img_arrow3, industryBeanList);//收起/展开按钮显示
        // At most six industries are shown while collapsed; the three adapter refreshes below
        // apply all the rebuilt lists.
        list3.addAll(industryBeanList.subList(0, industryBeanList.size() < 6 ? industryBeanList.size() : 6));
        screenAdapter1.notifyDataSetChanged();
        screenAdapter2.notifyDataSetChanged();
        screenAdapter3.notifyDataSetChanged();

    }


    /**
     * Shows the fold arrow only for more than six items, so exactly six fit without it. The icon
     * is reset to point down to match a collapsed grid, and INVISIBLE keeps its layout space.
     */
    private void updateFoldButton(ImageView img, List list) {
        boolean isMore = list.size() > 6 ? true : false;//是否超过6个
        img.setImageResource(R.mipmap.icon_arrow_bottom);
        img.setVisibility(isMore ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Three-column grid; nested scrolling is turned off so the grids scroll with the drawer's
     * content rather than on their own.
     */
    private void initDrawRecyclerView(RecyclerView recyclerView, DrawScreenAdapter screenAdapter) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);// 不允许嵌套滚动
        recyclerView.setAdapter(screenAdapter);
    }

    /*重置，清空筛选条件*/
    private void emptyScreenCondition() {
        // Clears temporary state on the full platform, area grid and industry lists; list1 and
        // list3 share those beans, so they are cleared too. Checked states are left alone, so
        // getCode still sees the last confirmed choice.
        for (ScreenBean bean : platformList) {
            bean.setTemporaryState(false);
        }
        for (ScreenBean bean : list2) {
            bean.setTemporaryState(false);
        }
        for (ScreenBean bean : industryBeanList) {
            bean.setTemporaryState(false);
        }
        // Blanks the three summary lines, and resets the city dialog only if it has been created.
        for (TextView textView : pitchOnText) {
            textView.setText("");
        }
        if (moreAreaDialog != null) {
            moreAreaDialog.resetDialog();
        }
        //条件恢复为订阅的默认值
        platformCode = subscribeBean.getPlatformCode();
        // The filter fields go back to the subscription's own codes, but no reload happens here;
        // the next anewList uses them.
        areaNo = subscribeBean.getAreaNo();
        industryNo = subscribeBean.getIndustryNo();
        screenAdapter1.notifyDataSetChanged();
        screenAdapter2.notifyDataSetChanged();
        screenAdapter3.notifyDataSetChanged();
    }

    /*选择订阅，标题下方弹出*/
    private void selectSubscribe(View root) {
        // The title arrow points up while the popup is open, and the dismiss listener turns it
        // back down.
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_top, 0);
        // The popup and its adapter are built on first use and reused afterwards; the item handler
        // reads subList and the fields directly.
        if (subPopupWindow == null) {
            subPopupWindow = new CommonPopupWindow.Builder(context)
                    .setView(R.layout.popup_sub_screen)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setOutsideTouchable(true)//最外层 外部点击消失
                    .create();
            View contentView = subPopupWindow.getContentView();
            subPopupWindow.setOnDismissListener(() -> titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_bottom, 0));
            contentView.findViewById(R.id.view).setOnClickListener(v -> subPopupWindow.dismiss());

            // selNum marks the subscription shown as selected; it starts at the bundle index.
            PopSelectSubAdapter adapter = new PopSelectSubAdapter(context, subList);
            adapter.selNum = position;
            RecyclerView recyclerView = contentView.findViewById(R.id.recycler);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClick(new OnRecyclerOnItemClick() {
                @Override
                protected void onItemClick(View view, int position) {
                    // Switching subscription replaces subscribeBean, rebuilds chips and drawer,
                    // clears every check state, resets the filters to the new subscription's
                    // values, and reloads page one. refreshUI must run first so the lists cleared
                    // next are the new ones.
                    subscribeBean = subList.get(position);
                    titleView.setText(subscribeBean.getGroupName());
                    adapter.selNum = position;
                    adapter.notifyDataSetChanged();
                    subPopupWindow.dismiss();
                    refreshUI();
                    // The check states are cleared after the lists are rebuilt; beans from the ALL
                    // platform list carry over between subscriptions.
                    for (ScreenBean bean : platformList) {
                        bean.setChecked(false);
                    }
                    for (ScreenBean bean : list2) {
                        bean.setChecked(false);
                    }
                    for (ScreenBean bean : industryBeanList) {
                        bean.setChecked(false);
                    }
                    // Also clears the temporary states and summary lines, and restores the codes
                    // from the new subscribeBean.
                    emptyScreenCondition();
                    anewList();
                }
            });
        }
        subPopupWindow.showAsDropDown(root);
    }

    /*发布时间*/
    private void showPopupWindow(CheckBox checkBox) {
        // Built once on first tap; the dismiss listener and item handler keep the CheckBox passed
        // the first time.
        if (timePopupWindow == null) {
            timePopupWindow = new CommonPopupWindow.Builder(context)
                    .setView(R.layout.popup_sub_screen)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setOutsideTouchable(true)//最外层 外部点击消失
                    .create();
            View contentView = timePopupWindow.getContentView();
            timePopupWindow.setOnDismissListener(() -> checkBox.setChecked(false));
            contentView.findViewById(R.id.view).setOnClickListener(v -> timePopupWindow.dismiss());

            // Time options come from ScreenBean.getTimerList; entry 0 restores the default label
            // and grey color, any other entry shows its own text highlighted.
            List<ScreenBean> list = new ScreenBean().getTimerList();
            SubScreenAdapter screenAdapter = new SubScreenAdapter(context, list);
            RecyclerView recyclerView = contentView.findViewById(R.id.recycler);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(screenAdapter);
            screenAdapter.setOnItemClick(new OnRecyclerOnItemClick() {
                @Override
                protected void onItemClick(View v, int position) {
                    // The adapter is told which row is selected, the popup is closed, and only
                    // then are the time bounds changed and page one reloaded.
                    screenAdapter.setSelNul(position);
                    checkBox.setText(position == 0 ? "发布时间" : list.get(position).getContent());
                    checkBox.setTextColor(context.getResources().getColor(position == 0 ? R.color.gray_text_33 : R.color.col_sub_app));
                    checkBox.setChecked(false);
                    timePopupWindow.dismiss();
                    // The bean returned by setTimer supplies startTime and endTime for the
                    // request.
                    ScreenBean bean = list.get(position).setTimer();
                    startTime = bean.getStartTime();
                    endTime = bean.getEndTime();
                    anewList();
                }
            });
        }
        timePopupWindow.showAsDropDown(checkBox);
    }


    /*公告类型*/
    private void showTypePopupWindow(CheckBox checkBox) {
        // Same lazy popup pattern as the time filter, but it sets bulletinType instead of a time
        // range.
        if (typePopupWindow == null) {
            typePopupWindow = new CommonPopupWindow.Builder(context)
                    .setView(R.layout.popup_sub_screen)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setOutsideTouchable(true)//最外层 外部点击消失
                    .create();
            View contentView = typePopupWindow.getContentView();
            typePopupWindow.setOnDismissListener(() -> checkBox.setChecked(false));
            contentView.findViewById(R.id.view).setOnClickListener(v -> typePopupWindow.dismiss());
            // Entry 0 restores the "公告类型" label and grey color; the chosen entry's id becomes the
            // bulletin type sent with the next request.
            List<ScreenBean> list = new ScreenBean().getBulletinTypes(true);
            SubScreenAdapter screenAdapter = new SubScreenAdapter(context, list);
            RecyclerView recyclerView = contentView.findViewById(R.id.recycler);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(screenAdapter);
            screenAdapter.setOnItemClick(new OnRecyclerOnItemClick() {
                @Override
                protected void onItemClick(View v, int position) {
                    screenAdapter.setSelNul(position);
                    checkBox.setText(position == 0 ? "公告类型" : list.get(position).getContent());
                    checkBox.setTextColor(context.getResources().getColor(position == 0 ? R.color.gray_text_33 : R.color.col_sub_app));
                    checkBox.setChecked(false);
                    typePopupWindow.dismiss();
                    // The id is taken for every entry, including entry 0, before page one is
                    // reloaded.
                    bulletinType = list.get(position).getId();
                    anewList();
                }
            });
        }
        typePopupWindow.showAsDropDown(checkBox);
    }

}
