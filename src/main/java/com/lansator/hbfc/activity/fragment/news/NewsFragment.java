/*
 * Hosts the news category tabs, a PagerSlidingTabStrip over a ViewPager whose pages come from
 * catesList. On view creation it styles the strip. If a stored preference flag is 1, it shows the
 * categories saved in the local repository; otherwise it shows a progress dialog. When
 * GlobalData.newsModules is empty, it fetches the category list from the server. The response goes
 * to isFirstNewsModulesList, which merges the server categories into the repository and rebuilds
 * the tabs through loadLocalTabList and loadView. Returning from the category picker with
 * CHANNELRESULT reloads the tabs. getTabs exposes the tab bar to the child list fragments.
 */
package com.lansator.hbfc.activity.fragment.news;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.astuetz.PagerSlidingTabStrip;
import com.etiennelawlor.quickreturn.library.utils.QuickReturnUtils;
import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.MainActivity;
import com.lansator.hbfc.activity.fragment.base.BaseFragment;
import com.lansator.hbfc.activity.news.CatesSelectActivity;
import com.lansator.hbfc.adapter.NewsSelectPagerAdapter;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.ErrorCode;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MySharePreferences;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.MyToast;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.dao.NewsCateRepository;
import com.lansator.hbfc.interfaces.QuickReturnInterface;
import com.lansator.hbfc.model.Cates;

import greendao.CatesData;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment implements ActionBar.TabListener,QuickReturnInterface{
	@InjectView(R.id.tabs)
	PagerSlidingTabStrip mTabs;
	@InjectView(R.id.rl_mtabs)
	RelativeLayout rlTabs;
	@InjectView(R.id.iv_add)
	ImageView ivAdd;
	protected MySharePreferences mySharePreferences;
	/**
	 * The list passed to each new pager adapter in loadView. loadCatesCacheData replaces it, and
	 * loadLocalTabList clears and refills it.
	 */
	protected List<CatesData> catesList=new ArrayList<CatesData>();
	@InjectView(R.id.pager)
    protected ViewPager mViewPager;
	private NewsSelectPagerAdapter selectPagerAdapter;
	private LinearLayout mTabsLinearLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mySharePreferences=MySharePreferences.getInstance(getActivity());
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_baseviewpager, container, false);
		ButterKnife.inject(this, view);
		init();
		return view;
	}
	
	private void init(){
		initTabSetting();
		loadCatesCacheData();
		loadData();
	}

	/**
	 * 设置栏目缓存数据
	 */
	private void loadCatesCacheData(){
		// A flag of 1 means categories were stored on an earlier run. Otherwise the dialog stays
		// up until a loadData callback dismisses it.
		if (mySharePreferences.getMySharePreference("isfirstnewsmoduleslist") == 1) {
			catesList=NewsCateRepository.getSelectNewsModulesList(getActivity());
			loadView();
		}else{
			showProgressDialog(getActivity(), getString(R.string.firstinitloading));
		}
	}
	
	/**
	 * 添加自定义栏目
	 */
	@OnClick(R.id.iv_add)
	void addCate(){
		Intent intent=new Intent(getActivity(),CatesSelectActivity.class);
		// Request code 1 is the one onActivityResult checks.
		startActivityForResult(intent, 1);
	}
	
	/**
	 * On first run (flag 0), the server list replaces the repository, the tabs are rebuilt and the
	 * flag is set to 1. Otherwise stored and server categories are synced by id. For example, with
	 * stored {A,B} and server {B,C}, A is deleted, B is replaced by the server item carrying the
	 * stored status, and C is inserted.
	 */
	public void isFirstNewsModulesList(){
	    int isFirst=mySharePreferences.getMySharePreference("isfirstnewsmoduleslist");
	    if(isFirst==0){
	    	// catesList serves here as the batch to store. loadLocalTabList then clears it and
	    	// refills it from the repository.
	    	catesList.addAll(GlobalData.newsModules);
	    	NewsCateRepository.clearNewsCate(getActivity());
	    	NewsCateRepository.insertOrUpdate(getActivity(), catesList);
	    	//做一个获取数据默认的操作，从根据移动设置总的全局栏目查询显示
	    	loadLocalTabList();
	    	mySharePreferences.setMySharePreference("isfirstnewsmoduleslist", 1);
	    }else{
	    	List<CatesData> localNewsMoudlesList=NewsCateRepository.getAllNewsCates(getActivity());
	    	for(int i=0;i<localNewsMoudlesList.size();i++){
	    		CatesData localItem=localNewsMoudlesList.get(i);
	    		if(isExitNewsModules(GlobalData.newsModules,localItem)){
	    		    List<CatesData> tempCatesData = new ArrayList<>();
					for(int j=0;j<GlobalData.newsModules.size();j++){
						CatesData item=GlobalData.newsModules.get(j);
						if(localItem.getId().equals(item.getId())){
							// The stored status wins over the server item's status, so the user's
							// choice survives the refresh.
							item.setStatus(localItem.getStatus());
							tempCatesData.add(item);
							NewsCateRepository.clearNewsBymId(getActivity(), localItem.getId());
							NewsCateRepository.insertOrUpdate(getActivity(),item);
							break;
						}
					}
	    		}else{
	    			NewsCateRepository.clearNewsBymId(getActivity(), localItem.getId());
	    		}
	    	}
	    	for(int i=0;i<GlobalData.newsModules.size();i++){
	    		CatesData newsModules=GlobalData.newsModules.get(i);
	    		if(!isExitNewsModules(localNewsMoudlesList,newsModules)){
	    			NewsCateRepository.insertOrUpdate(getActivity(), newsModules);
	    		}
	    	}
	    	// Tabs are rebuilt only when none are shown yet. If cached tabs were already loaded,
	    	// the repository changes without touching the pager.
	    	if(catesList==null || catesList.size()==0){
	    		loadLocalTabList();
	    	}
	    }
	}
	
    public void loadLocalTabList(){
    	// The list is emptied and the old adapter notified before rebuilding, so the pager drops
    	// its old pages.
    	if(selectPagerAdapter!=null){
    		catesList.clear();
    		selectPagerAdapter.notifyDataSetChanged();
    	}
    	catesList.clear();
		List<CatesData> localNewsModulesList=NewsCateRepository.getSelectNewsModulesList(getActivity());
		if(localNewsModulesList!=null){
			catesList.addAll(localNewsModulesList);
		}
		//加入catesList于本地没有数据时提供默认的全局栏目选项
		if(catesList.size()==0 && GlobalData.newsModules!=null){
			catesList.addAll(GlobalData.newsModules);
		}
	    loadView();
	}

	/**
	 * 请求栏目数据
	 */
	private void loadData(){
	    // Server categories live in the static GlobalData.newsModules. A non-empty list skips the
	    // request.
	    if(GlobalData.newsModules==null ||GlobalData.newsModules.size()==0){
			String url= ApiUrl.NewsCates+ Util.commonInfoStart(getActivity());
			GsonRequest<Cates> request=new GsonRequest<Cates>(url, Cates.class, new Response.Listener<Cates>() {
				@Override
				public void onResponse(Cates response) {
					// Code 0 is success. Any other code shows the message that ErrorCode.errormap
					// maps to that code.
					if(response.getCode()==0){
						GlobalData.newsModules=response.getData();
						if(GlobalData.newsModules!=null){
							dismissProgressDialog();
							isFirstNewsModulesList();
						}
					}else{
						dismissProgressDialog();
						MyToast.makeText(getActivity(), ErrorCode.errormap.get(response.getCode()), Toast.LENGTH_SHORT);
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					dismissProgressDialog();
					Util.networkErrorToast(getActivity());
				}
			});
			// The tag lets onDestroyView drop this request.
			request.setTag(this);
			MySingleton.getInstance(getActivity()).addToRequestQueue(request);
		}

	}
	
	protected void loadView(){
		// A new adapter is built on each call.
		selectPagerAdapter=new NewsSelectPagerAdapter(getChildFragmentManager(),catesList);
		mViewPager.setAdapter(selectPagerAdapter);
		mTabs.setViewPager(mViewPager);
		mTabs.notifyDataSetChanged();
		// Setting the limit to the category count keeps every category page alive. With 8
		// categories, 8 pages are kept on each side.
		mViewPager.setOffscreenPageLimit(catesList.size());
		// The strip's first child is cast to the LinearLayout holding one TextView per tab.
		mTabsLinearLayout=(LinearLayout)mTabs.getChildAt(0);
		for(int i=0;i<mTabsLinearLayout.getChildCount();i++){
			TextView  tv = (TextView) mTabsLinearLayout.getChildAt(i);
			// The first tab starts bold to match the pager's initial page 0.
			if(i==0){
				tv.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Medium.ttf"), Typeface.BOLD);
			}else{
				tv.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Light.ttf"), Typeface.NORMAL);
			}
		}
	    // Registered on the strip, which passes on page events from the pager it is attached to.
	    mTabs.setOnPageChangeListener(onTabsPageChangeListener);
	}

	private void initTabSetting(){
		mTabs.setAllCaps(false);
        mTabs.setShouldExpand(true);
        // The text size is given in pixels, converted from 18 dp.
        mTabs.setTextSize(QuickReturnUtils.dp2px(getActivity(), 18));
        mTabs.setUnderlineColor(getResources().getColor(R.color.secondary_title_bg));
        mTabs.setUnderlineHeight(QuickReturnUtils.dp2px(getActivity(),1));
        mTabs.setDividerColorResource(R.color.transparent);
        mTabs.setIndicatorColorResource(R.color.secondary_title_underline);
        mTabs.setIndicatorHeight(QuickReturnUtils.dp2px(getActivity(),4));	
	}

	/**
	 * A linear scan that matches on id equality. Every element's id must be non-null, because
	 * equals is called on it.
	 */
	private boolean isExitNewsModules(List<CatesData> localNewsMoudlesList, CatesData newsModules){
		boolean isExit=false;
		for(int i=0;i<localNewsMoudlesList.size();i++){
			if(localNewsMoudlesList.get(i).getId().equals(newsModules.getId())){
				isExit=true;
				break;
			}
		}
		return isExit;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		  switch (requestCode) {
		    case 1:
		      // Only a CHANNELRESULT result reloads the tabs from the repository.
		      if(resultCode == MainActivity.CHANNELRESULT){
                  loadLocalTabList();
              }
		      break;
		    default:
		      break;
		  }
	    super.onActivityResult(requestCode, resultCode, data);
	  }
	
	ViewPager.OnPageChangeListener onTabsPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Resets the strip's vertical translation to 0 during any page swipe.
			mTabs.setTranslationY(0);
		}

		@Override
		public void onPageSelected(int position) {
			// Bolds only the selected tab and sets all others to the light font, loading both
			// fonts from assets on each selection.
			for(int i=0;i<mTabsLinearLayout.getChildCount();i++){
				TextView  tv = (TextView) mTabsLinearLayout.getChildAt(i);
				if(i==position){
					tv.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Medium.ttf"), Typeface.BOLD);
				}else{
					tv.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Light.ttf"), Typeface.NORMAL);
				}
			 }
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
		// An action bar tab's position maps directly to a pager page.
		mViewPager.setCurrentItem(tab.getPosition());
	}
	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {}
	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {}
	@Override
	public RelativeLayout getTabs() {
		// rlTabs is the container that child list fragments use as their quick-return header and
		// alert parent.
		return rlTabs;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Views are recreated with the view, so the bindings are cleared here, and an unanswered
		// category request is dropped (the new view asks again).
		ButterKnife.reset(this);
		MySingleton.getInstance(getActivity()).removeFromRequestQueue(this);
	}
}
