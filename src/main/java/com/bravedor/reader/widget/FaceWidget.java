/*
 * Grid of emotion icons filled once at construction from the shared EmotionManager through a
 * FaceAdapter. Item clicks go to a FaceItemClickListener that receives this widget, from which it
 * can reach the package-visible faceClickListener; that listener stays null until
 * setOnFaceClickListener is called.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.bravedor.reader.model.Emotion;
import com.bravedor.reader.util.EmotionManager;

import java.util.List;

public class FaceWidget extends GridView {
    EmotionManager emotionManager;
    FaceAdapter    adapter;
    OnFaceClickListener faceClickListener;

    public FaceWidget(Context context) {
        super(context);
        init();
    }

    public FaceWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FaceWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        Context context = getContext();
        emotionManager = EmotionManager.getInstance(context);
        List<Emotion> emotions = emotionManager.getEmotions();

        adapter = new FaceAdapter(this, context);
        // Items are loaded in init, so the grid reflects the emotions available when the widget is
        // built.
        adapter.setItems(emotions);
        setAdapter(adapter);
        setOnItemClickListener(new FaceItemClickListener(this));
    }

    public void setOnFaceClickListener(OnFaceClickListener l) {
        faceClickListener = l;
    }
}
