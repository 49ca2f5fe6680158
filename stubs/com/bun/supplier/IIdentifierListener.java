// Stand-in for MSA's IIdentifierListener (com.bun.supplier): receives the OAID service's answer.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
