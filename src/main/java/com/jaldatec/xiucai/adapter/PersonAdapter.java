/*
 * Binds FindOrderInfo.Person entries to rows showing name, description, avatar, reward and gender
 * icon. Rows are reused through a PersonViewHolder stored as the view tag. Tapping the avatar
 * opens that person's profile through PersonClickListener after a login check.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FindOrderInfo;
import com.jaldatec.xiucai.utils.DoubleArithmetic;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PersonAdapter extends BaseAdapter {

    private List<FindOrderInfo.Person> items = new ArrayList<>();
    Context context;

    public PersonAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Swaps in the list reference without redrawing; call notifyDataSetChanged afterwards.
     */
    public void setItems(List<FindOrderInfo.Person> items){
        this.items = items;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PersonViewHolder holder = null;
        // On first use, inflate item_person and cache its child views. Recycled rows reuse the
        // cached holder.
        if (view == null) {
            view = View.inflate(context, R.layout.item_person, null);
            holder = new PersonViewHolder(this);
            holder.nameText = (TextView) view.findViewById(R.id.tv_name);
            holder.gradeText = (TextView) view.findViewById(R.id.tv_level);
            holder.descText = (TextView) view.findViewById(R.id.tv_percent);
            holder.avatar = (ImageView) view.findViewById(R.id.iv_praiseskill_head);
            holder.genderIcon = (ImageView) view.findViewById(R.id.iv_gender);
            holder.moneyText = (TextView) view.findViewById(R.id.tv_money);
            view.setTag(holder);
        }else {
            holder = (PersonViewHolder) view.getTag();
        }

        FindOrderInfo.Person person = items.get(position);
        //用户名
        String username = person.username;
        holder.nameText.setText(username);
        //等级
        String gradelevel = person.gradelevel;
        //简介
        String desc = person.desc;
        holder.descText.setText(desc);
        //头像
        String imgurl = person.imgurl;
        ImageLoader.getInstance().loadCircleUrl(context,holder.avatar, imgurl);
        //进入用户信息详情
        bindUuidClick(holder.avatar, person.uuid);
        //酬劳
        int aDouble = (int) DoubleArithmetic.multiply2(Double.parseDouble(person.money), 100);
        holder.moneyText.setText(aDouble+"分");
        //性别
        switch (Integer.parseInt(person.sex)){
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

        return view;
    }

    /**
     * Every bind installs a new listener, which replaces the view's previous one, so the view
     * always opens the uuid of the person currently bound.
     */
    public void bindUuidClick(View view, String uuid){
        view.setOnClickListener(new PersonClickListener(this, uuid));
    }
}
