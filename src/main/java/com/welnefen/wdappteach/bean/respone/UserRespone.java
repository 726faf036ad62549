/*
 * Binds BaseRespone's type parameter to UserInfo as a concrete named class.
 */
package com.welnefen.wdappteach.bean.respone;

import com.welnefen.wdappteach.bean.UserInfo;

public class UserRespone extends BaseRespone<UserInfo> {
}
