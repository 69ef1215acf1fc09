package sz.xinagdao.xiangdao.model;

/**
 * Status-only reply.
 */
public class Order extends BaseModel {
}
