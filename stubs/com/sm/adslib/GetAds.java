/* Stand-in for the ad library's ad request type (outside code that can't be had); serves no ad. */
package com.sm.adslib;

public class GetAds {
}
