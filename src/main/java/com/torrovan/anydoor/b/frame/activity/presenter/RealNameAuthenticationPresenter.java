/*
 * Uploads a photo of a bank card or of either side of an ID card and runs text recognition on it.
 * upDataPhoto uploads through OssUtil, and on success it calls the bank-card or the ID-card OCR
 * endpoint of the model. OCRHttpCallback tags the parsed reply with the OCR type and the image
 * URL, then decides success from the field that type needs. MyHandler reads the same tag to route
 * the data to setBankcard, setPositive or setBack, or to OCRError on failure.
 */
package com.torrovan.anydoor.b.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.torrovan.anydoor.b.frame.activity.model.IRealNameAuthenticationModel;
import com.torrovan.anydoor.b.frame.activity.model.impl.RealNameAuthenticationModel;
import com.torrovan.anydoor.b.frame.activity.view.IRealNameAuthenticationView;
import com.torrovan.anydoor.b.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.entity.OCRData;
import com.torrovan.anydoor.b.frame.entity.OCRResponce;
import com.torrovan.anydoor.b.oss.ImageBean;
import com.torrovan.anydoor.b.oss.OssUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;

import net.meltefen.callback.ActionCallback;
import net.meltefen.util.StringUtil;

public class RealNameAuthenticationPresenter
        extends BasePresenter<IRealNameAuthenticationView, IRealNameAuthenticationModel> {
    /**
     * Bound to the Looper of the thread that builds the presenter; it also keeps a strong
     * reference to this presenter.
     */
    private final MyHandler mHandler;

    /**
     * Local message codes; they only need to differ from each other and from the two negative
     * codes.
     */
    private static final int CODE_OK = 200000;
    private static final int CODE_OCR_ERROR = -2;
    private static final int CODE_ERROR = -1;

    public RealNameAuthenticationPresenter(IRealNameAuthenticationView iView) {
        super(iView);
        mHandler = new MyHandler(iView, this);
    }

    @Override
    protected IRealNameAuthenticationModel createModel() {
        return new RealNameAuthenticationModel();
    }

    /**
     * 上传图片并识别
     */
    public void upDataPhoto(String path, final String ocrType) {

        // The 102 is passed through unchanged. Recognition starts only from the upload callback,
        // so it waits for the upload to finish.
        OssUtil.getInstance().uploadImg(mReference.get().getActivity(), path, 102, new ActionCallback<ImageBean>() {
            @Override
            public void handleAction(ImageBean bean) {
                // Beans with any updateStatus other than 2 are ignored, so no OCR request is made
                // and the view gets no result.
                if (bean.updateStatus == 2) {
                    // The returned path is prefixed with a fixed file-host base. The same full URL
                    // is sent to OCR and later handed to the view.
                    final String imageURL = "http://files.example/" + bean.img_big_url;
                    // An empty or null ocrType selects bank-card recognition; otherwise the type
                    // is forwarded to the ID-card endpoint.
                    if (StringUtil.isEmpty(ocrType)) {
                        model.postBankcardOcr(imageURL, new OCRHttpCallback(ocrType, imageURL));
                    } else {
                        model.postOcr(imageURL, ocrType, new OCRHttpCallback(ocrType, imageURL));
                    }
                }
            }
        });

    }


    /**
     * Carries the type and the URL of its request, so the reply can be tagged and routed later
     * without any shared presenter state.
     */
    class OCRHttpCallback implements HttpCallback {

        private String ocrType;
        private String imageURL;

        OCRHttpCallback(String ocrType, String imageURL) {
            this.ocrType = ocrType;
            this.imageURL = imageURL;
        }

        @Override
        public void onFailure(IOException e) {
            Message message = new Message();
            message.what = CODE_ERROR;
            // The network failure text is shown as a toast by the CODE_ERROR case.
            message.obj = "网络连接失败";
            mHandler.sendMessage(message);
        }


        @Override
        public void onResponse(String response) {

            // The body is parsed straight into OCRResponce, and its code is compared as a string
            // below.
            OCRResponce okResponse = JSON.parseObject(response, OCRResponce.class);
            Message message = new Message();
            if (okResponse != null) {

                // The tag is applied before any check, so even failures reach OCRError with the
                // right type.
                okResponse.setOcrType(ocrType);
                okResponse.setImageURL(imageURL);
                message.obj = okResponse;
                OCRData data = okResponse.getData();
                // A server code of "500000", or no data, counts as an OCR failure.
                if ("500000".equals(okResponse.getCode()) || data == null) {
                    message.what = CODE_OCR_ERROR;
                    mHandler.sendMessage(message);
                    return;
                }
                //ocrType 为空是银行卡  否则是 身份证
                if (StringUtil.isEmpty(ocrType)) {
                    // A bank card counts as recognised only when a card number was extracted.
                    if (!StringUtil.isEmpty(data.getCardNum())) {
                        message.what = CODE_OK;
                    } else {
                        message.what = CODE_OCR_ERROR;
                    }
                } else {
                    // Type "0" needs a card number from the front side; any other type needs an
                    // issuing authority from the back side. For example, type "1" with an empty
                    // issuing authority yields CODE_OCR_ERROR.
                    if ("0".equals(ocrType)) {
                        if (!StringUtil.isEmpty(data.getCardNum())) {
                            message.what = CODE_OK;
                        } else {
                            message.what = CODE_OCR_ERROR;
                        }
                    } else {
                        if (!StringUtil.isEmpty(data.getIssuingAuthority())) {
                            message.what = CODE_OK;
                        } else {
                            message.what = CODE_OCR_ERROR;
                        }
                    }
                }


            } else {
                // An unparseable reply is replaced by an empty response tagged with the type, so
                // the CODE_OCR_ERROR case can still read it.
                OCRResponce failed = new OCRResponce();
                failed.setOcrType(ocrType);
                message.obj = failed;
                message.what = CODE_OCR_ERROR;
            }
            mHandler.sendMessage(message);


        }

    }

    /**
     * Static and holding the view weakly, so a result arriving after the screen is gone is
     * dropped.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<IRealNameAuthenticationView> mReference;
        RealNameAuthenticationPresenter mPresenter;

        MyHandler(IRealNameAuthenticationView view, RealNameAuthenticationPresenter mPresenter) {
            mReference = new WeakReference<>(view);
            this.mPresenter = mPresenter;
        }

        @Override
        public void handleMessage(Message msg) {
            IRealNameAuthenticationView mView = mReference.get();
            if (mView == null) {
                return;
            }

            switch (msg.what) {
                case CODE_ERROR:
                    String result = (String) msg.obj;
                    // Uses the application context, so the toast does not depend on the activity.
                    Toast.makeText(mView.getActivity().getApplication(), result, Toast.LENGTH_SHORT).show();
                    break;
                case CODE_OK:
                    OCRResponce okResponce = (OCRResponce) msg.obj;
                    OCRData data = okResponce.getData();
                    // The routing repeats the type test in OCRHttpCallback, so success here always
                    // means the needed field was present.
                    if (StringUtil.isEmpty(okResponce.getOcrType())) {
                        mView.setBankcard(data.getCardNum());
                    } else {
                        if (okResponce.getOcrType().equals("0")) {
                            // The image URL goes to the view with the front-side fields.
                            mView.setPositive(data.getCardNum(), data.getName(), data.getAddress(),
                                    data.getSex(), data.getBirth(), data.getNation(), okResponce.getImageURL());
                        } else {

                            mView.setBack(data.getIssuingAuthority(), okResponce.getImageURL(),
                                    data.getIssuingDate(), data.getExpiryDate());
                        }
                    }

                    break;
                case CODE_OCR_ERROR:
                    OCRResponce responce = (OCRResponce) msg.obj;
                    // Every OCR failure shows the same retry toast and then tells the view which
                    // type failed.
                    Toast.makeText(mView.getActivity().getApplication(), "识别失败,请从新尝试", Toast.LENGTH_SHORT).show();
                    mView.OCRError(responce.getOcrType());

                    break;

            }
        }
    }
}
