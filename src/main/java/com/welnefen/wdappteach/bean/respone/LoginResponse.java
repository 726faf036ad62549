/*
 * Binds BaseRespone's type parameter to LoginInfo as a concrete named class.
 */
package com.welnefen.wdappteach.bean.respone;

import com.welnefen.wdappteach.bean.LoginInfo;

public class LoginResponse extends BaseRespone<LoginInfo> {

}
