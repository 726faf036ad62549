/*
 * Binds BaseRespone's type parameter to ModfiyPwdInfo as a concrete named class.
 */
package com.welnefen.wdappteach.bean.respone;

import com.welnefen.wdappteach.bean.ModfiyPwdInfo;

public class ModfiyPwdResponse extends BaseRespone<ModfiyPwdInfo> {
}
