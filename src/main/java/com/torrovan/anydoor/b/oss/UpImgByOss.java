/*
 * Compresses local images and uploads the results to an OSS bucket, reporting each step to the
 * callback as an ImageBean with a status code. uploadImgAfterCompress reuses a cached compressed
 * file when one exists; otherwise compressBeforeUpload runs at most three compressions at once and
 * queues the rest. Each finished compression arrives as a handler message, which starts the upload
 * and calls onCompressEnd; that frees a slot and lets loadNext start the next queued file.
 */
package com.torrovan.anydoor.b.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.orhanobut.logger.Logger;
import com.torrovan.anydoor.app.base.MyApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.meltefen.callback.ActionCallback;
import net.meltefen.util.DeviceUtil;
import net.meltefen.util.ImageUtil;

/**
 * 图片压缩处理
 */

class UpImgByOss {
    private final OSS oss;
    private final String bucket;
    private final String objectKey;
    /**
     * Receives every status report; the codes are 1 upload started, 2 uploaded with object key, 3
     * source missing, 4 client error and 5 service error.
     */
    private final ActionCallback<ImageBean> callBack;
    /**
     * The handler binds to the Looper of the thread that builds this object, so construction needs
     * a Looper thread, and compression results are handled on that thread.
     */
    private MyHandler handler;
    private List<String> compressList;//正在压缩的文件
    private List<String> willCompressList;//将要压缩的文件

    UpImgByOss(OSS oss, String bucket, String objectKey, ActionCallback<ImageBean> callBack) {
        this.oss = oss;
        this.bucket = bucket;
        this.objectKey = objectKey;
        this.callBack = callBack;
        this.handler = new MyHandler(this);
        compressList = new ArrayList<>();
        willCompressList = new ArrayList<>();
    }

    /**
     * 压缩图片并将压缩后的图片上传至阿里云oss
     */
    void uploadImgAfterCompress(Context context, ImageBean bean) {
        String img_path = bean.img_path;
        //先判断是否已有该压缩图(避免重复压缩)
        boolean isExists;
        // The cache name is the source path's hashCode, so one path always maps to one file;
        // onCompressEnd relies on this name to match finished work. Example: a hashCode of -42
        // gives -42.jp.
        String tempPath = DeviceUtil.getLocalPath(context,DeviceUtil.LocalPathType.iCache) + img_path.hashCode() + ".jp";
        isExists = DeviceUtil.isFileExist(tempPath);

        if (!isExists) {
            compressBeforeUpload(img_path);
        } else {
            // On a cache hit the compressed copy is uploaded, and the original path is kept as
            // localPath so the callback knows which source the report belongs to.
            ImageBean ibean = new ImageBean(tempPath,"");
            ibean.setLocalPath(img_path);
            uploadImg(ibean);
        }
    }

    /**
     * 上传图片到阿里云oss
     */
    private void uploadImg(final ImageBean bean) {
        // Each upload gets a fresh random key under the objectKey prefix, so sending the same
        // image twice creates two objects.
        final String upObjectKey = objectKey + UUID.randomUUID().toString() + ".jpg";
        PutObjectRequest put = new PutObjectRequest(bucket, upObjectKey, bean.img_path);

        //开始上传
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                //只在上传刚开始时通知
                if (currentSize <= 3072L) {
                    // Several progress reports can be at or under 3072 bytes, so status 1 may
                    // reach the callback more than once for a single upload.
                    Logger.d("---开始上传 currentSize: " + currentSize + " totalSize: " + totalSize);
                    handleDataResult(1, bean.img_path, "",bean.getLocalPath());
                }
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handleDataResult(2, bean.img_path, upObjectKey, bean.getLocalPath());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                    handleDataResult(4, bean.img_path, "",bean.getLocalPath());
                } else if (serviceException != null) {
                    Logger.e(serviceException.getErrorCode());
                    Logger.e(serviceException.getRequestId());
                    Logger.e(serviceException.getHostId());
                    Logger.e(serviceException.getRawMessage());
                    handleDataResult(5, bean.img_path, "",bean.getLocalPath());
                }
            }
        });
    }

    /**
     * Does nothing when no callback was given; upImgPath holds the object key only on success, and
     * localPath is null for a missing source.
     */
    private void handleDataResult(int what, String img_path, String upImgPath,String localPath) {
        if (callBack != null) {
            ImageBean imageBean = new ImageBean(img_path, upImgPath, what);
            imageBean.setLocalPath(localPath);
            callBack.handleAction(imageBean);
        }
    }

    /**
     * 上传前压缩
     *
     * @param imgFile 本地文件
     */
    private void compressBeforeUpload(String imgFile) {
        // A missing source is reported as status 3 and takes no compression slot.
        if (!DeviceUtil.isFileExist(imgFile)) {
            Logger.e("该文件不存在：" + imgFile);
            handleDataResult(3, imgFile, "",null);
            return;
        }

        //压缩
        if (compressList.size() < 3) {
            // There are three slots; the fourth and later files wait in willCompressList until
            // onCompressEnd frees a slot.
            compressList.add(imgFile);
            ImageUtil.compressAsync(MyApplication.getInstance().getApplicationContext(), imgFile, handler);
        } else {
            willCompressList.add(imgFile);
        }
    }

    /**
     * 压缩队列处理
     */
    private synchronized void loadNext() {
        if (willCompressList.size() > 0) {
            // The queue is first in, first out; the oldest waiting file goes back through
            // compressBeforeUpload, which checks again that it exists and that a slot is free.
            String remove = willCompressList.remove(0);
            compressBeforeUpload(remove);
        }
    }

    private synchronized void onCompressEnd(String outPath) {
        // Takes the hash from the file name between the last slash and the last dot, so
        // /cache/-42.jp gives -42, then removes the first running path whose hashCode prints the
        // same.
        int start = outPath.lastIndexOf("/") + 1;
        String hashCode = outPath.substring(start, outPath.lastIndexOf("."));
        for (Iterator<String> iterator = compressList.iterator(); iterator.hasNext(); ) {
            String next = iterator.next();
            if (TextUtils.equals(String.valueOf(next.hashCode()), hashCode)) {
                iterator.remove();
                break;
            }
        }
        loadNext();
    }

    /**
     * Holds its owner both strongly and through a WeakReference; the weak one is tried first and
     * is rebuilt from the strong field when it has been cleared.
     */
    private static class MyHandler extends Handler {
        private UpImgByOss oss;
        public WeakReference<UpImgByOss> reference;

        MyHandler(UpImgByOss oss) {
            this.oss = oss;
            reference = new WeakReference<>(oss);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            //压缩完成
            if (msg.what == 11) {
                // Code 11 marks a finished compression; obj maps tempPath to the compressed file
                // and localPath to the source, and other message codes are ignored.
                Map<String, String> m = (Map<String, String>) msg.obj;
                final String tempPath = m.get("tempPath");
                final String localPath = m.get("localPath");
                ImageBean bean = new ImageBean(tempPath,"");
                bean.setLocalPath(localPath);
                if (reference.get() != null) {
                    reference.get().uploadImg(bean);
                    reference.get().onCompressEnd(tempPath);
                } else {
                    reference = new WeakReference<>(oss);
                    reference.get().uploadImg(bean);
                    reference.get().onCompressEnd(tempPath);
                }
            }
        }
    }
}
