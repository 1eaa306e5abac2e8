/*
 * Maps numeric result codes to Chinese user-facing messages in a single static map. The map is
 * filled only by the package-private constructor, so it stays empty until some ErrorCode is
 * created inside this package. Each later construction puts the same entries again, leaving the
 * contents unchanged.
 */
package com.lansator.hbfc.core;

import java.util.HashMap;
import java.util.Map;

public class ErrorCode {

/**
 * Codes cluster by leading digits: 41xxx for account and profile, 42xxx for news, 43xxx for video,
 * 44xxx for activities and 45xxx for gifts. The codes -1 and 0 are general.
 */
public static Map<Integer,String> errormap=new HashMap<Integer,String>();
	
	ErrorCode()
	{
		// A lookup with a code not put here gets null from get.
		errormap.put(-1, "系统繁忙，此时请开发者稍候再试");
		errormap.put(0, "请求成功");
		
		errormap.put(40001, "无效凭证");
		
		errormap.put(41001, "用户名是必须的");
		
		errormap.put(41002, "密码是必须的");
		
		errormap.put(41003, "用户名或密码不正确");
		
		errormap.put(41004, "登录异常");
		
		errormap.put(41101, "用户名是必须的");
		
		// Key 41002 was already put above with the same text. HashMap keeps one entry per key, so
		// this put only replaces that entry with identical text.
		errormap.put(41002, "密码是必须的");
		
		errormap.put(41102, "OpenId是必须的");
		
		errormap.put(41103, "第三方登录失败");
		
		errormap.put(41201, "用户名是必须的");
		
		errormap.put(41202, "密码是必须的");
		
		errormap.put(41203, "用户名长度格式不正确，请输入5~20位字符");
		
		errormap.put(41204, "密码长度格式不正确，请输入至少6位字符");
		
		errormap.put(41205, "确认密码与密码不一致");
		
		errormap.put(41206, "手机号码格式不正确");
		
		errormap.put(41207, "邮箱地址格式不正确");
		
		errormap.put(41208, "用户名已存在");
		
		errormap.put(41209, "注册失败");
		
		errormap.put(41301, "用户昵称是必需的");
		
		errormap.put(41302, "手机号码格式不正确");
		
		errormap.put(41303, "此用户昵称已被使用");
		
		errormap.put(41304, "此手机号码已被使用");
		
		errormap.put(41401, "请选择您需要上传的头像");
		
		errormap.put(42101, "您已点赞过了");
		
		errormap.put(42201, "您已点踩过了");
		
		errormap.put(42404, "新闻不存在");
		
		errormap.put(43101, "您已点赞过了");
		
		errormap.put(43201, "您已点踩过了");	
		
		errormap.put(43404, "视频不存在");
		
		errormap.put(44101, "活动标题是必需的");
		
		errormap.put(44102, "活动内容是必需的");
		
		errormap.put(44103, "活动地址是必需的");
		
		errormap.put(44104, "活动标题长度不能超过");
		
		errormap.put(44105, "活动内容长度不能超过");
		
		errormap.put(44201, "活动标题是必需的");
		
		errormap.put(44202, "活动内容是必需的");
		
		errormap.put(44203, "活动地址是必需的");
		
		errormap.put(44204, "活动标题长度不能超过");
		
		errormap.put(44205, "活动内容长度不能超过");
		
		errormap.put(44301, "请填写活动取消说明");
		
		errormap.put(44401, "未符合活动开放报名条件");
		
		errormap.put(44501, "您已点赞过了");
		
		errormap.put(44404, "活动不存在");
		
		errormap.put(45101, "很抱歉您来晚了一步，奖品已被兑换完毕");
		
		errormap.put(45102, "您的积分不足以兑换该奖品，赚足了积分再来");
		
		errormap.put(45201, "奖品已过期");	
		
		errormap.put(45202, "您尚未选择码数");	
		
		errormap.put(45203, "您尚未填写姓名");	
		
		errormap.put(45204, "您尚未填写地址");	
			
		errormap.put(45205, "您尚未填写手机号码");	
		
		errormap.put(45206, "手机号码格式不正确");	
		
		errormap.put(45301, "你已经领取过了");	
		
		errormap.put(45302, "奖品已过期");	
		
		errormap.put(45303, "您尚未选择充值商");	
		
		errormap.put(45304, "您尚未填写姓名");	
		
		errormap.put(45305, "您尚未填写手机号码");	
		
		errormap.put(45401, "你已经领取过了");	
		
		errormap.put(45402, "奖品已过期");	
		errormap.put(45208, "活动标题长度不能超过");
		errormap.put(45209, "活动内容长度不能超过");
	}
}
