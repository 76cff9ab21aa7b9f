package com.weltetia.common.widget.custom.comment;

import com.weltetia.common.listui.Observable;

/**
 * 取一个评论区的评论：第一页（offset 为空）以 "refresh"、后面的页以 "loadMore" 交给 observable，
 * 失败时为 "error"
 */
public abstract class CommentInteractor {

    public abstract void getComment(Observable observable, CommentNetEntity commentNetEntity);

    /** 页面销毁后不再回调 */
    public abstract void destoryHandler();
}
