/*
 * Lists the ImageFile.contentList buckets. Each row's click handler walks the bucket's imageList
 * in order and adds every picture not already in Bimp.tempSelectBitmap, stopping when the list
 * reaches GlobalConfig.maxPosterCount. It then finishes the hosting activity.
 */
package com.lansator.hbfc.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.usercenter.ImageFile;
import com.lansator.hbfc.adapter.base.MyBaseAdapter;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.utils.Bimp;
import com.lansator.hbfc.utils.ImageBucket;
import com.lansator.hbfc.utils.ImageItem;

/**
 * The album folders of ImageFile.contentList, each with its newest picture, name and count.
 * Tapping a folder fills the free poster places with its pictures, newest first and skipping ones
 * already chosen, and closes the album screen.
 */
public class FolderAdapter extends MyBaseAdapter {
    public FolderAdapter(Context context) {
        super(context);
        // Shares the static list, so rows reflect whatever ImageFile.contentList holds when
        // getView runs.
        mItemList = ImageFile.contentList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_album_folder, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ImageBucket bucket = (ImageBucket) mItemList.get(position);
        // The thumbnail is the bucket's first image, loaded as a file URL, so each bucket needs at
        // least one image.
        imageLoader.displayImage("file://" + bucket.imageList.get(0).imagePath, holder.ivImage, options, animateFirstListener);
        holder.tvName.setText(bucket.bucketName);
        // String.valueOf keeps the count from being read as a resource id.
        holder.tvNum.setText(String.valueOf(bucket.count));
        // A new listener is attached on every bind, because a recycled row must act on its current
        // bucket. The click finishes mContext, so the adapter must be built with an Activity.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ImageItem item : bucket.imageList) {
                    // The limit is checked before each add. For example, a maximum of 9 with 7
                    // already chosen adds at most 2 pictures.
                    if (Bimp.tempSelectBitmap.size() >= GlobalConfig.maxPosterCount) {
                        break;
                    }
                    // Pictures already chosen, matched by path, are skipped and take no place.
                    if (!isChosen(item.imagePath)) {
                        Bimp.tempSelectBitmap.add(item);
                    }
                }
                ((Activity) mContext).finish();
            }
        });
        return convertView;
    }

    /**
     * A linear scan of the chosen list by path, so one folder tap compares each picture with every
     * chosen one.
     */
    private static boolean isChosen(String path) {
        for (ImageItem item : Bimp.tempSelectBitmap) {
            if (path.equals(item.imagePath)) {
                return true;
            }
        }
        return false;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_image)
        ImageView ivImage;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_num)
        TextView tvNum;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
