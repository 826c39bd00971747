/*
 * Accepts an event name and a description and does nothing with them.
 */
package com.bravedor.reader.app.ui.newui;

class EventReporter {
    public static void report(String event, String description) {
    }
}
