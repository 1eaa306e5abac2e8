/*
 * Collects the server endpoint URLs the app calls, each built by joining a Controller/Action path
 * onto BaseUrl. The paths are grouped by feature: news, video, ads, activities and sign-up,
 * guessing topics, apps and games, account and member, gifts, comments, feedback, version checks,
 * messages and score. Every constant is a public static, non-final String, and each one is
 * evaluated once, when the class initializes.
 */
package com.lansator.hbfc.core;

public class ApiUrl {
	
	public static String BaseUrl="http://m.api.example/";
	
	//首页url
	public static String HomeUrl=BaseUrl+"Home/Index";
	
	//新闻详情页的url
	public static String NewsDetail=BaseUrl+"News/Details/";
	
	//新闻分类列表
	public static String NewsCates=BaseUrl+"News/GetNewsCates";
	
	//新闻列表
	public static String NewsList=BaseUrl+"News/GetNewses";
	
	//获取新闻评论数据列表
	public static String GetNewsComments=BaseUrl+"News/GetComments";
		
	//新闻获取更新的数据源
	public static String GetNewsDetails=BaseUrl+"News/GetDetails/";

    //新闻发表评论
	public static String PublishComment=BaseUrl+"News/Comment";
	
	//新闻搜索
	public static String GetSearchNewses=BaseUrl+"News/GetNewses";
	
	//获取视频分类列表 
	public static String GetVideoCates=BaseUrl+"Video/GetVideoCates";
	
	//获取视频列表
	public static String GetVideos=BaseUrl+"Video/GetVideos";
	
	//获取视频详情初始化数据
	public static String GetVideosDetails=BaseUrl+"Video/Details/";
	
	//获取视频评论列表
	public static String GetVideosComments=BaseUrl+"Video/GetComments";
	
	//获取广告
	public static String GetAds=BaseUrl+"Ad/GetAds";
	
	//获取活动
	public static String GetActivities=BaseUrl+"Activity/GetActivities";
	
	//获取活动详情
	public static String getActivityDetail=BaseUrl+"Activity/GetActivity/";
	
	//获取活动报名项及其子信息
	public static String GetActivityInputItemDetails=BaseUrl+"Activity/GetInputItemDetails";

	//删除活动
	public static String ActivityDelete=BaseUrl+"Activity/Delete";

	//查看活动信息
	public static String ActivityDetails=BaseUrl+"Activity/Details";

	//修改活动报名信息
	public static String JoinActivityEdit=BaseUrl+"JoinActivity/Edit";

	//获取编辑活动报名信息
	public static String JoinActivityGetEditInfo=BaseUrl+"JoinActivity/GetEditInfo";

	//保存活动报名信息
	public static String JoinActivitySave=BaseUrl+"JoinActivity/Save";

	//活动信息预览
	public static String JoinActivityPreview=BaseUrl+"JoinActivity/Preview";
	
	//获取会员的参与活动列表
	public static String GetParticipateActivities=BaseUrl+"MemberActivity/GetParticipateActivities";
	
	//获取会员的发布活动列表
	public static String GetPublishActivities=BaseUrl+"MemberActivity/GetPublishActivities";
	
	//获取会员的发布活动详情
	public static String GetPublishActivityDetail=BaseUrl+"MemberActivity/GetPublishActivity/";
	
	//获取会员已参与活动的成员列表
    public static String GetJoinMembers=BaseUrl+"MemberActivity/GetJoinMembers/";
    
    public static String GetPairseMembers=BaseUrl+"MemberActivity/GetPairseMembers/";
    
    //获取参与活动的活动详情
    public static String JoinActivityDetail=BaseUrl+"JoinActivity/Details/";
    
    //获取活动详细信息
    public static String JoinActivityGetDetail=BaseUrl+"JoinActivity/GetDetails/";
    
    //获取参与活动的会员的参与信息列表
    public static String JoinActivityGetJoinMembers=BaseUrl+"JoinActivity/JoinMembers";
    
    //用户对活动点赞
    public static String JoinActivityPraise=BaseUrl+"JoinActivity/Praise";
    
    //活动报名更新活动
    public static String JoinActivityJoin=BaseUrl+"JoinActivity/Join";
    
    //活动报名取消报名
    public static String JoinActivityCancelJoin=BaseUrl+"JoinActivity/CancelJoin";
    
    //活动取消报名
    public static String JoinActivityCancel=BaseUrl+"JoinActivity/Cancel";

	//获取竞猜话题
    public static String GetGuessTopices=BaseUrl+"GuessTopic/GetTopices";

	//获取竞猜话题详情
    public static String GuessTopicDetails=BaseUrl+"GuessTopic/Details/";

	//获取应用配置
    public static String GetApps=BaseUrl+"App/GetApps";

	//获取应用介绍
    public static String GetAppDetails=BaseUrl+"App/Details/";
    
    //获取游戏库配置
    public static String GetGames=BaseUrl+"Game/GetGames";
    
    //用户登录
    public static String Login=BaseUrl+"Account/Login";

    //注册
    public static String Register=BaseUrl+"Account/Register";
    
    //第三方登录
    public static String ThirdLogin=BaseUrl+"Account/ThirdLogin"; 
    
  //更新个人信息
    public static String UpdateInfo=BaseUrl+"Member/UpdateInfo"; 
    
  //获取礼品列表
    public static String GetGifts=BaseUrl+"Gift/GetGifts"; 
    
  //兑换礼品
    public static String ExchangeGift=BaseUrl+"Gift/ExchangeGift"; 
    
  //获取会员中奖记录列表
    public static String MemberGiftGetGifts=BaseUrl+"MemberGift/GetGifts"; 
    
  //会员中奖记录领取/充值
    public static String MemberGiftDraw=BaseUrl+"MemberGift/Draw/"; 

	//获取评论列表
	public static String GetComments=BaseUrl+"Comment/GetComments";
	//发表评论
	public static String Comment=BaseUrl+"Comment/Comment";
	
	//点赞
	public static String Praise=BaseUrl+"News/Praise";

	//点踩
	public static String Tread=BaseUrl+"News/Tread";
	
	//用户意见反馈
	public static String Feedback=BaseUrl+"Feedback/Save";
	
	//上传用户头像
	public static String UploadHeadImg=BaseUrl+"Member/UploadHeadImg";
	
	//检查更新版本
	public static String CheckVersionUpdate=BaseUrl+"ClientVersion/CheckVersionUpdate";
	
	//获取消息中心消息列表
	public static String GetMessageCenterMessages=BaseUrl+"MessageCenter/GetMessages";
	
	//删除消息
	public static String DeleteMessage=BaseUrl+"MessageCenter/Delete";
	
	//消息更新为已读
	public static String UpdateMessageAsRead=BaseUrl+"MessageCenter/UpdateAsRead";
	
	//积分帮助
	public static String ScoreHelp=BaseUrl+"Score/Help";
	
	//会员签到
	public static String MemberSignIn=BaseUrl+"Member/SignIn"; 
	
	//获取用户积分
	public static String GetMemberScore=BaseUrl+"Score/GetMemberScore"; 
	
	//获取新消息数量
	public static String GetNewMessage=BaseUrl+"Message/GetNewMessage"; 
}
