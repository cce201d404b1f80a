/*
 * Binds followed users to list rows and starts the unfollow flow. Each row caches its views in a
 * FocusViewHolder and fills in name, description, avatar, verified mark and gender icon. Both
 * follow-button listeners ask for confirmation and send a removal request whose reply goes to the
 * shared FocusRemoveHandler. pendingPosition tells that handler which row to drop.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FocusBean;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;

public class FocusAdapter extends BaseAdapter {

    /**
     * Index of the row whose unfollow request was last started. The click or confirm listeners
     * write it, and FocusRemoveHandler reads it when the reply arrives. A second tap before that
     * reply overwrites it.
     */
    int pendingPosition;
    Context context;
    ArrayList<FocusBean.Focus> focusList = new ArrayList<>();
    Handler handler = new FocusRemoveHandler(this);

    /**
     * Swaps in the list reference without calling notifyDataSetChanged, so the caller has to
     * redraw the list itself.
     */
    public void setList(ArrayList<FocusBean.Focus> list){
        this.focusList = list;
    }

    public FocusAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {

        return focusList.size();
    }

    @Override
    public Object getItem(int position) {
        return focusList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        FocusViewHolder holder = null;
        // A null view means there is no row to recycle: inflate item_focus, look up the child
        // views once, and keep them in the tag for later binds.
        if (view == null) {
            holder = new FocusViewHolder(this);
            view = View.inflate(context, R.layout.item_focus, null);

            holder.avatar = (ImageView) view.findViewById(R.id.iv_fans_img);
            holder.genderIcon = (ImageView) view
                    .findViewById(R.id.iv_gender);
            holder.nameText = (TextView) view.findViewById(R.id.tv_fans_name);
            holder.gradeText = (TextView) view.findViewById(R.id.tv_level);
            holder.descText = (TextView) view.findViewById(R.id.tv_fans_desc);
            holder.attentionButton = (ImageView) view
                    .findViewById(R.id.iv_care);
            holder.verifiedIcon = (ImageView) view.findViewById(R.id.iv_v);

            view.setTag(holder);
        } else {
            holder = (FocusViewHolder) view.getTag();
        }

        FocusBean.Focus focus = focusList.get(position);
        holder.nameText.setText(focus.username);
        holder.descText.setText(focus.userdesc);
        String gradelevel = focus.gradelevel;
        ImageLoader.getInstance().loadCircleUrl(context, holder.avatar, focus.imgurl);

        // verified and sex hold numeric strings, and Integer.parseInt throws NumberFormatException
        // on null or non-numeric text. Only 1 shows the verified mark.
        switch (Integer.parseInt(focus.verified)){
            case 1:
                holder.verifiedIcon.setVisibility(View.VISIBLE);
                break;
            default:
                holder.verifiedIcon.setVisibility(View.GONE);
                break;
        }

        // Values 0 to 3 each pick a gender drawable. Any other value leaves whatever background
        // the recycled row already had.
        switch (Integer.parseInt(focus.sex)) {
            case 0:
                holder.genderIcon.setBackgroundResource(R.drawable.nan);
                break;
            case 1:
                holder.genderIcon.setBackgroundResource(R.drawable.nv);
                break;
            case 2:
                holder.genderIcon.setBackgroundResource(R.drawable.nannan);
                break;
            case 3:
                holder.genderIcon.setBackgroundResource(R.drawable.nvnv);
                break;
        }

        // When isattention is "1", the button shows the followed icon and is tagged with its
        // position, which FocusUnfollowClickListener later reads back. Any other value shows
        // care_both, and the position is passed straight to FocusItemUnfollowClickListener.
        if (CommonUtils.isNotEmpty(focus.isattention) && "1".equals(focus.isattention)) {
            holder.attentionButton.setBackgroundResource(R.drawable.careed);
            holder.attentionButton.setTag(position);
            holder.attentionButton.setOnClickListener(new FocusUnfollowClickListener(this, focus));
        }else {
            holder.attentionButton.setBackgroundResource(R.drawable.care_both);
            holder.attentionButton.setOnClickListener(new FocusItemUnfollowClickListener(this, position, focus));
        }
        return view;
    }
}
