package com.norsarel.ncrs.commonlib.wieght;

import android.graphics.Canvas;

/**
 * Contract for a page indicator that draws itself and is told about page changes.
 */
public interface IndicatiorListner {
    //Draws the indicator to the given canvas
    public void drawIndicator(Canvas canvas);

    //Called with the current page position and item count
    public void onIndicatorUpdate(boolean gotoLeft, int currentPagePosition, int currentPageItemCount);
}
