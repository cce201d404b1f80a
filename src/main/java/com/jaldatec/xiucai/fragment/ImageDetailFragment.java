/*
 * Shows one image full-screen with pinch zoom, configured from the arguments that newInstance
 * stores. onActivityCreated sends URLs ending in ".gif" to the GIF view and loads the rest through
 * ImageLoader. The listener classes feed results back into showBitmap and the progress views. A
 * tap closes the activity and a long press offers to save the shown bitmap through saveBitmap. For
 * image type 20 with a feed id, a link opens the matching detail screen.
 */
package com.jaldatec.xiucai.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.FeedDetailAcitivity;
import com.jaldatec.xiucai.activity.TaskDetailAcitivity;
import com.jaldatec.xiucai.activity.TeeDetailAcitivity;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ImageOptions;
import com.jaldatec.xiucai.view.GifMovieView;
import com.jaldatec.xiucai.view.photoview.PhotoViewAttacher;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片放大查看页面
 */
public class ImageDetailFragment extends Fragment implements OnClickListener {
	/**
	 * 图片地址
	 */
	String originalUrl;
    /**
     * URL shown first; its ".gif" suffix decides which view displays it.
     */
    private String sourceUrl;
	ImageView imageView;

    /**
     * 动图显示
     */
    private GifMovieView gifView;
	/**
	 * These views are package-visible because the listener classes in this package update them
	 * directly.
	 */
	ProgressBar loadingBar;
	RelativeLayout saveLayout;
	TextView progressText;
    private PhotoViewAttacher photoAttacher;
    private FrameLayout.LayoutParams imageParams;
    private View rootView;
    private TextView detailLink; // 从图片进入带动态的详情

    /**
     * feedid非空表示，图片详情是由某个动态编辑的，有动态的详情可以查看
     */
    private String feedId;

    private String feedTitle;

    private String feedExtra;

    /**
     * 动态的类型
     */
    private String feedType;

    /**
     * 图片来源的类型，为20时显示动态详情入口
     */
    private int imageType;

    /**
     * 返回相应的实例
     */
    public static ImageDetailFragment newInstance(ImgList image,String title,String aid,String content,int type,String typeid) {
        // The image URLs and feed fields go into the arguments, which survive fragment recreation.
        ImageDetailFragment fragment = new ImageDetailFragment();
		// The keys must match the ones onCreate reads back.
		Bundle args = new Bundle();
		args.putString("oriimgurl", image.oriimgurl);
		args.putString("srcimgurl", image.srcimgurl);
		fragment.setArguments(args);

        //获取传递过来的数据
        args.putString("feedTitle", title);
        // Each instance keeps its own feed values in its arguments.
        args.putString("feedId", aid);
        args.putString("feedExtra", content);
        args.putInt("imageType", type);
        args.putString("feedType", typeid);//动态类型

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// With no arguments, both URLs and the feed strings stay null and imageType stays 0.
		originalUrl = getArguments() != null ? getArguments().getString("oriimgurl") : null;
		sourceUrl = getArguments() != null ? getArguments().getString("srcimgurl") : null;
		if (getArguments() != null) {
			feedTitle = getArguments().getString("feedTitle");
			feedId = getArguments().getString("feedId");
			feedExtra = getArguments().getString("feedExtra");
			// getInt gives 0 when the key is absent, so the detail link stays hidden.
			imageType = getArguments().getInt("imageType");
			feedType = getArguments().getString("feedType");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.image_detail_fragment, container, false);
	    progressText = (TextView) rootView.findViewById(R.id.image_progress_text);
	    saveLayout = (RelativeLayout) rootView.findViewById(R.id.image_save);

        detailLink = (TextView) rootView.findViewById(R.id.image_detail_link);

		imageView = (ImageView) rootView.findViewById(R.id.image);
        // The attacher adds zoom and pan to the ImageView; PhotoTapListener closes the activity
        // when the photo is tapped.
        photoAttacher = new PhotoViewAttacher(imageView);
        photoAttacher.setOnPhotoTapListener(new PhotoTapListener(this));
        gifView = (GifMovieView) rootView.findViewById(R.id.detail_gif_view);

		loadingBar = (ProgressBar) rootView.findViewById(R.id.image_loading_progress);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

        Log.e("type",""+imageType);
        Log.e("feedtype",""+feedType);
        Log.e("feedid",""+feedId);

        // The link shows only when imageType is 20 and feedId is non-empty; any other case hides
        // it.
        if(imageType == 20){
            detailLink.setVisibility(View.VISIBLE);
            if(CommonUtils.isNotEmpty(feedId)){
                detailLink.setVisibility(View.VISIBLE);
                detailLink.setOnClickListener(this);
            }else{
                detailLink.setVisibility(View.GONE);
            }
        }else{
            detailLink.setVisibility(View.GONE);
        }

        //检查大图的url后缀名是不是.gif
        if(sourceUrl.length() > 4) {
            String checkUrl = sourceUrl.substring(sourceUrl.length()-4,sourceUrl.length());
            if(checkUrl.equals(".gif")){
                imageView.setVisibility(View.GONE);
                gifView.setVisibility(View.VISIBLE);
                gifView.readGifFormNet(sourceUrl);
            }else {
                loadImage();
            }
        }else{
            loadImage();
        }
	}

    /**
     * 保存大图
     * @param bit
     */
	public String saveBitmap(Bitmap bit){
		// The file name is the current time in milliseconds, inside an rrpImg folder on external
		// storage.
		File file = new File(Environment.getExternalStorageDirectory()+"/rrpImg/"+System.currentTimeMillis()+".jpg");
		if(file.exists()) file.delete();
		// Creates the rrpImg folder if it doesn't exist yet.
		file.getParentFile().mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bit.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// Returns the absolute path on success. The empty string at the end signals failure,
			// which SaveImageClickListener checks for.
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}

    /**
     * 显示图片
     * @param bm
     */
    final void showBitmap(Bitmap bm){
        // A null bitmap is ignored, so the loading bar stays as it was.
        if(bm != null) {
            imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
            imageParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(imageParams);
            imageView.setImageBitmap(bm);
            // Refreshes the attacher after the drawable changes so that its zoom fits the new
            // image.
            photoAttacher.update();
            loadingBar.setVisibility(View.GONE);
            // The long-press save is bound to this bitmap. Each later call replaces the listener,
            // so after the original loads, saving writes the original.
            photoAttacher.setOnLongClickListener(new ImageLongPressListener(this, bm));
        }
    }

    /**
     * 加载图片
     */
    private void loadImage(){
        imageView.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.GONE);
        // Uses avatarOptions; the load-original path uses plainOptions instead.
        ImageLoader.getInstance().displayImage(sourceUrl, imageView, ImageOptions.avatarOptions, new ImageLoadListener(this));

        //是否显示加载原图按钮
        if(!CommonUtils.isEmpty(originalUrl)) {
            saveLayout.setVisibility(View.VISIBLE);
            saveLayout.setOnClickListener(new ImageDownloadClickListener(this));
        }else{
            saveLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_detail_link:
                Intent intent = new Intent();
                // feedType "2" and "3" pick their own detail screens and extra keys; any other
                // value, null included, opens the feed detail screen with feedid.
                if ("2".equals(feedType)) {
                    intent.putExtra("xtfeedid", feedId);
                    intent.setClass(getActivity(), TeeDetailAcitivity.class);
                    startActivityForResult(intent, 0);
                } else if ("3".equals(feedType)) {
                    intent.putExtra("taskid", feedId);
                    intent.setClass(getActivity(), TaskDetailAcitivity.class);
                    startActivityForResult(intent, 0);
                } else {
                    intent.putExtra("feedid", feedId);
                    intent.setClass(getActivity(), FeedDetailAcitivity.class);
                    startActivityForResult(intent, 0);
                }
                // Finishes the host activity once the detail screen is launched.
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
