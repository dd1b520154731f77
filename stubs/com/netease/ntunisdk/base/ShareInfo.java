/* Stand-in for the UniSDK share request (the share service is not rebuilt here). */
package com.netease.ntunisdk.base;

/**
 * Keeps only channel, type, link, image and video, where the UniSDK share request also carries
 * fields such as title and text.
 */
public class ShareInfo {
    private int shareChannel;
    private String type;
    private String link;
    private String image;
    private String videoUrl;

    public void setShareChannel(int shareChannel) {
        this.shareChannel = shareChannel;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        return "{channel=" + shareChannel + ", type=" + type + ", link=" + link + ", image=" + image + ", video=" + videoUrl + "}";
    }
}
