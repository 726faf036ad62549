/*
 * Receives the outcome of an upload started by OssService.uploadFile: progress in bytes during the
 * transfer, then either success with its result or failure, where either exception may be null.
 */
package com.welnefen.wdappteach.common.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OssUploadInterface {

    void onSuccess(PutObjectRequest request, PutObjectResult result);

    void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException);

    void onProgress(PutObjectRequest request, long currentSize, long totalSize);
}
