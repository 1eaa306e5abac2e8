/*
 * Static helpers shared across screens. They cover toasts for network and server errors,
 * dp-to-pixel conversion, and the common query string added to API URLs. They also handle link
 * routing for web views, login prompt dialogs, a version check sent through the MySingleton queue,
 * and storage in private files by Java serialization. None of them holds state.
 */
package com.lansator.hbfc.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.usercenter.LoginActivity;
import com.lansator.hbfc.model.VersionUpdate;
import com.lansator.hbfc.widget.AlertDialog;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 公共工具方法
 */
public class Util {

	/**
	 * 网络错误提示
	 */
	public static void networkErrorToast(Context context) {
		MyToast.makeText(context, context.getString(R.string.networkerror), Toast.LENGTH_SHORT);
	}

	/**
	 * 服务器返回的错误信息提示
	 */
	public static void networkCodeStrToast(Context context, String msg) {
		MyToast.makeText(context, msg, Toast.LENGTH_SHORT);
	}

	/**
	 * 按错误码提示（ErrorCode中的信息）
	 */
	public static void networkCodeStrToast(Context context, int code) {
		// An unknown code falls back to the errorcode_unknown string, formatted with the code
		// itself.
		String msg = ErrorCode.errormap.get(code);
		networkCodeStrToast(context, msg != null ? msg : context.getString(R.string.errorcode_unknown, code));
	}

	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before truncating rounds to the nearest pixel; for example, 25dp at density
		// 1.5 is 37.5, plus 0.5 gives 38.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 公共参数，接在没有参数的url后
	 */
	public static String commonInfoStart(Context context) {
		return "?" + commonInfo(context);
	}

	/**
	 * 公共参数，接在已有参数的url后
	 */
	public static String commonInfoAdd(Context context) {
		return "&" + commonInfo(context);
	}

	private static String commonInfo(Context context) {
		// App and V are inserted as they are, while the device id and the channel are URL-encoded,
		// giving App=…&V=…&Serial=…&Src=….
		return "App=" + GlobalData.app + "&V=" + GlobalData.version + "&Serial=" + Uri.encode(getIMEI(context))
				+ "&Src=" + Uri.encode(getChanel(context));
	}

	/**
	 * 设备标识：IMEI，取不到时用ANDROID_ID
	 */
	public static String getIMEI(Context context) {
		String id = null;
		try {
			// This throws SecurityException when the phone-state permission is missing; catching
			// it lets the ANDROID_ID fallback run.
			id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			// 新系统不再向应用提供IMEI
		}
		if (id == null) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		// Never returns null: the result is an empty string when neither id is available.
		return id == null ? "" : id;
	}

	/**
	 * 应用版本名
	 */
	public static String getVersionInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 渠道：清单中meta-data CHANNEL的值
	 */
	public static String getChanel(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
				// Bundle.get returns an Object, and a numeric meta-data value comes back as a
				// number, so String.valueOf is used instead of a cast.
				return String.valueOf(info.metaData.get("CHANNEL"));
			}
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		// A missing meta-data block or a missing CHANNEL key yields an empty string.
		return "";
	}

	public static boolean isMobileNum(String mobile) {
		// Requires eleven digits, a leading 1 and a second digit from 3 to 9: 13812345678 passes,
		// while 12812345678 and 1381234567 fail. mobile must not be null.
		return mobile.matches("^1[3-9]\\d{9}$");
	}

	/**
	 * A web view's link: one to a site other than the app's server opens in the browser, so only
	 * the server's own pages get jsObj. True when the link was handed to the browser.
	 */
	public static boolean openOtherSiteInBrowser(Context context, String url) {
		// Hosts are compared exactly, so another subdomain of the server's domain counts as
		// another site.
		if (Uri.parse(ApiUrl.BaseUrl).getHost().equals(Uri.parse(url).getHost())) {
			return false;
		}
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		return true;
	}

	/**
	 * 未登录提示框，确定后打开登录页
	 */
	public static void LoginPopWindow(final Context context) {
		loginDialog(context, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, LoginActivity.class));
			}
		});
	}

	/**
	 * 未登录提示框，登录结果以requestCode返回给activity
	 */
	public static void LoginPopWindow(final Activity activity, final int requestCode) {
		loginDialog(activity, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
			}
		});
	}

	private static void loginDialog(Context context, View.OnClickListener sure) {
		new AlertDialog(context).builder()
				.setTitle(context.getString(R.string.logindialog_title))
				.setMsg(context.getString(R.string.logindialog_msg))
				.setPositiveButton(context.getString(R.string.logindialog_sure), sure)
				.setNegativeButton(context.getString(R.string.logindialog_cancel), null)
				.show();
	}

	/**
	 * 检查新版本，有新版本时提示下载
	 */
	public static void checkVersionUpdate(final Context context) {
		String url = ApiUrl.CheckVersionUpdate + commonInfoStart(context);
		// No error listener is given, so a failed check shows nothing to the user.
		GsonRequest<VersionUpdate> request = new GsonRequest<VersionUpdate>(url, VersionUpdate.class,
				new Response.Listener<VersionUpdate>() {
					@Override
					public void onResponse(final VersionUpdate response) {
						// The dialog appears only when Code is 0, Data is present and
						// HasNewVersion equals 1; any other reply is ignored.
						if (response.getCode() == 0 && response.getData() != null
								&& response.getData().getHasNewVersion() == 1) {
							new AlertDialog(context).builder()
									.setTitle(context.getString(R.string.versionupdate_title))
									.setMsg(response.getData().getContent())
									.setPositiveButton(context.getString(R.string.versionupdate_sure),
											new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													context.startActivity(new Intent(Intent.ACTION_VIEW,
															Uri.parse(response.getData().getUrl())));
												}
											})
									.setNegativeButton(context.getString(R.string.cancel), null)
									.show();
						}
					}
				}, null);
		MySingleton.getInstance(context).addToRequestQueue(request);
	}

	/**
	 * 把对象写入应用私有文件
	 */
	public static void saveObject(Context context, Serializable object, String key) {
		try {
			// key is the file name inside the app's files directory, so it must not contain a path
			// separator. MODE_PRIVATE replaces any existing file of that name.
			ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE));
			try {
				out.writeObject(object);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// Failures are only printed; the caller is not told that the object was not saved.
			e.printStackTrace();
		}
	}

	/**
	 * 读出saveObject保存的对象，没有时返回null
	 */
	public static Object readObject(Context context, String key) {
		try {
			// A missing file raises FileNotFoundException, which is an IOException, so it also
			// ends in null. A class that can no longer be loaded ends in null as well.
			ObjectInputStream in = new ObjectInputStream(context.openFileInput(key));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}
