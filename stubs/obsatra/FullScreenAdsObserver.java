/* Stand-in for the full-screen ad service's observer type (an ad service is not rebuilt here). */
package obsatra;

public interface FullScreenAdsObserver {

    void startMainApp();

    void ExisMainApp();
}
