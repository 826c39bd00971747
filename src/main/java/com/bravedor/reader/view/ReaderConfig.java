/*
 * Holds the reader's display settings (theme colors, brightness and font size) and saves each
 * change to a private preferences file, which the constructor reads back. The day and night color
 * sets are static and shared by every instance, and theme points at one of them, so a background
 * choice edits the shared day colors directly. Each setter writes synchronously with commit.
 */
package com.bravedor.reader.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class ReaderConfig {

    public static final int colorCream = Color.parseColor("#f8f1e3");
    public static final int colorSage = Color.parseColor("#c7d0bd");
    public static final int colorBeige = Color.parseColor("#eae5e0");

    /**
     * Static and mutable: changing dayTheme.backgroundColor here or in setBackground affects every
     * ReaderConfig and any other reader of dayTheme.
     */
    public static ThemeColors dayTheme = new ThemeColors();
    public static ThemeColors nightTheme;

    static {
        dayTheme.textColor = Color.parseColor("#333333");
        dayTheme.subTextColor = Color.parseColor("#666666");
        dayTheme.backgroundColor = colorBeige;

        nightTheme = new ThemeColors();
        nightTheme.textColor = Color.parseColor("#666666");
        nightTheme.subTextColor = Color.parseColor("#444444");
        nightTheme.backgroundColor = Color.parseColor("#000000");
    }

    public ThemeColors theme = dayTheme;

    private boolean systemBrightness = true;
    /**
     * The -1 stays until setBrightness stores a value; systemBrightness starts true.
     */
    public float brightness = -1;
    public int fontSize = 18;
    public boolean lightMode = true;

    private Context context;
    private SharedPreferences prefs;

    public ReaderConfig(Context context) {
        this.context = context;
        loadConfig();
    }

    private void putFloat(String key, float value) {
        getPrefs().edit().putFloat(key, value).commit();
    }

    private void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).commit();
    }

    private void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).commit();
    }

    private void applyTheme(boolean lightMode) {
        if (lightMode) {
            theme = dayTheme;
        } else {
            theme = nightTheme;
        }
    }

    private SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = context.getSharedPreferences("READERCONFIG", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Can be called again to reread preferences; the stored background is written into the shared
     * day colors before the theme is chosen, so night mode still keeps the day background for the
     * next switch.
     */
    public void loadConfig() {
        SharedPreferences prefs = getPrefs();
        dayTheme.backgroundColor = prefs.getInt("BACKGROUND", colorBeige);
        lightMode = prefs.getBoolean("LIGHT_MODE", true);
        applyTheme(lightMode);

        // Missing keys fall back to the current field values, so with nothing stored the defaults
        // stay: system brightness, -1 and font size 18.
        systemBrightness = prefs.getBoolean("SYSTEM_BRIGHTNESS", systemBrightness);
        brightness = prefs.getFloat("BRIGHTNESS", brightness);
        fontSize = prefs.getInt("FONTSIZE", fontSize);
    }

    public void setBrightness(float brightness) {
        // A brightness of 0 becomes 0.01; any other value is stored as given, and choosing a value
        // turns system brightness off.
        if (brightness == 0) {
            brightness = 0.01f;
        }

        this.systemBrightness = false;
        this.brightness = brightness;

        putFloat("BRIGHTNESS", brightness);
        putBoolean("SYSTEM_BRIGHTNESS", false);
    }

    /**
     * Choosing a background switches to the day theme; the day mode is written to preferences
     * with the color, so the next start shows it.
     */
    public void setBackground(int newColor) {
        lightMode = true;
        theme = dayTheme;
        theme.backgroundColor = newColor;

        putInt("BACKGROUND", newColor);
        putBoolean("LIGHT_MODE", lightMode);
    }


    /**
     * Switches between the day and night color sets and returns the new mode, true for day.
     */
    public boolean toggleLightMode() {
        lightMode = !lightMode;
        applyTheme(lightMode);

        putBoolean("LIGHT_MODE", lightMode);
        return lightMode;
    }

    public boolean isSystemBrightness() {
        return systemBrightness;
    }

    /**
     * The brightness field is left as it is and written back along with the flag.
     */
    public void useSystemBrightness() {
        this.systemBrightness = true;

        putFloat("BRIGHTNESS", brightness);
        putBoolean("SYSTEM_BRIGHTNESS", true);
    }

    /**
     * Font size moves in steps of 2 and stops at 12 and 30: from 18, three decreases reach 12 and
     * six increases reach 30.
     */
    public boolean isMinFontSize() {
        return fontSize <= 12;
    }

    public boolean isMaxFontSize() {
        return fontSize >= 30;
    }

    /**
     * Returns false without change at the lower bound; otherwise it steps down by 2 and stores the
     * new size.
     */
    public boolean decreaseFontSize() {
        if (isMinFontSize()) {
            return false;
        } else {
            fontSize -= 2;
            putInt("FONTSIZE", fontSize);
            return true;
        }
    }

    public boolean increaseFontSize() {
        if (isMaxFontSize()) {
            return false;
        } else {
            fontSize += 2;
            putInt("FONTSIZE", fontSize);
            return true;
        }
    }
}
