// Stand-in for MSA's IdSupplier (com.bun.supplier): the device ids the OAID service hands out; members this app calls only.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
