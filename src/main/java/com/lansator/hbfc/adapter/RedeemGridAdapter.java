/*
 * Fills a grid of redeemable items, each cell showing an image, a name and an exchange button
 * whose tag is the item id. The mid value given at construction picks how cells look. With 0,
 * cells show score and count beside a white button with blue text; with 1, those lines are hidden
 * and the button is orange with the drawgoods text. All buttons share the listener passed in, so
 * the tag is the only thing that tells items apart.
 */
package com.lansator.hbfc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lansator.hbfc.R;
import com.lansator.hbfc.adapter.base.MyBaseAdapter;
import com.lansator.hbfc.model.RedeemDataItem;

import java.util.List;

public class RedeemGridAdapter extends MyBaseAdapter {
	
	
	private int mid;
	private View.OnClickListener mListener;

	
	public RedeemGridAdapter(Context context, List<RedeemDataItem> list,
			int id,View.OnClickListener listener) {
		super(context);
		mItemList = list;
		this.mid = id;
		mListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// With a null parent, the root's layout_ attributes from the XML are not applied, and
			// the grid supplies its own params.
			convertView = mInflater.inflate(R.layout.activity_redeem_gridviewitem, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag(); 
		}
		RedeemDataItem item = (RedeemDataItem) mItemList.get(position);
		holder.tvRedeemtilte.setText(item.getName());
		// The id rides on the button's tag because one shared listener serves every cell.
		holder.btRedeemexchange.setTag(item.getId());
		
		imageLoader.displayImage(item.getImgUrl(), holder.ivRedeem,options,animateFirstListener);
		// Each mode sets texts, colours and visibility in full because recycled cells keep their
		// previous state. A mid other than 0 or 1 changes none of them.
		if (mid == 0) {
			holder.tvRedeemscore.setText("积分："+item.getScore());
			holder.tvRedeemcount.setText("数量："+item.getCount());
			holder.btRedeemexchange.setText("立即兑换");
			holder.btRedeemexchange.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			holder.btRedeemexchange.setTextColor(mContext.getResources().getColor(R.color.blue2));
			holder.tvRedeemscore.setVisibility(View.VISIBLE);
			holder.tvRedeemcount.setVisibility(View.VISIBLE);
		}else if(mid == 1){
			holder.btRedeemexchange.setText(mContext.getString(R.string.drawgoods));
			holder.btRedeemexchange.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
			holder.btRedeemexchange.setTextColor(Color.WHITE);
			holder.tvRedeemscore.setVisibility(View.GONE);
			holder.tvRedeemcount.setVisibility(View.GONE);
		}
		
		
		
		holder.btRedeemexchange.setOnClickListener(mListener);
		
		return convertView;
	}

	
	
	
	static class ViewHolder {
		@InjectView(R.id.iv_redeem)
		ImageView ivRedeem;
		@InjectView(R.id.tv_redeemtilte)
		TextView tvRedeemtilte;
		@InjectView(R.id.tv_redeemscore)
		TextView tvRedeemscore;
		@InjectView(R.id.tv_redeemcount)
		TextView tvRedeemcount;
		@InjectView(R.id.bt_redeemexchange)
		Button btRedeemexchange;
		
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}


}
