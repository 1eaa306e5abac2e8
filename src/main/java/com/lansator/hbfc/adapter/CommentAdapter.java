/*
 * Builds comment list rows showing avatar, nickname, content, time and a reply view. A comment
 * that quotes another gets the quoted one appended to its text, and empty names fall back to a
 * guest label. The reply view carries its CommentData in its tag and uses the listener passed in,
 * so that listener can tell which comment to reply to by reading the clicked view's tag.
 */
package com.lansator.hbfc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansator.hbfc.R;
import com.lansator.hbfc.adapter.base.MyBaseAdapter;
import com.lansator.hbfc.model.CommentCiteData;
import com.lansator.hbfc.model.CommentData;

import java.util.List;

/**
 * 评论adapter
 */
public class CommentAdapter extends MyBaseAdapter {

    /**
     * Supplied by the caller; the same instance is attached to every row's reply view.
     */
    private View.OnClickListener mCallback;

    public CommentAdapter(Context context, List<CommentData> list, View.OnClickListener callback) {
        super(context,R.drawable.defaultavatar, R.drawable.defaultavatar, 0, 0);
        this.mItemList = list;
        mCallback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHoder;
        if (convertView == null) {
            // Inflating against parent with false lets the row's layout params resolve for the
            // list without attaching the row yet.
            convertView = mInflater.inflate(R.layout.activity_comment_list_item, parent, false);
            viewHoder = new ViewHolder();
            viewHoder.iv_commenter = (ImageView) convertView.findViewById(R.id.iv_commenter);
            viewHoder.tv_commenter = (TextView) convertView.findViewById(R.id.tv_commenter);
            viewHoder.tv_commentContent = (TextView) convertView.findViewById(R.id.tv_commentContent);
            viewHoder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            viewHoder.tv_reply = (TextView) convertView
                    .findViewById(R.id.tv_reply);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHolder) convertView.getTag();
        }
        CommentData commentData = (CommentData) mItemList.get(position);
        String nickName  = getNickName(commentData.getNickName());
        viewHoder.tv_commenter.setText(nickName);
        String content = commentData.getContent();
        CommentCiteData citeData = commentData.getCiteComment();
        if (citeData != null) {
            // Example: content "nice" quoting nickname A with text "agree" gives "nice//@A:agree".
            // A quoted comment with an empty name shows the guest label in place of A.
            content = content + "//@" + getNickName(citeData.getNickName()) + ":" +citeData.getContent();
        }
        viewHoder.tv_commentContent.setText(content);
        viewHoder.tv_date.setText(commentData.getCommentTime());
        // Set on every bind, so a recycled row's reply view points at the comment it now shows,
        // not the one it showed before.
        viewHoder.tv_reply.setTag(commentData);
        
        // imageLoader, options and animateFirstListener come from the base adapter. The call runs
        // on every bind, so a recycled avatar view is loaded again for the new comment.
        imageLoader.displayImage(commentData.getHeadImgUrl(), viewHoder.iv_commenter, options, animateFirstListener);

        viewHoder.tv_reply.setOnClickListener(mCallback);
        return convertView;
    }
    
    /**
     * 如果没有名字返回游客
     */
    private String getNickName(String name) {
    	// TextUtils.isEmpty treats null and "" alike, so both give the guest label.
    	return TextUtils.isEmpty(name) ? "游客" : name;
    }

    class ViewHolder {
        ImageView iv_commenter;
        TextView tv_commenter;
        TextView tv_date;
        TextView tv_commentContent;
        TextView tv_reply;
    }
}
