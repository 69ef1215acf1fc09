/*
 * Deserialized reply for one user's home page: status and msg at the top, and the profile with its
 * counters in json. Unlike most replies here, it does not extend BaseModel and declares its own
 * status and msg, so code typed against BaseModel cannot accept it. Every field has only a getter
 * and is filled by deserialization.
 */
package sz.xinagdao.xiangdao.model;

import java.io.Serializable;

/**
 * A user's home page header (other_details).
 */
public class LookHouseDetail implements Serializable {
    private int status;
    private String msg;
    private JsonDTO json;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public JsonDTO getJson() {
        return json;
    }

    public static class JsonDTO implements Serializable {
        private String nickName;
        private String avatar;
        private String notes;
        private String homeBg;
        private int fansCount;
        private int followCount;
        /**
         * totalLikeCount comes from the server as its own value. It is not summed here from the
         * three per-kind counts that follow.
         */
        private int totalLikeCount;
        private int contentLikeCount;
        private int commentLikeCount;
        private int faqLikeCount;
        /**
         * isFollow, isDefaultFollow, isAuthor and isFaceAuthentication are int flags, not
         * booleans, so compare them with the server's numbers.
         */
        private int isFollow;
        private int isDefaultFollow;
        private int isAuthor;
        private int isFaceAuthentication;
        private int onLineHouse;
        /**
         * A second status inside json, separate from the reply status above. JsonDTO.getStatus()
         * reads this one.
         */
        private int status;

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNotes() {
            return notes;
        }

        public String getHomeBg() {
            return homeBg;
        }

        public int getFansCount() {
            return fansCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public int getTotalLikeCount() {
            return totalLikeCount;
        }

        public int getContentLikeCount() {
            return contentLikeCount;
        }

        public int getCommentLikeCount() {
            return commentLikeCount;
        }

        public int getFaqLikeCount() {
            return faqLikeCount;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public int getIsDefaultFollow() {
            return isDefaultFollow;
        }

        public int getIsAuthor() {
            return isAuthor;
        }

        public int getIsFaceAuthentication() {
            return isFaceAuthentication;
        }

        public int getOnLineHouse() {
            return onLineHouse;
        }

        public int getStatus() {
            return status;
        }
    }
}
