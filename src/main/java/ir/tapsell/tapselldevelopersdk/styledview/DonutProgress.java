/*
 * Draws a progress ring. The constructor reads the colours and stroke width from XML attributes,
 * and setProgress stores the value and asks for a redraw. onDraw paints the unfinished arc, then
 * the finished arc from the top, then the percentage text in the centre.
 */
package ir.tapsell.tapselldevelopersdk.styledview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import ir.tapsell.tapselldevelopersdk.R;

/**
 * A ring whose finished arc shows the progress (out of 100), with the percentage in its middle.
 */
public class DonutProgress extends View {
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int progress;

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DonutProgress);
        // One stroke width serves both arcs and also sets the text size at twice its value: the
        // default width of 10 px gives 20 px text.
        float strokeWidth = attributes.getDimension(R.styleable.DonutProgress_donut_finished_stroke_width, 10);
        finishedPaint.setColor(attributes.getColor(R.styleable.DonutProgress_donut_finished_color, Color.rgb(66, 145, 241)));
        unfinishedPaint.setColor(attributes.getColor(R.styleable.DonutProgress_donut_unfinished_color, Color.rgb(204, 204, 204)));
        textPaint.setColor(attributes.getColor(R.styleable.DonutProgress_donut_text_color, Color.rgb(66, 145, 241)));
        // Recycled after the last read; the typed array must not be used after this.
        attributes.recycle();
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(strokeWidth);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(strokeWidth);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(strokeWidth * 2);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * No clamping is done, so a value above 100 gives a sweep over 360 degrees and a negative
     * value a negative sweep.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting the oval by half the stroke keeps the
        // whole ring inside the view.
        float inset = finishedPaint.getStrokeWidth() / 2;
        ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Progress turns into degrees: 25 gives a sweep of 90.
        float sweep = progress * 360f / 100;
        // The unfinished arc starts where the finished one ends and covers the rest, so the two
        // never overlap. At 25 it runs from 0 degrees for 270, and the finished arc runs from the
        // top (-90) for 90.
        canvas.drawArc(ring, -90 + sweep, 360 - sweep, false, unfinishedPaint);
        canvas.drawArc(ring, -90, sweep, false, finishedPaint);
        // ascent is negative, so (height - ascent - descent) / 2 moves the baseline down by half
        // the glyph height, which puts the text's vertical middle at the view's centre.
        canvas.drawText(progress + "%", getWidth() / 2f, (getHeight() - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
    }
}
