/*
 * Closes the host activity when the photo is tapped, skipping finish if the activity is already
 * finishing.
 */
package com.jaldatec.xiucai.fragment;

import android.view.View;

import com.jaldatec.xiucai.view.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener{
    final ImageDetailFragment imageDetailFragment;

    PhotoTapListener(ImageDetailFragment imageDetailFragment){
        this.imageDetailFragment = imageDetailFragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        if(!imageDetailFragment.getActivity().isFinishing()){
            imageDetailFragment.getActivity().finish();
        }
    }
}
