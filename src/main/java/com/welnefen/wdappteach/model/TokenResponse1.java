/*
 * BaseRespone envelope typed with TokenInfo1; it declares no members itself.
 */
package com.welnefen.wdappteach.model;

import com.welnefen.wdappteach.bean.respone.BaseRespone;

public class TokenResponse1 extends BaseRespone<TokenInfo1> {
}
