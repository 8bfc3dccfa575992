/*
 * Runnable that shows the owner's banner view for action 0 and hides it for any other action.
 */
package services;

import android.view.View;

public final class AdRunnable implements Runnable {

    public final int action;
    public final AdsManager owner;

    public AdRunnable(AdsManager owner, int action) {
        this.action = action;
        this.owner = owner;
    }


    @Override
    public final void run() {

       switch (action) {
            case 0:
                // The banner view may not exist yet, in which case nothing happens.
                if (owner.bannerView != null) {
                    owner.bannerView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                if(owner.bannerView != null) {
                    owner.bannerView.setVisibility(View.GONE);
                }
                break;
        }

    }
}
