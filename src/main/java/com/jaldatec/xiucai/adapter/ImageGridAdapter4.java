/*
 * Shows photos as list rows of three square cells. setData can put an "add" placeholder at the
 * front, and buildRows then groups the list into ImageRow triples that getView binds. Tapping the
 * placeholder sends message 0 to the handler given to the constructor. Tapping a photo opens the
 * image pager at that photo's index among the photos alone. Until setData is called, getCount is
 * 0.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;

public class ImageGridAdapter4 extends BaseAdapter {

	/**
	 * Side of each square cell in px: (screen width - 20dp) / 3. On a 1080 px screen where 20dp is
	 * 60 px, that gives 340.
	 */
	private int itemSize;
	Context context;
	/**
	 * Receives what 0 when the add cell is tapped.
	 */
	Handler handler;
	/**
	 * The caller's list, with the placeholder at index 0 when showAddButton is set.
	 * ImageItemClickListener copies it on every tap.
	 */
	ArrayList<ImgList> imageList;
	/**
	 * Gap in px, 5dp, put to the right of and below the cells.
	 */
	private int spacing;
	private ArrayList<ImageRow> rows;
	private boolean showAddButton = false;

	public ImageGridAdapter4(Context context, Handler handler,
			boolean showAddButton) {
		this.context = context;
		this.handler = handler;
		this.showAddButton = showAddButton;
		this.itemSize = (CommonUtils.getScreenWidth(context) - CommonUtils
				.dip2px(context, 20.0F)) / 3;
		this.spacing = CommonUtils.dip2px(context, 5.0F);
	}

	/**
	 * Inserts the placeholder into the caller's own list at index 0, an empty list included (so an
	 * owner can add a first photo). A null list gets none, and the "add" id check stops a second
	 * insert when the same list is passed again.
	 */
	public void setData(ArrayList<ImgList> images) {
		// put the "add" placeholder in front once
		if (this.showAddButton && (images != null)
				&& (images.isEmpty() || !("add".equals(images.get(0).id)))) {
			ImgList placeholder = new ImgList();
			placeholder.id = "add";
			images.add(0, placeholder);
		}
		// Later changes to the caller's list do not reach rows until setData is called again.
		imageList = images;
		rows = buildRows(images);
	}

	// groups the images into rows of three
	private ArrayList<ImageRow> buildRows(ArrayList<ImgList> images) {
		// The row count is the ceiling of size / 3. For 7 items, 7 % 3 is 1, so there are 3 rows,
		// and the last holds only item 6.
		ArrayList<ImageRow> arrayList = new ArrayList<ImageRow>();
		if (images != null && images.size() > 0) {
			int length = 0;
			if (images.size() % 3 == 0) {
				length = images.size() / 3;
			} else {
				length = images.size() / 3 + 1;
			}
			for (int i2 = 0; i2 < length; i2++) {
				// Every row but the last is full. The last row uses size % 3 to take 3, 1 or 2
				// items, and leaves the missing cells null.
				if (i2 < length - 1) {
					ImgList first = images.get(i2 * 3 + 0);
					ImgList second = images.get(i2 * 3 + 1);
					ImgList third = images.get(i2 * 3 + 2);
					arrayList.add(new ImageRow(this, first, second, third));
				} else {
					switch (images.size() % 3) {
					case 0:
						ImgList lastFirst = images.get(i2 * 3 + 0);
						ImgList lastSecond = images.get(i2 * 3 + 1);
						ImgList lastThird = images.get(i2 * 3 + 2);
						arrayList.add(new ImageRow(this, lastFirst,
								lastSecond, lastThird));
						break;
					case 1:
						ImgList onlyImage = images.get(i2 * 3 + 0);
						arrayList.add(new ImageRow(this, onlyImage, null,
								null));
						break;
					case 2:
						ImgList onlyFirst = images.get(i2 * 3 + 0);
						ImgList onlySecond = images.get(i2 * 3 + 1);
						arrayList.add(new ImageRow(this, onlyFirst,
								onlySecond, null));
						break;
					}
				}
			}
		}
		return arrayList;
	}

	public int getCount() {
		// Returns 0 before the first setData, while rows is still null.
		return this.rows != null ? this.rows.size() : 0;
	}

	public Object getItem(int position) {
		return this.rows.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageGridViewHolder holder;
		// Layout params are set only when a row is inflated. A recycled row keeps the sizes it was
		// given then.
		if (convertView == null) {
			holder = new ImageGridViewHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.gridview_image_item, null);
			holder.firstView = ((ImageView) convertView
					.findViewById(R.id.image_one));
			holder.secondView = ((ImageView) convertView
					.findViewById(R.id.image_two));
			holder.thirdView = ((ImageView) convertView
					.findViewById(R.id.image_three));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					this.itemSize, this.itemSize);
			// The first two cells get a right and bottom gap, and the third only a bottom gap, so
			// a row is three cells and two gaps wide.
			params.setMargins(0, 0, this.spacing, this.spacing);
			holder.firstView.setLayoutParams(params);
			holder.secondView.setLayoutParams(params);
			LinearLayout.LayoutParams lastParams = new LinearLayout.LayoutParams(
					this.itemSize, this.itemSize);
			lastParams.setMargins(0, 0, 0, this.spacing);
			holder.thirdView.setLayoutParams(lastParams);
			convertView.setTag(holder);
		} else {
			holder = (ImageGridViewHolder) convertView.getTag();
		}
		ImageRow row = this.rows.get(position);
		// With the add button, row 0's first cell is the placeholder and never a photo.
		if (this.showAddButton) {
			if (position == 0) {
				bindAddButton(holder.firstView);
			} else {
				// Positions count the photos only, the placeholder left out: row 1's cells
				// get 2, 3 and 4.
				bindImage(row.first, holder.firstView,
						3 * position - 1);
			}
		} else {
			// Without the placeholder, the cell in column k of row n gets index 3n + k.
			bindImage(row.first, holder.firstView,
					3 * position);
		}
		// skip moves the indexes back by one past the placeholder. With the add button, row 0's
		// second and third cells get 0 and 1.
		int skip = this.showAddButton ? 1 : 0;
		// Visibility is set both ways because a recycled row may have hidden the cell. The first
		// cell is never hidden, since every row has a first item.
		if (row.second != null) {
			holder.secondView.setVisibility(View.VISIBLE);
			bindImage(row.second, holder.secondView,
					3 * position + 1 - skip);
		} else {
			holder.secondView.setVisibility(View.GONE);
		}
		if (row.third != null) {
			holder.thirdView.setVisibility(View.VISIBLE);
			bindImage(row.third, holder.thirdView,
					3 * position + 2 - skip);
		} else {
			holder.thirdView.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * A listener is set here, so a recycled cell that showed a photo now sends the add message.
	 */
	private void bindAddButton(ImageView imageView) {
		imageView.setImageResource(R.drawable.ic_plus_post_image);
		imageView.setOnClickListener(new AddImageClickListener(this));
	}

	private void bindImage(ImgList image, ImageView imageView,
			int position) {
		// The thumbnail is preferred, and the full-size URL is used only when the thumbnail URL is
		// empty.
		if (TextUtils.isEmpty(image.thumbimgurl))
			ImageLoader.getInstance().loadSquareUrl(this.context,
					imageView, image.srcimgurl);
		else
			ImageLoader.getInstance().loadSquareUrl(this.context,
					imageView, image.thumbimgurl);
		// A new listener on each bind carries the index of the photo now in this cell.
		imageView.setOnClickListener(new ImageItemClickListener(this,
				position));
	}

}
