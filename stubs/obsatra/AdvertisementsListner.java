/* Stand-in for the ad service's listener type (an ad service is not rebuilt here). */
package obsatra;

public interface AdvertisementsListner {

    void advertisementsCallBack(int code);
}
