/*
 * Models a page of replies in the same shape as Question. json holds another Reply with pageNo,
 * pageSize, totalCount, totalPages and a ResultBean list. Each entry carries a faq id, house and
 * user ids, a title, the poster's name and avatar, and a creation time.
 */
package sz.xinagdao.xiangdao.model;

import java.util.List;

/**
 * 回复
 */
public class Reply extends BaseModel{

    public Reply json;
    private int pageNo;
    private int pageSize;
    private int totalCount;
    private int totalPages;
    private List<ResultBean> result;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<ResultBean> getResult(){return result;}

    public static class ResultBean {
        private int faqId;
        private int houseId;
        private int userId;
        private String title;
        private String nickName;
        private String avatar;
        private long createTime;

        public int getFaqId() {
            return faqId;
        }

        public int getHouseId() {
            return houseId;
        }

        public int getUserId() {
            return userId;
        }

        public String getTitle() {
            return title;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * Named getCreateDate but returns the long createTime field unchanged.
         */
        public long getCreateDate() {
            return createTime;
        }
    }
}
