/*
 * Single-method callback receiving a response whose type must extend BaseRespone.
 */
package com.welnefen.wdappteach.bean;

import com.welnefen.wdappteach.bean.respone.BaseRespone;

/**
 * 功能描述 请求成功之后的回调
 */

public interface OnSuccessCallBack<T extends BaseRespone> {
    void onSuccess(T response);
}
