/*
 * Binds each evaluation of a feed to a row: user name and avatar, grade tag, optional text,
 * formatted time, gender and verified badges, and a strip of image thumbnails. Tapping a thumbnail
 * opens EvaluateImageClickListener with the row's image list. Tapping the avatar opens the user's
 * profile through EvaluateUserClickListener. Row views are recycled through EvaluateViewHolder.
 * Every value that changes per row is reset or overwritten on each bind.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FeedDetailBean;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.utils.ChatTimeUtils;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ImageOptions;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;

public class EvaluateListAdapter extends BaseAdapter {

    /**
     * Package-visible because the click listeners start activities from it.
     */
    Context context;
    private ArrayList<FeedDetailBean.Data.Evaluatetlist> evaluates;

    public EvaluateListAdapter(Context context, ArrayList<FeedDetailBean.Data.Evaluatetlist> evaluates) {
        this.context = context;
        this.evaluates = evaluates;
    }

    @Override
    public int getCount() {
        return evaluates.size();
    }

    @Override
    public Object getItem(int position) {
        return evaluates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EvaluateViewHolder holder;
        // Finds the child views once per inflated row and stores them in the holder tag for reuse.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_evaluate, null);
            holder = new EvaluateViewHolder(this);
            holder.avatar = (ImageView)convertView.findViewById(R.id.iv_avatar);
            holder.nameView = (TextView)convertView.findViewById(R.id.item_text);
            holder.levelView = (TextView)convertView.findViewById(R.id.tv_level);
            holder.gradeView = (TextView)convertView.findViewById(R.id.tv_grade);
            holder.sexView = (ImageView)convertView.findViewById(R.id.tv_gender);
            holder.verifiedView = (ImageView)convertView.findViewById(R.id.iv_verified);
            holder.timeView = (TextView)convertView.findViewById(R.id.tv_time);
            holder.contentView = (TextView)convertView.findViewById(R.id.tv_content);
            holder.imageLayout = (LinearLayout)convertView.findViewById(R.id.ll_image);
            convertView.setTag(holder);
        } else {
            holder = (EvaluateViewHolder) convertView.getTag();
        }

        FeedDetailBean.Data.Evaluatetlist evaluate = evaluates.get(position);
        holder.nameView.setText(evaluate.username);
        String grade = evaluate.evaluate;
        // "0" to "3" map to 差, 中, 好 and 赏, each with its own tag background. Empty or other values
        // leave the tag blank with no background.
        holder.gradeView.setText("");
        // Clears the text and background first, so a recycled row never keeps the previous
        // evaluation's tag.
        holder.gradeView.setBackgroundResource(0);
        if (CommonUtils.isNotEmpty(grade)) {
            if ("0".equals(grade)) {
                holder.gradeView.setText("差");
                holder.gradeView.setBackgroundResource(R.drawable.bg_tag8);
            } else if ("1".equals(grade)) {
                holder.gradeView.setText("中");
                holder.gradeView.setBackgroundResource(R.drawable.bg_tag9);
            } else if ("2".equals(grade)) {
                holder.gradeView.setText("好");
                holder.gradeView.setBackgroundResource(R.drawable.bg_tag7);
            } else if ("3".equals(grade)) {
                holder.gradeView.setText("赏");
                holder.gradeView.setBackgroundResource(R.drawable.bg_tag10);
            }
        }

        String content = evaluate.content;
        // An empty text hides the content view, so rows with only a grade or images take no space
        // for it.
        if (CommonUtils.isNotEmpty(content)) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(content);
        } else {
            holder.contentView.setVisibility(View.GONE);
        }

        String buildtime = evaluate.buildtime;
        String time;
        // An empty buildtime leaves time null, and setText(null) shows an empty time view.
        if (CommonUtils.isNotEmpty(buildtime)) {
            time = ChatTimeUtils.formatChatTime(buildtime);
        } else {
            time = null;
        }

        // Gender codes "0" to "3" each pick a different tag background. evaluate.sex must not be
        // null, because a switch on a null String throws NullPointerException.
        switch(evaluate.sex) {
            case "0":
                holder.sexView.setBackgroundResource(R.drawable.bg_tag11);
                break;
            case "1":
                holder.sexView.setBackgroundResource(R.drawable.bg_tag13);
                break;
            case "2":
                holder.sexView.setBackgroundResource(R.drawable.bg_tag12);
                break;
            case "3":
                holder.sexView.setBackgroundResource(R.drawable.bg_tag14);
        }

        // verified must parse as a decimal integer, or parseInt throws. Only 1 shows the verified
        // badge; 0 or any other number hides it.
        switch(Integer.parseInt(evaluate.verified)) {
            case 1:
                holder.verifiedView.setVisibility(View.VISIBLE);
                break;
            default:
                holder.verifiedView.setVisibility(View.GONE);
        }

        holder.timeView.setText(time);
        ImageLoader.getInstance().loadCircleUrl(context, holder.avatar, evaluate.imgurl);
        ArrayList<ImgList> images = evaluate.imglist;
        // Thumbnails are views built at runtime, so the strip is emptied before the current
        // evaluation's images are added.
        holder.imageLayout.removeAllViews();

        // imglist must not be null; an empty list leaves the strip empty.
        for(int index = 0; index < images.size(); ++index) {
            ImageView thumbnail = new ImageView(context);
            // Each thumbnail is 140 by 140 pixels with 5 pixels of left padding to space it from
            // the previous one.
            thumbnail.setLayoutParams(new ViewGroup.LayoutParams(140, 140));
            thumbnail.setPadding(5, 0, 0, 0);
            // The index tag lets EvaluateImageClickListener know which image in images was tapped.
            thumbnail.setTag(index);
            thumbnail.setOnClickListener(new EvaluateImageClickListener(this, images));
            // Loads the thumbnail URL through Universal Image Loader with avatarOptions. The
            // thumbnail view is handed to ThumbnailLoadListener, which the load result is
            // delivered to.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(images.get(index).thumbimgurl, ImageOptions.avatarOptions, new ThumbnailLoadListener(this, thumbnail));
            holder.imageLayout.addView(thumbnail);
        }

        // A new listener is attached on each bind so a recycled avatar opens the current
        // evaluation's user.
        holder.avatar.setOnClickListener(new EvaluateUserClickListener(this, evaluate));
        return convertView;
    }
}
