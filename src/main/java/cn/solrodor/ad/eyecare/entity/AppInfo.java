/*
 * Plain data holder for an app record: channel, file size, file URL, id, force flag, name and
 * version, with one getter and setter per field and no validation. All numeric fields are boxed
 * Integers, so each can be null when unset and callers must check before unboxing.
 */
package cn.solrodor.ad.eyecare.entity;

public class AppInfo {

  private Integer channelId;
  private Integer fileSize;
  private String fileUrl;
  private Integer id;
  private Integer isForce;
  private String name;
  private String version;

  public Integer getChannelId() {
    return channelId;
  }

  public Integer getFileSize() {
    return fileSize;
  }

  public String getFileUrl() {
    return fileUrl;
  }

  public Integer getId() {
    return id;
  }

  public Integer getIsForce() {
    return isForce;
  }

  public String getName() {
    return name;
  }

  public String getVersion() {
    return version;
  }

  public void setChannelId(Integer channelId) {
    this.channelId = channelId;
  }

  public void setFileSize(Integer fileSize) {
    this.fileSize = fileSize;
  }

  public void setFileUrl(String fileUrl) {
    this.fileUrl = fileUrl;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public void setIsForce(Integer isForce) {
    this.isForce = isForce;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setVersion(String version) {
    this.version = version;
  }
}
