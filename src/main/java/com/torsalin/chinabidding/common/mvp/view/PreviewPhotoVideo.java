/*
 * Full-screen pager that previews a list of LocalMedia images passed in the intent under
 * "bundle_object", starting at the position given by "bundle_id". Each page is inflated on demand
 * by the inner PagerAdapter, which loads the item's compressed path into a photo view. A page
 * listener keeps index and the "position/total" title in step with the pager. The title bar's
 * right button opens a confirm dialog whose positive choice ends the activity with RESULT_OK.
 */
package com.torsalin.chinabidding.common.mvp.view;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.databinding.CommonDemandBrowesPhotoVideoBinding;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.widget.browes.GXPhotoView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class PreviewPhotoVideo extends BaseLoadingActivity{
    CommonDemandBrowesPhotoVideoBinding photoVideoBinding;
    /**
     * Replaced by the intent extra in initView and may then be null; getCount treats null as zero
     * pages.
     */
    private ArrayList<LocalMedia> selectedPicture = new ArrayList<>();
    private ViewPager browesPhotoVp;
    private MyAdapter mAdapter;
    /**
     * Holds the selected pager position, updated by onPageSelected.
     */
    private int index=0;                //当前图片索引

    private MenuItem deleteMenu;
    /**
     * Not read or written anywhere in this class.
     */
    private boolean isDelete = false;     //判断是否要删除图片

    @Override
    protected View getContentView() {
        photoVideoBinding = CommonDemandBrowesPhotoVideoBinding.inflate(getLayoutInflater());
        return photoVideoBinding.getRoot();
    }

    @Override
    protected String getPageTitle() {
        return "";
    }

    @Override
    public void initView() {
        showContentPage();
        Intent intent = getIntent();
        selectedPicture.clear();
        selectedPicture = (ArrayList<LocalMedia>) intent.getSerializableExtra("bundle_object");
        // The start position defaults to 1 when the extra is missing.
        index = intent.getIntExtra("bundle_id",1);

        browesPhotoVp = findViewById(R.id.browesPhotoVp);
        mAdapter = new MyAdapter();
        browesPhotoVp.setAdapter(mAdapter);

        // When this extra is false or absent, the delete icon is put on the title bar's right
        // view.
        boolean isFromSign = intent.getBooleanExtra("bundle_preview_show_delete",false);
        if(!isFromSign){
            getTitleBar().getRightImageView().setImageResource(R.mipmap.icon_sub_delete);
        }

        //设置当前item
        //图片索引从0开始
        getTitleBar().setTitleText("1/" + selectedPicture.size());
        //显示所点击的图片
        browesPhotoVp.setCurrentItem(index);
        // Registered after setCurrentItem, so only later page changes update index and the title.
        browesPhotoVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                PreviewPhotoVideo.this.index = index;
                // The title is shown one-based, so position 0 of 5 reads "1/5".
                getTitleBar().setTitleText((PreviewPhotoVideo.this.index + 1) + "/" + selectedPicture.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The click handler is set whether or not the delete icon was shown.
        getTitleBar().setRightViewClick(v ->{
                GXAlertDialog.Builder builder = new GXAlertDialog.Builder(mContext);
                builder.setTitle("确定删除");

                //设置按钮
                builder.setPositiveButton("确定", (dialog,which) -> {
                    // No result Intent is attached, so the caller gets only the result code.
                    setResult(RESULT_OK);
                    finish();
                });

                builder.setNegativeButton("取消", (dialog,which) -> {
                    dialog.dismiss();
                });

                GXAlertDialog gxAlertDialog = builder.create();
                gxAlertDialog.show();

        });
    }

    @Override
    public void initContract() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    public class MyAdapter extends PagerAdapter {
        /**
         * Holds only the most recently inflated page and is overwritten on each instantiateItem.
         */
        private View view;

        @Override
        public int getCount() {
            return (selectedPicture == null) ? 0 : selectedPicture.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own view, so identity comparison matches them.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager recreate every page whenever the adapter reports a
            // data change.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned as this page's key.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //获取图片信息
            LocalMedia localMedia = selectedPicture.get(position);
            view = View.inflate(PreviewPhotoVideo.this, R.layout.common_demand_browes_photo_video_item, null);
            GXPhotoView photoView = view.findViewById(R.id.browesPhotoVideoIv);
            // The compressed path is loaded, not the original file path.
            ImageUtils.loadImage(PreviewPhotoVideo.this,localMedia.getCompressPath(),photoView);

            photoView.enable();

            container.addView(view);
            return view;
        }
    }

}
