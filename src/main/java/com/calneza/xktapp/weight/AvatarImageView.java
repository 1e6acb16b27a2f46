/*
 * Draws its image clipped to an ellipse that fills the view bounds, over a white backing, with
 * optional centred text drawn on top. Text, text colour and text size come from XML attributes at
 * construction. setAvatar later chooses between a plain colour fill with text and an image loaded
 * from a URL. onLayout keeps the bounds rectangle in step with the view size, and draw uses that
 * rectangle both as the layer area and as the shape, so drawing relies on a layout pass having
 * run.
 */
package com.calneza.xktapp.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norsarel.ncrs.commonlib.utils.UIUtil;
import com.calneza.xktapp.R;
import com.calneza.xktapp.utils.AppUtil;
import com.calneza.xktapp.utils.ColorUtil;
import com.calneza.xktapp.utils.PicUtils;

public class AvatarImageView extends ImageView {


    private final RectF bounds = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    private Paint textPaint;
    private String text;
    private int textColor;
    private float textHeight;
    private float textSize;

    public AvatarImageView(Context context) {
        super(context);
        init(null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Styleable index 1 is read as the text, 2 as the colour (default opaque dark grey) and 0
        // as the size (default 14sp converted to pixels); attrs is null for the code-only
        // constructor, so every default applies there.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AvatarImageView);
        text = ta.getString(1);
        textColor = ta.getColor(2, 0xFF333333);
        textSize = ta.getDimension(0, UIUtil.sp2px(getContext(), 14.0F));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textHeight = fontMetrics.descent - fontMetrics.ascent;
        ta.recycle();
        init();
    }

    private void init() {
        maskPaint.setAntiAlias(true);
        // With SRC_IN on the layer paint, compositing the image layer keeps only the pixels that
        // overlap the white ellipse already drawn beneath it.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.WHITE);
    }

    @Deprecated
    public void setText(String text) {
        this.text = AppUtil.firstChar(text);
        invalidate();
    }

    public void setAvatar(String text, int id, String url) {
        // A missing URL or the literal "0" counts as no picture: the view shows a solid fill
        // coloured from the id, plus the text returned by AppUtil.firstChar. Otherwise the text is
        // cleared, so no letter is drawn over the loaded image.
        if (TextUtils.isEmpty(url) || TextUtils.equals(url, "0")) {
            this.text = AppUtil.firstChar(text);
            setImageDrawable(new ColorDrawable(ColorUtil.getColor(id)));
        } else {
            this.text = "";
            PicUtils.loadImageNoCache(getContext(), this, url);
        }
        invalidate();
    }

    @Deprecated
    public void setImageUrl(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            PicUtils.loadImageNoCache(getContext(), this, imgUrl);
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int vWidth = getWidth();
        final int vHeight = getHeight();
        bounds.set(0, 0, vWidth, vHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        //画背景
        int vWidth = getWidth();
        int vHeight = getHeight();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Sets the baseline so the text box is vertically centred; for example height 100, ascent
        // -28 and descent 7 give 50 - 7 + 35 / 2 = 60.5. vHeight / 2 is integer division.
        float baselineY = vHeight / 2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2;
        // The outer layer receives the white ellipse, and the inner layer opened next receives the
        // image. Restoring the inner layer blends the image through SRC_IN, so it is cut to the
        // ellipse.
        canvas.saveLayer(bounds, backgroundPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(bounds, vWidth / 2, vHeight / 2, backgroundPaint);
        canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
        // Text is drawn after the image layer is restored, so it sits on top of the image and is
        // not clipped by the mask.
        if (!TextUtils.isEmpty(text)) {
            canvas.drawText(text, vWidth / 2, baselineY, textPaint);
        }
    }


}
