/*
 * Carries the body of a pay-order request: which order and course, how it is paid and at what
 * price, with plain getters and setters over public fields.
 */
package com.rennevio.ygproject.mode;

/**
 * 支付订单请求实体类
 */

public class PayOrderRequestMode {
    public String courseUuid;//课程uuid
    public int orderStatus;//订单支付类型
    public String orderUuid;//订单uuid
    public int payWay;//支付方式
    /**
     * Held as a float, so amounts with more than about seven significant digits lose precision.
     */
    public float price;//支付价格

    public String getCourseUuid() {
        return courseUuid;
    }

    public void setCourseUuid(String courseUuid) {
        this.courseUuid = courseUuid;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
