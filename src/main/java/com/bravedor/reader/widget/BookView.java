/*
 * Full-screen reading page that hosts a PageTextView inside fixed margins and draws the page title
 * at the top and a page counter at the bottom right. init sizes the view from the screen, applies
 * the current style, then adds the text view, so applyStyle must run before the text offset is
 * computed from the font size. The text-area getters let callers size text to this page; setPage
 * fills it and triggers a redraw.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bravedor.reader.app.other.App;
import com.bravedor.reader.model.Page;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.Logger;
import com.bravedor.reader.view.ReaderConfig;

public class BookView extends RelativeLayout {
    /**
     * Computed once from App.density when the class is first loaded.
     */
    private static final int horizontalPadding = (int)(16 * App.density);
    private static final int rightPadding = horizontalPadding;
    private static final int topPadding = (int)(40 * App.density);
    private static final int bottomPadding = (int)(30 * App.density);
    private Paint   paint;
    private Page    page;
    private PageTextView textView;
    private int     width;
    private int     height;

    public BookView(Context context) {
        super(context);
        init();
    }

    public BookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void drawPageInfo(Canvas canvas) {
        float y = 30 * App.density;
        float x = getOffsetX();
        // The title baseline sits 30dp from the top, left-aligned with the content.
        canvas.drawText(page.title, x, y, paint);

        if (page.count > 0) {
            y = getMeasuredHeight() - 14 * App.density;
            // index is zero-based, so index 0 with count 12 shows "1 / 12", right-aligned against
            // the right padding.
            String pageLabel = new StringBuilder().append(page.index + 1).append(" / ")
                                                  .append(page.count).toString();
            int labelWidth = (int)paint.measureText(pageLabel);
            x = getMeasuredWidth() - rightPadding - labelWidth;
            canvas.drawText(pageLabel, x, y, paint);
        }
    }

    private void init() {
        setWillNotDraw(false);

        Point point = AppUtils.getScreenSize(getContext());
        width = point.x;
        height = point.y;
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // Bottom padding is 0 here; getTextHeight subtracts bottomPadding instead, leaving space
        // for the counter.
        setPadding(horizontalPadding, topPadding, rightPadding, 0);

        textView = new PageTextView(getContext());
        applyStyle();
        textView.setOffsetX(getTextOffsetX());
        LayoutParams params =
                new LayoutParams(getTextWidth(), getTextHeight());
        addView(textView, params);
    }

    private float getOffsetX() {
        return horizontalPadding;
    }

    private float getTextOffsetX() {
        int contentWidth = getTextWidth();
        float fontSize = textView.getTextSize();
        int characterCount = (int)Math.floor(contentWidth / fontSize);
        float area = fontSize * characterCount;
        // Centres whole character cells: a 328 px width at an 18 px font holds floor(18.2) = 18
        // cells, 324 px, so the offset is 2 px.
        return (contentWidth - area) / 2;
    }

    /**
     * Reads the current App.uiManager. The info paint is rebuilt each time, and its text size
     * is fixed at 10dp.
     */
    public void applyStyle() {
        ReaderConfig config = App.uiManager;
        float textSize = config.fontSize;
        textView.setTextSize(textSize);
        textView.setTextColor(config.theme.textColor);

        // paint is first created here, so drawPageInfo relies on init having called this method.
        paint = new Paint();
        paint.setTextSize(10 * App.density);
        paint.setColor(config.theme.subTextColor);
    }

    public int getCharsPerLine() {
        int textWidth = getTextWidth();
        float textSize = textView.getTextSize();
        int count = (int)Math.floor(textWidth / textSize);
        Logger.verbose("count: " + count);
        return count;
    }

    public int getLineCount() {
        // Integer division drops a partial line: 600 px of text height at a 50 px line height
        // gives 12.
        int lineCount = getTextHeight() / getLineHeight();
        Logger.debug("line count: " + lineCount);
        return lineCount;
    }

    public int getLineHeight() {
        return textView.getLineHeight();
    }

    public float getLineSpacing() {
        return textView.getLineSpacing();
    }

    public Page getPage() {
        return page;
    }

    public TextPaint getPaint() {
        return textView.getPaint();
    }

    public int getTextHeight() {
        // With density 2 and a 1920 px screen height: 1920 - 80 - 60 = 1780 px.
        return height - topPadding - bottomPadding;
    }

    public int getTextWidth() {
        return width - horizontalPadding - rightPadding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (page != null) {
            drawPageInfo(canvas);
        }
    }

    public void setPage(final Page page) {
        // A null page is ignored and the previous page stays shown.
        if (page != null) {
            this.page = page;
            textView.setContents(this.page.content);
            invalidate();
        }
    }
}
