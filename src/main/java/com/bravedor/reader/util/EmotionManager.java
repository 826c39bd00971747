/*
 * Turns text with emoticon tags into styled Android text, and rewrites bracketed shortcuts into
 * those tags. A static block builds the emoticon list, a value-to-name map, both patterns and the
 * single instance. getInstance must be called before loadBitmap or toSpannable, because it
 * supplies the application context used for assets and creates the bitmap cache. toEmotionTags
 * turns a known shortcut [X] into [em=name]. toSpannable then finds each [em=name] and attaches
 * the image loaded from em/name_thumb.png.
 */
package com.bravedor.reader.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.bravedor.reader.app.other.App;
import com.bravedor.reader.model.Emotion;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionManager {

    /**
     * Filled once by the static block; getEmotions hands out this same list, not a copy.
     */
    private static List<Emotion> emotions = new ArrayList<>();
    /**
     * Maps each Emotion's value to its name, for lookups in toEmotionTags.
     */
    private static HashMap<String, String> emotionMap = new HashMap<String, String>();
    private Context context;
    private static BitmapCache bitmapCache;
    private static EmotionManager instance;
    private static final Pattern emoticonPattern;
    private static final Pattern bracketPattern;
    /**
     * Side length in pixels of each emoticon: 24 scaled by App.density, read once when the class
     * loads.
     */
    private static final int emoticonSize;
    private static final int highlightColor = Color.parseColor("#37a5f0");


    private EmotionManager() {

    }

    /**
     * The instance already exists from the static block; only the first call stores an application
     * context and creates the cache, and later context arguments are ignored.
     */
    public static EmotionManager getInstance(Context context) {
        if (instance.context == null) {
            instance.context = context.getApplicationContext();
            bitmapCache = new BitmapCache();
        }
        return instance;
    }

    private void cacheBitmap(String key, Bitmap bitmap) {
        bitmapCache.put(key, new WeakReference<Bitmap>(bitmap));
    }

    /**
     * Strips every [color=red] and [/color] tag and colors the whole remaining text, not only the
     * tagged part.
     */
    private SpannableString createColoredText(String content) {
        // 先只制定某个颜色
        if (AppUtils.isEmpty(content))
            return null;
        String highlightContent = content;
        if (content.contains("[color=red]")) {
            highlightContent = content.replace("[color=red]", "").replace("[/color]", "");
        }
        SpannableString coloredSpan = new SpannableString(highlightContent);
        coloredSpan.setSpan(new ForegroundColorSpan(highlightColor), 0, coloredSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return coloredSpan;
    }

    private String getEmoticonAssetPath(String key) {
        return "em/" + key + "_thumb.png";
    }

    public Bitmap loadBitmap(String key) {
        // A hit needs both a cache entry and a bitmap the weak reference still holds; otherwise
        // the asset is loaded and scaled again.
        WeakReference<Bitmap> bitmapRef = bitmapCache.get(key);
        Bitmap bitmap = bitmapRef != null ? bitmapRef.get() : null;
        if (bitmap == null) {
            try {
                InputStream inputStream = context.getAssets().open(getEmoticonAssetPath(key));
                Bitmap originBitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                // Scales to a square of emoticonSize; the original is recycled only when
                // createScaledBitmap returned a different bitmap, since it can return the source
                // itself.
                bitmap = Bitmap.createScaledBitmap(originBitmap, emoticonSize, emoticonSize, true);
                if (originBitmap != bitmap) originBitmap.recycle();
                cacheBitmap(key, bitmap);
            } catch (IOException e) {
                // A missing asset leaves bitmap null, which toSpannable treats as no image.
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public List<Emotion> getEmotions() {
        return emotions;
    }

    public Spannable toSpannable(String content) {
        // Null or empty input gives null rather than an empty span.
        if (AppUtils.isEmpty(content)) return null;
        // Removes all whitespace, including spaces between words, so "a b" becomes "ab".
        content = content.replaceAll("\\s", "");
        Spannable spannable;
        if (content.contains("[color=red]")) {
            spannable = createColoredText(content);
        } else {
            spannable = new SpannableString(content);
        }
        // Each [em=name] gets an image span, and group(1) is the asset key. The tags are found in
        // the spannable's own text, which has no color tags left. A tag with no picture stays text.
        Matcher matcher = emoticonPattern.matcher(spannable);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            Bitmap bitmap = loadBitmap(matcher.group(1));
            //  default: ImageSpan.ALIGN_BOTTOM;
            if (bitmap != null) {
                spannable.setSpan(new ImageSpan(context, bitmap, ImageSpan.ALIGN_BASELINE), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * 将表情快捷方式替换成服务器允许的形式。
     */
    public String toEmotionTags(String content) {
        // content must not be null; the matcher keeps scanning the original string while content
        // is reassigned.
        Matcher matcher = bracketPattern.matcher(content);
        while (matcher.find()) {
            String match = matcher.group();
            // Strips the brackets to get the lookup key.
            String value = match.replaceAll("[\\[|\\]]", "");
            String name = emotionMap.get(value);
            if (name != null) {
                // String.replace swaps every occurrence of the same shortcut at once, and
                // shortcuts with no map entry stay as typed.
                content = content.replace(match, "[em=" + name + "]");
            }
        }
        return content;
    }

    static {
        emotions.add(new Emotion("smilea", "呵呵"));
        emotions.add(new Emotion("kl", "可怜"));
        emotions.add(new Emotion("zy", "挤眼"));
        emotions.add(new Emotion("sada", "泪"));
        emotions.add(new Emotion("mb", "太开心"));
        emotions.add(new Emotion("x", "嘘"));
        emotions.add(new Emotion("k", "打哈欠"));
        emotions.add(new Emotion("cza", "馋嘴"));
        emotions.add(new Emotion("sleepya", "困"));
        emotions.add(new Emotion("cool", "酷"));
        emotions.add(new Emotion("dizzya", "晕"));
        emotions.add(new Emotion("yx", "阴险"));
        emotions.add(new Emotion("ok", "ok"));
        emotions.add(new Emotion("z2", "赞"));
        emotions.add(new Emotion("tootha", "嘻嘻"));
        emotions.add(new Emotion("ldln", "懒得理你"));
        emotions.add(new Emotion("cry", "衰"));
        emotions.add(new Emotion("bba", "抱抱"));
        emotions.add(new Emotion("kbsa", "挖鼻屎"));
        emotions.add(new Emotion("bz", "闭嘴"));
        emotions.add(new Emotion("heia", "偷笑"));
        emotions.add(new Emotion("88", "拜拜"));
        emotions.add(new Emotion("sleepa", "睡觉"));
        emotions.add(new Emotion("hsa", "花心"));
        emotions.add(new Emotion("bs", "悲伤"));
        emotions.add(new Emotion("nm", "怒骂"));
        emotions.add(new Emotion("ye", "耶"));
        emotions.add(new Emotion("come", "来"));
        emotions.add(new Emotion("laugh", "哈哈"));
        emotions.add(new Emotion("tza", "可爱"));
        emotions.add(new Emotion("cj", "吃惊"));
        emotions.add(new Emotion("bs2", "鄙视"));
        emotions.add(new Emotion("qq", "亲亲"));
        emotions.add(new Emotion("yhh", "右哼哼"));
        emotions.add(new Emotion("zhh", "左哼哼"));
        emotions.add(new Emotion("sb", "生病"));
        emotions.add(new Emotion("lovea", "爱你"));
        emotions.add(new Emotion("shamea", "害羞"));
        emotions.add(new Emotion("wq", "委屈"));
        emotions.add(new Emotion("t", "吐"));
        emotions.add(new Emotion("angrya", "怒"));
        emotions.add(new Emotion("yw", "疑问"));
        emotions.add(new Emotion("sweata", "汗"));
        emotions.add(new Emotion("sk", "思考"));
        emotions.add(new Emotion("money", "钱"));
        emotions.add(new Emotion("sw", "失望"));
        emotions.add(new Emotion("hatea", "哼"));
        emotions.add(new Emotion("gza", "鼓掌"));
        emotions.add(new Emotion("h", "黑线"));
        emotions.add(new Emotion("crazya", "抓狂"));
        emotions.add(new Emotion("hearta", "心"));
        emotions.add(new Emotion("unheart", "伤心"));
        emotions.add(new Emotion("good", "good"));
        emotions.add(new Emotion("no", "不要"));
        emotions.add(new Emotion("sad", "弱"));

        // A repeated value would keep the last name added.
        for (Emotion emotion : emotions) {
            emotionMap.put(emotion.value, emotion.name);
        }


        // Matches [em=key] where key is one or more word characters; group 1 is the asset key.
        emoticonPattern = Pattern.compile("\\[em=(\\w+)\\]");
        // Matches a bracketed run of lower-case ASCII letters and characters above \xff, such as
        // CJK text; upper case, digits and spaces do not match.
        bracketPattern = Pattern.compile("\\[(([^\\x00-\\xff]|[a-z])+)\\]");
        emoticonSize = (int) (24 * App.density);
        // Created last, after every static field it relies on is set.
        instance = new EmotionManager();
    }

}
