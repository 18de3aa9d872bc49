package com.torrovan.anydoor.b.frame.entity;

/**
 * The OCR service's reply (code "500000" is a failed recognition), plus the kind of image asked
 * about (ocrType: "" bank card, "0" ID front, "1" ID back) and its URL, set by the app.
 */
public class OCRResponce {
    private String code;
    private OCRData data;
    private String ocrType;
    private String imageURL;

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

    public OCRData getData() { return data; }

    public void setData(OCRData data) { this.data = data; }

    public String getOcrType() { return ocrType; }

    public void setOcrType(String ocrType) { this.ocrType = ocrType; }

    public String getImageURL() { return imageURL; }

    public void setImageURL(String imageURL) { this.imageURL = imageURL; }
}
