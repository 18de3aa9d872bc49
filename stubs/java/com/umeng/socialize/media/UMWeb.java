// Stand-in for Umeng share (com.umeng.socialize): a shared web page.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    final String url;
    String title, description;

    public UMWeb(String url) { this.url = url; }

    public void setTitle(String title) { this.title = title; }

    public void setDescription(String description) { this.description = description; }
}
