/*
 * Pairs a lookup key with a display title, both fixed at construction; the three factories use
 * keys that PrivacyDocument.fromKey accepts, so each item's key resolves to a document.
 */
package app.privacy;

public class PolicyItem {

    private String key;
    private String title;

    public PolicyItem(String key, String title) {
        this.key = key;
        this.title = title;
    }

    public static PolicyItem createPolicy() {
        return new PolicyItem("policy", "隐私政策");
    }

    public static PolicyItem createThirdPartyList() {
        return new PolicyItem("third", "第三方信息共享清单");
    }

    public static PolicyItem createUserAgreement() {
        return new PolicyItem("user", "用户协议");
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }
}
