/*
 * Shows a hint panel that collapses to a floating icon and expands back, animating a bitmap
 * snapshot of the panel between the two. showView resets the view to the collapsed state and sets
 * the hint text. The first time a given type key is seen, it also auto-expands after 800 ms and
 * stores that key as true through SPUtils. Clicking the icon expands the panel and the close
 * button collapses it. Each transition hides the real views and runs three 300 ms animators
 * (scale, x and y) on ivAnimView. The scale animator's end listener then sets the final visibility
 * of the icon, panel and overlay.
 */
package com.torsalin.chinabidding.app.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.utils.BitmapUtils;
import com.torsalin.chinabidding.common.util.SPUtils;

/**
 * 动画帮助view
 */
public class AnimationHintView extends FrameLayout {

  /**
   * Shared by the scale, x and y animators so that all three end together.
   */
  private static final int ANIM_DURATION = 300;

  /**
   * Used as SPUtils boolean keys, each recording whether that hint has already auto-expanded.
   */
  public static final String TYPE_HINT_USER_SIGN = "hint_user_sign";
  public static final String TYPE_HINT_USER_UPLOAD_SIGN = "hint_user_upload_sign";
  public static final String TYPE_HINT_ORG_SEAL = "hint_org_seal";
  public static final String TYPE_HINT_ORG_UPLOAD_SEAL = "hint_org_upload_seal";
  public static final String TYPE_HINT_ORG_MAKE_SEAL = "hint_org_make_seal";
  public static final String TYPE_HINT_LEGAL_SEAL = "hint_legal_seal";

  RelativeLayout llHintView;
  ImageView ivFloatView;
  ImageView ivAnimView;
  /**
   * Its alpha follows the scale ratio, so it fades in on expand and out on collapse.
   */
  FrameView frameView;

  TextView tvHint;

  public AnimationHintView(Context context) {
    this(context, null);
  }

  public AnimationHintView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AnimationHintView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    init();
  }

  private void init() {
    View view = View.inflate(getContext(), R.layout.animation_hint_view, null);
    addView(view);
    llHintView = (RelativeLayout) view.findViewById(R.id.ll_hint_view);
    ivFloatView = (ImageView) view.findViewById(R.id.iv_float_view);
    ivAnimView = (ImageView) view.findViewById(R.id.iv_anim_view);
    frameView = (FrameView) view.findViewById(R.id.frame_view);
    tvHint = (TextView) view.findViewById(R.id.tv_hint);

    post(new Runnable() {
      @Override
      public void run() {
        ivFloatView.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            // Clicks are ignored unless the clicked view is VISIBLE.
            if (view.getVisibility() == VISIBLE)
              startEnlargeAnim();
          }
        });

        findViewById(R.id.btn_close).setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            if (view.getVisibility() == VISIBLE)
              startNarrowAnim();
          }
        });
      }
    });
  }

  public void showView(String hint, String type) {
    // INVISIBLE rather than GONE keeps the panel laid out, so its measured size and window
    // location are still available to startEnlargeAnim.
    llHintView.setVisibility(INVISIBLE);
    ivFloatView.setVisibility(VISIBLE);
    frameView.setVisibility(GONE);

    boolean showed = SPUtils.getBoolean(getContext(), type);
    if (!showed) {
      // The flag is written immediately, not after the delayed expand, so each type auto-expands
      // once.
      postDelayed(() -> startEnlargeAnim(), 800);

      SPUtils.putBoolean(getContext(), type, true);
    }

    tvHint.setText(hint);
  }

  /**
   * 启动放大动画
   */
  private void startEnlargeAnim() {
    llHintView.setVisibility(INVISIBLE);
    ivAnimView.setVisibility(VISIBLE);

    // The panel is snapshotted while INVISIBLE, and only the image moves; the real panel appears
    // when the animation ends.
    Bitmap bitmap = BitmapUtils.createViewBitmap(llHintView);
    ivAnimView.setImageBitmap(bitmap);

    ivFloatView.setVisibility(INVISIBLE);
    int[] location = {0, 0};
    int[] hintLocation = {0, 0};

    // Window coordinates of both views give the snapshot its start point (the icon) and end point
    // (the panel).
    ivFloatView.getLocationInWindow(location);
    llHintView.getLocationInWindow(hintLocation);

    ivAnimView.setX(location[0]);
    ivAnimView.setY(location[1]);

    // Scales from 0.1 to 1 of the panel's measured size; for example, a 600×400 panel starts at
    // 60×40.
    startScaleAnim(llHintView.getMeasuredWidth(), llHintView.getMeasuredHeight(), 0.1f, 1f, true);
    startHorAnim(location[0], hintLocation[0]);
    startVerAnim(location[1], hintLocation[1]);

    frameView.setVisibility(VISIBLE);
  }

  /**
   * 启动缩小动画
   */
  private void startNarrowAnim() {
    // The snapshot view is sized to the whole panel first, because the shrink starts at ratio 1.
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(llHintView.getWidth(), llHintView.getHeight());
    ivAnimView.setLayoutParams(lp);
    Bitmap bitmap = BitmapUtils.createViewBitmap(llHintView);
    ivAnimView.setImageBitmap(bitmap);
    llHintView.setVisibility(INVISIBLE);
    ivFloatView.setVisibility(INVISIBLE);
    ivAnimView.setVisibility(VISIBLE);

    int[] location = {0, 0};
    int[] floatLocation = {0, 0};
    llHintView.getLocationInWindow(location);
    ivFloatView.getLocationInWindow(floatLocation);
    ivAnimView.setX(location[0]);
    ivAnimView.setY(location[1]);

    startScaleAnim(llHintView.getWidth(), llHintView.getHeight(), 1f, 0.1f, false);
    startHorAnim(location[0], floatLocation[0]);
    startVerAnim(location[1], floatLocation[1]);
  }

  /**
   * 启动缩放动画
   *
   * @param r1 起始比例
   * @param r2 结束比例
   */
  private void startScaleAnim(int width, int height, float r1, float r2, boolean enlarge) {
    // Each frame writes width×ratio and height×ratio into ivAnimView's RelativeLayout params and
    // sets the ratio as frameView's alpha.
    ValueAnimator animator = ValueAnimator.ofFloat(r1, r2);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float ratio = (float) valueAnimator.getAnimatedValue();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivAnimView.getLayoutParams();
        lp.width = (int) (width * ratio);
        lp.height = (int) (height * ratio);
        frameView.setAlpha(ratio);
        ivAnimView.setLayoutParams(lp);
      }
    });
    animator.setDuration(ANIM_DURATION);
    animator.start();
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        ivAnimView.setVisibility(GONE);
        // Expanding leaves only the panel visible; collapsing restores the icon and hides both the
        // panel and the overlay.
        if (enlarge) {
          ivFloatView.setVisibility(GONE);
          llHintView.setVisibility(VISIBLE);
        } else {
          ivFloatView.setVisibility(VISIBLE);
          llHintView.setVisibility(GONE);
          frameView.setVisibility(GONE);
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
  }

  /**
   * 垂直平移动画
   *
   * @param l1 起始位置
   * @param l2 结束位置
   */
  private void startVerAnim(int l1, int l2) {
    ValueAnimator animator = ValueAnimator.ofInt(l1, l2);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated int is widened to float for setY; startHorAnim does the same for setX.
        float l = (int) valueAnimator.getAnimatedValue();
        ivAnimView.setY(l);
      }
    });
    animator.setDuration(ANIM_DURATION);
    animator.start();
  }

  /**
   * 水平移动动画
   *
   * @param l1 起始位置
   * @param l2 结束位置
   */
  private void startHorAnim(int l1, int l2) {
    ValueAnimator animator = ValueAnimator.ofInt(l1, l2);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float l = (int) valueAnimator.getAnimatedValue();
        ivAnimView.setX(l);
      }
    });
    animator.setDuration(ANIM_DURATION);
    animator.start();
  }
}
