/*
 * Shows the contact details screen. Tapping the phone or fax line dials a fixed number, and
 * tapping the email line opens a mail composer. The fields and click handlers work only after
 * onCreate has inflated the layout and ButterKnife has bound it.
 */
package com.lansator.hbfc.activity.usercenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.base.AbstractSwipeBackActivity;

/**
 * 关于我们
 */
public class AboutUsActvity extends AbstractSwipeBackActivity {

    @InjectView(R.id.tv_aboutus_phone)
    TextView tvAboutusPhone;
    @InjectView(R.id.tv_aboutus_fax)
    TextView tvAboutusFax;
    @InjectView(R.id.tv_aboutus_email)
    TextView tvAboutusEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        // Must follow setContentView, because the views are looked up in the inflated layout.
        ButterKnife.inject(this);
        setTitle(getResources().getString(R.string.aboutus));
    }

    @OnClick(R.id.tv_aboutus_phone)
    void call() {
        // ACTION_CALL places the call at once instead of opening the dialer. Android only allows
        // it when the app holds the CALL_PHONE permission.
        Intent phoneIntent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + "010\u201355500100"));
        // 启动
        startActivity(phoneIntent);

    }

    @OnClick(R.id.tv_aboutus_fax)
    void fax() {
        Intent phoneIntent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + "010\u201355500101"));
        // 启动
        startActivity(phoneIntent);
    }

    @OnClick(R.id.tv_aboutus_email)
    void email() {
        // If no app can handle the mailto intent, startActivity throws. The exception is caught
        // and only printed, so the tap shows nothing to the user.
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
