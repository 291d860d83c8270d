package com.lanrenia.sdk.market.data.model;

/** Stand-in for the channel SDK's order: the setters the plug-in calls. */
public class OrderInfo {
    private String cpOrderID, productID, productName, productDesc;
    private int amount, count;
    private long price;

    public void setCPOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
    public String getCPOrderID() { return cpOrderID; }
    public void setProductID(String productID) { this.productID = productID; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public void setAmount(int amount) { this.amount = amount; }
    public void setPrice(long price) { this.price = price; }
    public void setCount(int count) { this.count = count; }

    @Override
    public String toString() {
        return "OrderInfo{cpOrderID=" + cpOrderID + ", productID=" + productID + ", productName=" + productName
                + ", productDesc=" + productDesc + ", amount=" + amount + ", price=" + price
                + ", count=" + count + "}";
    }
}
