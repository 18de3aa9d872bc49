// Stand-in for the Baidu location SDK (com.baidu.location.LocationClientOption): what a LocationClient is asked for.
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
}
