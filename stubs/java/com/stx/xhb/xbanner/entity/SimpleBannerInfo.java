/*
 * Stand-in for the XBanner widget, which no registry serves: a small working banner written for
 * this app (a page per item, pages filled by the app's adapter, item taps, auto play). It is not
 * the library.
 */
package com.stx.xhb.xbanner.entity;

/**
 * An item the banner shows.
 */
public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
