package com.app.femi9.models;

import java.io.Serializable;
import java.util.List;

/**
 * The order items a return can be made for, handed to the return screen.
 */
public class ReturnItemModel implements Serializable {

    private String id;
    private List<OrderProduct> orderProduct;

    public void setId(String id) {
        this.id = id;
    }

    public List<OrderProduct> getOrderProduct() {
        return orderProduct;
    }

    public void setOrderProduct(List<OrderProduct> orderProduct) {
        this.orderProduct = orderProduct;
    }
}
