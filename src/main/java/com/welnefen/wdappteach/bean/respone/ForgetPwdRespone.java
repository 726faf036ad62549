/*
 * Binds BaseRespone's type parameter to ForgetPwdInfo as a concrete named class.
 */
package com.welnefen.wdappteach.bean.respone;

import com.welnefen.wdappteach.bean.ForgetPwdInfo;

public class ForgetPwdRespone extends BaseRespone<ForgetPwdInfo> {
}
