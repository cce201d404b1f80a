/*
 * Supplies the video picker grid: position 0 is a fixed record-a-video tile, and each later
 * position shows one video from the fragment's list, offset by one. Tile views are recycled
 * through a VideoViewHolder kept in each view's tag, and thumbnails come from the fragment's
 * loader. Tiles fill their parent until ColumnCountListener calls setItemHeight after the grid's
 * first layout.
 */
package com.jaldatec.xiucai.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.util.DateUtils;
import com.easemob.util.TextFormater;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.VideoEntity;
import com.jaldatec.xiucai.view.RecyclingImageView;

class VideoGridAdapter extends BaseAdapter {
	final VideoPickerFragment fragment;
	private final Context context;
	private RelativeLayout.LayoutParams itemLayoutParams;
	private int itemHeight;

	public VideoGridAdapter(VideoPickerFragment vidopickerfragment, Context context) {
		super();
		itemHeight = 0;
		fragment = vidopickerfragment;
		this.context = context;
		// Starts at match-parent in both directions; setItemHeight replaces it with a fixed
		// height.
		itemLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
	}

	@Override
	public int getCount() {
		// One extra item for the record tile; for example, 4 videos give 5 items.
		return fragment.videos.size() + 1;
	}

	@Override
	public Object getItem(int i) {
		// The record tile has no backing entity, so it returns null.
		if (i == 0)
			return null;
		else
			return fragment.videos.get(i - 1);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		VideoViewHolder videoviewholder;
		if (view == null) {
			videoviewholder = new VideoViewHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.item_video_grid, viewgroup, false);
			videoviewholder.image = (RecyclingImageView) view.findViewById(R.id.image);
			videoviewholder.playIcon = (ImageView) view.findViewById(R.id.video_play_btn);
			videoviewholder.durationView = (TextView) view.findViewById(R.id.durationTextView);
			videoviewholder.sizeView = (TextView) view.findViewById(R.id.size_text_view);
			videoviewholder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			videoviewholder.image.setLayoutParams(itemLayoutParams);
			view.setTag(videoviewholder);
		} else {
			videoviewholder = (VideoViewHolder) view.getTag();
		}
		// A recycled view may still carry an older height, so it is given the current params
		// whenever the heights differ.
		if (videoviewholder.image.getLayoutParams().height != itemHeight)
			videoviewholder.image.setLayoutParams(itemLayoutParams);
		// The record tile hides the play icon and duration and uses a fixed icon in place of a
		// thumbnail.
		if (i == 0) {
			videoviewholder.playIcon.setVisibility(View.GONE);
			videoviewholder.durationView.setVisibility(View.GONE);
			videoviewholder.sizeView.setText("拍摄录像");
			videoviewholder.image.setImageResource(R.drawable.app_panel_video_icon);
		}else{
			videoviewholder.playIcon.setVisibility(View.VISIBLE);
			VideoEntity video = fragment.videos.get(i - 1);
			videoviewholder.durationView.setVisibility(View.VISIBLE);
			// Duration and size are formatted from the entity's milliseconds and bytes.
			videoviewholder.durationView.setText(DateUtils.toTime(video.duration));
			videoviewholder.sizeView.setText(TextFormater.getDataSize(video.size));
			fragment.thumbnailLoader.loadImage(video.filePath, videoviewholder.image);
		}
		return view;
	}

	public void setItemHeight(int i) {
		// An unchanged height returns early. Otherwise new params are built, the loader is told
		// the new image size and the grid redraws.
		if (i == itemHeight)
			return;
		itemHeight = i;
		itemLayoutParams = new RelativeLayout.LayoutParams(-1, itemHeight);
		fragment.thumbnailLoader.setImageSize(i);
		notifyDataSetChanged();
	}
}
