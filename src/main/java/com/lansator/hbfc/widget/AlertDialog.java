/*
 * Builds a custom alert dialog in a fluent style: builder() inflates the layout and hides every
 * optional part, the set methods fill texts and record which parts were requested, and show()
 * turns those records into visibility and button backgrounds before displaying. builder() must run
 * before any setter, because every setter uses views it looks up. Both buttons dismiss the dialog
 * after running their listener, and the positive button first copies the edit box text into the
 * static editContent so its listener can read it. Because editContent is static, all instances
 * share one value and the most recent copy wins.
 */
package com.lansator.hbfc.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansator.hbfc.R;

/**
 * 
 * 功能:提示对话框
 */
public class AlertDialog {
	private Activity activity;
	private Dialog dialog;
	private Display display;

	private LinearLayout lLayout_bg;
	private TextView txt_title;
	private TextView txt_msg;
	private Button btn_neg;
	private Button btn_pos;
	private EditText et_editContent;
	private ImageView img_line;
	private LinearLayout dialog_Group;
	private ImageView dialog_marBottom;
	private LinearLayout lLayout_edit;
	/**
	 * These flags are set by the set methods and read only by setLayout when show runs; all start
	 * false.
	 */
	private boolean showTitle = false;
	private boolean showMsg = false;
	private boolean showPosBtn = false;
	private boolean showNegBtn = false;
	private boolean setEditContent = false;
	private boolean showLayout = false;
	/**
	 * Shared by every instance; holds the text most recently copied by getEidtContent or setview.
	 */
	public static String editContent = "";
	protected static final String getEidtContent = null;

	public AlertDialog(Context context) {
		// Walks up to the topmost parent activity, which then inflates and owns the dialog and
		// supplies the display; a context that is not an Activity makes the cast throw.
		this.activity = (Activity) context;
		while (activity.getParent() != null) {
            activity = activity.getParent();
        } 

		WindowManager windowManager = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public AlertDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(activity).inflate(
				R.layout.view_alertdialog, null);

		// 获取自定义Dialog布局中的控件
		lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		txt_title.setVisibility(View.GONE);
		txt_msg = (TextView) view.findViewById(R.id.txt_msg);
		txt_msg.setVisibility(View.GONE);
		btn_neg = (Button) view.findViewById(R.id.btn_neg);
		btn_neg.setVisibility(View.GONE);
		btn_pos = (Button) view.findViewById(R.id.btn_pos);
		btn_pos.setVisibility(View.GONE);
		img_line = (ImageView) view.findViewById(R.id.img_line);
		img_line.setVisibility(View.GONE); 
		lLayout_edit=(LinearLayout)view.findViewById(R.id.lLayout_edit);
		
		et_editContent=(EditText)view.findViewById(R.id.et_editContent);
		lLayout_edit.setVisibility(View.GONE);
		dialog_Group = (LinearLayout) view.findViewById(R.id.dialog_Group);
		dialog_Group.setVisibility(View.GONE);
		dialog_marBottom = (ImageView) view.findViewById(R.id.dialog_marBottom);

		// 定义Dialog布局和参数
		dialog = new Dialog(activity, R.style.AlertDialogStyle);
		// After the content view is set, the background is given 85% of the display width (918 px
		// on a 1080 px wide display) and a height that wraps its content.
		dialog.setContentView(view);

		// 调整dialog背景大小
		lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));

		return this;
	}

	public AlertDialog setTitle(String title) {
		showTitle = true;
		// Only the empty string gets the default text; any other value, including null, goes
		// straight to setText.
		if ("".equals(title)) {
			txt_title.setText("提示");
		} else {
			txt_title.setText(title);
		}
		return this;
	}
	
	public AlertDialog setView(View view) {
		showLayout = true;
		// A null view leaves the group hidden; each non-null call adds one more child that fills
		// the group.
		if (view == null) {
			showLayout = false;
		} else {
			dialog_Group.addView(view,ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT); 
		}
		return this;
	}

	public AlertDialog setEditHintContent(String msg) {
		setEditContent = true;
		// An empty string clears the box text instead of setting a hint, so any earlier hint stays
		// in place.
		if ("".equals(msg)) {
			et_editContent.setText("");
		} else {
			et_editContent.setHint(msg);
		}
		et_editContent.setFocusable(true);
		return this;
	}
	
	/**
	 * Copies the text only when an edit box was requested; otherwise editContent keeps its
	 * previous value.
	 */
	public void getEidtContent() {
		if(setEditContent){
			editContent = et_editContent.getText().toString();
		}
	}
	
	public AlertDialog setMsg(String msg) {
		showMsg = true;
		if ("".equals(msg)) {
			txt_msg.setText("操作提示");
		} else {
			txt_msg.setText(msg);
		}
		return this;
	}

	public AlertDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
		showPosBtn = true;
		if ("".equals(text)) {
			btn_pos.setText("确定");
		} else {
			btn_pos.setText(text);
		}
		btn_pos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The edit text is copied only when a listener exists; with a null listener the
				// click just dismisses.
				if (listener != null) {
					if(setEditContent){
						getEidtContent();
					}
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		});
		return this;
	}

	public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
		showNegBtn = true;
		if ("".equals(text)) {
			btn_neg.setText("取消");
		} else {
			btn_neg.setText(text);
		}
		btn_neg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		});
		return this;
	}

	private void setLayout() {
		// With neither a title nor a message requested, a default title is shown.
		if (!showTitle && !showMsg) {
			txt_title.setText("提示");
			txt_title.setVisibility(View.VISIBLE);
		}

		if (showTitle) {
			txt_title.setVisibility(View.VISIBLE);
		}

		if (showMsg) {
			txt_msg.setVisibility(View.VISIBLE);
		}

		// A custom view also hides the dialog_marBottom image.
		if (showLayout) {
			dialog_Group.setVisibility(View.VISIBLE);
			dialog_marBottom.setVisibility(View.GONE);
		}
		
		if (setEditContent){
		    lLayout_edit.setVisibility(View.VISIBLE);
		    et_editContent.setVisibility(View.VISIBLE);
		}
		
 
		// Four button cases follow; with none requested, btn_pos gets the same default text as the
		// negative button, the single-button background, and a click that only dismisses.
		if (!showPosBtn && !showNegBtn) {
			btn_pos.setText("取消");
			btn_pos.setVisibility(View.VISIBLE);
			btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
			btn_pos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}

		// With both buttons, each gets its left or right background and the divider line between
		// them is shown.
		if (showPosBtn && showNegBtn) {
			btn_pos.setVisibility(View.VISIBLE);
			btn_pos.setBackgroundResource(R.drawable.alertdialog_right_selector);
			btn_neg.setVisibility(View.VISIBLE);
			btn_neg.setBackgroundResource(R.drawable.alertdialog_left_selector);
			img_line.setVisibility(View.VISIBLE);
		}

		if (showPosBtn && !showNegBtn) {
			btn_pos.setVisibility(View.VISIBLE);
			btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}

		if (!showPosBtn && showNegBtn) {
			btn_neg.setVisibility(View.VISIBLE);
			btn_neg.setBackgroundResource(R.drawable.alertdialog_single_selector);
		} 
		
		if(setEditContent){
			// Touching the edit box clears FLAG_ALT_FOCUSABLE_IM on the activity window; returning
			// false lets the touch still reach the EditText.
			et_editContent.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					AlertDialog.this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
   				return false;
   		}
   	   });
		}
		
	}

	public void show() {
		// Visibility is resolved from the flags at this point, so every set call must come before
		// show.
		setLayout();
		dialog.show();
	}

	public AlertDialog setview(EditText input) {
		// Copies the given field's current text into the shared editContent at once; text typed
		// into that field later is not picked up.
		editContent = input.getText().toString();
		return this;
	}
}
