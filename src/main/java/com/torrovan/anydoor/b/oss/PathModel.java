/*
 * Server-supplied upload path for each image category, cached as JSON in preferences by OssUtil.
 */
package com.torrovan.anydoor.b.oss;

/**
 * 上传与保存文件对应的路径名称model
 */
class PathModel {
    public String livehead_path = "";
    public String userhead_path = "";
    public String suggestions_path = "";
    public String id_card_path = "";
}
