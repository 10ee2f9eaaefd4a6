/*
 * Replacement of Banner 1.x for this build: told the position of the banner page the user
 * clicked.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
