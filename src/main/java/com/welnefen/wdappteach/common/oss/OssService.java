/*
 * Uploads local files to Alibaba Cloud OSS with temporary STS credentials and reports progress and
 * outcome through an OssUploadInterface. initOss must be called before uploadFile. It creates the
 * client only once, so later calls with new credentials leave the first client in use. Each
 * uploadFile starts an asynchronous put and stores its task, which cancelTask can then cancel.
 */
package com.welnefen.wdappteach.common.oss;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public class OssService {

    /**
     * Created once by initOss and never replaced; uploadFile refuses to run while it is null.
     */
    private OSSClient ossClient;
    /**
     * Holds only the latest upload's task; each uploadFile overwrites it, so earlier uploads can
     * no longer be cancelled here.
     */
    private OSSAsyncTask task;

    public void initOss(Context context,String ak,String sk,String token){
        if (null == ossClient){
            ClientConfiguration conf = new ClientConfiguration();
            // Both timeouts are in milliseconds, so 15*1000 gives 15 seconds.
            conf.setConnectionTimeout(15*1000);
            conf.setSocketTimeout(15*1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            OSSLog.enableLog();

            OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(ak, sk, token);
            // The application context is passed so the long-lived client keeps no reference to a
            // shorter-lived context such as an Activity.
            ossClient = new OSSClient(context.getApplicationContext(), "http://oss-cn-hangzhou.aliyuncs.com", provider, conf);
        }
    }

    public void uploadFile(String bucketName,String objectKey,String filePath,OssUploadInterface uploadInterface){
        if (null == ossClient){
            Log.e("OssService","请先initOss()！");
            return;
        }
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, objectKey, filePath);

        // 异步上传时可以设置进度回调
        putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                uploadInterface.onProgress(request,currentSize,totalSize);
            }
        });

        // Returns at once; the outcome arrives through the callback, and the task is kept for
        // cancelTask.
        task = ossClient.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                uploadInterface.onSuccess(request,result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The listener is told first, then the details are logged; either exception
                // argument may be null, with a client exception marking a local problem and a
                // service exception a server error reply.
                uploadInterface.onFailure(request,clientExcepion,serviceException);
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Does nothing if no upload was started; task is not cleared afterwards, so a later call
     * cancels the same task again.
     */
    public void cancelTask(){
        if (null != task){
            task.cancel();
        }
    }
}
