/*
 * Read-only holder for three contact strings. There are no setters, so values arrive by assigning
 * the public fields directly.
 */
package com.rennevio.ygproject.mode;

public class CustomerConnectMethod {


    public String phone;
    public String qq;
    public String weChat;

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }

    public String getWeChat() {
        return weChat;
    }
}
