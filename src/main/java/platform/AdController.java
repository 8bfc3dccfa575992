package platform;

/**
 * The platform side that shows and hides ads; on Android it is the AndroidLauncher.
 */
public interface AdController {
    void showAds();

    void hideAds();
}
