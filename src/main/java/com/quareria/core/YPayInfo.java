/*
 * Mutable payment record for a purchase: the server area, the role making it, the product with its
 * price and currency, a free-form remark and the role level. It takes no constructor arguments and
 * does no validation, so callers fill it through the setters. Unset strings stay null and unset
 * ints stay 0.
 */
package com.quareria.core;

public class YPayInfo
{
    /**区Id*/
    private int areaId;
    /**区名*/
    private String areaName;
    /**产品货币*/
    private String currency;
    /**产品价格*/
    private String cost;
    /**角色名*/
    private String roleName;
    /**角色Id*/
    private String roleId;
    /**产品Id*/
    private String productId;
    /**产品名*/
    private String productName;
    /**备注*/
    private String remark;
    /**角色等级*/
    private int level;

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    /**
     * The price is kept as text exactly as set; nothing here parses it or checks it against the
     * currency.
     */
    public String getCost() {
        return cost;
    }

    public String getCurrency() {
        return currency;
    }

    public int getLevel() {
        return level;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getRemark() {
        return remark;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * The level is a plain int with no range check, so any value, including a negative one, is
     * stored.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * Builds a debug string of every field except areaName; null strings print as the text null,
     * e.g. roleName='null'.
     */
    @Override
    public String toString() {
        return "PayInfo{" +
                ", areaId=" + areaId +
                ", roleName='" + roleName + '\'' +
                ", remark='" + remark + '\'' +
                ", productId='" + productId + '\'' +
                ", currency='" + currency + '\'' +
                ", cost='" + cost + '\'' +
                ", productName='" + productName + '\'' +
                ", roleId='" + roleId + '\'' +
                ",level=" + level +
                '}';
    }
}
