/*
 * Response wrapper whose public json field holds another Faq instance.
 */
package sz.xinagdao.xiangdao.model;

public class Faq extends BaseModel {
    public Faq json;

}
