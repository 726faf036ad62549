/*
 * Binds BaseRespone's type parameter to HomeData as a concrete named class.
 */
package com.welnefen.wdappteach.bean.respone;

import com.welnefen.wdappteach.bean.HomeData;

public class HomeResponse extends BaseRespone<HomeData> {
}
