/*
 * Sends a "login" request that is answered with an XmlLoginResponse. On success it stores the
 * login id, the user id from the response header and the password, then the license checksum. It
 * also sets the API level on the config and hands the returned config to StammdatenSynchHelper,
 * all before the base class handling runs. On failure the stored login keeps only the login id,
 * and the user id and password are cleared.
 */
package de.torletec.zep2.request;

import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.service.ConfigService;
import de.torletec.zep2.service.NetworkService;
import de.torletec.zep2.service.synch.StammdatenSynchHelper;
import de.torletec.zep2.xml.XmlRequest;
import de.torletec.zep2.xml.XmlResponse;
import de.torletec.zep2.xml.login.XmlLoginResponse;

import org.simpleframework.xml.Root;

@Root(name = "login")
public class LoginRequest extends XmlRequest {

    /**
     * Kept in addition to being passed to super, so that onSuccess and onFailure can store them.
     */
    String loginId;

    String password;


    public LoginRequest(String loginId, String password) {
        super(loginId, password);
        this.loginId = loginId;
        this.password = password;
    }


    @Override
    public String getAction() {
        return "login";
    }


    @Override
    public Class getResponseType() {
        return XmlLoginResponse.class;
    }


    @Override
    public void onSuccess(XmlResponse response) {
        // A response of any other type skips all storing and goes straight to the base handling.
        if (response instanceof XmlLoginResponse) {
            int api = response.getHeader().getApi();
            String userId = response.getHeader().getUserid();

            ZepSettings.saveLoginData(null, loginId, userId, password, null);
            ZepSettings.setLicenseChecksum(response.getHeader().getLicenseChecksum());
            ConfigService.get().getConfig().setApiLevel(api);
            //process config data
            new StammdatenSynchHelper().updateConfig(((XmlLoginResponse) response).getConfig());
        }
        super.onSuccess(response);
    }


    @Override
    public void onFailure(NetworkService.ResponseData rawData, XmlResponse response, Throwable error) {
        // The base failure handling runs first; the stored user id and password are then
        // overwritten with null.
        super.onFailure(rawData, response, error);
        //clear stored login
        ZepSettings.saveLoginData(null, loginId, null, null, null);
    }

}
