/*
 * Carries one page of results: page number, page size, total count, total pages and a list of
 * ResultBean rows with per-house counts. The public json field holds a nested Guest of the same
 * shape, so callers read the paging values and rows from whichever instance was filled. All values
 * are read-only through getters; nothing checks that pageNo is within totalPages.
 */
package sz.xinagdao.xiangdao.model;

import java.util.List;

public class Guest extends BaseModel{
    private int pageNo;
    private int pageSize;
    private int totalCount;
    private int totalPages;
    private List<ResultBean> result;

    public Guest json;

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

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One row per house with its cover, title and counts; proposedCount and proposedUserCount are
     * separate ints, so one can be nonzero while the other is 0.
     */
    public static class ResultBean {

        private int houseId;
        private String houseNo;
        private String infoCover;
        private String infoTitle;
        private int proposedCount;
        private int proposedUserCount;
        private int replyCount;

        public int getProposedUserCount() {
            return proposedUserCount;
        }

        public String getHouseNo() {
            return houseNo;
        }

        public int getHouseId() {
            return houseId;
        }

        public String getInfoTitle() {
            return infoTitle;
        }

        public String getInfoCover() {
            return infoCover;
        }

        public int getProposedCount() {
            return proposedCount;
        }

        public int getReplyCount() {
            return replyCount;
        }
    }
}
