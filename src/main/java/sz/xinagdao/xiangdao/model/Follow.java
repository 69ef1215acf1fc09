/*
 * Deserialized reply of a paged user list. The outer object carries the BaseModel status, and its
 * json holds a second Follow whose result lists the users. Only fansCount and followStatus have
 * setters, so only those two can be changed in place after the list is loaded. The rest stay as
 * the server sent them.
 */
package sz.xinagdao.xiangdao.model;

import java.io.Serializable;
import java.util.List;

/**
 * Paged fans/follow list: the page sits in json, its users in json.result.
 */
public class Follow extends BaseModel {
    public Follow json;
    /**
     * Entries sit one level down, in json.getResult(). Calling getResult() on the outer reply
     * reads the outer level's own field instead.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private int userId;
        private String nickName;
        private String avatar;
        private String notes;
        private int fansCount;
        private int followStatus;
        private int isDefaultFollow;

        public int getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNotes() {
            return notes;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
        }

        public int getIsDefaultFollow() {
            return isDefaultFollow;
        }
    }
}
