package com.torrovan.anydoor.b.frame.common.mvp;

/**
 * Root of the models.
 */
public abstract class BaseModel {
}
