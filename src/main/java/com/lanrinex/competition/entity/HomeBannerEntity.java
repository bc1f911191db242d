/*
 * Banner item holding a url string and an int local resource value, both set by the constructor
 * and changeable through setters.
 */
package com.lanrinex.competition.entity;

public class HomeBannerEntity extends BaseEntity {
    private String url;
    private int mLocalResource;

    public HomeBannerEntity(String url,int localResource) {
        this.url = url;
        this.mLocalResource = localResource;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLocalResource() {
        return mLocalResource;
    }

    public void setLocalResource(int localResource) {
        this.mLocalResource = localResource;
    }
}
