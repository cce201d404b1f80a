/*
 * Caches the name TextView of one CircleAdapter cell between rebinds.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.TextView;

class CircleViewHolder
{
  TextView nameView;
  final CircleAdapter adapter;
  
  CircleViewHolder(CircleAdapter adapter)
  {
    this.adapter = adapter;
  }
}
