/*
 * A plain RecyclerView adapter over a list of VerifySignatureResult. It works out each row's
 * status from the separate signature, certificate and time checks instead of a single state code.
 * Each row has a summary and a details panel toggled by an arrow icon, and the last row is bound
 * expanded. Whenever a panel is shown, either by binding the last row or by tapping the arrow, the
 * Listener's onShowDetail receives that row's signer text view. The list is stored as given, so
 * callers that change it must notify the adapter.
 */
package com.torsalin.chinabidding.signfile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.signfile.SFUtils;
import com.lorvatix.mobile.pdfreader.signature.VerifySignatureResult;

import java.util.List;

public class VerifyResultAdapter extends RecyclerView.Adapter<VerifyResultAdapter.ViewHolder> {
    private final LayoutInflater layoutInflater;

    /**
     * Stored as passed in; getItemCount and onBindViewHolder read this list directly.
     */
    private final List<VerifySignatureResult> verifySignatureResults;
    /**
     * Handed to every ViewHolder at creation and called from bind and from the arrow's click
     * handler.
     */
    private Listener listener;

    public VerifyResultAdapter(Context context, List<VerifySignatureResult> verifySignatureResults, Listener listener) {
        this.layoutInflater = LayoutInflater.from(context);
        this.verifySignatureResults = verifySignatureResults;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_verify_result, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public int getItemCount() {
        return verifySignatureResults.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The last flag is true only for the final position. For example, with 3 results, position
        // 2 is bound expanded and positions 0 and 1 collapsed.
        holder.bind(verifySignatureResults.get(position), position == verifySignatureResults.size() - 1);
    }

    /**
     * Looks up all row views once per inflated item, so bind only sets contents and visibility.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private Listener listener;
        private ImageView icon;
        private TextView textLabel;
        private TextView textTime;
        private TextView textPerson;
        private ImageView detailsIcon;
        private View details;
        private TextView textDetailsLabel;
        private TextView textDetailsPerson;
        private TextView textDetailsTime;
        private TextView textDetailsAddress;
        private TextView textDetailsReason;
        private TextView textDetailsContact;

        ViewHolder(View itemView, Listener listener) {
            super(itemView);
            this.listener = listener;
            icon = itemView.findViewById(R.id.verify_result_icon);
            textLabel = itemView.findViewById(R.id.verify_result_label);
            textTime = itemView.findViewById(R.id.verify_result_date_time);
            textPerson = itemView.findViewById(R.id.verify_result_sign_person);
            detailsIcon = itemView.findViewById(R.id.verify_result_details_icon);
            details = itemView.findViewById(R.id.verify_result_details);
            textDetailsLabel = itemView.findViewById(R.id.verify_result_details_label);
            textDetailsPerson = itemView.findViewById(R.id.verify_result_details_person);
            textDetailsTime = itemView.findViewById(R.id.verify_result_details_time);
            textDetailsAddress = itemView.findViewById(R.id.verify_result_details_address);
            textDetailsReason = itemView.findViewById(R.id.verify_result_details_reason);
            textDetailsContact = itemView.findViewById(R.id.verify_result_details_contact);
        }

        /**
         * Sets the status icon, label, label style and detail label from the validity checks, then
         * fills the signer and detail texts. It then expands or collapses the panel depending on
         * last and rebinds the arrow's toggle.
         */
        void bind(VerifySignatureResult result, boolean last) {
            Context context = itemView.getContext();

            // The checks nest in order: an invalid signature overrides everything, then a
            // certificate failure, and a time failure is reported only when both earlier checks
            // pass.
            if (result.isSignatureValid()) {
                if (result.isCertificateValid()) {
                    if (result.isTimeValidate()) {
                        icon.setImageResource(R.mipmap.list_icon_valid);
                        textLabel.setText(R.string.verify_result_valid);
                        // Every branch sets the text appearance, so a recycled row takes the style
                        // of its current status.
                        textLabel.setTextAppearance(context, R.style.SFValidStyle);
                        textDetailsLabel.setText(R.string.verify_result_details_valid_label);
                    } else {
                        // 签名时间异常
                        icon.setImageResource(R.mipmap.list_icon_abnormal);
                        textLabel.setText(R.string.verify_result_abnormal);
                        textLabel.setTextAppearance(context, R.style.SFAbnormalStyle);
                        textDetailsLabel.setText(R.string.verify_result_details_abnormal_label_time_error);
                    }
                } else {
                    // 证书异常
                    int detailsLabelId;
                    // Four specific chain error codes each select a dedicated abnormal detail
                    // label; any other code gets the generic abnormal label.
                    switch (result.getVerifyCertificateChainError()) {
                        case -1610149838:
                            detailsLabelId = R.string.verify_result_details_abnormal_label_offline_revocation;
                            break;
                        case -1610149837:
                            detailsLabelId = R.string.verify_result_details_abnormal_label_partial_chain;
                            break;
                        case -1610149823:
                            detailsLabelId = R.string.verify_result_details_abnormal_label_decode_fail;
                            break;
                        case -1610145759:
                            detailsLabelId = R.string.verify_result_details_abnormal_label_invalid_key_usage;
                            break;
                        default:
                            detailsLabelId = R.string.verify_result_details_abnormal_label;
                            break;
                    }
                    icon.setImageResource(R.mipmap.list_icon_abnormal);
                    textLabel.setText(R.string.verify_result_abnormal);
                    textLabel.setTextAppearance(context, R.style.SFAbnormalStyle);
                    textDetailsLabel.setText(detailsLabelId);
                }
            } else {
                icon.setImageResource(R.mipmap.list_icon_invalid);
                textLabel.setText(R.string.verify_result_invalid);
                textLabel.setTextAppearance(context, R.style.SFInvalidStyle);
                textDetailsLabel.setText(R.string.verify_result_details_invalid_label);
            }

            textTime.setText(orUnknown(result.getSignTime()));
            // The summary and the details use the same formatted signer string, falling back to
            // "未知".
            textPerson.setText(context.getString(R.string.verify_result_person_format, orUnknown(result.getSignAuther())));
            textDetailsPerson.setText(context.getString(R.string.verify_result_person_format, orUnknown(result.getSignAuther())));
            textDetailsTime.setText(context.getString(R.string.verify_result_time_format, orUnknown(result.getSignTime())));
            textDetailsAddress.setText(context.getString(R.string.verify_result_address_format, orUnknown(result.getLocation())));
            textDetailsReason.setText(context.getString(R.string.verify_result_reason_format, orUnknown(result.getReason())));
            textDetailsContact.setText(context.getString(R.string.verify_result_contact_format, orUnknown(result.getAutherContact())));

            // Each bind sets the panel's visibility explicitly, so a recycled row does not keep
            // its previous item's expanded state.
            if (last) {
                details.setVisibility(View.VISIBLE);
                detailsIcon.setImageResource(R.mipmap.icon_arrow_top);
                // Fires whenever the last row is bound, so it can fire again when that row is
                // rebound after scrolling.
                listener.onShowDetail(textPerson);
            } else {
                details.setVisibility(View.GONE);
            }

            // The click toggles the panel based on its current visibility. Only expanding notifies
            // the listener; collapsing just swaps the arrow to icon_arrow_bottom.
            detailsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (details.getVisibility() == View.VISIBLE) {
                        details.setVisibility(View.GONE);
                        detailsIcon.setImageResource(R.mipmap.icon_arrow_bottom);
                    } else {
                        details.setVisibility(View.VISIBLE);
                        detailsIcon.setImageResource(R.mipmap.icon_arrow_top);
                        listener.onShowDetail(textPerson);
                    }
                }
            });
        }

        /**
         * Uses the same fallback as SFVerifyResultAdapter: an empty value becomes "未知".
         */
        String orUnknown(String value) {
            return SFUtils.isEmpty(value) ? "未知" : value;
        }
    }

    /**
     * Callback for a row's details panel becoming visible; the view passed in is that row's signer
     * TextView.
     */
    public interface Listener {
        void onShowDetail(View view);
    }
}
