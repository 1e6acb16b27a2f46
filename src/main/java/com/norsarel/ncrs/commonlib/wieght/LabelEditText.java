/*
 * Draws a fixed label inside the left edge of an edit field and, optionally, an underline along
 * its bottom. init reads the label and line settings from styled attributes and widens the left
 * padding so typed text starts after the label. onDraw then paints the label and line over the
 * normal text with one shared Paint.
 */
package com.norsarel.ncrs.commonlib.wieght;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.norsarel.ncrs.commonlib.R;
import com.norsarel.ncrs.commonlib.utils.UIUtil;

/**
 * 带标签的输入框
 */
public class LabelEditText extends AppCompatEditText {

    /**
     * Shared by the label and the line; onDraw sets its colour before each use.
     */
    private Paint textPaint;

    public LabelEditText(Context context) {
        super(context);
        // With a null attribute set, every attribute falls back to its default.
        init(null);
    }

    public LabelEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public LabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private String labelText;
    private float labelTextSize;
    private int labelTextColor;
    private float labelPadding;
    private float textHeight;

    private boolean showLine;
    private int lineColor;
    private float linePadding;


    public void init(AttributeSet attributeSet) {
        // The keyboard's action key moves focus to the next field.
        setImeOptions(EditorInfo.IME_ACTION_NEXT);
        TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.LabelEditText);
        labelText = a.getString(R.styleable.LabelEditText_label_text);
        // Defaults: label size 14 passed through UIUtil.toDimension, opaque dark grey label colour
        // and no label padding; the line is off unless label_line is true.
        labelTextSize = a.getDimension(R.styleable.LabelEditText_label_text_size, UIUtil.toDimension(getContext(), 14));
        labelTextColor = a.getColor(R.styleable.LabelEditText_label_text_color, 0xFF333333);
        labelPadding = a.getDimension(R.styleable.LabelEditText_label_padding, 0);

        showLine = a.getBoolean(R.styleable.LabelEditText_label_line, false);
        lineColor = a.getColor(R.styleable.LabelEditText_line_color, ContextCompat.getColor(getContext(), R.color.comm_line));
        linePadding = a.getDimension(R.styleable.LabelEditText_line_padding, 0);

        a.recycle();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(labelTextSize);
        textPaint.setColor(labelTextColor);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textHeight = fm.descent - fm.ascent;

        int paddingLeft = getPaddingLeft();
        if (!TextUtils.isEmpty(labelText)) {
            // Widens the left padding to at least the label's padding and width, so typed text
            // starts after the label. A larger existing padding is kept.
            paddingLeft = Math.max(paddingLeft, (int) (labelPadding + textPaint.measureText(labelText)));
            setPadding(paddingLeft, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(labelText)) {
            textPaint.setColor(labelTextColor);
            // Drawn at x = labelPadding on the first line's baseline, so the label sits level with
            // the typed text.
            canvas.drawText(labelText, labelPadding, getBaseline(), textPaint);
        }
        if (showLine) {
            textPaint.setColor(lineColor);
            // The line runs along the bottom edge, inset by linePadding at each end.
            canvas.drawLine(linePadding, getHeight(), getWidth() - linePadding, getHeight(), textPaint);
        }
    }

    @Override
    public void setInputType(int type) {
        super.setInputType(type);
        // Forces a redraw so the label and line are painted again after the type changes.
        invalidate();
    }


}
