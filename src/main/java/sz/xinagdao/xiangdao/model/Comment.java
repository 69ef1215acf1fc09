/*
 * Holds comment data from two levels of one nested structure. At the top, the paging counters and
 * result describe one page of entries, while the remaining fields repeat a single comment's own
 * values. Each ResultBean in result is one entry, and its list holds ListBean children along with
 * the has and more flags. Comment has only getters, so none of its methods write its fields. The
 * two nested classes have setters, so callers can build entries themselves or change their like
 * state and child lists after loading.
 */
package sz.xinagdao.xiangdao.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Comment extends BaseModel {

    /**
     * These counters describe the page that result holds. Nothing here checks them against each
     * other or against result.size(), so they are only as consistent as the values that fill them.
     */
    private int next;
    private int pageNo;
    private int pageSize;
    private int totalCount;
    private int totalPages;
    private int offset;
    private int length;
    private List<ResultBean> result;
    /**
     * These fields, from userId to parentUserId, mirror the per-comment fields of ResultBean. The
     * same class can therefore carry one comment instead of a page.
     */
    private int userId;
    private String content;
    private long createTime;
    private int commentId;
    private String bizId;
    private int bizType;
    private String avatar;
    private int likeCount;
    private int isLike;
    private String images;
    private int authorId;
    private String parentNickName;
    private int isAuthor;
    private String nickName;
    private int rootId;
    private int parentId;
    private int parentUserId;
    /**
     * This public field nests a further Comment of the same shape, which has its own json field,
     * so the structure can go to any depth. It is null unless something assigns it.
     */
    public Comment json;

    public int getLikeCount() {
        return likeCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getParentUserId() {
        return parentUserId;
    }

    public int getRootId() {
        return rootId;
    }

    public int getParentId() {
        return parentId;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getParentNickName() {
        return parentNickName;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * This method reads createTime. Its name does not match the field, so a search for
     * getCreateTime finds nothing.
     */
    public long getCreateDate() {
        return createTime;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * bizId is stored as text and converted on each call. Null or empty text gives 0, and "42"
     * gives 42. Text that is not a decimal int, such as "4a", or a value above 2147483647 makes
     * Integer.parseInt throw NumberFormatException to the caller.
     */
    public int getBizId() {
        return TextUtils.isEmpty(bizId) ? 0 : Integer.parseInt(bizId);
    }

    public int getBizType() {
        return bizType;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public int getUserId() {
        return userId;
    }

    public String getImages() {
        return images;
    }

    public int getLength() {
        return length;
    }

    public int getNext() {
        return next;
    }

    public int getOffset() {
        return offset;
    }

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
     * Represents one entry of Comment.result. Unlike Comment it has setters, so entries can be
     * built or edited on the client and can take child entries through list.
     */
    public static class ResultBean {

        private String url;
        private int userId;
        private String content;
        private int parentId;
        /**
         * This count is stored apart from list, and nothing keeps it equal to list.size(). The
         * list may therefore hold fewer children than this number says.
         */
        private int childCommentCount = 0;
        private long createTime;
        private int commentId;
        private String bizId;
        private int bizType;
        private int parentUserId;
        private String avatar;
        private int likeCount;
        private String nickName;
        private int isLike;
        private int rootId;
        private int authorId;
        private String parentNickName;
        private String parentContent;
        private String parentImages;
        private String images;

        private String bizCover;
        private String bizTitle;
        private int bizStatus;
        private String bizNickName;
        /**
         * This flag starts false and changes only through setMsgComment.
         */
        private boolean isMsgComment = false;

        public String getUrl() {
            return url;
        }

        public int getRootId() {
            return rootId;
        }

        public void setRootId(int rootId) {
            this.rootId = rootId;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public int getParentUserId() {
            return parentUserId;
        }

        public String getParentImages() {
            return parentImages;
        }

        public String getParentContent() {
            return parentContent;
        }

        public String getBizCover() {
            return bizCover;
        }

        public String getBizTitle() {
            return bizTitle;
        }

        public int getBizStatus() {
            return bizStatus;
        }

        public String getBizNickName() {
            return bizNickName;
        }

        public boolean isMsgComment() {
            return isMsgComment;
        }

        public void setMsgComment(boolean msgComment) {
            isMsgComment = msgComment;
        }

        public int getAuthorId() {
            return authorId;
        }

        public int getUserId() {
            return userId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        /**
         * Here bizId is kept and returned as raw text. Only Comment.getBizId turns it into an int.
         */
        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        /**
         * Returns the has field, which is declared further down and starts false.
         */
        public boolean isHas() {
            return has;
        }

        public void setHas(boolean has) {
            this.has = has;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setNickName(String nickName) {

            this.nickName = nickName;
        }

        public void setImages(String images) {
            this.images = images;
        }

        /**
         * Writes the createTime field, even though the setter is named after a create date.
         */
        public void setCreateDate(long createTime) {
            this.createTime = createTime;
        }

        public void setParentNickName(String parentNickName) {
            this.parentNickName = parentNickName;
        }

        public String getParentNickName() {
            return parentNickName;
        }

        public long getCreateDate() {
            return createTime;
        }

        public String getImages() {
            return images;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBizId() {
            return bizId;
        }

        public int getBizType() {
            return bizType;
        }

        public int getChildCommentCount() {
            return childCommentCount;
        }

        public void setChildCommentCount(int childCommentCount) {
            this.childCommentCount = childCommentCount;
        }

        public int getCommentId() {
            return commentId;
        }

        public String getContent() {
            return content;
        }

        public int getIsLike() {
            return isLike;
        }

        /**
         * isLike and likeCount are independent fields. Updating one leaves the other unchanged, so
         * a change to a like needs both calls. For example, a count of 5 becomes 6 only through
         * setLikeCount(6).
         */
        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * Returns the stored list itself, not a copy. Adding to or removing from it changes this
         * bean's children directly.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Replaces the whole child list. Passing null makes later getList calls return null
         * instead of the empty default.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Starts as an empty ArrayList, so getList is non-null until setList changes it.
         */
        private List<ListBean> list = new ArrayList<>();
        private boolean has = false;

        public void setMore(boolean more) {
            this.more = more;
        }

        public boolean isMore() {
            return more;
        }

        /**
         * This flag starts false by Java's default and changes only through setMore.
         */
        private boolean more;

        public void setParentUserId(int parentUserId) {
            this.parentUserId = parentUserId;
        }

        /**
         * Represents a child entry held in ResultBean.list. It keeps the per-comment fields
         * without the parent-content and biz display extras. Unlike ResultBean, it also has an
         * isAuthor setter and the isZhan flag.
         */
        public static class ListBean {

            /**
             * This flag starts false and changes only through setZhan.
             */
            private boolean isZhan = false;

            private int userId;
            private int authorId;
            private String content;
            private int parentId;
            private int parentUserId;
            private long createTime;
            private int commentId;
            private String bizId;
            private int bizType;
            private String avatar;
            private int likeCount;
            private String nickName;
            private int isLike;
            private String parentNickName;
            private int isAuthor;
            private String images;
            private int rootId;

            public void setRootId(int rootId) {
                this.rootId = rootId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public void setParentUserId(int parentUserId) {
                this.parentUserId = parentUserId;
            }

            public int getParentUserId() {
                return parentUserId;
            }

            public int getRootId() {
                return rootId;
            }

            public int getParentId() {
                return parentId;
            }

            public boolean isZhan() {
                return isZhan;
            }

            public void setZhan(boolean zhan) {
                isZhan = zhan;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setAuthorId(int authorId) {
                this.authorId = authorId;
            }

            public int getAuthorId() {
                return authorId;
            }

            public int getUserId() {
                return userId;
            }

            public void setBizId(String bizId) {
                this.bizId = bizId;
            }

            public void setBizType(int bizType) {
                this.bizType = bizType;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            /**
             * Writes createTime, and getCreateDate reads the same field back.
             */
            public void setCreateDate(long createTime) {
                this.createTime = createTime;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setNickName(String nickName) {

                this.nickName = nickName;
            }

            public void setIsAuthor(int isAuthor) {
                this.isAuthor = isAuthor;
            }



            public void setImages(String images) {
                this.images = images;
            }

            public void setParentNickName(String parentNickName) {
                this.parentNickName = parentNickName;
            }

            public String getParentNickName() {
                return parentNickName;
            }

            public int getIsAuthor() {
                return isAuthor;
            }

            public long getCreateDate() {
                return createTime;
            }

            public String getAvatar() {
                return avatar;
            }

            /**
             * Returns the stored text as it is, with no parsing and no fallback to 0.
             */
            public String getBizId() {
                return bizId;
            }

            public int getBizType() {
                return bizType;
            }

            public int getCommentId() {
                return commentId;
            }

            public String getContent() {
                return content;
            }

            public int getIsLike() {
                return isLike;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public String getNickName() {
                return nickName;
            }
            public String getImages() {
                return images;
            }
        }
    }
}
