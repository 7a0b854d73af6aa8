/*
 * Stand-in for lib_zxing (com.uuzuche.lib_zxing), which no registry here serves: the frame drawn
 * over the scan screen's picture.
 */
package com.uuzuche.lib_zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Dims the view outside a centred square (three fifths of the shorter side) and marks the square's
 * corners, showing where the code should be.
 */
public class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFFFFFFFF;
    private static final int CORNER_COLOR = 0xFF2870F8;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mFrame = new Rect();

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub works out the frame from the view's own size (a 1080 by 1920 view gets a 648-pixel
     * square at 216, 636) and draws it once, whereas lib_zxing takes the frame from its camera
     * manager and keeps redrawing to move a scan line.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int side = Math.min(width, height) * 3 / 5;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        mFrame.set(left, top, left + side, top + side);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, mFrame.top, mPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right, mFrame.top, width, mFrame.bottom, mPaint);
        canvas.drawRect(0, mFrame.bottom, width, height, mPaint);

        float line = dp(1);
        mPaint.setColor(FRAME_COLOR);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(line);
        canvas.drawRect(mFrame, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(CORNER_COLOR);
        float thick = dp(4);
        float length = dp(18);
        float l = mFrame.left;
        float t = mFrame.top;
        float r = mFrame.right;
        float b = mFrame.bottom;
        canvas.drawRect(l, t, l + length, t + thick, mPaint);
        canvas.drawRect(l, t, l + thick, t + length, mPaint);
        canvas.drawRect(r - length, t, r, t + thick, mPaint);
        canvas.drawRect(r - thick, t, r, t + length, mPaint);
        canvas.drawRect(l, b - thick, l + length, b, mPaint);
        canvas.drawRect(l, b - length, l + thick, b, mPaint);
        canvas.drawRect(r - length, b - thick, r, b, mPaint);
        canvas.drawRect(r - thick, b - length, r, b, mPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
