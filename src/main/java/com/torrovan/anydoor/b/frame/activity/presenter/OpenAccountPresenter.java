/*
 * Runs the account-opening flow: loading the company list, uploading a front and a back image, and
 * then posting the account request. upDataPhoto records the enterprise id and both local paths,
 * then hands the two images to OssUtil. actionCallBack fills in one URL per finished upload and
 * calls postOpenAccount once both URLs are known. The server replies reach MyHandler as messages
 * through CompanyListHttpCallback and OpenAccountHttpCallback, and MyHandler updates the view. The
 * five string fields are the state shared along this path, and they are what make it possible to
 * re-post without uploading again.
 */
package com.torrovan.anydoor.b.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.frame.activity.model.IOpenAccountModel;
import com.torrovan.anydoor.b.frame.activity.model.impl.OpenAccountModel;
import com.torrovan.anydoor.b.frame.activity.view.IOpenAccountView;
import com.torrovan.anydoor.b.frame.common.entity.OkResponse;
import com.torrovan.anydoor.b.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.entity.CompanyListData;
import com.torrovan.anydoor.b.frame.entity.PageData;
import com.torrovan.anydoor.b.oss.ImageBean;
import com.torrovan.anydoor.b.oss.OssUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.meltefen.callback.ActionCallback;

public class OpenAccountPresenter extends BasePresenter<IOpenAccountView, IOpenAccountModel> {
    /**
     * Message codes passed from the HTTP callbacks to MyHandler; they only need to be distinct
     * within this class.
     */
    private final static int HANDLER_COMPANY_LIST_FAILURE = 1;
    private final static int HANDLER_COMPANY_LIST_NOTIFY = 2;
    private final static int HANDLER_OPEN_ACCOUNT_FAILURE = 3;
    private final static int HANDLER_OPEN_ACCOUNT_NOTIFY = 4;
    private final static int HANDLER_SHOW_TOAST = 5;

    /**
     * Server result codes. The open-account reply is compared only against CODE_OK, and any other
     * code is shown to the user as the server's message.
     */
    private final static int CODE_NOT_PASSED = -3;  //未通过
    private final static int CODE_FAIL = -2;    //失败
    private final static int CODE_OK = 0;
    private final static int CODE_ERRROR = -1;
    private final static int CODE_SHOW_CHECKING = 2; //审核中

    /**
     * ente_id, the two local paths and the two uploaded URLs. A URL is null until its upload
     * reports success, and postOpenAccount reads all three of ente_id and the two URLs.
     */
    private String ente_id, positiveImagePath, backImagePath, positiveImageURL, backImageURl;

    private final MyHandler mHandler;

    public OpenAccountPresenter(IOpenAccountView iView) {
        super(iView);
        // The handler binds to the Looper of the thread that builds the presenter, so view updates
        // run there.
        mHandler = new MyHandler(iView);
    }

    @Override
    protected IOpenAccountModel createModel() {
        return new OpenAccountModel();
    }

    public void getCompany() {
        // The user key comes from the application singleton, and the reply is handled by
        // CompanyListHttpCallback.
        model.getCompany(MyApplication.getInstance().getUserKey(), new CompanyListHttpCallback());
    }


    /**
     * 上传开户
     */
    private void postOpenAccount() {
        // Sends whatever is in the fields, so it must only be reached once both image URLs are
        // set, either from the cached branch of upDataPhoto or from actionCallBack.
        model.postOpenAccount(MyApplication.getInstance().getUserKey(),
                positiveImageURL,
                backImageURl,
                ente_id,
                new OpenAccountHttpCallback());
    }

    /**
     * 上传图片
     */
    public void upDataPhoto(String enterprise, String positive, String back) {
        // The enterprise id is stored before the cache check, so a changed enterprise with
        // unchanged images is still posted. positive and back must be non-null, because equals is
        // called on them.
        ente_id = enterprise;

        // Both paths match the previous call and both URLs are known, so the upload is skipped and
        // the stored URLs are sent again.
        if (positive.equals(positiveImagePath) && back.equals(backImagePath)
                && !TextUtils.isEmpty(positiveImageURL) && !TextUtils.isEmpty(backImageURl)) {
            postOpenAccount();
            return;
        }

        // The old URLs are cleared so that actionCallBack waits for both new uploads. Otherwise a
        // stale URL could be posted with a fresh one. If only the back image changed, both images
        // are still uploaded again.
        positiveImageURL = null;
        backImageURl = null;
        positiveImagePath = positive;
        backImagePath = back;

        // The list holds the front image first and the back image second; actionCallBack matches
        // results by local path, not by position.
        List<ImageBean> imageBeanList = new ArrayList<>();
        ImageBean imageBean = new ImageBean();
        imageBean.img_path = positive;

        ImageBean backImageBean = new ImageBean();
        backImageBean.img_path = back;

        imageBeanList.add(imageBean);
        imageBeanList.add(backImageBean);
        // The 102 is passed through unchanged. Upload results come back asynchronously through
        // actionCallBack.
        OssUtil.getInstance().uploadImageBeanList(mReference.get().getActivity(), imageBeanList, 102, actionCallBack);
    }

    class CompanyListHttpCallback implements HttpCallback {

        @Override
        public void onFailure(IOException e) {
            Message message = new Message();
            message.what = HANDLER_COMPANY_LIST_FAILURE;
            mHandler.sendMessage(message);
        }

        @Override
        public void onResponse(String response) {
            OkResponse<PageData<CompanyListData>> okResponse = JSON.parseObject(response,
                    new TypeReference<OkResponse<PageData<CompanyListData>>>() {
                    });
            if (okResponse != null && okResponse.getCode() == 0) {
                Message message = new Message();
                message.what = HANDLER_COMPANY_LIST_NOTIFY;
                // Only the list inside the page wrapper is forwarded; paging fields in PageData
                // are dropped.
                message.obj = okResponse.getData().getList();
                mHandler.sendMessage(message);
            } else {
                // A null parse result or a non-zero code is reported the same way as a network
                // failure.
                onFailure(new IOException("service error"));
            }
        }
    }

    /**
     * 回调
     */
    private ActionCallback<ImageBean> actionCallBack = new ActionCallback<ImageBean>() {
        @Override
        public void handleAction(ImageBean bean) {

            // Beans with any updateStatus other than 2 are ignored, so a failed upload leaves its
            // URL null and nothing is posted.
            if (bean.updateStatus == 2) {
                // The returned bean is matched to the front or back slot by comparing its local
                // path with the paths stored in upDataPhoto.
                if (positiveImagePath.equals(bean.getLocalPath())) {
                    positiveImageURL = bean.img_big_url;
                } else if (backImagePath.equals(bean.getLocalPath())) {
                    backImageURl = bean.img_big_url;
                }

                // The request is posted only after the second URL arrives. For example, if the
                // front URL is set first, the call waits; when the back URL lands, both are
                // non-empty and postOpenAccount runs.
                if (!TextUtils.isEmpty(positiveImageURL) && !TextUtils.isEmpty(backImageURl)) {
                    postOpenAccount();
                }
            }
        }
    };


    class OpenAccountHttpCallback implements HttpCallback {

        @Override
        public void onFailure(IOException e) {
            Message message = new Message();
            message.what = HANDLER_OPEN_ACCOUNT_FAILURE;
            // This text becomes the toast shown by MyHandler for a network failure.
            message.obj = "链接失败";
            mHandler.sendMessage(message);
        }

        @Override
        public void onResponse(String response) {

            OkResponse<String> okResponse = JSON.parseObject(response, new TypeReference<OkResponse<String>>() {
            });
            if (okResponse != null) {

                if (okResponse.getCode() == CODE_OK) {
                    // The data field arrives as a JSON string, so it is parsed a second time with
                    // Gson to read the id out of it.
                    Gson gson = new Gson();
                    MyID myId = gson.fromJson(okResponse.getData(), MyID.class);

                    Message message = new Message();
                    message.what = HANDLER_OPEN_ACCOUNT_NOTIFY;
                    message.obj = myId.getId();
                    mHandler.sendMessage(message);
                } else {

                    // Any code other than CODE_OK shows the server's msg text as a toast, instead
                    // of treating it as a connection failure.
                    Message message = new Message();
                    message.what = HANDLER_SHOW_TOAST;
                    message.obj = okResponse.getMsg();
                    mHandler.sendMessage(message);
                }

            } else {
                // A reply that cannot be parsed is reported the same way as a network failure,
                // with the same toast text.
                onFailure(new IOException());
            }
        }
    }

    /**
     * Target type for the nested Gson parse; only the id field is read.
     */
    private class MyID {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Static and holding the view weakly, so pending messages do not keep a closed screen alive.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<IOpenAccountView> mReference;

        MyHandler(IOpenAccountView view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            IOpenAccountView mView = mReference.get();
            if (mView == null) {
                return;
            }
            switch (msg.what) {
                case HANDLER_COMPANY_LIST_FAILURE:
                    mView.loadCompanyListFailure();
                    break;
                case HANDLER_COMPANY_LIST_NOTIFY:
                    List<CompanyListData> companyDataList = (List<CompanyListData>) msg.obj;
                    mView.setCompanyList(companyDataList);

                    break;

                case HANDLER_OPEN_ACCOUNT_FAILURE:
                    // All three open-account outcomes dismiss the progress dialog; the
                    // company-list outcomes leave it alone.
                    Toast.makeText(mView.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    mView.dismissProgressDialog();
                    break;
                case HANDLER_OPEN_ACCOUNT_NOTIFY:
                    mView.openAccountOK((String) msg.obj);
                    mView.dismissProgressDialog();
                    break;

                case HANDLER_SHOW_TOAST:
                    String result = (String) msg.obj;
                    Toast.makeText(mView.getActivity(), result, Toast.LENGTH_SHORT).show();
                    mView.dismissProgressDialog();
                    break;

            }
        }


    }
}
