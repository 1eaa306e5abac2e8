/*
 * Fills a news ListView with four row layouts, picked per item by NewsDataItem.getModel(): 0 is
 * text only, 1 one small image, 2 one wide image, and 3 up to three images. getView either
 * inflates a layout and stores its holder as the view's tag, or takes the holder back from a
 * recycled view. It then writes the item's title, source label and date, and loads image URLs
 * through the loader and options inherited from MyBaseAdapter. In every layout, the title colour
 * depends on whether NewsRepository.isSaved reports the item's id.
 */
package com.lansator.hbfc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lansator.hbfc.R;
import com.lansator.hbfc.adapter.base.MyBaseAdapter;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.dao.NewsRepository;
import com.lansator.hbfc.model.NewsDataItem;

import java.util.List;

public class NewsListAdapter extends MyBaseAdapter {

	/**
	 * Keeps the caller's list by reference, so changes to it show after notifyDataSetChanged. The
	 * base constructor gets R.drawable.imgdefault in both middle arguments.
	 */
	public NewsListAdapter(Context context, List<NewsDataItem> mList) {
		super(context, 0, R.drawable.imgdefault, R.drawable.imgdefault, 0);
		mItemList = mList;
	}
	
	@Override
	public int getViewTypeCount() {
		// Must cover every value getModel can return, because ListView requires getItemViewType to
		// lie in 0 to count minus one. getModel is used directly as the view type, and getView
		// handles only 0 to 3.
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		NewsDataItem item = (NewsDataItem) mItemList.get(position);
		return item.getModel();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		NoImageViewHolder noImageViewHolder = null;
		SingleImageViewHolder singleImageViewHolder = null;
		SingleBigImageViewHolder singleBigImageViewHolder = null;
		ThreeImageViewHolder threeImageViewHolder = null;
		if (convertView == null) {
			switch (type) {
			case 0:// 无图片
				convertView = mInflater.inflate(
						R.layout.activity_news_list_noiamge_item, parent, false);
				noImageViewHolder = new NoImageViewHolder(convertView);
				convertView.setTag(noImageViewHolder);
				break;
			case 1:// 单图列表模式
				convertView = mInflater.inflate(
						R.layout.activity_news_list_singleiamge_item, parent,
						false);
				singleImageViewHolder = new SingleImageViewHolder(convertView);
				convertView.setTag(singleImageViewHolder);
				break;
			case 2:// 单图新闻模式
				convertView = mInflater.inflate(
						R.layout.activity_news_list_singlebigiamge_item,
						parent, false);
				singleBigImageViewHolder = new SingleBigImageViewHolder(
						convertView);
				convertView.setTag(singleBigImageViewHolder);
				break;
			case 3:// 三图新闻模式
				convertView = mInflater.inflate(
						R.layout.activity_news_list_threeiamge_item, parent,
						false);
				threeImageViewHolder = new ThreeImageViewHolder(convertView);
				convertView.setTag(threeImageViewHolder);
				break;

			default:
				break;
			}
		} else {
			// The tag cast matches the type because ListView recycles a row only into a position
			// of the same view type, and that row's tag was set to that type's holder above.
			switch (type) {
			case 0:// 无图片
				noImageViewHolder = (NoImageViewHolder) convertView.getTag();
				break;
			case 1:// 单图列表模式
				singleImageViewHolder = (SingleImageViewHolder) convertView
						.getTag();
				break;
			case 2:// 单图新闻模式
				singleBigImageViewHolder = (SingleBigImageViewHolder) convertView
						.getTag();
				break;
			case 3:// 三图新闻模式
				threeImageViewHolder = (ThreeImageViewHolder) convertView
						.getTag();
				break;

			default:
				break;
			}
		}
		NewsDataItem item = (NewsDataItem) mItemList.get(position);

		switch (type) {
		case 0:
			// Every field is rewritten, including the title colour in both branches below, because
			// a recycled row still shows the previous item's values.
			noImageViewHolder.tvTitle.setText(item.getTitle());
			noImageViewHolder.tvSource.setText("来源: " + item.getSource());
			noImageViewHolder.tvDate.setText(item.getDate());
			// already read items get a dimmed title colour
			if (NewsRepository.isSaved(mContext, item.getId())) {
				noImageViewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.commentcountcolor));
			}else {
				noImageViewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
			}
			break;
		case 1:
			singleImageViewHolder.tvTitle.setText(item.getTitle());
			ViewGroup.LayoutParams params = singleImageViewHolder.ivImage
					.getLayoutParams();
			// Width is a third of ScreenW less Util.dip2px(mContext, 60), and height keeps a 12:7
			// ratio. For ScreenW 1080 and dip2px returning 180: (1080 - 180) / 3 = 300, and 300 *
			// 7 / 12 = 175.
			params.width = (MySingleton.ScreenW - Util
					.dip2px(mContext, 60)) / 3;
			params.height = params.width * 7 / 12;
			singleImageViewHolder.tvSource.setText("来源: "+item.getSource());
			// Only the first URL is read, so model 1 items need at least one image.
			imageLoader.displayImage(item.getImgs().get(0),
					singleImageViewHolder.ivImage, options, animateFirstListener);
			if (NewsRepository.isSaved(mContext, item.getId())) {
				singleImageViewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.commentcountcolor));
			}else {
				singleImageViewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
			}
			break;
		case 2:
			singleBigImageViewHolder.tvTitle.setText(item.getTitle());
			
			singleBigImageViewHolder.tvDate.setText(item.getDate());
			singleBigImageViewHolder.tvSource.setText("来源: "+item.getSource());
			imageLoader.displayImage(item.getImgs().get(0),
					singleBigImageViewHolder.ivImage, options, animateFirstListener);
			ViewGroup.LayoutParams singleBigparams = singleBigImageViewHolder.ivImage.getLayoutParams();
			// The wide image is half the screen width tall, e.g. 540 for ScreenW 1080; its width
			// is left to the layout.
			singleBigparams.height = MySingleton.ScreenW/2 ;
			
			if (NewsRepository.isSaved(mContext, item.getId())) {
				singleBigImageViewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.commentcountcolor));
			}else {
				singleBigImageViewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
			}
			
			break;
		case 3:
			threeImageViewHolder.tvTitle1.setText(item.getTitle());
			threeImageViewHolder.tvSource.setText("来源: "+item.getSource());
			threeImageViewHolder.tvDate.setText(item.getDate());
			ViewGroup.LayoutParams params1 = threeImageViewHolder.ivImage1
					.getLayoutParams();
			// Each of the three images is (ScreenW - Util.dip2px(mContext, 40)) / 3 wide and 7/12
			// of that high. With ScreenW 1080 and dip2px returning 120 that gives 320 by 186,
			// since integer division drops the fraction of 186.67.
			params1.width = (MySingleton.ScreenW - Util
					.dip2px(mContext, 40)) / 3;
			params1.height = params1.width * 7 / 12;
			threeImageViewHolder.ivImage1.setLayoutParams(params1);
			ViewGroup.LayoutParams params2 = threeImageViewHolder.ivImage2
					.getLayoutParams();
			params2.width = (MySingleton.ScreenW - Util
					.dip2px(mContext, 40)) / 3;
			params2.height = params2.width * 7 / 12;
			threeImageViewHolder.ivImage2.setLayoutParams(params2);
			ViewGroup.LayoutParams params3 = threeImageViewHolder.ivImage3
					.getLayoutParams();
			params3.width = (MySingleton.ScreenW - Util
					.dip2px(mContext, 40)) / 3;
			params3.height = params3.width * 7 / 12;
			threeImageViewHolder.ivImage3.setLayoutParams(params3);

			// The first two URLs are read unconditionally, so model 3 items need at least two
			// images.
			imageLoader.displayImage(item.getImgs().get(0),
					threeImageViewHolder.ivImage1, options,
					animateFirstListener);
			imageLoader.displayImage(item.getImgs().get(1),
					threeImageViewHolder.ivImage2, options,
					animateFirstListener);
			// The third slot is INVISIBLE rather than GONE, so it keeps its width and the other
			// two images stay in place. Visibility is set in both branches because a recycled row
			// may have it either hidden or shown.
			if (item.getImgs().size() > 2) {
				threeImageViewHolder.ivImage3.setVisibility(View.VISIBLE);
				imageLoader.displayImage(item.getImgs().get(2),
						threeImageViewHolder.ivImage3, options,
						animateFirstListener);
			}else {
				threeImageViewHolder.ivImage3.setVisibility(View.INVISIBLE);
			}
			if (NewsRepository.isSaved(mContext, item.getId())) {
				threeImageViewHolder.tvTitle1.setTextColor(mContext.getResources().getColor(R.color.commentcountcolor));
			}else {
				threeImageViewHolder.tvTitle1.setTextColor(mContext.getResources().getColor(R.color.black));
			}
			break;

		default:
			break;
		}

		return convertView;
	}

	static class NoImageViewHolder {
		@InjectView(R.id.tv_title)
		TextView tvTitle;
		@InjectView(R.id.tv_source)
		TextView tvSource;
		@InjectView(R.id.tv_date)
		TextView tvDate;

		NoImageViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
	
	

	static class SingleImageViewHolder {
		@InjectView(R.id.iv_image)
		ImageView ivImage;
		@InjectView(R.id.tv_title)
		TextView tvTitle;
		@InjectView(R.id.tv_source)
		TextView tvSource;

		SingleImageViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	static class SingleBigImageViewHolder {
		@InjectView(R.id.tv_title)
		TextView tvTitle;
		@InjectView(R.id.iv_image)
		ImageView ivImage;
		@InjectView(R.id.tv_date)
		TextView tvDate;
		@InjectView(R.id.tv_source)
		TextView tvSource;

		SingleBigImageViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Binds all six views, including the third image that getView may hide.
	 */
	static class ThreeImageViewHolder {
		@InjectView(R.id.tv_title1)
		TextView tvTitle1;
		@InjectView(R.id.iv_image1)
		ImageView ivImage1;
		@InjectView(R.id.iv_image2)
		ImageView ivImage2;
		@InjectView(R.id.iv_image3)
		ImageView ivImage3;
		@InjectView(R.id.tv_source)
		TextView tvSource;
		@InjectView(R.id.tv_date)
		TextView tvDate;

		ThreeImageViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	
}
