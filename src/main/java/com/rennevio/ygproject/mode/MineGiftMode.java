/*
 * Read-only holder for one gift record, shaped like the JSON sample below: gift name, picture and
 * price, recipient name, phone and address, logistics company and number, and an int status. It
 * has getters only, so values arrive through JSON parsing or direct writes to the public fields.
 */
package com.rennevio.ygproject.mode;

public class MineGiftMode {

    /**
     * address : string
     * giftName : string
     * giftPicture : string
     * giftPrice : 0
     * id : 0
     * logisticsCompany : string
     * logisticsNumber : string
     * recName : string
     * recPhone : string
     * status : 0
     */

    public String address;
    public String giftName;
    public String giftPicture;
    /**
     * giftPrice is a float, so it keeps only an approximate decimal value.
     */
    public float giftPrice;
    public int id;
    public String logisticsCompany;
    public String logisticsNumber;
    public String recName;
    public String recPhone;
    public int status;

    public String getAddress() {
        return address;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftPicture() {
        return giftPicture;
    }

    public float getGiftPrice() {
        return giftPrice;
    }

    public int getId() {
        return id;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public String getRecName() {
        return recName;
    }

    public String getRecPhone() {
        return recPhone;
    }

    public int getStatus() {
        return status;
    }
}
