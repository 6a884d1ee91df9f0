/*
 * Carries only an order id; the sender sets it and subscribers read it back through the getter.
 */
package cn.evvibex.second.bean;

/**
 * EventBus event naming an order.
 */
public class MessageEvent {

    private String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
