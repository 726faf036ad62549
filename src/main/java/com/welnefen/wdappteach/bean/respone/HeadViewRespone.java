/*
 * Binds BaseRespone's type parameter to HeadViewInfo as a concrete named class.
 */
package com.welnefen.wdappteach.bean.respone;

import com.welnefen.wdappteach.bean.HeadViewInfo;

public class HeadViewRespone extends BaseRespone<HeadViewInfo> {
}
