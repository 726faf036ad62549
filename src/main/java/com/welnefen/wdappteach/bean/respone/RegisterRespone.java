/*
 * Binds BaseRespone's type parameter to RegisterInfo as a concrete named class.
 */
package com.welnefen.wdappteach.bean.respone;

import com.welnefen.wdappteach.bean.RegisterInfo;

public class RegisterRespone extends BaseRespone<RegisterInfo> {
}
