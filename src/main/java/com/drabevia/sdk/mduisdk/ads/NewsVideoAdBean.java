/*
 * Plain holder for one news or video item's reading and ad settings, filled through setters and
 * printed by toString. It does no checks, so int fields stay 0 and String fields stay null until
 * set.
 */
package com.drabevia.sdk.mduisdk.ads;

public class NewsVideoAdBean {
    private int newsId;
    private String description;
    /**
     * Prices are kept as strings, exactly as set, with no parsing.
     */
    private String price;
    private String endPrice;
    private String otherPrice;
    private int keepTime;
    private int readNum;
    private int isAfterRead;
    private int isDone;
    private String name;
    private int interstitialRate;

    public String getEndPrice() {
        return endPrice;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    /**
     * There is no getter for description, so it is visible only through toString.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setInterstitialIndexShow(int interstitialIndexShow) {
        this.interstitialIndexShow = interstitialIndexShow;
    }

    public void setEndPrice(String endPrice) {
        this.endPrice = endPrice;
    }

    public int getInterstitialIndexShow() {
        return interstitialIndexShow;
    }

    public void setInterstitialRate(int interstitialRate) {
        this.interstitialRate = interstitialRate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getInterstitialRate() {
        return interstitialRate;
    }



    public void setIsAfterRead(int isAfterRead) {
        this.isAfterRead = isAfterRead;
    }

    public void setOtherPrice(String otherPrice) {
        this.otherPrice = otherPrice;
    }

    public int getIsAfterRead() {
        return isAfterRead;
    }

    public void setIsDone(int isDone) {
        this.isDone = isDone;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getIsDone() {
        return isDone;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }

    public int getKeepTime() {
        return keepTime;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Uses snake_case keys that differ from the field names, such as id for newsId and
        // keeptime for keepTime, and quotes only the String fields. With newsId 5 and name unset,
        // the output begins NewsVideoAdBean{id=5 and shows name='null'.
        return "NewsVideoAdBean{" +
                "id=" + newsId +
                ", description='" + description + '\'' +
                ", price='" + price + '\'' +
                ", end_price='" + endPrice + '\'' +
                ", other_price='" + otherPrice + '\'' +
                ", keeptime=" + keepTime +
                ", read_num=" + readNum +
                ", is_after_read=" + isAfterRead +
                ", is_done=" + isDone +
                ", name='" + name + '\'' +
                ", interstitial_rate=" + interstitialRate +
                ", interstitial_index_show=" + interstitialIndexShow +
                '}';
    }

    /**
     * Declared below the methods that use it, which Java allows. Like the other int fields, it is
     * 0 until setInterstitialIndexShow runs.
     */
    private int interstitialIndexShow;

    public String getOtherPrice() {
        return otherPrice;
    }

    public String getPrice() {
        return price;
    }

    public int getReadNum() {
        return readNum;
    }

}
