/*
 * Binds LoginActivity's seven annotated view fields to views found in the given source, and clears
 * them again. ButterKnife.inject on the activity leads here. inject looks each id up, casts the
 * view to the field's declared type and assigns it. reset sets the same fields back to null, so
 * the activity no longer holds its views.
 */
package com.lansator.hbfc.activity.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required: findRequiredView fails, quoting the description string, when the
     * source has no view with that id. So each of these ids must exist in the layout that was set
     * before injection.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_username, "field 'et_username'");
        target.et_username = finder.castView(view, R.id.et_username, "field 'et_username'");
        view = finder.findRequiredView(source, R.id.et_passwd, "field 'et_passwd'");
        target.et_passwd = finder.castView(view, R.id.et_passwd, "field 'et_passwd'");
        view = finder.findRequiredView(source, R.id.bt_login, "field 'bt_login'");
        target.bt_login = finder.castView(view, R.id.bt_login, "field 'bt_login'");
        view = finder.findRequiredView(source, R.id.tv_weixin, "field 'tv_weixin'");
        target.tv_weixin = finder.castView(view, R.id.tv_weixin, "field 'tv_weixin'");
        view = finder.findRequiredView(source, R.id.tv_qq, "field 'tv_qq'");
        target.tv_qq = finder.castView(view, R.id.tv_qq, "field 'tv_qq'");
        view = finder.findRequiredView(source, R.id.tv_weibo, "field 'tv_weibo'");
        target.tv_weibo = finder.castView(view, R.id.tv_weibo, "field 'tv_weibo'");
        view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register'");
        target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
    }

    /**
     * Nulls exactly the seven fields that inject assigned; there are no listeners to remove,
     * because inject attached none here.
     */
    @Override public void reset(T target) {
        target.et_username = null;
        target.et_passwd = null;
        target.bt_login = null;
        target.tv_weixin = null;
        target.tv_qq = null;
        target.tv_weibo = null;
        target.tv_register = null;
    }
}
