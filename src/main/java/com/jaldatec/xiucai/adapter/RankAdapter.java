/*
 * Feeds a ranking list view from a list set through setRankList. Each entry's avatar, name,
 * amount, range text and rank are bound into a recycled row held by a RankHolder. Ranks 1 to 3
 * show a drawable badge instead of text, and sex codes 0 to 3 each pick an icon. Each bind
 * attaches a new RankUserClickListener to the avatar; the listener uses this adapter's context to
 * open the user's profile.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.RankBean;
import com.jaldatec.xiucai.utils.glide.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class RankAdapter extends BaseAdapter {
    /**
     * Package-private so RankUserClickListener can reach it; the listener casts it to Activity, so
     * it must be one.
     */
    Context context;
    /**
     * Null until setRankList is called; getCount reports 0 until then.
     */
    private List<RankBean.Inc> rankList;

    public RankAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list without notifying observers; call notifyDataSetChanged afterwards for the
     * view to redraw.
     */
    public void setRankList(ArrayList<RankBean.Inc> rankList) {
        this.rankList = rankList;
    }

    @Override
    public int getCount() {
        return rankList != null ? rankList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return rankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankHolder holder = null;
        if (convertView == null) {
            holder = new RankHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.rank_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.rank_user_name);
            holder.moneyView = (TextView) convertView.findViewById(R.id.rank_user_money);
            holder.rangeView = (TextView) convertView.findViewById(R.id.rank_user_add);
            holder.rankView = (TextView) convertView.findViewById(R.id.rank_user_order_txt);
            holder.sexView = (ImageView) convertView.findViewById(R.id.rank_iv_user_sex);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.rank_user_icon);
            convertView.setTag(holder);
        } else {
            holder = (RankHolder) convertView.getTag();
        }
        RankBean.Inc item = rankList.get(position);
        String username = item.username;
        String money = item.money;
        String rank = item.rank;
        String sex = item.sex;
        String uuid = item.uuid;
        String incrange = item.incrange;
        String imgurl = item.imgurl;
        ImageLoadUtils.getInstance().loadCircleUrl(context, holder.avatarView, imgurl);
        // Rebinding on every call replaces the listener left by a recycled row, so a tap opens the
        // user now shown.
        bindUserClick(holder.avatarView, uuid);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric code. A code
        // outside 0 to 3 leaves whatever background the view already had.
        switch (Integer.parseInt(sex)) {
            case 0:
                holder.sexView.setBackgroundResource(R.drawable.sex_ig);
                break;
            case 1:
                holder.sexView.setBackgroundResource(R.drawable.sex_im);
                break;
            case 2:
                holder.sexView.setBackgroundResource(R.drawable.sex_vg);
                break;
            case 3:
                holder.sexView.setBackgroundResource(R.drawable.sex_vm);
        }
        holder.nameView.setText(username);
        // The rank is parsed the same way as the sex code. The top three ranks clear the text so
        // only the badge shows. For rank "7", the default branch shows "7" on the bg color, which
        // also replaces any badge left by a recycled row.
        switch (Integer.parseInt(rank)) {
            case 1:
                holder.rankView.setText("");
                holder.rankView.setBackgroundResource(R.drawable.btn_first);
                break;
            case 2:
                holder.rankView.setText("");
                holder.rankView.setBackgroundResource(R.drawable.btn_second);
                break;
            case 3:
                holder.rankView.setText("");
                holder.rankView.setBackgroundResource(R.drawable.btn_third);
                break;
            default:
                holder.rankView.setText(rank);
                holder.rankView.setBackgroundColor(context.getResources().getColor(R.color.bg));
        }
        holder.rangeView.setText(incrange);
        holder.moneyView.setText(money);
        return convertView;
    }

    /**
     * Public so each bind can rewire a view; the listener keeps the uuid it was given at bind
     * time.
     */
    public void bindUserClick(View view, String uuid) {
        view.setOnClickListener(new RankUserClickListener(this, uuid));
    }
}
