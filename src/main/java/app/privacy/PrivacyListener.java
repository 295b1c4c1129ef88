/*
 * Receives privacy request outcomes; getTag supplies the key for the shown document.
 */
package app.privacy;

public interface PrivacyListener {

    void onAccept();

    void onError(int code, String message);

    void onShow(PrivacyDocument document);

    String getTag();
}
