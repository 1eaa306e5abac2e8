/*
 * Lists image buckets from AlbumHelper in a grid. init fills the static contentList from the
 * helper before creating the FolderAdapter and setting it on the grid. Back navigation opens
 * PublishActivities and closes this screen.
 */
package com.lansator.hbfc.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.base.AbstractSwipeBackActivity;
import com.lansator.hbfc.adapter.FolderAdapter;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.utils.AlbumHelper;
import com.lansator.hbfc.utils.ImageBucket;

import java.util.List;

public class ImageFile extends AbstractSwipeBackActivity {
	@InjectView(R.id.fileGridView)
	GridView fileGridView;
	public static List<ImageBucket> contentList;
	private FolderAdapter folderAdapter;
	private AlbumHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_camera_image_file);
		ButterKnife.inject(this);
		// Registers this screen in the shared publisactivityList kept in GlobalConfig.
		GlobalConfig.publisactivityList.add(this);
		init();
	}

	private void init() {
		setTitle(this.getResources().getString(R.string.photo));
		setLeftButton(true);
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());

		contentList = helper.getImagesBucketList(false);
		folderAdapter = new FolderAdapter(this);
		fileGridView.setAdapter(folderAdapter);
	}


	@Override
	public void onBackPressed() {
		// The superclass handles the back press first; then PublishActivities is started
		// explicitly and this screen is finished.
		super.onBackPressed();
		Intent intent = new Intent();
		intent.setClass(this, PublishActivities.class);
		startActivity(intent);
		finish();
	}
}
