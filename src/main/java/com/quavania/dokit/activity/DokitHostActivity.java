/*
 * Lists the switchable server environments plus one editable custom entry, and lets the user pick
 * one through a confirm dialog. initData builds the list from HostConfig, appends the custom
 * entry, and works out which row is checked. It does this from the IS_CUSTOM_HOST preference or by
 * matching the current host. Confirming a row saves its host, ext and license URLs and the custom
 * flag to SharedPreferences, redraws the list, fires ZZHLDokit.resetHostCallback if set, and
 * closes the screen.
 */
package com.quavania.dokit.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.mvp.inf.IPresenter;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.ToastUtil;
import com.torsalin.chinabidding.host_change.R;
import com.torsalin.chinabidding.host_change.databinding.ActivityDokitHostBinding;
import com.quavania.dokit.ZZHLDokit;
import com.quavania.dokit.bean.HostBean;
import com.quavania.dokit.config.HostConfig;

import java.util.List;
import java.util.Objects;

public class DokitHostActivity extends BaseLoadingActivity<IPresenter> {

    private ActivityDokitHostBinding binding;
    private List<HostBean> hosts;
    /**
     * Index into hosts of the checked row; -1 means no row is checked, which is also what indexOf
     * yields when nothing matches.
     */
    private int select = -1;

    @Override
    protected String getPageTitle() {
        return getString(R.string.dk_menu_host);
    }

    @Override
    protected View getContentView() {
        // binding is only assigned here, so initView and initData depend on the base activity
        // calling this first.
        binding = ActivityDokitHostBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        showContentPage();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initData() {
        //获取所有切换的环境
        hosts = HostConfig.getHostList();
        HostBean customHost = new HostBean();
        customHost.setName("自定义环境");
        customHost.setCustom(true);
        // The custom entry is always appended last, which is why the custom branch below selects
        // hosts.size() - 1 (e.g. three configured hosts put it at index 3).
        hosts.add(customHost);

        // True only after a custom environment was confirmed; in that case the saved URLs fill the
        // custom entry instead of coming from HostConfig.
        boolean isCustomHost = SPUtils.getBoolean(mContext, "IS_CUSTOM_HOST", false);
        //如果以前设置过自定义环境，并且使用过
        if(isCustomHost) {
            //默认选中自定义
            select = hosts.size() - 1;
            //取上次设置的值
            customHost.setHost(SPUtils.getString(mContext, "URL_BASE"));
            customHost.setExt(SPUtils.getString(mContext, "BASE_URL_EXT"));
            customHost.setLicense(SPUtils.getString(mContext, "BASE_URL_LICENSE"));
        } else {
            // A bare HostBean carrying only the current host is looked up with indexOf, which
            // compares through HostBean.equals; a result of -1 leaves every row unchecked.
            HostBean currentHost = new HostBean();
            currentHost.setHost(HostConfig.getHost());
            select = hosts.indexOf(currentHost);
        }

        binding.recyclerView.setAdapter(new RecyclerView.Adapter<HostViewHolder>() {
            @NonNull
            @Override
            public HostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_dokit_host, parent, false);
                return new HostViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull HostViewHolder holder, int position) {
                HostBean hostBean = hosts.get(position);
                // The check icon is recomputed on every bind because select changes and the list
                // is fully redrawn after a switch.
                if(select == position) {
                    holder.ivChecked.setImageResource(R.mipmap.icon_check_select);
                } else {
                    holder.ivChecked.setImageResource(R.mipmap.icon_check_unselect);
                }
                //自定义环境
                if(hostBean.isCustom()) {
                    // The custom row hides the name/host labels and shows editable fields instead.
                    holder.tvName.setVisibility(View.GONE);
                    holder.tvHost.setVisibility(View.GONE);
                    holder.llCustom.setVisibility(View.VISIBLE);
                    //使用的自定义环境，就有设置过地址
                    if(SPUtils.getBoolean(mContext, "IS_CUSTOM_HOST")) {
                        holder.etHost.setText(hostBean.getHost());
                        holder.etHostExt.setText(hostBean.getExt());
                    }
                } else {
                    holder.tvName.setVisibility(View.VISIBLE);
                    holder.tvHost.setVisibility(View.VISIBLE);
                    holder.llCustom.setVisibility(View.GONE);
                    holder.tvName.setText(hostBean.getName());
                    holder.tvHost.setText(hostBean.getHost());
                }

                // The position and hostBean captured here are fixed at bind time; the full redraw
                // after a switch rebinds every row with fresh values.
                holder.itemView.setOnClickListener(view -> {
                    GXAlertDialog dialog = new GXAlertDialog.Builder(holder.itemView.getContext())
                            .setTitle("确定切换为" + hosts.get(position).getName())
                            .setPositiveButton("确定", (dialog1, which) -> {
                                if(hostBean.isCustom()) {
                                    String customHost = holder.etHost.getText().toString();
                                    String customHostExt = holder.etHostExt.getText().toString();
                                    String customHostLicense = holder.etHostLicense.getText().toString();
                                    if(!customHost.contains("http://")
                                            && !customHost.contains("https://")) {
                                        ToastUtil.showToast(mContext, "HOST 必须包含http:// 或 https://");
                                        return;
                                    }
                                    if(!customHostExt.contains("http://")
                                            && !customHostExt.contains("https://")) {
                                        ToastUtil.showToast(mContext, "HOST_EXT 必须包含http:// 或 https://");
                                        return;
                                    }
                                    if(!customHostLicense.contains("http://")
                                            && !customHostLicense.contains("https://")) {
                                        ToastUtil.showToast(mContext, "HOST_LICENSE 必须包含http:// 或 https://");
                                        return;
                                    }
                                    hostBean.setHost(customHost);
                                    hostBean.setExt(customHostExt);
                                    hostBean.setLicense(customHostLicense);
                                }
                                // select is updated before the redraw below so the newly chosen
                                // row gets the checked icon.
                                select = position;
                                //保存切换的环境
                                SPUtils.putBoolean(view.getContext(), "IS_CUSTOM_HOST", hostBean.isCustom());
                                SPUtils.putString(view.getContext(), "URL_BASE", hostBean.getHost());
                                SPUtils.putString(view.getContext(), "BASE_URL_EXT", hostBean.getExt());
                                SPUtils.putString(view.getContext(), "BASE_URL_LICENSE", hostBean.getLicense());
                                notifyDataSetChanged();
                                // Lets the host app rebuild its HTTP client with the new base URL,
                                // if it registered a callback.
                                if(ZZHLDokit.resetHostCallback != null) {
                                    ZZHLDokit.resetHostCallback.resetHttpClient();
                                }
                                // Closes the screen once the switch is saved; reopening it
                                // rebuilds the list from preferences.
                                finish();
                            })
                            .setNegativeButton("取消", null)
                            .create();
                    dialog.show();
                });
            }

            @Override
            public int getItemCount() {
                // Includes the appended custom entry, so this is one more than the configured host
                // count.
                return hosts.size();
            }
        });
        // Forces a full bind right after attaching the adapter so the selection computed above is
        // drawn.
        Objects.requireNonNull(binding.recyclerView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initContract() {

    }

    /**
     * Caches the row's views once so binding does not repeat findViewById; both the label views
     * and the custom edit views exist in every row and are toggled by visibility.
     */
    static class HostViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvHost;
        LinearLayout llCustom;
        EditText etHost;
        EditText etHostExt;
        EditText etHostLicense;
        ImageView ivChecked;

        public HostViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvHost = itemView.findViewById(R.id.tvHost);
            llCustom = itemView.findViewById(R.id.llCustom);
            etHost = itemView.findViewById(R.id.etHost);
            etHostExt = itemView.findViewById(R.id.etHostExt);
            etHostLicense = itemView.findViewById(R.id.etHostLicense);
            ivChecked = itemView.findViewById(R.id.ivChecked);

        }
    }
}
