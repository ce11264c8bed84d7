package com.calbevik.common.model.vip;

/**
 * One VIP product row. check is the only field with a setter; whoever owns the list sets it to
 * mark the selected product, and VipAdapter shows the mark.
 */
public class VipData {
    private long id;
    private String productName;
    private String productPrice;
    private boolean check;

    public long getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
