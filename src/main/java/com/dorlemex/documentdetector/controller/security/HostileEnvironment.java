package com.dorlemex.documentdetector.controller.security;

import android.content.Context;
import android.provider.Settings;

import strings.StringDecryptor;

public class HostileEnvironment {

    public HostileEnvironment() {
        // Only static checks are offered; creating an instance always throws.
        throw new UnsupportedOperationException(StringDecryptor.decrypt(-13984817784306L));
    }

    /**
     * Verifica se a depuração usb está ativa.
     *
     * @return True se a depuração usb estiver ativa.
     */
    public static boolean isAdbEnabled(Context context) {
        // A setting missing from the device reads as 0, meaning disabled.
        return Settings.Global.getInt(context.getContentResolver(), StringDecryptor.decrypt(-14328415167986L), 0) != 0;
    }

    public static int isDevModeEnabled(Context context) {
        // Returns the raw setting value; callers treat any non-zero value as enabled.
        return Settings.Global.getInt(context.getContentResolver(), StringDecryptor.decrypt(-14203861116402L), 0);
    }
}
