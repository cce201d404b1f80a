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

/**
 * Shows images three per row, optionally with a leading "add" cell that notifies the handler.
 */
public class ImageGridAdapter4 extends BaseAdapter {

	private int itemSize;
	Context context;
	Handler handler;
	ArrayList<ImgList> imageList;
	private int spacing;
	private ArrayList<ImageRow> rows;
	private boolean showAddButton = false;

	public ImageGridAdapter4(Context context, Handler handler,
			boolean showAddButton) {
		this.context = context;
		this.handler = handler;
		this.showAddButton = showAddButton;
		// Each cell is the screen width minus 20dp, split in three. Example: 1080px wide with 20dp
		// as 60px gives (1080 - 60) / 3 = 340px.
		this.itemSize = (CommonUtils.getScreenWidth(context) - CommonUtils
				.dip2px(context, 20.0F)) / 3;
		// Spacing is the 5dp right and bottom margin between cells.
		this.spacing = CommonUtils.dip2px(context, 5.0F);
	}

	/**
	 * Inserts the placeholder into the caller's own list at index 0, an empty list included (so an
	 * owner can add a first photo). A null list gets none, and the "add" id check stops a second
	 * insert when the same list is passed again.
	 */
	public void setData(ArrayList<ImgList> paramArrayList) {
		// put the "add" placeholder in front once
		if (this.showAddButton && (paramArrayList != null)
				&& (paramArrayList.isEmpty() || !("add".equals(paramArrayList.get(0).id)))) {
			ImgList localImgList = new ImgList();
			localImgList.id = "add";
			paramArrayList.add(0, localImgList);
		}
		imageList = paramArrayList;
		rows = buildRows(paramArrayList);
	}

	// groups the images into rows of three
	private ArrayList<ImageRow> buildRows(ArrayList<ImgList> paramArrayList) {
		ArrayList<ImageRow> arrayList = new ArrayList<ImageRow>();
		if (paramArrayList != null && paramArrayList.size() > 0) {
			// The row count is size divided by 3, rounded up. For example, 7 entries give 3 rows,
			// and the last row holds one image with second and third null.
			int length = 0;
			if (paramArrayList.size() % 3 == 0) {
				length = paramArrayList.size() / 3;
			} else {
				length = paramArrayList.size() / 3 + 1;
			}
			for (int i2 = 0; i2 < length; i2++) {
				if (i2 < length - 1) {
					ImgList first = paramArrayList.get(i2 * 3 + 0);
					ImgList second = paramArrayList.get(i2 * 3 + 1);
					ImgList third = paramArrayList.get(i2 * 3 + 2);
					arrayList.add(new ImageRow(this, first, second, third));
				} else {
					// The last row holds size % 3 entries, or a full three when the remainder is
					// 0.
					switch (paramArrayList.size() % 3) {
					case 0:
						ImgList lastFirst = paramArrayList.get(i2 * 3 + 0);
						ImgList lastSecond = paramArrayList.get(i2 * 3 + 1);
						ImgList lastThird = paramArrayList.get(i2 * 3 + 2);
						arrayList.add(new ImageRow(this, lastFirst,
								lastSecond, lastThird));
						break;
					case 1:
						ImgList onlyImage = paramArrayList.get(i2 * 3 + 0);
						arrayList.add(new ImageRow(this, onlyImage, null,
								null));
						break;
					case 2:
						ImgList onlyFirst = paramArrayList.get(i2 * 3 + 0);
						ImgList onlySecond = paramArrayList.get(i2 * 3 + 1);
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
		// rows is null until setData runs, and the count is 0 until then.
		return this.rows != null ? this.rows.size() : 0;
	}

	public Object getItem(int paramInt) {
		return this.rows.get(paramInt);
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		ImageGridViewHolder localViewHolder;
		if (paramView == null) {
			localViewHolder = new ImageGridViewHolder(this);
			paramView = LayoutInflater.from(this.context).inflate(
					R.layout.gridview_image_item, null);
			localViewHolder.firstView = ((ImageView) paramView
					.findViewById(R.id.image_one));
			localViewHolder.secondView = ((ImageView) paramView
					.findViewById(R.id.image_two));
			localViewHolder.thirdView = ((ImageView) paramView
					.findViewById(R.id.image_three));
			// The first two cells get a right margin and the third does not, so the row ends flush
			// with the edge.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					this.itemSize, this.itemSize);
			params.setMargins(0, 0, this.spacing, this.spacing);
			localViewHolder.firstView.setLayoutParams(params);
			localViewHolder.secondView.setLayoutParams(params);
			LinearLayout.LayoutParams lastParams = new LinearLayout.LayoutParams(
					this.itemSize, this.itemSize);
			lastParams.setMargins(0, 0, 0, this.spacing);
			localViewHolder.thirdView.setLayoutParams(lastParams);
			paramView.setTag(localViewHolder);
		} else {
			localViewHolder = (ImageGridViewHolder) paramView.getTag();
		}
		ImageRow localImageRow = (ImageRow) this.rows.get(paramInt);
		// With the add button on, row 0's first cell is the placeholder rather than an image.
		if (this.showAddButton) {
			if (paramInt == 0) {
				bindAddButton(localViewHolder.firstView);
			} else {
				// Positions count the photos only, the placeholder left out: row 1's cells
				// get 2, 3 and 4.
				bindImage(localImageRow.first, localViewHolder.firstView,
						3 * paramInt - 1);
			}
		} else {
			bindImage(localImageRow.first, localViewHolder.firstView,
					3 * paramInt);
		}
		int skip = this.showAddButton ? 1 : 0;
		// Empty second and third cells use GONE and take no space.
		if (localImageRow.second != null) {
			localViewHolder.secondView.setVisibility(View.VISIBLE);
			bindImage(localImageRow.second, localViewHolder.secondView,
					3 * paramInt + 1 - skip);
		} else {
			localViewHolder.secondView.setVisibility(View.GONE);
		}
		if (localImageRow.third != null) {
			localViewHolder.thirdView.setVisibility(View.VISIBLE);
			bindImage(localImageRow.third, localViewHolder.thirdView,
					3 * paramInt + 2 - skip);
		} else {
			localViewHolder.thirdView.setVisibility(View.GONE);
		}
		return paramView;
	}

	private void bindAddButton(ImageView paramImageView) {
		paramImageView.setImageResource(R.drawable.ic_plus_post_image);
		paramImageView.setOnClickListener(new AddImageClickListener(this));
	}

	private void bindImage(ImgList paramImgList, ImageView paramImageView,
			int paramInt) {
		// The thumbnail is preferred, and the source URL is used when the thumbnail is empty.
		if (TextUtils.isEmpty(paramImgList.thumbimgurl))
			ImageLoader.getInstance().loadSquareUrl(this.context,
					paramImageView, paramImgList.srcimgurl);
		else
			ImageLoader.getInstance().loadSquareUrl(this.context,
					paramImageView, paramImgList.thumbimgurl);
		// The listener is replaced on each bind so that a recycled view reports this position.
		paramImageView.setOnClickListener(new ImageItemClickListener(this,
				paramInt));
	}

}
