package com.evvitix.soeasytrade.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evvitix.tradeshanghai.R;

/**
 * Page indicator: one dot a page, the current page's dot larger and white.
 */
public class PointPageView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageSize;
    private int pageIndex;
    private int pointSize;
    private int selectPointSize;
    private int color = Color.GRAY;

    public PointPageView(Context context) {
        this(context, null);
    }

    public PointPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointSize = getResources().getDimensionPixelSize(R.dimen.point_page_default_size);
        selectPointSize = getResources().getDimensionPixelSize(R.dimen.point_page_select_size);
    }

    /** 页数 */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
        invalidate();
    }

    /** 当前页 */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        invalidate();
    }

    /** Diameter of the other pages' dots, in px. */
    public void setPointSize(int pointSize) {
        this.pointSize = pointSize;
        requestLayout();
    }

    /** Diameter of the current page's dot, in px. */
    public void setSelectPointSize(int selectPointSize) {
        this.selectPointSize = selectPointSize;
        requestLayout();
    }

    /** Colour of the other pages' dots. */
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /** Each dot gets a cell as wide as the larger dot; cells are one small dot apart. */
    private int cell() {
        return Math.max(pointSize, selectPointSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize == 0 ? 0 : pageSize * cell() + (pageSize - 1) * pointSize;
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(cell() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + cell() / 2f;
        for (int i = 0; i < pageSize; i++) {
            float cx = getPaddingLeft() + i * (cell() + pointSize) + cell() / 2f;
            boolean selected = i == pageIndex;
            paint.setColor(selected ? Color.WHITE : color);
            canvas.drawCircle(cx, cy, (selected ? selectPointSize : pointSize) / 2f, paint);
        }
    }
}
