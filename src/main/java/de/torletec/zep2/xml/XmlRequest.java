/*
 * Base for outgoing requests serialized with Simple XML. The constructor fills the header from
 * ZepSettings with credentials, customer, API levels, debug flag and stored license checksum, plus
 * the request name, version and action. Subclasses override getRequestName, getAction and
 * getRequestVersion to describe themselves, and name the response class to parse into. Images to
 * upload are registered per element name in three maps sharing the same keys. After a successful
 * response, onSuccess saves the license checksum from the response header into settings, where
 * later constructors pick it up.
 */
package de.torletec.zep2.xml;

import android.net.Uri;
import android.text.TextUtils;

import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.request.types.RequestHeader;
import de.torletec.zep2.service.NetworkService;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public abstract class XmlRequest {

    @Element(name = "header", required = true)
    public RequestHeader header = new RequestHeader();

    Map<String, Uri> mImageUris = new HashMap<>(1);
    Map<String, String> mImageFilenames = new HashMap<>(1);
    Map<String, ImageType> mImageTypes = new HashMap<>(1);

    /**
     * An empty or null userid or password falls back to the stored setting.
     */
    protected XmlRequest(String userid, String userPassword) {
        if (TextUtils.isEmpty(userid))
            header.user = ZepSettings.getUserid();
        else
            header.user = userid;
        setPassword(TextUtils.isEmpty(userPassword) ? ZepSettings.getPassword() : userPassword);
        header.zepkunde = ZepSettings.getKunde();
        // These overridable methods run during construction, before subclass fields are set, so
        // overrides must not depend on instance state.
        header.requestType = getRequestName();
        header.version = getRequestVersion();
        header.action = getAction();
        header.api = ZepSettings.getAppApiLevel();
        header.zepApi = ZepSettings.getZepApiLevel();
        header.debug = ZepSettings.getPhpDebug() ? 1 : 0;
        String lcs = ZepSettings.getLicenseChecksum();
        // header.lcs stays unset when no checksum is stored.
        if (!TextUtils.isEmpty(lcs))
            header.lcs = lcs;
    }

    protected XmlRequest() {
        this(ZepSettings.getUserid(), ZepSettings.getPassword());
    }

    private void setPassword(String password) {
        // The password is sent in two forms: a hex MD5 digest in pwd and the Base64 of its bytes
        // in pwd2.
        header.pwd = new String(Hex.encodeHex(DigestUtils.md5(password)));
        header.pwd2 = new String(Base64.encodeBase64(password.getBytes()));
    }

    protected String getRequestName() {
        return "base";
    }

    /**
     * By default the action equals the request name, "base" unless overridden.
     */
    protected String getAction() {
        return getRequestName();
    }

    protected int getRequestVersion() {
        return 1;
    }

    public abstract <T extends XmlResponse> Class<T> getResponseType();

    /**
     * This stores whatever checksum the header carries, null included, whenever a response with a
     * header arrives.
     */
    public void onSuccess(XmlResponse response) {
        if (response != null && response.getHeader() != null) {
            ZepSettings.setLicenseChecksum(response.getHeader().getLicenseChecksum());
        }
    }

    public void onFailure(NetworkService.ResponseData responseData, XmlResponse response, Throwable throwable) {
        if (throwable != null)
            throwable.printStackTrace();
    }

    /**
     * Adding the same element again replaces its entries in all three maps, which keeps the maps
     * in step.
     */
    public void addImage(String element, Uri image, String filename, ImageType type) {
        mImageUris.put(element, image);
        mImageFilenames.put(element, filename);
        mImageTypes.put(element, type);
    }

    public Collection<String> getImageKeys() {
        return mImageUris.keySet();
    }

    public Uri getImageUri(String key) {
        return mImageUris.get(key);
    }

    public String getImageFilename(String key) {
        return mImageFilenames.get(key);
    }

    public ImageType getImageType(String key) {
        return mImageTypes.get(key);
    }

    public enum ImageType {
        PDF, IMAGE;
    }

}
