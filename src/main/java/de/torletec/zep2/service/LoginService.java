package de.torletec.zep2.service;

import android.text.TextUtils;

import de.torletec.zep2.ZepApplication;
import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.db.DaoManager;
import de.torletec.zep2.request.LoginRequest;
import de.torletec.zep2.view.main.Zep2IntentFilterActivity;
import de.torletec.zep2.xml.login.XmlLoginResponse;

/**
 * Service dient zur Abfrage des Login Status/Einloggen/Ausloggen zum Zep-Server
 */
public class LoginService extends Service {

    /* Singleton */
    private static LoginService instance;

    /**
     * Get Instance.
     *
     * @return Returns a new or existing instance (singleton)
     */
    public static LoginService get() {
        if(instance == null) {
            instance = new LoginService();
        }
        return instance;
    }

    /**
     * Prüft, ob ein Passwort gespeichert ist.
     */
    public boolean isLoggedIn() {
        // Logged in means a non-empty stored password. logoff clears the password, which makes
        // this false.
        return !TextUtils.isEmpty(ZepSettings.getPassword());
    }

    /**
     * Einloggen am Zeiterfassungsserver.
     */
    public ErrorInfo login(String email, String password, String synchUrl) throws Exception {
        // null means success. ERR_INVALID_URL is returned when no response arrives; otherwise the
        // server's code and message are returned. Network exceptions propagate.
        ErrorInfo result = null;
        LoginRequest request = new LoginRequest(email, password);
        XmlLoginResponse response = ServiceManager.networkService().login(request, synchUrl);
        if(response == null) {
            result = new ErrorInfo(ZepConstants.ERR_INVALID_URL, null);
        } else if(response.hasError()) {
            result = new ErrorInfo(response.getError().getCode(), response.getError().getMessage());
        }
        return result;
    }

    /**
     * Logoff am Zeiterfassungsserver.
     */
    public boolean logoff() {
        boolean result = true;
        // Email and sync URL are read first so they survive the settings reset below.
        String email = ZepSettings.getLoginId();
        String synchUrl = ZepSettings.getSynchUrl();

        // intent filter deaktivieren
        Zep2IntentFilterActivity.setEnabled(false);

        // Settings
        ZepSettings.saveLoginData(null, email, null, null, synchUrl);
        // Resets the API level and the displayed date together with the login data.
        ZepSettings.setZepApiLevel(0);
        ZepApplication.setDateToShow(null);

        // Datenbank
        DaoManager.get().getHelper().deleteDatabase();

        // Synch Info
        ServiceManager.synchService().resetAllSynchInfos();

        // Always true; the local database has already been deleted at this point.
        return result;
    }
}
