// Stand-in for the game SDK (a sign-in and billing service), written for this project so that its code runs.
package com.easygame.union.api;

public class PayInfo extends RoleInfo {

    private int mPrice;
    private int mPriceUnit;
    String mOrderId;
    private String mExt1;
    private String mExt2;

    public void setPrice(int price) {
        mPrice = price;
    }

    public void setPriceUnit(int priceUnit) {
        mPriceUnit = priceUnit;
    }

    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    public void setExt1(String ext1) {
        mExt1 = ext1;
    }

    public void setExt2(String ext2) {
        mExt2 = ext2;
    }

    @Override
    public String toString() {
        return "price=" + mPrice + " priceUnit=" + mPriceUnit + " orderId=" + mOrderId + " "
                + super.toString() + " ext1=" + mExt1 + " ext2=" + mExt2;
    }
}
