/*
 * Binds BaseRespone's type parameter to KeyWordsInfo as a concrete named class.
 */
package com.welnefen.wdappteach.bean.respone;

import com.welnefen.wdappteach.bean.KeyWordsInfo;

public class KeyWordsRespone extends BaseRespone<KeyWordsInfo> {
}
