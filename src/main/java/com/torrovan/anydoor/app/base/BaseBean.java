/*
 * Common Serializable root for the data beans, adding no fields or methods.
 */
package com.torrovan.anydoor.app.base;

import java.io.Serializable;

public class BaseBean implements Serializable {

}
