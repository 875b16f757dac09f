/*
 * Stand-in for the Polyv video SDK (not served here): an advertisement (none are shown here).
 */
package com.easefun.polyvsdk.vo;

public class PolyvADMatterVO {
    private final String addrUrl;

    public PolyvADMatterVO(String addrUrl) {
        this.addrUrl = addrUrl;
    }

    public String getAddrUrl() {
        return addrUrl;
    }
}
