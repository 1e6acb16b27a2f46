/*
 * An event whose tabIndex, posted on RxBus, makes the main screen switch tabs, as MainActivityTest
 * checks.
 */
package com.norsarel.ncrs.commonlib.wieght.event;

/**
 * Asks the main screen to check the tab at tabIndex (counting only the tabs shown).
 */
public class SwitchTabEvent {
    public int tabIndex;

    public SwitchTabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
