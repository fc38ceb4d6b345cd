/*
 * Builds and shows dimmed status dialogs for a certificate identity-authentication flow, with one
 * entry point for each of three states: not yet submitted, review failed, and in-progress states
 * keyed by a status code. Each entry point gets a dialog from createCenterDialog, inflates the
 * shared dialog_cert_auth_status layout, makes visible only the card it needs, and fills the
 * header and buttons. It then calls showCenterDialog to size and place the window. Most button
 * taps dismiss the dialog before running the caller's Runnable, while contact buttons open a
 * second, bottom-anchored popup and leave the status dialog open. The boolean results tell callers
 * whether anything was shown.
 */
package com.torsalin.chinabidding.view.activity.ca;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;

/**
 * 证书认证状态纯视觉弹窗。
 * 业务跳转由调用方通过 Runnable 注入。
 */
final class CertAuthStatusDialog {

    /**
     * Status codes compared only in showProcessing; the equals calls are made on these constants,
     * so a null status is fine and falls to the final else branch.
     */
    private static final String STATUS_REVIEWING = "02";
    private static final String STATUS_APPROVED_NOT_ACTIVATED = "04";
    private static final String STATUS_ACTIVATED = "05";

    private CertAuthStatusDialog() {
    }

    /**
     * Returns false and shows nothing when the activity cannot host a dialog. Otherwise all four
     * Runnables must be non-null, since taps and cancel run them without checks.
     */
    static boolean showNotSubmitted(Activity activity, Runnable onAuthClick,
                                    Runnable onBrowserClick, Runnable onLaterClick,
                                    Runnable onCancel) {
        Dialog dialog = createCenterDialog(activity);
        if (dialog == null) {
            return false;
        }
        // Only back press or an outside touch cancels the dialog; the buttons call dismiss(),
        // which does not invoke the cancel listener, so onCancel never runs after a button action.
        dialog.setOnCancelListener(dialogInterface -> onCancel.run());

        View root = activity.getLayoutInflater().inflate(R.layout.dialog_cert_auth_status, null);
        dialog.setContentView(root);
        bindHeader(root, HeaderVisual.PENDING, "提示",
                "根据工信部要求，办理CA证书须完善相关信息并完成身份认证，认证通过后方可继续办理。");

        View noticeCard = root.findViewById(R.id.auth_notice_card);
        noticeCard.setVisibility(View.VISIBLE);
        SpannableString notice = new SpannableString("认证成功后，请勿更换手机登录或卸载APP，否则需要重新认证并下载证书。");
        // Character offsets into the notice string (end exclusive) for the orange bold highlight;
        // they must be recomputed whenever the sentence text changes.
        int start = 8;
        int end = 20;
        notice.setSpan(new ForegroundColorSpan(Color.parseColor("#FA8C16")), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        notice.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) root.findViewById(R.id.auth_notice_text)).setText(notice);

        TextView primary = root.findViewById(R.id.auth_primary_button);
        TextView secondary = root.findViewById(R.id.auth_secondary_button);
        View browser = root.findViewById(R.id.auth_browser_button);
        primary.setText("去认证");
        secondary.setText("暂不处理");
        // The browser button is hidden by default in the layout and is made visible only in this
        // dialog.
        browser.setVisibility(View.VISIBLE);
        primary.setOnClickListener(v -> {
            dialog.dismiss();
            onAuthClick.run();
        });
        secondary.setOnClickListener(v -> {
            dialog.dismiss();
            onLaterClick.run();
        });
        browser.setOnClickListener(v -> {
            dialog.dismiss();
            onBrowserClick.run();
        });

        showCenterDialog(dialog, activity, false);
        return true;
    }

    /**
     * A null onContinue selects the single-button layout with only re-authentication. onReauth and
     * onCancel are always used and must be non-null.
     */
    static boolean showFailed(Activity activity, String reason, Runnable onContinue,
                              Runnable onReauth, Runnable onCancel) {
        Dialog dialog = createCenterDialog(activity);
        if (dialog == null) {
            return false;
        }
        dialog.setOnCancelListener(dialogInterface -> onCancel.run());

        View root = activity.getLayoutInflater().inflate(R.layout.dialog_cert_auth_status, null);
        dialog.setContentView(root);
        bindHeader(root, HeaderVisual.FAILED, "认证审核未通过",
                "请根据审核原因核对资料，修改后重新提交认证申请。");

        View reasonCard = root.findViewById(R.id.auth_reason_card);
        reasonCard.setVisibility(View.VISIBLE);
        ((TextView) root.findViewById(R.id.auth_reason_text)).setText(
                TextUtils.isEmpty(reason) ? "认证资料未通过审核，请核对后重新提交。" : reason);

        TextView primary = root.findViewById(R.id.auth_primary_button);
        TextView secondary = root.findViewById(R.id.auth_secondary_button);
        // With onContinue present, the user may either resume the rejected application or restart
        // it; the secondary button is set VISIBLE explicitly because the layout may start it
        // hidden.
        if (onContinue != null) {
            primary.setText("继续认证");
            secondary.setText("重新认证");
            secondary.setVisibility(View.VISIBLE);
            primary.setOnClickListener(v -> {
                dialog.dismiss();
                onContinue.run();
            });
            secondary.setOnClickListener(v -> {
                dialog.dismiss();
                onReauth.run();
            });
        } else {
            primary.setText("重新认证");
            secondary.setVisibility(View.GONE);
            primary.setOnClickListener(v -> {
                dialog.dismiss();
                onReauth.run();
            });
        }

        showCenterDialog(dialog, activity, false);
        return true;
    }

    /**
     * Maps the status code to a header icon, a progress-bar state, texts and a raised flag, then
     * builds the buttons from the flag and the review remark. servicePhone may be empty;
     * showContact handles that case.
     */
    static boolean showProcessing(Activity activity, String status, String reviewRemark,
                                  String servicePhone, Runnable onViewResult,
                                  Runnable onRefresh, Runnable onCancel) {
        Dialog dialog = createCenterDialog(activity);
        if (dialog == null) {
            return false;
        }
        dialog.setOnCancelListener(dialogInterface -> onCancel.run());

        View root = activity.getLayoutInflater().inflate(R.layout.dialog_cert_auth_status, null);
        dialog.setContentView(root);

        HeaderVisual header;
        ProgressVisual progress;
        String title;
        String description;
        boolean raised;

        // Codes "02", "04" and "05" get their own visuals. Every other value, null included, is
        // shown as activation in progress with the APPROVED progress bar.
        if (STATUS_REVIEWING.equals(status)) {
            header = HeaderVisual.REVIEWING;
            progress = ProgressVisual.REVIEWING;
            title = "认证审核中";
            description = "您提交的信息已提交 CA 机构审核，请耐心等待审核结果。";
            raised = false;
        } else if (STATUS_APPROVED_NOT_ACTIVATED.equals(status)) {
            header = HeaderVisual.APPROVED;
            progress = ProgressVisual.APPROVED;
            title = "认证审核通过";
            description = "您的CA证书申请已通过CA审核，请查看短信通知，并按照提示完成证书激活。";
            // Only the approved-not-activated state raises the dialog and reduces it to a single
            // contact button.
            raised = true;
        } else if (STATUS_ACTIVATED.equals(status)) {
            header = HeaderVisual.APPROVED;
            progress = ProgressVisual.ACTIVATED;
            title = "已激活";
            description = "CA机构会在激活后5分钟内下载证书，请耐心等待。";
            raised = false;
        } else {
            header = HeaderVisual.REVIEWING;
            progress = ProgressVisual.APPROVED;
            title = "证书激活处理中";
            description = "证书正在激活处理中，请耐心等待处理结果。";
            raised = false;
        }

        bindHeader(root, header, title, description);
        root.findViewById(R.id.auth_progress_card).setVisibility(View.VISIBLE);
        bindProgress(root, progress);

        TextView primary = root.findViewById(R.id.auth_primary_button);
        TextView secondary = root.findViewById(R.id.auth_secondary_button);
        if (raised) {
            primary.setText("联系客服");
            secondary.setVisibility(View.GONE);
            // This tap does not dismiss the status dialog, so the contact popup opens on top of
            // it.
            primary.setOnClickListener(v -> showContact(activity, servicePhone));
        } else {
            // A review result button appears only in the reviewing state with a non-blank remark.
            // The isEmpty check guards trim() against null. For example, a remark of "  " trims to
            // empty and gives the refresh button instead.
            boolean hasReview = STATUS_REVIEWING.equals(status)
                    && !TextUtils.isEmpty(reviewRemark)
                    && !TextUtils.isEmpty(reviewRemark.trim());
            if (hasReview) {
                primary.setText("查看CA审核结果");
                secondary.setText("联系客服");
                primary.setOnClickListener(v -> {
                    dialog.dismiss();
                    onViewResult.run();
                });
                secondary.setOnClickListener(v -> showContact(activity, servicePhone));
            } else {
                primary.setText("刷新状态");
                secondary.setText("联系客服");
                primary.setOnClickListener(v -> {
                    dialog.dismiss();
                    onRefresh.run();
                });
                secondary.setOnClickListener(v -> showContact(activity, servicePhone));
            }
        }

        showCenterDialog(dialog, activity, raised);
        return true;
    }

    /**
     * Sizes and offsets the icon from the enum's dp values. The icon's parent must be a
     * FrameLayout, or the cast throws. clearColorFilter drops any tint so the drawable shows in
     * its own colours.
     */
    private static void bindHeader(View root, HeaderVisual visual, String title,
                                   String description) {
        ImageView icon = root.findViewById(R.id.auth_status_icon);
        FrameLayout.LayoutParams iconLp = (FrameLayout.LayoutParams) icon.getLayoutParams();
        iconLp.width = dp(root, visual.exportSizeDp);
        iconLp.height = dp(root, visual.exportSizeDp);
        iconLp.topMargin = dp(root, visual.topMarginDp);
        icon.setLayoutParams(iconLp);
        icon.setImageResource(visual.drawableRes);
        icon.clearColorFilter();
        ((TextView) root.findViewById(R.id.auth_title)).setText(title);
        ((TextView) root.findViewById(R.id.auth_description)).setText(description);
    }

    private static void bindProgress(View root, ProgressVisual visual) {
        TextView step1 = root.findViewById(R.id.auth_step_1);
        TextView step2 = root.findViewById(R.id.auth_step_2);
        TextView step3 = root.findViewById(R.id.auth_step_3);
        TextView step4 = root.findViewById(R.id.auth_step_4);
        bindStep(step1, 1, visual);
        bindStep(step2, 2, visual);
        bindStep(step3, 3, visual);
        bindStep(step4, 4, visual);

        // Label colours follow the same rule as the step circles: dark for completed or active
        // steps, grey otherwise. With APPROVED (completedThrough 2, activeStep 3), labels 1 to 3
        // are dark and label 4 is grey.
        int[] labelIds = {
                R.id.auth_step_label_1,
                R.id.auth_step_label_2,
                R.id.auth_step_label_3,
                R.id.auth_step_label_4
        };
        for (int i = 0; i < labelIds.length; i++) {
            TextView label = root.findViewById(labelIds[i]);
            // Each ProgressVisual must supply at least four labels, or this index throws.
            label.setText(visual.labels[i]);
            int stepIndex = i + 1;
            label.setTextColor(stepIndex <= visual.completedThrough
                    || stepIndex == visual.activeStep
                    ? Color.parseColor("#1D2129")
                    : Color.parseColor("#86909C"));
        }
    }

    /**
     * The completed check comes first, so a step that is both completed and active shows as done.
     * ACTIVATED uses activeStep 0, which matches no index from 1 to 4, so no step shows the active
     * dot.
     */
    private static void bindStep(TextView step, int index, ProgressVisual visual) {
        if (index <= visual.completedThrough) {
            step.setText("✓");
            step.setTextColor(Color.WHITE);
            step.setBackgroundResource(R.drawable.bg_cert_auth_step_done);
        } else if (index == visual.activeStep) {
            step.setText("•");
            step.setTextColor(Color.parseColor("#4198F5"));
            step.setBackgroundResource(R.drawable.bg_cert_auth_step_active);
        } else {
            step.setText(String.valueOf(index));
            step.setTextColor(Color.WHITE);
            step.setBackgroundResource(R.drawable.bg_cert_auth_step_inactive);
        }
    }

    /**
     * Opens a full-width popup at the bottom with the service phone. An empty phone shows a
     * placeholder, and the call tap then does nothing. ACTION_DIAL only opens the dialer with the
     * number filled in; any failure to start it, such as no dialer app, is ignored.
     */
    private static void showContact(Activity activity, String servicePhone) {
        if (!canShow(activity)) {
            return;
        }
        Dialog popup = new Dialog(activity, R.style.custom_dialog2);
        View root = activity.getLayoutInflater().inflate(R.layout.dialog_cert_auth_contact, null);
        popup.setContentView(root);
        popup.setCancelable(true);
        popup.setCanceledOnTouchOutside(true);

        ((TextView) root.findViewById(R.id.auth_contact_phone)).setText(
                TextUtils.isEmpty(servicePhone) ? "暂无客服电话" : servicePhone);
        root.findViewById(R.id.auth_contact_close).setOnClickListener(v -> popup.dismiss());
        root.findViewById(R.id.auth_contact_call).setOnClickListener(v -> {
            if (TextUtils.isEmpty(servicePhone)) {
                return;
            }
            try {
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone)));
            } catch (Exception ignored) {
            }
        });

        // Window attributes are set after show(), matching showCenterDialog's order.
        popup.show();
        Window window = popup.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.6f);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Returns null if the activity is null, finishing or destroyed; callers turn that into a false
     * return. The dialog can be cancelled by back press or an outside touch.
     */
    private static Dialog createCenterDialog(Activity activity) {
        if (!canShow(activity)) {
            return null;
        }
        Dialog dialog = new Dialog(activity, R.style.custom_dialog2);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Must run after the content view is set; show() comes before the window is styled. For
     * example, density 3 and a 1080px screen give min(1020, 1080 − 108) = 972px of width, so the
     * 18dp side margins win over the 340dp cap.
     */
    private static void showCenterDialog(Dialog dialog, Activity activity, boolean raised) {
        dialog.show();
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0.6f);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int dialogWidth = Math.min(dp(activity, 340), screenWidth - dp(activity, 36));
        window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // With centre gravity, a negative y moves the window up, here by 32dp for the raised
        // layout; otherwise the offset is reset to 0.
        lp.y = raised ? -dp(activity, 32) : 0;
        window.setAttributes(lp);
    }

    private static boolean canShow(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Converts dp to pixels with rounding, for example 124dp at density 2.75 gives 341px. The View
     * overload below does the same from a view's resources.
     */
    private static int dp(Activity activity, int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    private static int dp(View root, int value) {
        return Math.round(value * root.getResources().getDisplayMetrics().density);
    }

    /**
     * Per-state header icon and its layout: image resource, square size in dp, and top margin in
     * dp, as used by bindHeader.
     */
    private enum HeaderVisual {
        PENDING(R.drawable.ic_cert_auth_pending_figma, 128, 10),
        FAILED(R.drawable.ic_cert_auth_failed_figma, 135, 8),
        REVIEWING(R.drawable.ic_cert_auth_reviewing_figma, 124, 10),
        APPROVED(R.drawable.ic_cert_auth_approved_figma, 124, 10);

        final int drawableRes;
        final int exportSizeDp;
        final int topMarginDp;

        HeaderVisual(int drawableRes, int exportSizeDp, int topMarginDp) {
            this.drawableRes = drawableRes;
            this.exportSizeDp = exportSizeDp;
            this.topMarginDp = topMarginDp;
        }
    }

    /**
     * Progress state: steps 1 to completedThrough show a check mark, activeStep shows a blue dot
     * (0 means none), and labels holds the four step captions in order.
     */
    private enum ProgressVisual {
        REVIEWING(1, 2, "信息认证", "CA审核中", "激活证书", "开始使用"),
        APPROVED(2, 3, "信息认证", "CA审核", "等待激活", "开始使用"),
        ACTIVATED(3, 0, "信息认证", "CA审核", "激活成功", "开始使用");

        final int completedThrough;
        final int activeStep;
        final String[] labels;

        ProgressVisual(int completedThrough, int activeStep, String... labels) {
            this.completedThrough = completedThrough;
            this.activeStep = activeStep;
            this.labels = labels;
        }
    }
}
