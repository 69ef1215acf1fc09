package sz.xinagdao.xiangdao.model;

/**
 * Status-only reply.
 */
public class Book extends BaseModel {
}
