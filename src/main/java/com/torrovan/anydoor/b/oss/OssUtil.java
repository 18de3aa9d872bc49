/*
 * Uploads local images to OSS under one of three destination types, with results delivered as
 * ImageBean objects through an ActionCallback. The shared instance builds its client lazily in
 * init from manifest settings and a credential provider that fetches temporary tokens on demand.
 * Each upload first needs the server-supplied PathModel, taken from memory, then preferences, then
 * the bucket_path request. The PathType then picks which of its paths becomes the object key
 * before the images go to UpImgByOss.
 */
package com.torrovan.anydoor.b.oss;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.common.auth.FederationToken;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.google.gson.Gson;
import com.torrovan.anydoor.app.AppConstants;
import com.torrovan.anydoor.app.base.MyApplication;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.callback.ActionCallback;
import net.meltefen.http.JsonUtils;
import net.meltefen.http.ObjectCallback;
import net.meltefen.http.RequestHelper;
import net.meltefen.http.ServerSetting;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.PrefsUtil;

/**
 * 上传图片管理类
 */
public class OssUtil implements RequestHelper.Detachable {
    //上传文件的路径
    public interface PathType {
        /**
         * Each constant selects one PathModel field in getObjectKey; any other value gives an
         * empty object key.
         */
        int Head = 100;
        int suggest = 101;
        int ID_CARD_PATH = 102;
    }

    private ObjectCallback<PathModel> getModelHelper;
    private OSS oss;
    private String endPoint;
    private String bucketName;
    private ClientConfiguration conf;

    private PathModel pathModel;
    /**
     * Held weakly, so once no caller keeps the instance it can be collected, and getInstance then
     * builds a fresh one whose client and path model are unset, forcing init and a reload from
     * preferences.
     */
    private static WeakReference<OssUtil> mWeakUtil;

    interface OnGetPathSuccessListener {
        void onGetSuccess();

        void onGetFailure();
    }

    private OssUtil() {
    }

    public static OssUtil getInstance() {
        OssUtil util = mWeakUtil == null ? null : mWeakUtil.get();
        if (util == null) {
            util = new OssUtil();
            mWeakUtil = new WeakReference<>(util);
        }
        return util;
    }


    /**
     * Reads EndPoint and BucketName from the application's manifest meta-data; if the package
     * lookup fails they stay unset. The configuration must be built before setProvider, which
     * hands it to the OSS client.
     */
    public void init(Context context) {
        try {
            PackageManager mPackageManager = context.getPackageManager();
            ApplicationInfo mApplicationInfo = mPackageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            endPoint = mApplicationInfo.metaData.getString("EndPoint");
            bucketName = mApplicationInfo.metaData.getString("BucketName");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(30 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(1); // 失败后最大重试次数
        if (AppConstants.ENABLED) {
            OSSLog.enableLog();
        } else {
            OSSLog.disableLog();
        }
        setProvider(context);
    }


    /**
     * 获取上传与保存文件对应的路径名称model
     */
    private void loadPath(final Context context, final OnGetPathSuccessListener getPathSuccessListener) {
        // Created per request, so each call's context and listener get the answer.
        getModelHelper = new ObjectCallback<PathModel>(context) {
            @Override
            public void errCallBack(int errCode, String msg) {
                // A toast is shown only for an Activity context. The listener reports the
                // failure to the upload callback.
                if (context instanceof Activity) {
                    ToastUtil.show(context, "获取图片上传路径失败，请退出登陆后重试");
                }
                if (getPathSuccessListener != null) {
                    getPathSuccessListener.onGetFailure();
                }
            }

            @Override
            public void onSuccess(PathModel model) throws FileNotFoundException {
                // Kept in memory and cached as JSON under PathModel, which the upload methods read
                // back before asking the server again.
                pathModel = model;
                PrefsUtil.put(context, "PathModel", new Gson().toJson(model));
                if (getPathSuccessListener != null) {
                    getPathSuccessListener.onGetSuccess();
                }
            }
        };
        // Identifies the user by key with type 1, the same pair FederationTokenGetter.getToken
        // sends; this instance is passed as the Detachable owner.
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("type", "1");
        getModelHelper.excute("https://api.app-server.example/oss/bucket_path", params, this);
    }

    /**
     * OSS信息提供者
     */
    private void setProvider(final Context context) {
        // The SDK calls getFederationToken when it needs credentials, so each call makes a
        // blocking token request; a null from FederationTokenGetter is passed on as null.
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                FederationToken token = FederationTokenGetter.getToken();
                if (token == null) return null;
                return new OSSFederationToken(token.getTempAK(), token.getTempSK(), token.getSecurityToken(), token.getExpiration());
            }
        };
        // The replacement server is an IP address: the SDK then puts the bucket in the path and
        // sends ipWithHeader as the Host header.
        String url = ServerSetting.http(endPoint);
        if (!TextUtils.equals(url, endPoint)) conf.setIpWithHeader(Uri.parse(url).getAuthority());
        oss = new OSSClient(context, url, credentialProvider, conf);
    }


    /**
     * Uploads each local path under the given PathType. The client is created on first use, and
     * the path model comes from memory, else preferences, else the server. A missing model or an
     * empty key for this type triggers the fetch; if that fails, every path is reported with
     * updateStatus 5 and nothing is uploaded.
     */
    public void uploadImagePathList(final Context context, final List<String> pathList, final int pathType, final ActionCallback<ImageBean> callback) {
        if (oss == null)
            init(context);

        if (pathModel == null) {
            String json = (String) PrefsUtil.get(context, "PathModel", "");
            if (!TextUtils.isEmpty(json)) {
                pathModel = JsonUtils.fromJson(json, PathModel.class);
            }
        }
        // The null check must come first, since getObjectKey reads pathModel fields. Example: a
        // cached model whose suggestions_path is empty, with pathType suggest, still causes a
        // server fetch.
        if (pathModel == null || TextUtils.isEmpty(getObjectKey(pathType))) {
            loadPath(context, new OnGetPathSuccessListener() {
                @Override
                public void onGetSuccess() {
                    // Runs after onSuccess has stored the new model, so getObjectKey now reads it;
                    // an unknown pathType still gives an empty key, and the upload proceeds with
                    // it.
                    uploadPathList(context, pathType, callback, pathList);
                }

                @Override
                public void onGetFailure() {
                    for (String imgPath : pathList) {
                        callback.handleAction(new ImageBean(imgPath, "", 5));
                    }
                }
            });
        } else {
            uploadPathList(context, pathType, callback, pathList);
        }
    }

    /**
     * One UpImgByOss, bound to the client, bucket, object key and callback, is shared by all
     * paths; each path is wrapped in a new bean with an empty description.
     */
    private void uploadPathList(Context context, int pathType, ActionCallback<ImageBean> callback, List<String> pathList) {
        String objectKey = getObjectKey(pathType);
        UpImgByOss upImgByOss = new UpImgByOss(oss, bucketName, objectKey, callback);
        for (String imgPath : pathList) {
            upImgByOss.uploadImgAfterCompress(context, new ImageBean(imgPath, ""));
        }
    }

    /**
     * Same flow as uploadImagePathList for existing beans; on a path failure each bean is answered
     * with a new bean carrying only its img_path and status 5, not with the original object.
     */
    public void uploadImageBeanList(final Context context, final List<ImageBean> beanList, final int pathType, final ActionCallback<ImageBean> callback) {
        if (oss == null)
            init(context);

        if (pathModel == null) {
            String json = (String) PrefsUtil.get(context, "PathModel", "");
            if (!TextUtils.isEmpty(json)) {
                pathModel = JsonUtils.fromJson(json, PathModel.class);
            }
        }
        if (pathModel == null || TextUtils.isEmpty(getObjectKey(pathType))) {
            loadPath(context, new OnGetPathSuccessListener() {
                @Override
                public void onGetSuccess() {
                    uploadBeanList(context, pathType, callback, beanList);
                }

                @Override
                public void onGetFailure() {
                    for (ImageBean bean : beanList) {
                        callback.handleAction(new ImageBean(bean.img_path, "", 5));
                    }
                }
            });
        } else {
            uploadBeanList(context, pathType, callback, beanList);
        }
    }

    /**
     * Beans that already have img_big_url are skipped and get no callback from here; the rest are
     * passed as the same objects, so fields such as position stay with the bean.
     */
    private void uploadBeanList(Context context, int pathType, ActionCallback<ImageBean> callback, List<ImageBean> beanList) {
        String objectKey = getObjectKey(pathType);
        UpImgByOss upImgByOss = new UpImgByOss(oss, bucketName, objectKey, callback);
        for (ImageBean bean : beanList) {
            if (TextUtils.isEmpty(bean.img_big_url)) {
                upImgByOss.uploadImgAfterCompress(context, bean);
            }
        }
    }

    /**
     * Single-image form of uploadImagePathList, with the same client, model and failure handling.
     */
    public void uploadImg(final Context context, final String imgPath, final int pathType, final ActionCallback<ImageBean> callback) {
        if (oss == null)
            init(context);

        if (pathModel == null) {
            String json = (String) PrefsUtil.get(context, "PathModel", "");
            if (!TextUtils.isEmpty(json)) {
                pathModel = JsonUtils.fromJson(json, PathModel.class);
            }
        }
        if (pathModel == null || TextUtils.isEmpty(getObjectKey(pathType))) {
            loadPath(context, new OnGetPathSuccessListener() {
                @Override
                public void onGetSuccess() {
                    uploadImg(context, pathType, callback, imgPath);
                }

                @Override
                public void onGetFailure() {
                    callback.handleAction(new ImageBean(imgPath, "", 5));
                }
            });
        } else {
            uploadImg(context, pathType, callback, imgPath);
        }
    }

    /**
     * Overload chosen by argument order: the String comes last here and first in the public
     * method.
     */
    private void uploadImg(Context context, int pathType, ActionCallback<ImageBean> callback, String imgPath) {
        UpImgByOss upImgByOss = new UpImgByOss(oss, bucketName, getObjectKey(pathType), callback);
        upImgByOss.uploadImgAfterCompress(context, new ImageBean(imgPath, ""));
    }

    /**
     * Requires a non-null pathModel. Example: pathType 102 returns id_card_path; 999 matches no
     * case and returns an empty string.
     */
    private String getObjectKey(int pathType) {
        String objectKey = "";
        switch (pathType) {
            case PathType.Head:
                objectKey = pathModel.userhead_path;
                break;
            case PathType.suggest:
                objectKey = pathModel.suggestions_path;
                break;
            case PathType.ID_CARD_PATH:
                objectKey = pathModel.id_card_path;
                break;
        }
        return objectKey;
    }
}
