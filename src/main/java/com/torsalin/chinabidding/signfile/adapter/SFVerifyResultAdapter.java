/*
 * Renders signature verification results as list rows, choosing what to show from each
 * VerifySignatureResult's integer seal state. State 0 gives the valid icon and labels, and 1 gives
 * the invalid ones. Every other value gets the abnormal icon, with a detail label chosen for
 * states 2, 3, 4, 5 and 7, or a generic abnormal label otherwise. Text fields fall back to "未知"
 * through orUnknown when the value is empty. The detail views are filled in, but their visibility
 * is not changed here.
 */
package com.torsalin.chinabidding.signfile.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.signfile.SFUtils;
import com.lorvatix.mobile.pdfreader.signature.VerifySignatureResult;

/**
 * 验证结果列表
 */
public class SFVerifyResultAdapter extends ListBaseAdapter<VerifySignatureResult> {
    public SFVerifyResultAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sf_verify_result;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ImageView icon = (ImageView) holder.getView(R.id.verify_result_icon);
        TextView textLabel = (TextView) holder.getView(R.id.verify_result_label);
        TextView textTime = (TextView) holder.getView(R.id.verify_result_date_time);

        holder.getView(R.id.verify_result_details);
        TextView textDetailsLabel = (TextView) holder.getView(R.id.verify_result_details_label);
        TextView textDetailsPerson = (TextView) holder.getView(R.id.verify_result_details_person);
        TextView textDetailsTime = (TextView) holder.getView(R.id.verify_result_details_time);
        TextView textDetailsAddress = (TextView) holder.getView(R.id.verify_result_details_address);
        TextView textDetailsReason = (TextView) holder.getView(R.id.verify_result_details_reason);
        TextView textDetailsContact = (TextView) holder.getView(R.id.verify_result_details_contact);

        VerifySignatureResult result = mDataList.get(position);
        int sealState = result.getSealState();
        // Each branch sets the icon and both labels, so a recycled row never keeps the previous
        // result's status text.
        switch (sealState) {
            case 0:
                icon.setImageResource(R.mipmap.list_icon_valid);
                textLabel.setText(R.string.verify_result_valid);
                textDetailsLabel.setText(R.string.verify_result_details_valid_label);
                break;
            case 1:
                icon.setImageResource(R.mipmap.list_icon_invalid);
                textLabel.setText(R.string.verify_result_invalid);
                textDetailsLabel.setText(R.string.verify_result_details_invalid_label);
                break;
            default:
                // any other state is shown as abnormal, with a state-specific detail label
                icon.setImageResource(R.mipmap.list_icon_abnormal);
                textLabel.setText(R.string.verify_result_abnormal);

                int detailsLabelId;
                // Only states 2, 3, 4, 5 and 7 have their own detail label. For example, state 6,
                // or a negative state, falls through to the generic abnormal label.
                switch (sealState) {
                    case 2:
                        detailsLabelId = R.string.verify_result_details_abnormal_label_offline_revocation;
                        break;
                    case 3:
                        detailsLabelId = R.string.verify_result_details_abnormal_label_partial_chain;
                        break;
                    case 4:
                        detailsLabelId = R.string.verify_result_details_abnormal_label_decode_fail;
                        break;
                    case 5:
                        detailsLabelId = R.string.verify_result_details_abnormal_label_invalid_key_usage;
                        break;
                    case 7:
                        detailsLabelId = R.string.verify_result_details_abnormal_label_time_error;
                        break;
                    default:
                        detailsLabelId = R.string.verify_result_details_abnormal_label;
                }

                textDetailsLabel.setText(detailsLabelId);
                break;

        }
        // Passing the time through orUnknown first means an empty sign time is shown as "未知"
        // instead of a blank.
        String signTime = orUnknown(result.getSignTime());
        // For a value like "A B +C", " +" becomes a comma and only "A B" before it is kept. A
        // value without " +" is shown whole. Because the split is on the first comma, a comma
        // earlier in the value would also cut the text there.
        String s = signTime.contains(" +") ? signTime.replace(" +", ",").split(",")[0] : signTime;
        textTime.setText(String.format("签章时间：%s", s));
        // The signer name prefers the certificate's subject CN and uses getSignAuther only when no
        // certificate is attached.
        if (null != result.getCertificate()) {
            textDetailsPerson.setText(orUnknown(result.getCertificate().getSubjectCN()));
        } else {
            textDetailsPerson.setText(orUnknown(result.getSignAuther()));
        }
        // The details show the full sign time, not the shortened one used in the summary line.
        textDetailsTime.setText(orUnknown(result.getSignTime()));
        textDetailsAddress.setText(orUnknown(result.getLocation()));
        textDetailsReason.setText(orUnknown(result.getReason()));
        textDetailsContact.setText(orUnknown(result.getAutherContact()));
    }

    /**
     * Maps anything SFUtils.isEmpty reports as empty to "未知" and returns other values unchanged.
     */
    String orUnknown(String value) {
        return SFUtils.isEmpty(value) ? "未知" : value;
    }
}
