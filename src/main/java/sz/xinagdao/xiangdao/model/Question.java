/*
 * Models a page of questions: as a BaseModel, its json field is another Question carrying pageNo,
 * pageSize, totalCount, totalPages and the ResultBean list. Each ResultBean is one question with
 * asker, business and last-reply details, plus a list of ListBean replies. ListBean is the only
 * level with setters, for isLike and replyDate, so those two values can be changed on an item
 * already loaded.
 */
package sz.xinagdao.xiangdao.model;

import java.util.List;

/**
 * 问答list
 */
public class Question extends BaseModel {

    /**
     * Typed as Question itself, so one Question can hold another whose paging fields and result
     * list are read through the same getters.
     */
    public Question json;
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

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int aqId;
        private int bizType;
        private int houseId;
        private int userId;
        private String title;
        private String content;
        private String url;
        private String images;
        /**
         * This per-question totalCount is separate from the page-level totalCount in the outer
         * class. replyCount is a further count with its own getter.
         */
        private int totalCount;
        private String infoTitle;
        private String bizTitle;
        private String bizCover;
        private String nickName;
        private String avatar;
        /**
         * avatar, avatarUrl, aqAvatar and lastReplyAvatar are separate fields, each with its own
         * getter; none falls back to another when null.
         */
        private String avatarUrl;
        private long createTime;
        private List<ListBean> list;
        private int bizId;
        private String aqAvatar;
        private String bizName;
        private String aqNickName;
        private String lastReplyAvatar;
        private String lastReplyNickName;
        private String lastReplyTitle;
        private int replyCount;
        private String infoVideo;
        private int auditStatus;

        public String getAqNickName() {
            return aqNickName;
        }

        public String getAqAvatar() {
            return aqAvatar;
        }

        public String getBizName() {
            return bizName;
        }

        public String getContent() {
            return content;
        }

        public String getTitle(){
            return title;
        }
        public String getBizCover() {
            return bizCover;
        }
        public int getReplyCount(){
            return replyCount;
        }
        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getLastReplyAvatar() {
            return lastReplyAvatar;
        }

        public String getLastReplyNickName() {
            return lastReplyNickName;
        }

        public String getLastReplyTitle() {
            return lastReplyTitle;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public String getInfoTitle() {
            return infoTitle;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getAqId() {
            return aqId;
        }

        public int getHouseId() {
            return houseId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getBizTitle() {
            return bizTitle;
        }

        public String getUrl() {
            return url;
        }

        public int getUserId() {
            return userId;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getImages() {
            return images;
        }

        /**
         * Named getCreateDate but returns the long createTime field unchanged.
         */
        public long getCreateDate() {
            return createTime;
        }


        public static class ListBean {

            private String replyContent;
            private String nickName;
            private String avatar;
            private String replyAvatar;
            private long createTime;
            private long replyDate;
            private String replyNickName;
            /**
             * isLike is an int rather than a boolean, and likeCount sits beside it as a separate
             * value.
             */
            private int isLike;
            private int likeCount;
            private String content;
            private int commentCount;

            public int getCommentCount() {
                return commentCount;
            }

            public int getIsLike() {
                return isLike;
            }

            /**
             * Stores any int with no range check and touches only isLike. likeCount has no setter
             * and keeps its old value.
             */
            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public String getReplyAvatar() {
                return replyAvatar;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public String getReplyNickName() {
                return replyNickName;
            }

            public long getReplyDate() {
                return replyDate;
            }

            /**
             * Overwrites replyDate only; createTime, read through getCreateDate, is a separate
             * value and stays as it was.
             */
            public void setReplyDate(long replyDate) {
                this.replyDate = replyDate;
            }

            public String getNickName() {
                return nickName;
            }

            public String getContent() {
                return content;
            }

            public long getCreateDate() {
                return createTime;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
