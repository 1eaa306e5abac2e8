/*
 * Holds a login reply, made of an int Code, an ErrMsg string and the User in Data, and maps Code
 * to a string resource id.
 */
package com.lansator.hbfc.model;

import com.lansator.hbfc.R;

public class LoginResult {
	private int Code;
	private String ErrMsg;
	private User Data;

	public int getCode() {
		return Code;
	}
	
	/**
	 * Starts from login_tip1 and overrides it for codes -1 to -4, -6 and -7, with -6 and -7
	 * sharing login_tip6. Example: Code -3 returns login_tip4, while 0 or -5 keep login_tip1.
	 */
	public int getCodeResult(){
		int tips=R.string.login_tip1;
		switch (Code) {
			case -1:{
				tips=R.string.login_tip2;
			}
			break;
			case -2:{
				tips=R.string.login_tip3;
			}
			break;
			case -3:{
				tips=R.string.login_tip4;
			}
			break;
			case -4:{
				tips=R.string.login_tip5;
			}
            break;
            case -6:{
                tips=R.string.login_tip6;
            }
            break;
            case -7:{
                tips=R.string.login_tip6;
            }
            break;
		}
		return tips;
	}

	public void setCode(int code) {
		Code = code;
	}

	public User getData() {
		return Data;
	}

	public void setData(User data) {
		Data = data;
	}

	public String getErrMsg() {
		return ErrMsg;
	}

	public void setErrMsg(String errMsg) {
		ErrMsg = errMsg;
	}

}
