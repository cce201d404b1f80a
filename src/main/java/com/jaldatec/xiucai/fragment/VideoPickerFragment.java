/*
 * Lets the user pick a video from external storage or record a new one, and returns the chosen
 * file's path and duration to the hosting activity as its result. The video list is read once in
 * onCreate, before the adapter and thumbnail loader are built. VideoGridAdapter,
 * ColumnCountListener and VideoScrollListener reach back into this fragment's package-private
 * fields for the list, the tile sizes and the loader. Tapping tile 0 starts the recorder with
 * request 100; its reply is resolved through the media store and returned the same way as a picked
 * video.
 */
package com.jaldatec.xiucai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.RecorderVideoActivity;
import com.jaldatec.xiucai.bean.VideoEntity;
import com.jaldatec.xiucai.utils.video.VideoLoadOptions;
import com.jaldatec.xiucai.utils.video.VideoThumbnailLoader;

import java.util.ArrayList;
import java.util.List;

public class VideoPickerFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Shared by the adapter, the scroll listener and the column listener; it is created in
     * onCreate after the adapter.
     */
    VideoThumbnailLoader thumbnailLoader;
    List<VideoEntity> videos;
    /**
     * Tile width and gap in pixels, from dimension resources; ColumnCountListener uses their sum
     * to count columns.
     */
    int itemWidth, itemSpacing;
    VideoGridAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemWidth = getResources().getDimensionPixelSize(R.dimen.video_picker_item_width);
        itemSpacing = getResources().getDimensionPixelSize(R.dimen.video_picker_item_spacing);
        videos = new ArrayList<VideoEntity>();
        // Filled before the adapter is built, so the adapter's first count already includes every
        // video.
        loadVideos();
        adapter = new VideoGridAdapter(this, getActivity());
        VideoLoadOptions options = new VideoLoadOptions();
        options.setMemCacheSizePercent(0.25f);
        // The loader starts sized to the tile width until setItemHeight gives it the measured tile
        // height.
        thumbnailLoader = new VideoThumbnailLoader(getActivity(), itemWidth);
        thumbnailLoader.addImageCache(getActivity().getSupportFragmentManager(), options);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_video_picker, container, false);
        TextView title = (TextView) root.findViewById(R.id.header_title);
        title.setText("选择视频");
        GridView gridView = (GridView) root.findViewById(R.id.video_gridview);
        ((TextView) root.findViewById(R.id.back)).setOnClickListener(new CloseClickListener(this));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(new VideoScrollListener(this));
        // Column count and tile height need the grid's measured width, which exists only after
        // layout.
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ColumnCountListener(this, gridView));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the exit-early flag and redraws, so thumbnails load again each time this screen
        // resumes.
        thumbnailLoader.setExitTasksEarly(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        thumbnailLoader.closeCache();
        thumbnailLoader.clearCache();
    }

    /**
     * Position 0 is the "record a video" tile; any other position returns the chosen video.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Thumbnail work is paused on every tap, whichever branch follows.
        thumbnailLoader.setPauseWork(true);
        if(position == 0){
        	Intent intent = new Intent();
			intent.setClass(getActivity(), RecorderVideoActivity.class);
			startActivityForResult(intent, 100);
        } else {
        	// Position is shifted by one to skip the record tile.
        	VideoEntity video = videos.get(position - 1);
        	// Videos over 20 * 1024 * 1024 = 20,971,520 bytes are refused with a toast, and the
        	// picker stays open.
        	if(video.size > 20*1024*1024){
        		Toast.makeText(getActivity(), "暂不支持大于20M的视频！", Toast.LENGTH_SHORT).show();
        	}else{
        		// The activity's own starting intent is reused as the result, with path and dur
        		// (in milliseconds) added.
        		getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent()
        				.putExtra("path", video.filePath)
        				.putExtra("dur", video.duration));
        		getActivity().finish();
        	}
		}
    	
    }

    /**
     * Reads all videos from external storage, sorted by display name, into the video list.
     */
    private void loadVideos() {
        // With no projection, every column is fetched.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.DISPLAY_NAME);
        // An empty media store leaves the list empty, so only the record tile shows.
        if (cursor.moveToFirst()) {
            do {
            	int videoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                // Sizes above Integer.MAX_VALUE are capped before the int cast, so a huge file
                // still exceeds the 20 MiB limit instead of wrapping to a negative value.
                int size = (int) Math.min(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)), Integer.MAX_VALUE);
                VideoEntity video = new VideoEntity();
                video.ID = videoId;
                video.title = title;
                video.filePath = filePath;
                video.duration = duration;
                video.size = size;
                videos.add(video);
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	if(resultCode == Activity.RESULT_OK && requestCode == 100){
    		// The recorder's content uri comes back under "uri" and is queried for just the path
    		// and the duration.
    		Uri uri = data.getParcelableExtra("uri");
    		String filePath = null;
            int duration = 0;
    		String[] proj = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
    		Cursor cursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
    		// If the uri has no row, the result carries a null path and a duration of 0.
    		if (cursor.moveToFirst()) {  
    			filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                System.out.println("duration:"+duration);
            }
    		if (cursor != null)
                cursor.close();
    		getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent().putExtra("path", filePath).putExtra("dur", duration));
    		getActivity().finish();
    	}
    }
}
