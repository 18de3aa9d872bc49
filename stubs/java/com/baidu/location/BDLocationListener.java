// Stand-in for the Baidu location SDK (com.baidu.location): the listener that receives a fix.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
