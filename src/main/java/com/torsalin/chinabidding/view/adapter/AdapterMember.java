/*
 * Shows an organization's members in a grid followed by two action cells: the second-to-last cell
 * adds and the last one deletes. Only those two cells respond to taps, through the AddMember
 * callback. When isMove is false the grid is capped at ten cells, eight members then add and
 * delete; when it is true every member is shown. The list passed in is held by reference and
 * refilled by setMemberList.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.OrgMemberListBean;
import com.torsalin.chinabidding.common.util.ImageUtils;

import java.util.List;

public class AdapterMember extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<OrgMemberListBean> list;
    private AddMember addMember;
    private boolean isMove;

    public AdapterMember(Context context, List<OrgMemberListBean> list, boolean isMove) {
        this.context = context;
        this.list = list;
        this.isMove = isMove;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_member, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, final int position) {
        if (h instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) h;
            // The same position tests choose both the image and the tap action. With isMove false
            // and 12 members the count is 10, so 9 is delete and 8 is add; with 3 members the
            // count is 5, so 4 deletes and 3 adds.
            if (getItemCount() - 1 == position || (position == 9 && !isMove)) {
                holder.header.setImageResource(R.mipmap.icon_member_delete);
                holder.name.setText("");
                holder.imgIsmanag.setVisibility(View.GONE);
            } else if (getItemCount() - 2 == position || (position == 8 && !isMove)) {
                holder.header.setImageResource(R.mipmap.icon_member_ad);
                holder.name.setText("");
                holder.imgIsmanag.setVisibility(View.GONE);
            } else {
                holder.name.setText(list.get(position).realName);
                ImageUtils.loadRoundedCornersImage(context, list.get(position).headPortraitUrl, R.mipmap.icon_member_header, holder.header, 127, 127, 15);
                // The badge shows when isManager or isLegal is "01", and an isLegal of "01" picks
                // the legal icon over the manager icon. isManager must be non-null, since equals
                // is called on it.
                holder.imgIsmanag.setVisibility(list.get(position).isManager.equals("01") || "01".equals(list.get(position).isLegal) ? View.VISIBLE : View.GONE);
                holder.imgIsmanag.setImageResource("01".equals(list.get(position).isLegal) ? R.mipmap.icon_islegal_below : R.mipmap.icon_ismanag_below);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Member cells fail both tests and do nothing on tap. setAddMember must have
                    // been called before an action cell is tapped.
                    if (getItemCount() - 1 == position || (position == 9 && !isMove)) {
                        addMember.deleteOnClick();
                    } else if (getItemCount() - 2 == position || (position == 8 && !isMove)) {
                        addMember.addOnClick();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // More than eight members with isMove false gives a fixed 10; otherwise the count is the
        // members plus the two action cells, so an empty list gives 2.
        if (!isMove && list.size() > 8) {
            return 10;
        } else {
            return list.size() + 2;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView header;
        ImageView imgIsmanag;

        public ViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            header = itemView.findViewById(R.id.header);
            imgIsmanag = itemView.findViewById(R.id.img_ismanag);
        }

    }

    public void setMemberList(List<OrgMemberListBean> list) {
        // Clears and refills the list given to the constructor, so the caller's list changes too.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setAddMember(AddMember addMember) {
        this.addMember = addMember;
    }

    public interface AddMember {
        void addOnClick();

        void deleteOnClick();
    }
}
