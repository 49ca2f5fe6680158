/*
 * A postal address with contact name and phone, split into province, city, region and the detailed
 * address line, read through plain getters.
 */
package com.rennevio.ygproject.mode;

public class AddressMode {
    public String name;
    public String phone;
    public String province;
    public String city;
    public String region;
    public String address;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }
}
