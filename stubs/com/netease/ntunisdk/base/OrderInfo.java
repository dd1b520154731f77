/*
 * Stand-in for the UniSDK order (the billing service is not rebuilt here): what the game fills in,
 * and the status and jf codes that SdkMgr's order check sets before answering.
 */
package com.netease.ntunisdk.base;

public class OrderInfo {
    private final String productId;
    private int count;
    private String orderDesc;
    private String userName;
    private String serverId;
    private String uid;
    private String aid;
    private String jfExtInfo;
    private int orderStatus;
    private int jfCode;
    private int jfSubCode;
    private String jfMessage;

    public OrderInfo(String productId) {
        this.productId = productId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setJfExtInfo(String jfExtInfo) {
        this.jfExtInfo = jfExtInfo;
    }

    void setResult(int orderStatus, int jfCode, int jfSubCode, String jfMessage) {
        this.orderStatus = orderStatus;
        this.jfCode = jfCode;
        this.jfSubCode = jfSubCode;
        this.jfMessage = jfMessage;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getJfCode() {
        return jfCode;
    }

    public int getJfSubCode() {
        return jfSubCode;
    }

    public String getJfMessage() {
        return jfMessage;
    }

    @Override
    public String toString() {
        return "{productId=" + productId + ", count=" + count + ", desc=" + orderDesc + ", userName=" + userName
                + ", serverId=" + serverId + ", uid=" + uid + ", aid=" + aid + ", jfExtInfo=" + jfExtInfo + "}";
    }
}
