/* Stand-in replacement of MPAndroidChart (com.github.mikephil.charting) for this project: the library is not served here; only the members the app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/** A view that draws the lines of its data sets with their axes, and reports the value tapped. */
public class LineChart extends View {
    /**
     * The description and legend are kept only so callers can configure them; unlike
     * MPAndroidChart, this stub never draws them and leaves no room for them in the content area.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private LineData data;
    private Highlight highlighted;
    private OnChartValueSelectedListener selectionListener;
    private IMarker marker;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom = false;
    private boolean dragEnabled = true;
    private boolean autoScaleMinMaxEnabled = false;
    private boolean highlightPerDragEnabled = true;
    private boolean clipValuesToContent = false;
    private boolean drawBorders = false;
    private float minOffset = 15f;
    private float extraTopOffset = 0f;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final RectF content = new RectF();
    private float xMin, xMax, yMin, yMax;
    private float downX, downY;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, getResources().getDisplayMetrics()));
        gridPaint.setColor(Color.rgb(190, 190, 190));
        gridPaint.setStrokeWidth(1f);
    }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() { return scaleXEnabled; }

    public void setScaleXEnabled(boolean enabled) { scaleXEnabled = enabled; }

    public boolean isScaleYEnabled() { return scaleYEnabled; }

    public void setScaleYEnabled(boolean enabled) { scaleYEnabled = enabled; }

    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    public boolean isPinchZoomEnabled() { return pinchZoom; }

    public boolean isDragEnabled() { return dragEnabled; }

    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }

    public boolean isAutoScaleMinMaxEnabled() { return autoScaleMinMaxEnabled; }

    public void setAutoScaleMinMaxEnabled(boolean enabled) { autoScaleMinMaxEnabled = enabled; }

    public boolean isHighlightPerDragEnabled() { return highlightPerDragEnabled; }

    public void setHighlightPerDragEnabled(boolean enabled) { highlightPerDragEnabled = enabled; }

    public void setClipValuesToContent(boolean enabled) { clipValuesToContent = enabled; }

    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }

    public void setMinOffset(float minOffset) { this.minOffset = minOffset; }

    public float getExtraTopOffset() { return extraTopOffset; }

    public void setExtraTopOffset(float offset) { extraTopOffset = offset; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { selectionListener = listener; }

    public IMarker getMarker() { return marker; }

    public void setMarker(IMarker marker) { this.marker = marker; }

    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    /** Removes the data and the highlight. */
    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    /**
     * At most one highlight is held, so this returns null or a one-element array; MPAndroidChart
     * can hold several, set through highlightValues.
     */
    public Highlight[] getHighlighted() { return highlighted == null ? null : new Highlight[] {highlighted}; }

    /** Highlights the entry the highlight points at (null clears it), telling the listener if asked. */
    public void highlightValue(Highlight highlight, boolean callListener) {
        Entry entry = highlight == null || data == null ? null : data.getEntryForHighlight(highlight);
        highlighted = entry == null ? null : highlight;
        if (callListener && selectionListener != null) {
            if (highlighted == null) selectionListener.onNothingSelected();
            else selectionListener.onValueSelected(entry, highlighted);
        }
        invalidate();
    }

    /**
     * Only taps and drag highlighting are handled; the scale, pinch-zoom and drag flags are stored
     * but never read here, so unlike MPAndroidChart the chart never zooms or pans.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || !isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (highlightPerDragEnabled) highlightValue(nearest(event.getX(), event.getY()), true);
                return true;
            case MotionEvent.ACTION_UP:
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    Highlight tapped = nearest(event.getX(), event.getY());
                    boolean same = tapped != null && highlighted != null
                            && tapped.getX() == highlighted.getX() && tapped.getDataSetIndex() == highlighted.getDataSetIndex();
                    highlightValue(same ? null : tapped, true);
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() { return super.performClick(); }

    /** The entry closest in x (then y) to the touched point, across every data set. */
    private Highlight nearest(float touchX, float touchY) {
        computeBounds();
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            for (Entry e : data.getDataSetByIndex(i).getValues()) {
                float dx = Math.abs(pixelX(e.getX()) - touchX);
                float dy = Math.abs(pixelY(e.getY()) - touchY);
                // Weighting dx by 1000 makes the nearest x win and lets y only break ties, with no
                // maximum distance, so any tap picks an entry; MPAndroidChart drops touches beyond
                // its maximum highlight distance.
                float distance = dx * 1000f + dy;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    private void computeBounds() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                if (set.getEntryCount() == 0) continue;
                xMin = Math.min(xMin, set.getXMin());
                xMax = Math.max(xMax, set.getXMax());
                yMin = Math.min(yMin, set.getYMin());
                yMax = Math.max(yMax, set.getYMax());
            }
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 1f;
            yMin = 0f;
            yMax = 1f;
        }
        float range = Math.abs(yMax - yMin);
        if (range == 0f) range = Math.max(1f, Math.abs(yMax));
        // Both y axes use the left axis's range, spacing and custom limits; MPAndroidChart
        // computes the right axis's range from its own settings.
        yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : yMin - range / 100f * axisLeft.getSpaceBottom();
        yMax = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum() : yMax + range / 100f * axisLeft.getSpaceTop();
        if (xAxis.isAxisMinCustom()) xMin = xAxis.getAxisMinimum();
        if (xAxis.isAxisMaxCustom()) xMax = xAxis.getAxisMaximum();
        if (xMax == xMin) xMax = xMin + 1f;
        if (yMax == yMin) yMax = yMin + 1f;

        float textHeight = labelPaint.getTextSize() * 1.5f;
        float left = minOffset;
        float right = getWidth() - minOffset;
        float top = minOffset + extraTopOffset;
        float bottom = getHeight() - minOffset;
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) left += labelPaint.measureText(axisLeft.getFormattedLabel(yMax)) + 10f;
        if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()) right -= labelPaint.measureText(axisRight.getFormattedLabel(yMax)) + 10f;
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            XAxis.XAxisPosition position = xAxis.getPosition();
            if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) top += textHeight;
            if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) bottom -= textHeight;
        }
        content.set(left, top, Math.max(left + 1f, right), Math.max(top + 1f, bottom));
    }

    private float pixelX(float x) { return content.left + (x - xMin) / (xMax - xMin) * content.width(); }

    private float pixelY(float y) { return content.bottom - (y - yMin) / (yMax - yMin) * content.height(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn, unlike MPAndroidChart, which paints its no-data text.
        if (data == null) return;
        computeBounds();
        drawAxes(canvas);
        int save = canvas.save();
        if (clipValuesToContent) canvas.clipRect(content);
        for (LineDataSet set : data.getDataSets()) drawDataSet(canvas, set);
        canvas.restoreToCount(save);
        drawHighlight(canvas);
        if (drawBorders) {
            gridPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(content, gridPaint);
        }
    }

    private void drawAxes(Canvas canvas) {
        if (xAxis.isEnabled()) {
            labelPaint.setColor(xAxis.getTextColor());
            labelPaint.setTextAlign(Paint.Align.CENTER);
            int count = xAxis.getLabelCount();
            // Labels and grid lines step evenly from the axis minimum, without MPAndroidChart's
            // rounding of the interval and first label to round values.
            float step = (xMax - xMin) / (count - 1);
            if (xAxis.isGranularityEnabled() && step < xAxis.getGranularity()) step = xAxis.getGranularity();
            XAxis.XAxisPosition position = xAxis.getPosition();
            for (float x = xMin; x <= xMax + step / 1000f; x += step) {
                float px = pixelX(x);
                if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(px, content.top, px, content.bottom, gridPaint);
                if (!xAxis.isDrawLabelsEnabled()) continue;
                String label = xAxis.getFormattedLabel(x);
                if (position != XAxis.XAxisPosition.BOTTOM) canvas.drawText(label, px, content.top - labelPaint.getTextSize() * 0.5f, labelPaint);
                if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) canvas.drawText(label, px, content.bottom + labelPaint.getTextSize() * 1.2f, labelPaint);
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                float y = position == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
                canvas.drawLine(content.left, y, content.right, y, gridPaint);
            }
        }
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        labelPaint.setColor(axis.getTextColor());
        labelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        int count = axis.getLabelCount();
        for (int i = 0; i < count; i++) {
            float value = yMin + (yMax - yMin) * i / (count - 1);
            float py = pixelY(value);
            if (axis.isDrawGridLinesEnabled()) canvas.drawLine(content.left, py, content.right, py, gridPaint);
            if (axis.isDrawLabelsEnabled()) {
                canvas.drawText(axis.getFormattedLabel(value), left ? content.left - 5f : content.right + 5f, py + labelPaint.getTextSize() / 3f, labelPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            float px = left ? content.left : content.right;
            canvas.drawLine(px, content.top, px, content.bottom, gridPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        if (set.getEntryCount() == 0) return;
        Path line = new Path();
        Entry previous = null;
        for (Entry e : set.getValues()) {
            float px = pixelX(e.getX());
            float py = pixelY(e.getY());
            if (previous == null) {
                line.moveTo(px, py);
            } else if (set.getMode() == LineDataSet.Mode.LINEAR) {
                line.lineTo(px, py);
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                line.lineTo(px, pixelY(previous.getY()));
                line.lineTo(px, py);
            } else {
                float prevX = pixelX(previous.getX());
                float prevY = pixelY(previous.getY());
                float midX = (prevX + px) / 2f;
                line.cubicTo(midX, prevY, midX, py, px, py);
            }
            previous = e;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            // The fill always runs down to the content bottom; MPAndroidChart's default fill
            // formatter fills to zero when a set crosses it.
            fill.lineTo(pixelX(set.getValues().get(set.getEntryCount() - 1).getX()), content.bottom);
            fill.lineTo(pixelX(set.getValues().get(0).getX()), content.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(set.getColor());
                fillPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, fillPaint);
            }
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
        canvas.drawPath(line, linePaint);
        if (set.isDrawCirclesEnabled()) {
            fillPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                fillPaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(pixelX(e.getX()), pixelY(e.getY()), set.getCircleRadius(), fillPaint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() > 0f) {
                    // Holes are always white here, whereas MPAndroidChart uses the data set's
                    // circle hole color.
                    fillPaint.setColor(Color.WHITE);
                    canvas.drawCircle(pixelX(e.getX()), pixelY(e.getY()), set.getCircleHoleRadius(), fillPaint);
                }
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlighted == null) return;
        LineDataSet set = data.getDataSetByIndex(highlighted.getDataSetIndex());
        Entry entry = data.getEntryForHighlight(highlighted);
        if (set == null || entry == null) return;
        float px = pixelX(entry.getX());
        float py = pixelY(entry.getY());
        highlighted.setDraw(px, py);
        linePaint.setColor(set.getHighLightColor());
        linePaint.setStrokeWidth(1f);
        if (set.isVerticalHighlightIndicatorEnabled()) canvas.drawLine(px, content.top, px, content.bottom, linePaint);
        if (set.isHorizontalHighlightIndicatorEnabled()) canvas.drawLine(content.left, py, content.right, py, linePaint);
        if (marker != null) {
            marker.refreshContent(entry, highlighted);
            marker.draw(canvas, px, py);
        }
    }
}
