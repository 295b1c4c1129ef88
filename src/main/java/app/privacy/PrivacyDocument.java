/*
 * Builds the legal documents used for consent: each factory fills a new instance with a title, an
 * HTML body and a required flag, and fromKey picks a factory by string key. Only the document for
 * key "first" carries a list of PolicyItem entries, and their keys are themselves accepted by
 * fromKey. Instances are mutable through public setters and are rebuilt on every fromKey call,
 * never cached.
 */
package app.privacy;

import java.util.ArrayList;
import java.util.List;

public class PrivacyDocument {

    private String content;
    private String title;
    private List items;
    private boolean required;

    /**
     * Returns null for any key outside the four cases because no default branch assigns document,
     * and a null key throws NullPointerException from the string switch. For example,
     * fromKey("third") yields the third-party document, while fromKey("other") yields null.
     */
    public static PrivacyDocument fromKey(String key) {
        PrivacyDocument document = null;
        switch (key) {
            case "user":
                document = createUserDocument();
                break;
            case "policy":
                document = createPolicyDocument();
                break;
            case "third":
                document = createThirdPartyDocument();
                break;
            case "first":
                document = createFirstDocument();
                break;
        }
        return document;
    }

    /**
     * The only factory that sets items; the list order (user agreement, privacy policy,
     * third-party list) is the order getItems returns.
     */
    private static PrivacyDocument createFirstDocument() {
        PrivacyDocument document = new PrivacyDocument();
        // All four factories set required to true.
        document.setRequired(true);
        document.setTitle("协议弹窗");
        // Content is a complete HTML page held as one string, with a centered h2 heading and
        // paragraphs, meant to be rendered as markup rather than plain text.
        document.setContent("<!DOCTYPE html>\n" +
                "<html>\n" +
                "<h2 style=\"text-align: center;\">服务协议和隐私政策</h2>\n" +
                "<p>\n" +
                "请你务必审慎阅读，充分理解\"服务协议\"和\"隐私政策\"各条款，包括但不限于:为了向您提供及时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在\"设置\"中查看、变更、删除个人信息并管理你的授权。" +
                "    请您充分阅读并理解《用户协议》、《隐私政策》和《第三方信息共享清单》各条款，如果您同意，请点击\"同意\"开始接收我们的的服务。</p>\n" +
                "</html>");
        // Raw List, so elements come back untyped and readers of getItems must cast them to
        // PolicyItem.
        List list = new ArrayList();
        list.add(PolicyItem.createUserAgreement());
        list.add(PolicyItem.createPolicy());
        list.add(PolicyItem.createThirdPartyList());
        document.setItems(list);
        return document;
    }

    /**
     * Like the user and third-party factories, sets no items, so getItems on this document returns
     * null.
     */
    private static PrivacyDocument createPolicyDocument() {
        PrivacyDocument document = new PrivacyDocument();
        document.setRequired(true);
        document.setTitle("隐私政策");
        document.setContent("<!DOCTYPE html>\n" +
                "<html>\n" +
                "<h2 style=\"text-align: center;\">隐私政策</h2>\n" +
                "<p>\n" +
                "    请您充分阅读并理解《隐私政策》巴拉巴拉。</p>\n" +
                "<p>巴拉巴拉巴拉巴拉:</p>\n" +
                "<h4>巴拉巴拉:</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "<h4>巴拉巴拉:</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "<h4>巴拉巴拉:</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "<h4>巴拉巴拉:</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "<h4>巴拉巴拉巴拉巴拉：</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "</html>");
        return document;
    }

    /**
     * Same structure as the policy document: required, no items, and an HTML page whose h2 matches
     * the title.
     */
    private static PrivacyDocument createThirdPartyDocument() {
        PrivacyDocument document = new PrivacyDocument();
        document.setRequired(true);
        document.setTitle("第三方信息共享清单");
        document.setContent("<!DOCTYPE html>\n" +
                "<html>\n" +
                "<h2 style=\"text-align: center;\">第三方信息共享清单</h2>\n" +
                "<p>\n" +
                "    请您充分阅读并理解《第三方SDK信息》巴拉巴拉。</p>\n" +
                "<p>巴拉巴拉巴拉巴拉:</p>\n" +
                "<h4>巴拉巴拉:</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "<h4>巴拉巴拉:</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "<h4>巴拉巴拉:</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "<h4>巴拉巴拉:</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "<h4>巴拉巴拉巴拉巴拉：</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "</html>");
        return document;
    }

    private static PrivacyDocument createUserDocument() {
        PrivacyDocument document = new PrivacyDocument();
        document.setRequired(true);
        document.setTitle("用户协议");
        document.setContent("<!DOCTYPE html>\n" +
                "<html>\n" +
                "<h2 style=\"text-align: center;\">用户协议</h2>\n" +
                "<p>\n" +
                "    请您充分阅读并理解《用户协议》巴拉巴拉。</p>\n" +
                "<p>巴拉巴拉巴拉巴拉:</p>\n" +
                "<h4>巴拉巴拉:</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "<h4>巴拉巴拉:</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "<h4>巴拉巴拉:</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "<h4>巴拉巴拉:</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "<h4>巴拉巴拉巴拉巴拉：</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "</html>");
        return document;
    }

    public String getContent() {
        return content;
    }

    /**
     * Null for every document except the one built for key "first".
     */
    public List getItems() {
        return items;
    }

    public boolean isRequired() {
        return required;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through
     * getItems.
     */
    public void setItems(List items) {
        this.items = items;
    }
}
