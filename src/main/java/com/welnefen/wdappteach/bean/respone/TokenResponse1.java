/*
 * Binds BaseRespone's type parameter to TokenInfo1 as a concrete named class.
 */
package com.welnefen.wdappteach.bean.respone;

import com.welnefen.wdappteach.bean.TokenInfo1;

public class TokenResponse1 extends BaseRespone<TokenInfo1> {
}
