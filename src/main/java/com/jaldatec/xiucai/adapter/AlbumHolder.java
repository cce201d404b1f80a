/*
 * Holds the four views of one album row and the adapter that built it, cached on the row's tag.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * @fileName AlbumHolder
 */
class AlbumHolder {

    ImageView thumb;
    ImageView check;
    TextView name;
    TextView count;

    final AlbumListAdapter owner;

    AlbumHolder(AlbumListAdapter adapter) {
        owner = adapter;
    }
}
