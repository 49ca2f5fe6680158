package com.rennevio.ygproject.mode;

/**
 * The body posted to /account/address/addOrUpdate. No caller fills one yet, so it has no fields.
 */
public class AddNewAddressRequestMode {
}
