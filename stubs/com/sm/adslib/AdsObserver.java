/* Stand-in for the ad library's observer type (outside code that can't be had). */
package com.sm.adslib;

import java.util.Vector;

public interface AdsObserver {

    void adsReceived(Vector ads, GetAds getAds);

    void adsReceivedError(int code);
}
