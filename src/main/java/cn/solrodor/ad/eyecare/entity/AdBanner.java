/*
 * Mutable holder pairing an image URL with a display name, plus a factory that builds a fixed
 * sample list for callers that need banners without a live source.
 */
package cn.solrodor.ad.eyecare.entity;

import java.util.ArrayList;
import java.util.List;

public class AdBanner {

    private String url;

    private String name;

    /**
     * Arguments come in url-then-name order, so swapping them silently stores the name as the URL.
     */
    public AdBanner(String url, String name) {
        this.name = name;
        this.url = url;
    }

    /**
     * Builds a new mutable list on each call, so callers may change it freely; it holds exactly
     * five banners with fixed remote image URLs.
     */
    public static List<AdBanner> getTestData() {
        List<AdBanner> list = new ArrayList<>();
        list.add(new AdBanner("https://img.zcool.cn/community/013de756fb63036ac7257948747896.jpg", "zz1"));
        list.add(new AdBanner("https://img.zcool.cn/community/01639a56fb62ff6ac725794891960d.jpg", "zz2"));
        list.add(new AdBanner("https://img.zcool.cn/community/01270156fb62fd6ac72579485aa893.jpg", "zz3"));
        list.add(new AdBanner("https://img.zcool.cn/community/01233056fb62fe32f875a9447400e1.jpg", "zz4"));
        list.add(new AdBanner("https://img.zcool.cn/community/016a2256fb63006ac7257948f83349.jpg", "zz5"));
        return list;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
