package com.eldebex.custom.models;

/**
 * One slide of the home header pager. url is null when the banner opens nothing.
 */
public class Banner {
    private int id;
    private String type;
    private String image;
    private String url;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
