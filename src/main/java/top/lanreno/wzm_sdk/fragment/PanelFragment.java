package top.lanreno.wzm_sdk.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * @describe： 面板Fragment -- 基类
 * <p>
 * Adds visibility reporting to InitFragment: showing or hiding the fragment (tab hosts) and the
 * user-visible hint (view pagers) update isVisible and call onVisible or onInvisible, once the
 * fragment has a view.
 */
public abstract class PanelFragment extends InitFragment {

    /** 当前Fragment，供宿主页面比较和移除 */
    protected Fragment fragment = this;

    /** 视图创建前已变为可见，待视图创建后再通知 */
    private boolean pendingVisible;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pendingVisible) {
            pendingVisible = false;
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisible(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        changeVisible(isVisibleToUser);
    }

    private void changeVisible(boolean visible) {
        isVisible = visible;
        if (getView() == null) {
            pendingVisible = visible;
            return;
        }
        if (visible) {
            onVisible();
        } else {
            onInvisible();
        }
    }
}
