/*
 * Shows a countdown as HH : MM : SS in a horizontal row of text views, running until a given
 * wall-clock stop time. Styled attributes are read into fields first, then applied while the row
 * is built. When the view is attached, an AsyncTask turns the stop time into remaining hours,
 * minutes and seconds. A Timer then fires once a second and posts to a Handler, which decrements
 * those shared fields on the Handler's thread and rewrites the three digit views. Detaching
 * cancels the Timer, and the task is started only once per view, so the countdown does not start
 * again on re-attach.
 */
package com.norsarel.ncrs.commonlib.wieght;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsarel.ncrs.commonlib.R;
import com.norsarel.ncrs.commonlib.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownView extends LinearLayout {

    private Context mContext;
    private LinearLayout container;
    //default text size
    private  int text_size = 18;

    private TextView minutesView;
    private TextView hoursView;
    private TextView secondsView;

    private TextView separatorView1;
    private TextView separatorView2;
    /**
     * The three digit views; the styling setters loop over these and leave the two separators
     * alone.
     */
    private TextView[] digitViews;
    private TextView[] separatorViews;
    /**
     * Every text view in the row, used when initViews applies colour and size to digits and
     * separators alike.
     */
    private TextView[] allTextViews;

    private Drawable subBackground;
    private Drawable background;
    private String bgColor;
    private String textColor;

    /**
     * Remaining time, set by the AsyncTask once the stop time is known and then counted down by
     * decrementTime from the Handler; minutes and seconds stay within 0..59 after that, while
     * hours has no upper bound.
     */
    private int hours = 0;
    private int minutes = 0;
    private int seconds = 0;

    public CountDownView(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.mContext = context;

        // Attributes must be read first, because initViews styles the new views from the fields
        // this call fills.
        applyAttributes(attrs);
        initViews();

    }


    /**
     * Reads the two colours as strings for Color.parseColor later, the text size as an integer
     * that defaults to 18, and two drawables for the row and the digit cells. The setters called
     * here only store fields, since the views do not exist yet.
     */
    private void applyAttributes(AttributeSet attrs) {

        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.countdown);
        bgColor = a.getString(R.styleable.countdown_color_bg);
        text_size = a.getInteger(R.styleable.countdown_text_size,text_size);
        textColor= a.getString(R.styleable.countdown_color_text);
        background = a.getDrawable(R.styleable.countdown_setDrawable);
        subBackground = a.getDrawable(R.styleable.countdown_setDrawable_sub);

        if (bgColor!=null) setColor_bg(bgColor);
        if (textColor!=null) setTextColor(textColor);
        if (text_size!=0) setTextSize(text_size);
        if (background!=null) setDrawable(background);
        if (subBackground!=null) setDrawable_sub(subBackground);


        a.recycle();

    }



    /**
     * Wall-clock stop time in milliseconds, compared with System.currentTimeMillis; it must be set
     * before the view is attached, because it is read only then. Left at 0, the remaining time is
     * 0 and no timer starts.
     */
    private long stopTime;
    public void setStopTime(long time){
        stopTime = time;
    }
    private getNetTime netTimeTask;
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check starts the task at most once for this view, even if the view is attached
        // again.
        if (netTimeTask == null) {
            netTimeTask = new getNetTime();
            netTimeTask.execute(stopTime);
        }
    }

    private void setColor_bg(String bgColor) {
        this.bgColor=bgColor;
    }
    private void setDrawable(Drawable background) {
        this.background= background;
    }
    private void setDrawable_sub(Drawable subBackground) {
        this.subBackground= subBackground;

    }
    private void setTextSize(int size) {
        this.text_size= size;
    }

    private void setTextColor(String color) {
        this.textColor=color;
    }
    /**
     * Both arguments are colour resource ids resolved through getResources; passing -1 leaves that
     * group of views unchanged.
     */
    public void setTextColor(int digitColor, int separatorColor){
        if (digitColor != -1) {
            for (int i = 0; i < digitViews.length; i++) {
                digitViews[i].setTextColor(getResources().getColor(digitColor));
            }
        }
        if (separatorColor != -1) {
            for (int i = 0; i < separatorViews.length; i++) {
                separatorViews[i].setTextColor(getResources().getColor(separatorColor));
            }
        }
    }
    /**
     * Relies on addView in initViews having given the container LinearLayout.LayoutParams; the
     * changed margins take effect only once the params are set back on it.
     */
    public void setLinearLayoutMargins(int left,int top ,int right,int bottom ){

        LayoutParams params = (LayoutParams) container.getLayoutParams();
        params.setMargins(left,top, right,bottom);
        container.setLayoutParams(params);
        invalidate();

    }
    public void setLinearLayoutPadding(int left,int top ,int right,int bottom ){

        container.setPadding( left,top,  right,bottom);
        invalidate();

    }
    /**
     * Only the three digit views get the margins; the separators keep theirs.
     */
    public void setTextViewMargins(int left, int top, int right, int bottom) {
        for (int i = 0; i < digitViews.length; i++) {
            LayoutParams params = (LayoutParams) digitViews[i].getLayoutParams();
            params.setMargins(left,top,  right,bottom);
            digitViews[i].setLayoutParams(params);
        }
        invalidate();
    }
    public void setTextViewPadding(int left, int top, int right, int bottom) {
        for (int i = 0; i < digitViews.length; i++) {
            digitViews[i].setPadding( left,top,  right,bottom);
        }
        invalidate();
    }
    public void setLinearLayoutDrawable(Drawable Drawable){
        container.setBackground(Drawable);
    }
    public void setTextViewDrawable(Drawable Drawable){
        for (int i = 0; i < digitViews.length; i++){
            digitViews[i].setBackground(Drawable);
        }
    }
    /**
     * Takes a colour value directly, unlike setTextViewBgColor, which takes a colour resource id.
     */
    public void setLinearLayoutBgColor(int color){
        container.setBackgroundColor(color);

    }
    public void setTextViewBgColor(int color){

        for (int i = 0; i < digitViews.length; i++){
            digitViews[i].setBackgroundColor(getResources().getColor( color));
        }

    }

    /**
     * One Timer and one TimerTask per view; stopTimer cancels both, and neither can be scheduled
     * again after that.
     */
    Timer timer = new Timer();
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // The task runs on the Timer's own thread, so it only posts a message and leaves the
            // view updates to the Handler.
            handler.sendEmptyMessage(0);
        }
    };
    /**
     * Created with the no-argument constructor, it handles messages on the looper of the thread
     * that builds the view. Each tick decrements before it draws, so a start of 01:02:05 shows
     * 01:02:04 first. When decrementTime reports nothing left, the timer is cancelled and the last
     * text stays.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (decrementTime()) {
                // The row is laid out as minutesView, hoursView, secondsView, so this puts hours
                // first, then minutes, then seconds.
                minutesView.setText(formatTwoDigits(hours));
                hoursView.setText(formatTwoDigits(minutes));
                secondsView.setText(formatTwoDigits(seconds ));

            } else {
                stopTimer();
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    private void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Counts down by one second with borrowing: 1:00:00 becomes 0:59:59 and 0:05:00 becomes
     * 0:04:59. It returns false, changing nothing, only when all three fields are already zero.
     */
    public boolean decrementTime() {
        if (seconds != 0) {
            seconds--;
            return true;
        } else if (seconds == 0 && minutes != 0) {
            minutes--;
            seconds = 59;
            return true;
        } else if (seconds == 0 && minutes == 0 && hours != 0) {
            hours--;
            minutes = 59;
            seconds = 59;
            return true;
        } else {
            return false;
        }

    }

    /**
     * Pads a single character with a leading zero: 5 gives "05", 12 stays "12", and 125 stays
     * "125", so hours above 99 widen the field.
     */
    public String formatTwoDigits(int value) {
        return (String.valueOf(value).length() == 1 ? "0" + String.valueOf(value) : String.valueOf(value));
    }

    public void initViews() {

        container = new LinearLayout(mContext);
        LayoutParams params = (LayoutParams) container.getLayoutParams();

        minutesView = new TextView(mContext);
        hoursView = new TextView(mContext);
        secondsView = new TextView(mContext);
        separatorView1 = new TextView(mContext);
        separatorView2 = new TextView(mContext);
        separatorView1.setText(" : ");
        separatorView2.setText(" : ");

        digitViews =new TextView[]{secondsView , hoursView , minutesView};
        separatorViews =new TextView[]{separatorView1 , separatorView2};
        allTextViews =new TextView[]{secondsView , hoursView , minutesView, separatorView1 , separatorView2};

        for (int i = 0; i < allTextViews.length; i++) {
            if (!TextUtils.isEmpty(textColor)) allTextViews[i].setTextColor(Color.parseColor(textColor));
            if (text_size!=0) allTextViews[i].setTextSize(StringUtils.toTextSize(getContext(),text_size));
        }
        // The first three entries of allTextViews are the digit views, so only they get the cell
        // drawable.
        for (int i = 0; i < digitViews.length; i++) {
            if (subBackground!=null) allTextViews[i].setBackground(subBackground);
        }
        if (background!=null) container.setBackground(background);
        // Applied after the drawable, so a colour given together with a drawable replaces it.
        if (!TextUtils.isEmpty(bgColor)) container.setBackgroundColor(Color.parseColor(bgColor));

        container.addView(minutesView);
        container.addView(separatorView1);
        container.addView(hoursView);
        container.addView(separatorView2);
        container.addView(secondsView);

        addView(container);
    }



    /**
     * The background step works out the remaining milliseconds, and the main thread then turns
     * them into the countdown fields and starts the timer.
     */
    class getNetTime extends AsyncTask<Long , Object , Long> {
        long currentTime = 0;

        @Override
        protected Long doInBackground(Long... params) {
            return computeRemaining(params);
        }
        @Override
        protected void onPostExecute(Long result) {
            applyRemaining(result);
        }

        /**
         * Returns stopTime minus the current time, or 0 when the stop time has already passed or
         * reading it throws.
         */
        protected Long computeRemaining(Long... params) {
            try{
                currentTime = java.lang.System.currentTimeMillis();
                if(currentTime < params[0]) {
                    return params[0] - currentTime;
                }else{
                    return 0L;
                }
            }catch (Exception e){
                Log.d("countdown", "Exception: " + e);
                return 0L;
            }

        }

        protected void applyRemaining(Long remaining) {
            super.onPostExecute(remaining);
            // With nothing left, the fields stay zero and no timer is scheduled.
            if(remaining != 0) {
                // split the remaining duration into hours, minutes and seconds
                hours = (int) (remaining / 3600000L);
                // Example: 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3,725 % 60 = 5
                // seconds. Leftover milliseconds are dropped, and hours are not wrapped, so 26
                // hours stays 26.
                minutes = (int) (remaining / 60000L % 60);
                seconds = (int) (remaining / 1000L % 60);
                // First tick at once, then one every 1000 ms.
                timer.schedule(timerTask, 0, 1000);
            }
        }


    }

}
