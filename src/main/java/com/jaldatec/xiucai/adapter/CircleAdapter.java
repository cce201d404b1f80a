/*
 * Feeds a list of circles to an AdapterView and shows each circle's name in a recycled text cell.
 * The cell at the selected position gets white text on the lv_kuang background; the others get the
 * main text color on the deleteorder background. The list passed in is used directly and is edited
 * once in the constructor.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.MyCircleInfo;

import java.util.ArrayList;
import java.util.List;

public class CircleAdapter
  extends BaseAdapter
{
  private List<MyCircleInfo.Circle> circles;
  private Context context;
  /**
   * -1 means no position is highlighted; setSelectedIndex only stores the value, so the caller has
   * to refresh the view for it to show.
   */
  private int selectedIndex = -1;
  
  public CircleAdapter(ArrayList<MyCircleInfo.Circle> circles, Context context)
  {
    // Circle 72 is never listed
    for (MyCircleInfo.Circle circle : circles)
    {
      // Every circleid must parse as an integer or parseInt throws; only the first circle with id
      // 72 is removed, from the caller's own list.
      if (Integer.parseInt(circle.circleid) == 72)
      {
        circles.remove(circle);
        // Leaving the loop right after remove keeps the for-each iterator from stepping over the
        // changed list, which would throw ConcurrentModificationException.
        break;
      }
    }
    this.circles = circles;
    this.context = context;
  }
  
  public void setSelectedIndex(int selectedIndex)
  {
    this.selectedIndex = selectedIndex;
  }
  
  @Override
  public int getCount()
  {
    return this.circles.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return this.circles.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    CircleViewHolder holder;
    if (convertView == null)
    {
      holder = new CircleViewHolder(this);
      convertView = LayoutInflater.from(this.context).inflate(R.layout.item_circle, null);
      holder.nameView = ((TextView)convertView.findViewById(R.id.tv_gridviewtxt));
      convertView.setTag(holder);
    }
    else
    {
      holder = (CircleViewHolder)convertView.getTag();
    }
    MyCircleInfo.Circle circle = this.circles.get(position);
    String circleid = circle.circleid;
    String circlename = circle.circlename;
    holder.nameView.setText(circlename);
    if (position == this.selectedIndex)
    {
      holder.nameView.setTextColor(this.context.getResources().getColor(R.color.white));
      holder.nameView.setBackgroundResource(R.drawable.lv_kuang);
    }
    else
    {
      holder.nameView.setTextColor(this.context.getResources().getColor(R.color.main_text));
      holder.nameView.setBackgroundResource(R.drawable.deleteorder);
    }
    return convertView;
  }
}
