/*
 * Holds the signed-in member's profile fields and the Cer credential, and derives from Cer an
 * AES-encrypted, URL-encoded form that can be placed in a request URL. Apart from getCryptoCer,
 * every accessor reads or writes its field directly. The derived value is computed once on first
 * request and then cached, so it does not follow later changes to Cer.
 */
package com.lansator.hbfc.model;

import com.lansator.hbfc.core.AESCoder;
import com.lansator.hbfc.core.RadiusIllegal;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class User {

	private int MemberId;
	private String Cer;
	private String MemberName;
	private String NickName;
	private String Mobile;
	private String Email;
	/**
	 * Cached result of getCryptoCer; setting it to null or an empty string makes the next
	 * getCryptoCer call derive it again from Cer.
	 */
	private String cryptoCer; // AES 加密过的 Cer 用于请求接口
	private int Score;
	private String HeadImg;
	private int HasNewMemssage; // 0没有消息提示 1有消息提示
	private String Address;
	
	
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public int getHasNewMemssage() {
		return HasNewMemssage;
	}
	public void setHasNewMemssage(int hasNewMemssage) {
		HasNewMemssage = hasNewMemssage;
	}
	public int getMemberId() {
		return MemberId;
	}
	public void setMemberId(int memberId) {
		MemberId = memberId;
	}
	public String getCer() {
		return Cer;
	}
	public void setCer(String cer) {
		Cer = cer;
	}
	public String getMemberName() {
		return MemberName;
	}
	public void setMemberName(String memberName) {
		MemberName = memberName;
	}
	public String getNickName() {
		return NickName;
	}
	public void setNickName(String nickName) {
		NickName = nickName;
	}
	public String getMobile() {
		return Mobile;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	/**
	 * Encrypts Cer with AESCoder.encryptC, then URL-encodes the result as UTF-8 so any character
	 * not allowed in a query string becomes a percent escape; once a non-empty value is cached,
	 * later calls return it without recomputing.
	 */
	public String getCryptoCer(){
		if(cryptoCer == null || cryptoCer.equals("")){
			try {
				cryptoCer = AESCoder.encryptC(Cer);
				cryptoCer = URLEncoder.encode(cryptoCer, "UTF-8");
			}catch (RadiusIllegal e) {
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// If encryption threw RadiusIllegal, the field keeps its null or empty value, so that is
		// returned here and the next call tries again.
		return cryptoCer;
	}
	public void setCryptoCer(String cryptoCer) {
		this.cryptoCer = cryptoCer;
	}
	public int getScore() {
		return Score;
	}
	public void setScore(int score) {
		Score = score;
	}
	public String getHeadImg() {
		return HeadImg;
	}
	public void setHeadImg(String headImg) {
		HeadImg = headImg;
	}
	

	
}
