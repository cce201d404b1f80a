/*
 * Groups up to three stars for one grid row as built by StarAdapter.buildRows. There, first is
 * always set, while second and third are null in a short last row.
 */
package com.jaldatec.xiucai.adapter;

import com.jaldatec.xiucai.bean.StarBean;

//用于定制每行内容
//每个StarRow代表一行STAR展示，最多3个
class StarRow {
    final StarAdapter adapter;
    public StarBean.Star first;
    public StarBean.Star second;
    public StarBean.Star third;

    public StarRow(StarAdapter adapter, StarBean.Star first, StarBean.Star second, StarBean.Star third) {
        this.adapter = adapter;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
