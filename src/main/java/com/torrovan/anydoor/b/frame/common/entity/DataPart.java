package com.torrovan.anydoor.b.frame.common.entity;

import com.torrovan.anydoor.b.frame.common.net.OkHttpManager;

/**
 * One field of an OkHttpManager post. Every field is text (Type.STRING).
 */
public class DataPart {
    private final String name;
    private final String value;

    public DataPart(String name, String value, OkHttpManager.Type type) {
        this.name = name;
        this.value = value;
    }

    public String getName() { return name; }

    public String getValue() { return value; }
}
