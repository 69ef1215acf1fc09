/*
 * Holds a content string and a brief string, plus a nested Text in the public json field.
 */
package sz.xinagdao.xiangdao.model;

public class Text extends BaseModel {
    public Text json;
    private String content;
    private String brief;

    public String getBrief() {
        return brief;
    }

    public String getContent() {
        return content;
    }
}
