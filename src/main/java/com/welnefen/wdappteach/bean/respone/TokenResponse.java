/*
 * Binds BaseRespone's type parameter to TokenInfo as a concrete named class.
 */
package com.welnefen.wdappteach.bean.respone;

import com.welnefen.wdappteach.bean.TokenInfo;

public class TokenResponse extends BaseRespone<TokenInfo> {
}
