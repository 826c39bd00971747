/*
 * Draws page text on a fixed grid with Canvas.drawPosText. Each character is placed one text-size
 * step to the right of the last, and each line one line height below the last. The lines come from
 * setContents. If none have been set, they are built on the first draw by splitting the view's own
 * text with TextSplitter to the measured width. Setting the text size also sets an extra line
 * spacing, which drawPageText reads back through getLineHeight. On API levels Honeycomb through
 * ICS MR1 the view draws on a software layer.
 */
package com.bravedor.reader.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.bravedor.reader.app.other.App;
import com.bravedor.reader.util.Logger;
import com.bravedor.reader.util.TextSplitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("NewApi")
public class PageTextView extends TextView {

    /**
     * Text already broken into display lines; while null, onDraw tries to build it from getText().
     */
    private List<String> lines;
    private float lineSpacing;
    /**
     * Horizontal shift added to every character's x position.
     */
    private float offsetX = 0F;
    private String text;

    public PageTextView(Context context) {
        super(context);
        applySoftwareLayer();
    }

    private void applySoftwareLayer() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB
                && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            // 去掉硬件加速
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * With text size 40, the characters of a line sit at x = 0, 40, 80 … plus offsetX, so each
     * character takes a square cell whatever its real width.
     */
    private void drawPageText(Canvas canvas) {
        final int lineCount = lines.size();
        final Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());// 获取当前的字体颜色
        float letterSpacing = getTextSize();
        float lineHeight = getLineHeight();
        // The first line's baseline starts one text size down so its glyphs are not cut off at the
        // top.
        float offsetY = letterSpacing;
        StringBuilder sb = new StringBuilder();
        List<Float> positions = new ArrayList<Float>();
        for (int i = 0; i < lineCount; i++) {
            String line = lines.get(i);
            int length = line.length();
            sb.append(line);
            for (int j = 0; j < length; j++) {
                // Each character adds one x,y pair, so the concatenated text and the positions
                // stay in step as drawPosText requires.
                positions.add(j * letterSpacing + offsetX);
                positions.add(offsetY);
            }
            offsetY += lineHeight;
        }
        final int count = positions.size();
        float[] pos = new float[count];
        for (int i = 0; i < count; i++) {
            pos[i] = positions.get(i);
        }
        canvas.drawPosText(sb.toString(), pos, paint);
    }

    private void buildLines() {
        // The pattern matches a two-character break, "\r\n" or "\n\n", so a lone "\n" stays inside
        // a paragraph; the measured width is only valid after layout, which has happened by the
        // time onDraw runs.
        lines = TextSplitter.splitLines(Arrays.asList(text.split("[\r\n][\n]")), // 考虑回车符的出现
                getTextSize(), // 此处获取字体大小
                getMeasuredWidth() // 获取文本显示部分的宽度
        );
    }

    /**
     * 获取行间距
     */
    public float getLineSpacing() {
        return lineSpacing;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Lines are built lazily here only when setContents was not used; empty text leaves lines
        // null, and nothing is drawn.
        if (lines == null) {
            text = getText().toString();
            if (text.length() > 0 && lines == null) {
                buildLines();
            }

        }
        if (lines != null) {
            // do page text draw
            long start = System.currentTimeMillis();
            drawPageText(canvas);
            long time = System.currentTimeMillis() - start;
            Logger.debug(this + " PageText onDraw: " + time);
        }
    }

    /**
     * Replaces the lines as given and requests a redraw; passing null makes the next draw rebuild
     * from getText().
     */
    public void setContents(List<String> lines) {
        this.lines = lines;
        invalidate();
    }

    /**
     * Only stored; no redraw is requested, so the shift shows at the next draw.
     */
    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;


    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);

        // 设置行间距
        lineSpacing = App.density * size * 0.4F;
        setLineSpacing(lineSpacing, 1F);
    }
}
