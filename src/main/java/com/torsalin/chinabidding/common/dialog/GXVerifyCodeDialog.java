/*
 * Shows a slide-to-verify puzzle: a SeekBar moves a block image over a cover image, and on release
 * the block's offset as a fraction of the cover width goes to a DragListener. The caller sets the
 * bitmaps and block placement through setUp, judges the fraction, then calls ok() or fail(). ok()
 * prints the time measured between touch start and stop, so it belongs after a drag. fail() locks
 * the bar until resetRun slides it back to zero.
 */
package com.torsalin.chinabidding.common.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.SeekBar;

import com.torsalin.chinabidding.common.databinding.CommonDialogVerifyCodeBinding;
import com.torsalin.chinabidding.common.dialog.base.BaseDialog;

public class GXVerifyCodeDialog extends BaseDialog implements SeekBar.OnSeekBarChangeListener {

    CommonDialogVerifyCodeBinding binding;
    private Bitmap cover;
    private Bitmap block;
    private Bitmap completeCover;
    /**
     * Duration in ms of the reset and fade animations, and also the delay before resetRun runs
     * after fail().
     */
    final private int animTime = 333;
    private final Handler handler;
    private long timeTemp;
    private float timeUse;
    private DragListener dragListener;
    /**
     * Reads progress when it runs, not when fail() was called, and scales it by a value falling
     * from 1 to 0, so 540 passes 270 on its way to 0.
     */
    private final Runnable resetRun = new Runnable() {
        @Override
        public void run() {
            binding.seekBar.setEnabled(true);
            final int progress = binding.seekBar.getProgress();
            //滑块复原动画
            ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
            animator.setDuration(animTime).start();
            animator.addUpdateListener(animation -> {
                final float value = (float) animation.getAnimatedValue();
                binding.seekBar.setProgress((int) (progress * value));
            });
        }
    };

    public GXVerifyCodeDialog(Context context) {
        super(context);
        handler = new Handler();
    }

    @Override
    protected void initDialog() {
        init();

        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.ivRevert.setOnClickListener(v -> {
            dragListener.onRevert();
        });

    }

    @Override
    protected View getDialogView() {
        binding = CommonDialogVerifyCodeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    /**
     * Needs binding already set by getDialogView. A max equal to the screen width in pixels gives
     * fine steps, and onProgressChanged rescales progress to the cover's free width.
     */
    private void init() {
        //设置最大滑动分度
        binding.seekBar.setMax(getContext().getResources().getDisplayMetrics().widthPixels);
        // SeekBar监听
        binding.seekBar.setOnSeekBarChangeListener(this);
        // 设置默认状态
        reset();
    }

    /**
     * Slides a non-zero bar back to 0, then restores the idle look: bar enabled, block shown,
     * failure text and success views hidden.
     */
    public void reset() {
        int progress = binding.seekBar.getProgress();
        if (progress != 0) {
            //滑块复原动画
            ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
            animator.setDuration(animTime).start();
            animator.addUpdateListener(animation -> {
                final float value = (float) animation.getAnimatedValue();
                binding.seekBar.setProgress((int) (progress * value));
            });
        }
        binding.seekBar.setEnabled(true);
        binding.ivBlock.setVisibility(View.VISIBLE);
        binding.tvFail.setVisibility(View.INVISIBLE);
        binding.llSuccess.setVisibility(View.GONE);
        binding.vFlash.setVisibility(View.GONE);
    }

    /**
     * @param cover         背景图片
     * @param block         滑块图片
     * @param completeCover 验证成功后的完整图片
     * @param topRatio      滑块的上边距top占背景高的比例
     */
    public void setUp(Bitmap cover, Bitmap block, Bitmap completeCover, float topRatio) {
        this.cover = cover;
        this.block = block;
        this.completeCover = completeCover;
        // Ratios come from the bitmaps' pixel sizes, e.g. a 300x150 cover with a 60 px tall block
        // gives ratio 2 and blockRatio 0.2.
        setLocation(cover.getWidth() * 1f / cover.getHeight(), block.getHeight() * 1f / cover.getHeight(), topRatio);
    }

    /**
     * 设置控件位置和滑块初始位置
     *
     * @param ratio      背景宽高比
     * @param blockRatio 滑块高占背景高的比例
     * @param topRatio   滑块的上边距top占背景高的比例
     */
    private void setLocation(float ratio, float blockRatio, float topRatio) {
        // Posted so the frame is measured first, and its width then sets every size: width 600
        // with ratio 2 gives height 300, block height 300*0.2 = 60, and topRatio 0.3 gives a top
        // margin of 90.
        binding.flContent.post(() -> {
            int width = binding.flContent.getMeasuredWidth();
            int height = (int) (width / ratio);
            ViewGroup.LayoutParams params = binding.flContent.getLayoutParams();
            params.width = width;
            params.height = height;
            binding.flContent.setLayoutParams(params);

            ViewGroup.MarginLayoutParams blockParams = (ViewGroup.MarginLayoutParams) binding.ivBlock.getLayoutParams();
            blockParams.height = (int) (height * blockRatio);
            // Block width keeps the block bitmap's own aspect ratio.
            blockParams.width = blockParams.height * block.getWidth() / block.getHeight();
            blockParams.topMargin = (int) (height * topRatio);
            binding.ivBlock.setLayoutParams(blockParams);

            binding.ivCover.setImageBitmap(cover);
            binding.ivBlock.setImageBitmap(block);
        });
    }

    /**
     * Swaps in the complete image, hides the block, shows the timed success text and the flash,
     * and locks the bar so the result stays fixed.
     */
    public void ok() {
        // 完美封面
        binding.ivCover.setImageBitmap(completeCover);
        // Block隐藏
        blockHideAnime();

        binding.llSuccess.setVisibility(View.VISIBLE);
        binding.tvSuccess.setText("只用了" + timeUse + "s，这速度简直完美");
        // Flash展示
        flashShowAnim();
        // 禁止再次滑动
        binding.seekBar.setEnabled(false);
    }

    public void fail() {
        binding.tvFail.setVisibility(View.VISIBLE);
        handler.postDelayed(resetRun, animTime);
        binding.seekBar.setEnabled(false);
    }


    /**
     * Block隐藏动画
     */
    private void blockHideAnime() {
        AlphaAnimation hideAnim = new AlphaAnimation(1, 0);
        hideAnim.setDuration(animTime);
        binding.ivBlock.setAnimation(hideAnim);
        binding.ivBlock.setVisibility(View.GONE);
    }


    /**
     * Maps progress onto the width the block can travel, so at max its right edge meets the
     * cover's right edge. Multiplying before dividing keeps integer precision: cover 600, block
     * 100, max 1080, progress 540 gives 500*540/1080 = 250.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // 按进度移动滑块
        int coverWidth = binding.ivCover.getMeasuredWidth();
        int blockWidth = binding.ivBlock.getMeasuredWidth();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.ivBlock.getLayoutParams();
        params.leftMargin = (coverWidth - blockWidth) * progress / seekBar.getMax();
        binding.ivBlock.setLayoutParams(params);
    }

    /**
     * Brings back the block and the cut cover after a prior ok() swapped them, and stamps the
     * start time for timeUse.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        binding.ivBlock.setVisibility(View.VISIBLE);
        binding.ivCover.setImageBitmap(cover);
        // 时间计算开始
        timeTemp = System.currentTimeMillis();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 时间计算结束
        timeUse = (System.currentTimeMillis() - timeTemp) / 1000.0f;
        if (dragListener != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.ivBlock.getLayoutParams();
            // The float multiply avoids integer division, so an offset of 250 on a 600 px cover
            // reports about 0.417 instead of 0.
            dragListener.onDrag((params.getMarginStart() * 1f) / binding.ivCover.getMeasuredWidth());
        }
    }


    /**
     * 滑动成功后的Flash动画
     */
    private void flashShowAnim() {
        // Slides the flash from one of its own widths to the right to one to the left over 800 ms,
        // and the end listener hides it again.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(800);
        binding.vFlash.setAnimation(translateAnimation);
        binding.vFlash.setVisibility(View.VISIBLE);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.vFlash.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * onDrag gets the block offset over cover width; onRevert fires from the revert icon.
     */
    public interface DragListener {
        /**
         * 通知拖动后拼合块x轴偏移量
         *
         * @param ratio 拼合块x轴偏移量占背景宽度比例
         */
        void onDrag(float ratio);

        /**
         * 点击刷新按钮时回调
         */
        void onRevert();
    }
}
