/*
 * Edits one subscription. initView decodes a SubscribeBean from the JSON under "bundle_object" and
 * fills the group name, three keyword fields and three picker labels. Tapping a label opens a
 * selection fragment with this page as its SelectBack; selectBack writes the chosen code and name
 * into the bean and refreshes the label. Saving validates the inputs, joins the non-empty keywords
 * with "|" and sends everything through AddSubscribePresenter. The response for method 2101
 * notifies the FragmentCallBack and leaves the page.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment;
import com.torsalin.chinabidding.common.util.CheckUtil;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.common.widget.ClearEditText;
import com.torsalin.chinabidding.subscribe.bean.SubscribeBean;
import com.torsalin.chinabidding.subscribe.contract.FragmentCallBack;
import com.torsalin.chinabidding.subscribe.contract.SelectBack;
import com.torsalin.chinabidding.subscribe.presenter.AddSubscribePresenter;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AddSubscribeFragment extends BaseModelFragment implements SelectBack, View.OnClickListener {

    /**
     * Each title is sent to its picker under "bundle_Type", and selectBack switches on the same
     * string, so a picker must return exactly this title.
     */
    public static final String DITCH = "渠道";
    public static final String AREA = "地区";
    public static final String INDUSTRY = "行业";
    TextView tv_add;
    TextView tvDitch;
    TextView tvArea;
    TextView tvIndustry;

    ClearEditText etGroupName;
    ClearEditText et1;
    ClearEditText et2;
    ClearEditText et3;

    private SubscribeBean bean;
    /**
     * The three keyword fields in order; index i shows the bean's i-th keyword.
     */
    List<ClearEditText> editList=new ArrayList<>();
    /**
     * Listener notified after a successful save. httpRequestSucceed calls it directly, so
     * setCallBack must run before a save completes.
     */
    private FragmentCallBack callBack;
    /**
     * Created on the first save and reused for later saves.
     */
    private AddSubscribePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_sub;
    }

    @Override
    protected void initView() {
        super.initView();
        String str = bundle.getString("bundle_object");
        bean = new Gson().fromJson(str, SubscribeBean.class);
        etGroupName = (ClearEditText) mVRoot.findViewById(R.id.et_group_name);
        et1 = (ClearEditText) mVRoot.findViewById(R.id.et1);
        et2 = (ClearEditText) mVRoot.findViewById(R.id.et2);
        et3 = (ClearEditText) mVRoot.findViewById(R.id.et3);
        tvDitch = (TextView) mVRoot.findViewById(R.id.tv_ditch);
        tvArea = (TextView) mVRoot.findViewById(R.id.tv_area);
        tvIndustry = (TextView) mVRoot.findViewById(R.id.tv_industry);
        editList.add(et1);
        editList.add(et2);
        editList.add(et3);
        tv_add = (TextView) mVRoot.findViewById(R.id.tv_add);
        tvDitch.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        tvIndustry.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        initUI();
    }

    public void setCallBack(FragmentCallBack callBack) {
        this.callBack = callBack;
    }

    private void initUI() {
        // isNow() selects between the add title and the edit title.
        mTitleBar.setTitle(bean.isNow()?"新增订阅":"编辑订阅");
        etGroupName.setText(bean.getGroupName());
        tvDitch.setText(bean.getPlatformNameStr());
        tvArea.setText(bean.getAreaNameStr());
        tvIndustry.setText(bean.getIndustryNameStr());
        // Copies at most three keywords. A five-element key array fills et1 to et3 and drops the
        // other two; a one-element array leaves et2 and et3 empty.
        for (int i = 0; i < bean.getKeyArray().length && i<3; i++) {
            editList.get(i).setText(bean.getKeyArray()[i]);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                //校验内容
                if (!CheckUtil.checkEditText(context, etGroupName,tvDitch,tvArea,tvIndustry)) return;
                // Joins the non-empty keywords with "|" and leaves no gaps: "a", "", "c" become
                // "a|c". If all three are empty, the result is an empty string.
                StringBuffer sb = new StringBuffer();
                for (ClearEditText editText:editList) {
                    if (StringUtil.isEmptyTv(editText)) continue;
                    if (sb.length() > 0) sb.append("|");
                    sb.append(CheckUtil.getTextString(editText));
                }
                showDialog("", true);
                if(presenter ==null) {
                    presenter = new AddSubscribePresenter(getActivity(), this);
                }
                // The channel, area and industry values come from the bean as updated by
                // selectBack, not from the label text.
                presenter.saveReportSubscribe(bean.getId(), CheckUtil.getTextString(etGroupName), sb.toString(),
                        bean.getPlatformCode(), bean.getPlatformName(), bean.getAreaNo(),
                        bean.getAreaName(), bean.getIndustryNo(), bean.getIndustryName());
                break;
            case R.id.tv_ditch:
                SelectDitchFragment ditchFragment = new SelectDitchFragment();
                // Each picker gets this fragment's shared bundle holding its title and the current
                // code. Each tap rewrites both keys in the same Bundle object.
                bundle.putString("bundle_Type", DITCH);
                bundle.putString("bundle_code", bean.getPlatformCode());
                ditchFragment.setArguments(bundle);
                ditchFragment.setCallBack(this);
                ((ModelSupportActivity) getActivity()).addFragmentPage(ditchFragment);
                break;
            case R.id.tv_area:
                SelectConditionFragment areaFragment = new SelectConditionFragment();
                bundle.putString("bundle_Type", AREA);
                bundle.putString("bundle_code", bean.getAreaNo());
                areaFragment.setArguments(bundle);
                areaFragment.setCallBack(this);
                ((ModelSupportActivity) getActivity()).addFragmentPage(areaFragment);
                break;
            case R.id.tv_industry:
                SelectIndustryFragment industryFragment = new SelectIndustryFragment();
                industryFragment.setCallBack(this);
                bundle.putString("bundle_Type", INDUSTRY);
                bundle.putString("bundle_code", bean.getIndustryNo());
                industryFragment.setArguments(bundle);
                ((ModelSupportActivity) getActivity()).addFragmentPage(industryFragment);
                break;
        }
    }
    @Override
    public void httpRequestSucceed(int method, Object result) {
        super.httpRequestSucceed(method, result);
        // Only the 2101 response is treated as the save result; any other method gets only the
        // base handling.
        if (method == 2101) {
            showToast("添加成功");
            callBack.addSucceed(0, null);
            onBack();
        }
    }


    @Override
    public void selectBack(String title, String name, String code) {
        switch (title) {
            case DITCH://渠道Fragment回调该方法
                bean.setPlatformCode(code);
                bean.setPlatformName(StringUtil.isEmpty(code)?"":name);
                tvDitch.setText(bean.getPlatformNameStr());
                break;
            case AREA://地区Fragment回调该方法
                bean.setAreaNo(code);
                bean.setAreaName(StringUtil.isEmpty(code)?"":name);
                tvArea.setText(bean.getAreaNameStr());
                break;
            case INDUSTRY://行业Fragment回调该方法
                bean.setIndustryNo(code);
                bean.setIndustryName(StringUtil.isEmpty(code)?"":name);
                tvIndustry.setText(bean.getIndustryNameStr());
                break;
        }
    }

    @Override
    public void onBack() {
        hideKeyboard();
        super.onBack();
    }
}
