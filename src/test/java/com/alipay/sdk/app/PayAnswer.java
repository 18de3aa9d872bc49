package com.alipay.sdk.app;

/** Tests only: what the PayTask stand-in answers (a test may make it answer paid, and must put it back). */
public final class PayAnswer {
    private static final String CANCELLED = PayTask.answer;

    private PayAnswer() {
    }

    public static void paid() {
        PayTask.answer = "resultStatus={9000};memo={};result={}";
    }

    public static void cancelled() {
        PayTask.answer = CANCELLED;
    }
}
