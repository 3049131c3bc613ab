package com.pandora;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Pandora ad and app-list SDK, which no package registry serves. It keeps the
 * members the app calls; where the SDK would show its screens it only says so in a toast.
 */
public class Pandora {
    private static Pandora instance;
    private final Context context;

    private Pandora(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Pandora create(Context context, String identity) {
        instance = new Pandora(context);
        return instance;
    }

    public static Pandora get() {
        return instance;
    }

    public Pandora active_end_splash() {
        return this;
    }

    public Pandora active_middle_splash() {
        return this;
    }

    public Pandora active_app_list() {
        return this;
    }

    public Pandora active_banner() {
        return this;
    }

    public void displayAppList() {
        Toast.makeText(context, "App list", Toast.LENGTH_SHORT).show();
    }

    public void displayEndSplash() {
        Toast.makeText(context, "End splash", Toast.LENGTH_SHORT).show();
    }
}
