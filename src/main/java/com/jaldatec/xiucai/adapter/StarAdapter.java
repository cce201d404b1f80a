package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.StarBean;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out a grid of users three to a list row. setStars turns the flat list into StarRow groups,
 * and getView binds each group into a row of three square cells, each a third of the screen wide.
 * The first list passed to setStars loses its first entry before grouping; resetFirstLoad re-arms
 * this so the next list is trimmed the same way. Cells two and three are hidden when their StarRow
 * slot is null, and tapping a cell opens that user's profile through StarClickListener.
 */
public class StarAdapter extends BaseAdapter {
    /**
     * Package-private so StarClickListener can reach it; the listener casts it to Activity.
     */
    Context context;
    private List<StarBean.Star> stars;
    private ArrayList<StarRow> rows;
    /**
     * Stays true until setStars has trimmed one list; resetFirstLoad sets it back.
     */
    private boolean firstLoad = true;

    private int columnWidth;
    private int spacing;

    public StarAdapter(Context context) {
        this.context = context;
        // Splits the screen width, less what dip2px returns for 20F, into three equal columns.
        // With a width of 1080 and dip2px returning 60, each cell is 340 pixels square; integer
        // division drops any remainder.
        columnWidth = (CommonUtils.getScreenWidth(this.context) - CommonUtils.dip2px(this.context, 20F)) / 3;
        // This gap goes to the right of cells one and two and below all three.
        spacing = CommonUtils.dip2px(this.context, 5F);
    }

    /**
     * On the first call the list must be non-empty, since remove(0) throws otherwise. It must also
     * be an ArrayList because of the cast. The removal changes the caller's own list object. Call
     * notifyDataSetChanged afterwards to redraw.
     */
    public void setStars(List<StarBean.Star> stars) {
        if (firstLoad) {
            stars.remove(0);
            firstLoad = false;
        }
        this.stars = stars;
        rows = buildRows((ArrayList<StarBean.Star>) stars);
    }

    private ArrayList<StarRow> buildRows(ArrayList<StarBean.Star> stars) {
        ArrayList<StarRow> starRows = new ArrayList<>();
        if (stars != null && stars.size() > 0) {
            // Takes the ceiling of size divided by 3: 7 stars give 3 rows, and 6 give 2.
            int rowCount = stars.size() % 3 == 0 ? stars.size() / 3 : stars.size() / 3 + 1;
            for (int i = 0; i < rowCount; i++) {
                // Every row except the last is full: for 7 stars, rows 0 and 1 take indices 0 to 2
                // and 3 to 5.
                if (i < rowCount - 1) {
                    StarBean.Star star1 = stars.get(i * 3 + 0);
                    StarBean.Star star2 = stars.get(i * 3 + 1);
                    StarBean.Star star3 = stars.get(i * 3 + 2);
                    starRows.add(new StarRow(this, star1, star2, star3));
                } else {
                    // The remainder sets how full the last row is. For 7 stars it is 1, so index 6
                    // sits alone with two null slots; a remainder of 2 leaves only the third slot
                    // null.
                    switch (stars.size() % 3) {
                        case 0:
                            StarBean.Star star1 = stars.get(i * 3 + 0);
                            StarBean.Star star2 = stars.get(i * 3 + 1);
                            StarBean.Star star3 = stars.get(i * 3 + 2);
                            starRows.add(new StarRow(this, star1, star2, star3));
                            break;
                        case 1:
                            StarBean.Star star = stars.get(i * 3 + 0);
                            starRows.add(new StarRow(this, star, null, null));
                            break;
                        case 2:
                            StarBean.Star star_1 = stars.get(i * 3 + 0);
                            StarBean.Star star_2 = stars.get(i * 3 + 1);
                            starRows.add(new StarRow(this, star_1, star_2, null));
                            break;
                    }
                }
            }
        }
        // Returns an empty list for null or empty input, which makes getCount 0.
        return starRows;
    }

    @Override
    public int getCount() {
        return rows != null ? rows.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StarHolder holder = null;
        if (convertView == null) {
            holder = new StarHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.stars_list_item, null);
            holder.avatarView1 = (ImageView) convertView.findViewById(R.id.star_photo_1);
            holder.avatarView2 = (ImageView) convertView.findViewById(R.id.star_photo_2);
            holder.avatarView3 = (ImageView) convertView.findViewById(R.id.star_photo_3);
            holder.cell1 = (RelativeLayout) convertView.findViewById(R.id.rl_1);
            holder.cell2 = (RelativeLayout) convertView.findViewById(R.id.rl_2);
            holder.cell3 = (RelativeLayout) convertView.findViewById(R.id.rl_3);
            // Sizes are set once at inflation and kept by recycled rows. Cells one and two share
            // one params object with right and bottom margins, while cell three gets only a bottom
            // margin so the row ends flush.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(columnWidth, columnWidth);
            layoutParams1.setMargins(0, 0, spacing, spacing);
            holder.cell1.setLayoutParams(layoutParams1);
            holder.cell2.setLayoutParams(layoutParams1);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(columnWidth, columnWidth);
            layoutParams2.setMargins(0, 0, 0, spacing);
            holder.cell3.setLayoutParams(layoutParams2);
            holder.nameView1 = (TextView) convertView.findViewById(R.id.stars_list_item_name_1);
            holder.nameView2 = (TextView) convertView.findViewById(R.id.stars_list_item_name_2);
            holder.nameView3 = (TextView) convertView.findViewById(R.id.stars_list_item_name_3);
            holder.levelView1 = (TextView) convertView.findViewById(R.id.stars_list_item_level_1);
            holder.levelView2 = (TextView) convertView.findViewById(R.id.stars_list_item_level_2);
            holder.levelView3 = (TextView) convertView.findViewById(R.id.stars_list_item_level_3);
            holder.tipView1 = (TextView) convertView.findViewById(R.id.stars_list_item_count_1);
            holder.tipView2 = (TextView) convertView.findViewById(R.id.stars_list_item_count_2);
            holder.tipView3 = (TextView) convertView.findViewById(R.id.stars_list_item_count_3);
            convertView.setTag(holder);
        } else {
            holder = (StarHolder) convertView.getTag();
        }
        StarRow item = rows.get(position);

        // The first slot is never null in rows built by buildRows, so cell one is always bound and
        // never hidden.
        bindStar(item.first, holder.avatarView1, holder.levelView1, holder.nameView1, holder.tipView1, holder.cell1);
        // Visibility is set both ways because a recycled row may have hidden this cell for a
        // shorter last row.
        if (item.second != null) {
            holder.cell2.setVisibility(View.VISIBLE);
            bindStar(item.second, holder.avatarView2, holder.levelView2, holder.nameView2, holder.tipView2, holder.cell2);
        } else {
            holder.cell2.setVisibility(View.GONE);
        }
        if (item.third != null) {
            holder.cell3.setVisibility(View.VISIBLE);
            bindStar(item.third, holder.avatarView3, holder.levelView3, holder.nameView3, holder.tipView3, holder.cell3);
        } else {
            holder.cell3.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Fills one cell and replaces its click listener, so a recycled cell opens the star now shown.
     */
    private void bindStar(StarBean.Star star, ImageView avatarView, TextView levelView, TextView nameView, TextView tipView, RelativeLayout cell) {
        ImageLoadUtils.getInstance().loadSquareUrl(context, avatarView, star.imgurl);
        levelView.setText("Lv." + star.gradelevel);
        // Codes 0 and 2 get the gold badge, and 1 and 3 the silver one. Any other number keeps the
        // view's previous background, and non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        switch (Integer.parseInt(star.sex)) {
            case 0:
                levelView.setBackgroundResource(R.drawable.boy_lev_gold);
                break;
            case 1:
                levelView.setBackgroundResource(R.drawable.boy_lev_silver);
                break;
            case 2:
                levelView.setBackgroundResource(R.drawable.boy_lev_gold);
                break;
            case 3:
                levelView.setBackgroundResource(R.drawable.boy_lev_silver);
                break;
        }
        nameView.setText(star.username);
        // tipcount is joined to a fixed suffix by string concatenation.
        tipView.setText(star.tipcount + " 人赏");
        cell.setOnClickListener(new StarClickListener(this, star));
    }

    /**
     * Makes the next setStars call drop the first entry of its list again.
     */
    public void resetFirstLoad() {
        firstLoad = true;
    }
}
