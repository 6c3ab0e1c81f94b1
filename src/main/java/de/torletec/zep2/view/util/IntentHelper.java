package de.torletec.zep2.view.util;

import android.content.Intent;

import java.io.Serializable;

/**
 * Übergibt Objekte zwischen Activities als Intent-Extra; der Klassenname ist der Schlüssel, so
 * kann ein Intent je Klasse ein Objekt tragen.
 */
public class IntentHelper {

    private IntentHelper() {
    }

    /**
     * Legt das Objekt unter seinem Klassennamen ab; null wird übergangen.
     */
    public static void putIntentData(Intent intent, Serializable data) {
        if (intent != null && data != null) {
            intent.putExtra(data.getClass().getName(), data);
        }
    }

    /**
     * Liefert das Objekt der Klasse aus dem Intent oder null, wenn keines abgelegt ist.
     */
    public static <T extends Serializable> T getIntentData(Intent intent, Class<T> clazz) {
        if (intent == null) {
            return null;
        }
        Serializable data = intent.getSerializableExtra(clazz.getName());
        return clazz.isInstance(data) ? clazz.cast(data) : null;
    }
}
