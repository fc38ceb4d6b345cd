/*
 * Draws a horizontal progress bar of numbered steps, whose labels come from one of several fixed
 * step-name arrays picked by a function code. The function code and current step are read from XML
 * attributes first, and then initView builds one inflated item per step label. Each item's
 * connectors, number badge, done icon and title colour depend on whether its 1-based position is
 * before, at or after the current step. setFunction and setCurrentStep change the shared state,
 * clear all children and rebuild the whole row from scratch.
 */
package com.torsalin.chinabidding.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.util.Utils;

public class StepView extends FrameLayout {
	/**
	 * One-based index of the active step; steps with a lower index count as finished.
	 */
	private int currentStep;
	private int totalStep;
	private String[] mStepNames;
	/**
	 * Holds one of the constants below and chooses which name array and totalStep initView uses.
	 */
	private int function;
	//签名认证功能
	public static final int PERSON_SIGN=0;
	//申请印章授权
	public static final int APPLY_SEAL=1;
	//单位缴费
	public static final int ORG_PAYMENT=2;
	//单位注册 印章办理
	public static final int ORG_SEAL=3;
	//加入单位通用功能
	public static final int JOIN_ORG=4;
	//非对公缴费
	public static final int ORG_PAYMENT_OTHER=5;
	//公对公
	public static final int ORG_REGISTER=6;
	//非对公
	public static final int ORG_REGISTER_OTHER=7;
	//非对公授权书
	public static final int ORG_REGISTER_LICENSE=8;
	/**
	 * The length of the chosen array sets how many items are drawn, separately from totalStep.
	 */
	private String[] personSignSteps={"提交信息","认证信息","购买证书","个人签名"};
	private String[] applySealSteps={"申请印章授权","单位管理员审核"};
	private String[] orgPaymentSteps={"认证信息","打款/授权认证","购买证书","单位盖章"};
	private String[] orgSealSteps={"提交信息","认证信息"};
	private String[] joinOrgSteps={"加入单位","购买证书","单位盖章"};
	private String[] orgPaymentOtherSteps={"认证信息","认证审核","购买证书","单位盖章"};
	private String[] orgRegisterSteps={"认证信息","打款/授权认证"};
	private String[] orgRegisterOtherSteps={"认证信息","认证审核"};
	private String[] orgRegisterLicenseSteps={"执照授权","信息核验"};
	private Context mContext;
	public StepView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		// init must run before initView, because initView reads the function and currentStep
		// values that init loads.
		init(context, attrs);
		initView(context);
	}

	public StepView(@NonNull Context context) {
		this(context, null);
	}

	public StepView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StepView);
		try {
			// Without the attributes, the bar starts at step 1 with function 0, the
			// personal-signature steps.
			currentStep = typedArray.getInt(R.styleable.StepView_currentStep, 1);
			function = typedArray.getInt(R.styleable.StepView_function, 0);
		} finally {
			typedArray.recycle();
		}
	}

	private void initView(Context context) {
		// totalStep set here is the upper bound that setCurrentStep checks against.
		switch (function){
			case PERSON_SIGN:
				totalStep=4;
				mStepNames=personSignSteps;
				break;
			case APPLY_SEAL:
				totalStep=3;
				mStepNames=applySealSteps;
				break;
			case ORG_PAYMENT:
				totalStep=4;
				mStepNames=orgPaymentSteps;
				break;
			case ORG_SEAL:
				totalStep=2;
				mStepNames=orgSealSteps;
				break;
			case JOIN_ORG:
				totalStep=3;
				mStepNames=joinOrgSteps;
				break;
			case ORG_PAYMENT_OTHER:
				totalStep=4;
				mStepNames=orgPaymentOtherSteps;
				break;
			case ORG_REGISTER:
				totalStep=2;
				mStepNames=orgRegisterSteps;
				break;
			case ORG_REGISTER_OTHER:
				totalStep=2;
				mStepNames=orgRegisterOtherSteps;
				break;
			case ORG_REGISTER_LICENSE:
				totalStep=2;
				mStepNames=orgRegisterLicenseSteps;
				break;
		}
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.topMargin = Utils.dip2px(context,10);
		lp.bottomMargin = Utils.dip2px(context,10);
		linearLayout.setLayoutParams(lp);

		// A width of 0 with weight 1 makes all items share the row width equally, so four steps
		// each get a quarter.
		for (int i = 0; i < mStepNames.length; i++) {
			LinearLayout itemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.common_item_step, null);
			LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			itemView.setLayoutParams(itemLp);
			TextView tvTitle = itemView.findViewById(R.id.tv_title);
			View vLeft = itemView.findViewById(R.id.v_left);
			View vRight = itemView.findViewById(R.id.v_right);
			TextView tvNumber = itemView.findViewById(R.id.tv_number);
			ImageView imageDone=itemView.findViewById(R.id.image_done);
			tvTitle.setText(mStepNames[i]);
			tvNumber.setText((i + 1) + "");
			// The outer connectors are hidden so the line runs only between steps; a single step
			// hides both.
			if (i == 0) {
				vLeft.setVisibility(View.INVISIBLE);
			}
			if (i == mStepNames.length - 1) {
				vRight.setVisibility(View.INVISIBLE);
			}
			int color;
			// With currentStep 2 of 4, steps 1 and 2 get blue connectors and steps 3 and 4 get
			// grey ones.
			if (i + 1 <= currentStep) {
				color = R.color.blue_text_00;
			} else {
				color = R.color.col_ce;
			}
			vLeft.setBackgroundColor(getResources().getColor(color,null));
			vRight.setBackgroundColor(getResources().getColor(color,null));

			int drawable;
			int textColor;
			if (i + 1 > currentStep) {//未开始步骤
				drawable=R.mipmap.icon_next;
				textColor=R.color.col_999;
			}else {//已开始
				drawable=R.mipmap.icon_current;
				textColor=R.color.blue_text_00;
			}
			// With currentStep 2, step 1 shows only the done icon, while steps 2 to 4 show their
			// numbers. Step 2 has the current background, and steps 3 and 4 have the next
			// background.
			tvNumber.setVisibility(i+1>=currentStep?View.VISIBLE:View.GONE);
			//此处是当前步骤之前显示为完成图标
			imageDone.setVisibility((i+1)<currentStep?View.VISIBLE :View.GONE);
			tvNumber.setBackground(ResourcesCompat.getDrawable(getResources(),
					drawable,null));
			tvTitle.setTextColor(getResources().getColor(textColor,null));
			linearLayout.addView(itemView);
		}
		// The row is the only direct child, which is why the setters can clear it with
		// removeAllViews before rebuilding.
		addView(linearLayout);

	}

	/**
	 * Keeps the existing currentStep; the rebuild only swaps the step set.
	 */
	public void setFunction(int function){
		this.function=function;
		removeAllViews();
		initView(mContext);
	}

	/**
	 * The allowed range is 1 to the totalStep of the function last built, so call setFunction
	 * first when changing both.
	 */
	public void setCurrentStep(int currentStep) {
		if (currentStep > totalStep) {
			throw new RuntimeException("当前步骤不能大于总步骤！");
		}
		if (currentStep < 1) {
			throw new RuntimeException("步骤应该从1开始");
		}
		this.currentStep = currentStep;
		// Without clearing first, each rebuild would add a second row below the old one.
		removeAllViews();
		initView(mContext);
	}
}
