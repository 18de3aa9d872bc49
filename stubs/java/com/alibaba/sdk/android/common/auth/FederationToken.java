// Stand-in for the OSS SDK's FederationToken (com.alibaba.sdk.android.common.auth), absent from the served SDK:
// an STS token (temporary key pair, security token, expiration as the server gave it).
package com.alibaba.sdk.android.common.auth;

public class FederationToken {
    private final String tempAK, tempSK, securityToken, expiration;

    public FederationToken(String tempAK, String tempSK, String securityToken, String expiration) {
        this.tempAK = tempAK;
        this.tempSK = tempSK;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }

    public String getTempAK() { return tempAK; }

    public String getTempSK() { return tempSK; }

    public String getSecurityToken() { return securityToken; }

    public String getExpiration() { return expiration; }
}
