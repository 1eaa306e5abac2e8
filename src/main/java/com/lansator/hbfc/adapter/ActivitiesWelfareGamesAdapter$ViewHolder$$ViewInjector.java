/*
 * Binds the image and title views of a welfare games row to
 * ActivitiesWelfareGamesAdapter.ViewHolder. It looks up each id with findRequiredView and casts it
 * with castView, so a missing or mistyped view fails at once. reset nulls both fields again.
 */
package com.lansator.hbfc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

public class ActivitiesWelfareGamesAdapter$ViewHolder$$ViewInjector<T extends ActivitiesWelfareGamesAdapter.ViewHolder>
        implements ButterKnife.Injector<T>{
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_games, "field 'ivGames'");
        target.ivGames = (ImageView) finder.castView(view, R.id.iv_games, "field 'ivGames'");
        view = (View) finder.findRequiredView(source, R.id.tv_gamestitle, "field 'tvGamestitle'");
        target.tvGamestitle = (TextView) finder.castView(view, R.id.tv_gamestitle, "field 'tvGamestitle'");
    }

    @Override
    public void reset(T target) {
        target.ivGames = null;
        target.tvGamestitle = null;
    }
}
